package telnerex.cte.util;

import java.util.TimeZone;

/**
 * Application-wide values.
 */
public class Application
{
	/** The CommServe's time zone; times of the CommServe are shown in it. The local zone until a login sets it. */
	public static TimeZone commServerTimeZone = TimeZone.getDefault();
}
