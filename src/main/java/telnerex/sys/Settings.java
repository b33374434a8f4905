package telnerex.sys;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The console's settings: the defaults in the resource /telnerex/settings.properties, overridden by
 * the properties file that the system property "telnerex.settings" names.
 */
public class Settings
{
	public static final String FILE_PROPERTY = "telnerex.settings";

	private static Properties m_props = null;

	public static synchronized Properties getProperties()
	{
		if (m_props == null)
		{
			Properties props = new Properties();
			try (InputStream in = Settings.class.getResourceAsStream("/telnerex/settings.properties"))
			{
				if (in != null)
					props.load(in);
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot read the default settings", e);
			}
			String file = System.getProperty(FILE_PROPERTY);
			if (file != null && !file.isEmpty())
			{
				try (InputStream in = new FileInputStream(file))
				{
					props.load(in);
				}
				catch (IOException e)
				{
					throw new IllegalStateException("Cannot read the settings file " + file, e);
				}
			}
			m_props = props;
		}
		return m_props;
	}

	/** Reads the settings again, after the file or the system property changed. */
	public static synchronized void reload()
	{
		m_props = null;
	}

	public static String get(String key, String defaultValue)
	{
		return getProperties().getProperty(key, defaultValue).trim();
	}

	public static boolean getBoolean(String key)
	{
		return Boolean.parseBoolean(get(key, "false"));
	}

	public static int getInt(String key, int defaultValue)
	{
		return Integer.parseInt(get(key, String.valueOf(defaultValue)));
	}
}
