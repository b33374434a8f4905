package telnerex.table;

/**
 * The alert level of a job or stream: 0 none, 1 information, 2 warning, 3 critical. Shown by
 * name, sorted by level.
 */
public class AlertSeverity implements Comparable<AlertSeverity>
{
	private static final String[] NAMES = {"", "Information", "Warning", "Critical"};

	private final int m_level;

	protected AlertSeverity(int level)
	{
		m_level = level;
	}

	public static AlertSeverity getAlertSeverity(int alertLevel)
	{
		return new AlertSeverity(alertLevel);
	}

	public String getName()
	{
		return m_level >= 0 && m_level < NAMES.length ? NAMES[m_level] : "Level " + m_level;
	}

	@Override
	public int compareTo(AlertSeverity o)
	{
		return Integer.compare(m_level, o.m_level);
	}

	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && compareTo((AlertSeverity) o) == 0;
	}

	@Override
	public int hashCode()
	{
		return m_level;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
