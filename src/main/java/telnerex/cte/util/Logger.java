/*
 * Every println and log overload reduces its arguments to one text line, prefixed "[n] " by a
 * category or level where one is given, and passes it to write, which checks the logging setting
 * on each call before printing.
 */
package telnerex.cte.util;

import java.util.Arrays;

import telnerex.sys.Settings;

/**
 * The console's log. Lines go to System.err only while the setting "logging" is true.
 */
public class Logger
{
	/** Category of the job controller. */
	public static final int JC = 1;
	/** Level of informational lines. */
	public static final int INFO = 2;

	private static final Logger s_instance = new Logger();

	public static Logger instance()
	{
		return s_instance;
	}

	public void println(String message)
	{
		write(message, null);
	}

	public void println(Object[] message)
	{
		write(join(message), null);
	}

	public void println(int category, Object[] message)
	{
		write("[" + category + "] " + join(message), null);
	}

	public void println(int category, String message)
	{
		write("[" + category + "] " + message, null);
	}

	public void println(int category, String message, Throwable t)
	{
		write("[" + category + "] " + message, t);
	}

	public void println(String prefix, String message)
	{
		write(prefix + " " + message, null);
	}

	public void log(int level, Object source, String s, Object[] message)
	{
		// The source adds its class name rather than its own text; s and the joined parts are
		// appended with no separator between them.
		write("[" + level + "] " + (source == null ? "" : source.getClass().getName() + " ") + s + join(message), null);
	}

	private static String join(Object[] parts)
	{
		if (parts == null)
			return "null";
		StringBuilder sb = new StringBuilder();
		// Nested arrays are expanded one level, so {"a", {1, 2}} gives "a[1, 2]"; the parts run
		// together without separators.
		for (Object part : parts)
			sb.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : String.valueOf(part));
		return sb.toString();
	}

	private static void write(String line, Throwable t)
	{
		if (!Settings.getBoolean("logging"))
			return;
		java.lang.System.err.println(line);
		// printStackTrace also writes to System.err, right after the message line.
		if (t != null)
			t.printStackTrace();
	}
}
