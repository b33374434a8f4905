package telnerex.cte.net;

/**
 * A time in seconds since 1970 with its display text; shown as the text, sorted by the time.
 * The time is 0 until set.
 */
public class DateNameItem implements Comparable<DateNameItem>
{
	private long m_time;
	private String m_dateString;

	public DateNameItem()
	{
		this(0, "");
	}

	public DateNameItem(long time, String dateString)
	{
		m_time = time;
		m_dateString = dateString == null ? "" : dateString;
	}

	public String getDateString()
	{
		return m_dateString;
	}

	public void setDateString(String dateString)
	{
		m_dateString = dateString == null ? "" : dateString;
	}

	public int getUtcTime()
	{
		return (int) m_time;
	}

	public void setUtcTime(int utcSeconds)
	{
		m_time = utcSeconds;
	}

	@Override
	public int compareTo(DateNameItem o)
	{
		int c = Long.compare(m_time, o.m_time);
		return c != 0 ? c : m_dateString.compareTo(o.m_dateString);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DateNameItem && compareTo((DateNameItem) o) == 0;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_time);
	}

	@Override
	public String toString()
	{
		return m_dateString;
	}
}
