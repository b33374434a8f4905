package telnerex.components;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringEscapeUtils;

import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Application;
import telnerex.cte.util.Logger;
import telnerex.net.GUIMessage;
import telnerex.net.IdNameItem;
import telnerex.sys.Settings;

/**
 * Helpers shared by the console's panels.
 */
public class Utilities
{
	private static final String[] UNITS = {"KB", "MB", "GB", "TB", "PB", "EB"};

	/** An empty item whose id and name cannot be changed; the status of a job before its first status. */
	public static final IdNameItem READ_ONLY_ID_NAME_ITEM = new IdNameItem(0, "")
	{
		@Override
		public void setId(int id)
		{
			throw new UnsupportedOperationException("read-only item");
		}

		@Override
		public void setName(String name)
		{
			throw new UnsupportedOperationException("read-only item");
		}

		@Override
		public void setIsNameOnlyForEquals(boolean nameOnly)
		{
			throw new UnsupportedOperationException("read-only item");
		}
	};

	/** 3725 seconds give "01:02:05"; a negative value gives "". */
	public static String formatInHrsMinsSecs(long seconds)
	{
		if (seconds < 0)
			return "";
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** Seconds since 1970 as a short date and time in the CommServe zone; zero or less gives "". */
	public static String getDateTimeString(long time)
	{
		if (time <= 0)
			return "";
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		format.setTimeZone(Application.commServerTimeZone);
		return format.format(new Date(time * 1000L));
	}

	/** The text of an HTML fragment: tags dropped, entities decoded. */
	public static String getPlainText(String html)
	{
		if (html == null)
			return null;
		return StringEscapeUtils.unescapeHtml(html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?s)<[^>]*>", "")).trim();
	}

	public static String wrapStringInHtml(String text)
	{
		return "<html>" + StringEscapeUtils.escapeHtml(text == null ? "" : text) + "</html>";
	}

	/** 512 gives "512 Bytes", 1536 gives "1.50 KB", and so on up by 1024. */
	public static String getUnitDisplayString(long size)
	{
		if (size < 1024)
			return size + " Bytes";
		double value = size;
		int unit = -1;
		while (value >= 1024 && unit < UNITS.length - 1)
		{
			value /= 1024;
			unit++;
		}
		return String.format("%.2f %s", value, UNITS[unit]);
	}

	public static void invokeLater(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	/** Databases protected per instance have no backup sets. */
	public static boolean isBackupsetSupported(int appTypeId)
	{
		return !(GUIMessage.isSqlAppType(appTypeId) || GUIMessage.isSybaseAppType(appTypeId)
				|| GUIMessage.isOracleAppType(appTypeId) || GUIMessage.isDMA(appTypeId) || appTypeId == 81 || appTypeId == 104);
	}

	/** Database, mail and document agents have instances; file systems, NAS and DMA have not. */
	public static boolean isInstanceSupported(IContext context, int appTypeId)
	{
		return GUIMessage.isSqlAppType(appTypeId) || GUIMessage.isSybaseAppType(appTypeId) || GUIMessage.isDB2AppType(appTypeId)
				|| GUIMessage.isOracleAppType(appTypeId) || GUIMessage.isNotesDb(appTypeId) || GUIMessage.isNotesDoc(appTypeId)
				|| GUIMessage.isExchangeOnePassAppType(appTypeId) || appTypeId == 81 || appTypeId == 104 || appTypeId == 125;
	}

	public static boolean isEnableCompletedJobLogInfo()
	{
		return Settings.getBoolean("enableCompletedJobLogInfo");
	}

	public static boolean isTableFiltersEnabled()
	{
		return Settings.getBoolean("tableFiltersEnabled");
	}

	public static boolean isThroughPutInMbps()
	{
		return Settings.getBoolean("throughputInMbps");
	}

	public static boolean useClientDisplayName()
	{
		return Settings.getBoolean("useClientDisplayName");
	}

	public static void registerFilterFactoriesForObject(Class<?> cls)
	{
		com.jidesoft.grid.FilterFactoryManager.register(cls);
	}

	/** Sets the named field of target (declared in its class or a superclass) to null; a missing field is logged. */
	public static void setNull(String fieldName, Object target)
	{
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(fieldName);
				field.setAccessible(true);
				field.set(target, null);
				return;
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		Logger.instance().println(Logger.JC, "setNull: no field " + fieldName + " in " + target.getClass().getName());
	}

	public static void showErrorMessage(String message)
	{
		JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
