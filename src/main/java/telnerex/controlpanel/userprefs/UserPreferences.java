/*
 * Reads the job controller's display preferences from Settings on each call, through one shared
 * instance. Only the status colour map is cached, keyed by the settings text it was parsed from,
 * so a changed setting is parsed again on the next call.
 */
package telnerex.controlpanel.userprefs;

import java.awt.Color;
import java.util.HashMap;

import telnerex.sys.Settings;

/**
 * The user's job controller preferences, from the settings: jobController.statusColors
 * ("Status=#RRGGBB;..."), jobController.backgroundHighlight and jobController.showJobCompletePopup.
 */
public class UserPreferences
{
	public static class HighLightSettings
	{
		private final boolean m_background;

		HighLightSettings(boolean background)
		{
			m_background = background;
		}

		/** true colours the row's background, false its text. */
		public boolean getIsBackgroundHighlight()
		{
			return m_background;
		}
	}

	private static final UserPreferences m_instance = new UserPreferences();

	private String m_colorsText;
	private HashMap<String, Color> m_colors;

	public static UserPreferences instance()
	{
		return m_instance;
	}

	/** Status name to colour. */
	public synchronized HashMap<String, Color> getJobControllerColorPreferncesMap()
	{
		String text = Settings.get("jobController.statusColors", "");
		if (!text.equals(m_colorsText))
		{
			HashMap<String, Color> colors = new HashMap<String, Color>();
			for (String entry : text.split(";"))
			{
				// lastIndexOf lets a status name hold '='; an entry with no '=' or starting with
				// it (eq 0) is skipped, so "Failed=#FF0000" maps Failed to Color(255,0,0).
				int eq = entry.lastIndexOf('=');
				if (eq > 0)
					colors.put(entry.substring(0, eq).trim(), Color.decode(entry.substring(eq + 1).trim()));
			}
			// Map and text are stored only after every entry parses, so a colour that makes
			// Color.decode throw keeps the previous cache.
			m_colors = colors;
			m_colorsText = text;
		}
		return m_colors;
	}

	public HighLightSettings getJobControllerColorHighLightSettings()
	{
		return new HighLightSettings(Settings.getBoolean("jobController.backgroundHighlight"));
	}

	public boolean isShowJobCompletePopup()
	{
		return Settings.getBoolean("jobController.showJobCompletePopup");
	}
}
