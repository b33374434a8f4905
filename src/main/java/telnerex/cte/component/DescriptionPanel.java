/*
 * Puts text on the system clipboard through the nested Clipboard class, passing the selection
 * object both as the contents and as their owner.
 */
package telnerex.cte.component;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public class DescriptionPanel
{
	public static class Clipboard
	{
		/** Puts the text on the system clipboard. */
		public static void copy(String text)
		{
			StringSelection selection = new StringSelection(text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
		}
	}
}
