package telnerex.cte.component.table.decorator;

import telnerex.components.StringBank;
import telnerex.components.Utilities;

/**
 * A size in bytes, shown in its unit ("1.50 GB") and sorted by bytes. A negative size reads N/A.
 */
public class Capacity implements Comparable<Capacity>
{
	private final long m_bytes;

	public Capacity(long bytes)
	{
		m_bytes = bytes;
	}

	public long getBytes()
	{
		return m_bytes;
	}

	@Override
	public int compareTo(Capacity o)
	{
		return Long.compare(m_bytes, o.m_bytes);
	}

	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((Capacity) o).m_bytes == m_bytes;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_bytes);
	}

	@Override
	public String toString()
	{
		return m_bytes < 0 ? StringBank.N_SLASH_A.getI18n() : Utilities.getUnitDisplayString(m_bytes);
	}
}
