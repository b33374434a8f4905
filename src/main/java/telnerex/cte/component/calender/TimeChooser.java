package telnerex.cte.component.calender;

import java.text.SimpleDateFormat;
import java.util.Date;

import telnerex.cte.util.Application;

/**
 * Time formatting of the date and time choosers.
 */
public class TimeChooser
{
	/** Seconds since 1970 as "yyyy/MM/dd HH:mm:ss" in the CommServe zone, the form CXJob parses back. */
	public static String formatUnixTimeInHour(int unixSeconds)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		format.setTimeZone(Application.commServerTimeZone);
		return format.format(new Date(unixSeconds * 1000L));
	}
}
