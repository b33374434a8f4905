/*
 * A JLabel that adds only two constructors: one with no text, one with text.
 */
package telnerex.cte.component;

import javax.swing.JLabel;

public class JSLabel extends JLabel
{
	public JSLabel()
	{
	}

	public JSLabel(String text)
	{
		super(text);
	}
}
