package telnerex.cte.util;

/**
 * Date display options.
 */
public class DateUtilities
{
	/** When true, job start times are shown by their DateNameItem text rather than in the CommServe zone. */
	public static boolean useUserDateFormat = false;
}
