package telnerex.cte.util;

/**
 * String constants of the message layer.
 */
public class UTF8String
{
	public static final String emptyString = "";
}
