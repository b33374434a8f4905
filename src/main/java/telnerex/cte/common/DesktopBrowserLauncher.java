package telnerex.cte.common;

import telnerex.sys.Settings;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class DesktopBrowserLauncher
{
	/**
	 * Opens the URL in the desktop's browser. When the setting browserCommand names a command, that
	 * command is started with the URL as its only argument instead.
	 */
	public static void openURL(String url) throws IOException
	{
		String command = Settings.get("browserCommand", "");
		if (!command.isEmpty())
		{
			new ProcessBuilder(command, url).inheritIO().start();
			return;
		}
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			throw new IOException("No desktop browser to open " + url);
		try
		{
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (URISyntaxException e)
		{
			throw new IOException(e);
		}
	}
}
