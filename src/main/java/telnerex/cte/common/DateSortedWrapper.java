package telnerex.cte.common;

import java.text.DateFormat;
import java.util.Date;

/**
 * A date shown in the given format and sorted by time. A date at or before 1970 (an unset time)
 * shows "".
 */
public class DateSortedWrapper implements Comparable<DateSortedWrapper>
{
	private final Date m_date;
	private final DateFormat m_format;

	public DateSortedWrapper(Date date, DateFormat format)
	{
		m_date = date;
		m_format = format;
	}

	@Override
	public int compareTo(DateSortedWrapper o)
	{
		return m_date.compareTo(o.m_date);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DateSortedWrapper && m_date.equals(((DateSortedWrapper) o).m_date);
	}

	@Override
	public int hashCode()
	{
		return m_date.hashCode();
	}

	@Override
	public String toString()
	{
		if (m_date.getTime() <= 0)
			return "";
		synchronized (m_format)
		{
			return m_format.format(m_date);
		}
	}
}
