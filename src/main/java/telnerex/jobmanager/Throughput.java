/*
 * Holds one throughput value and its unit choice, formats it for a table cell, and orders cells by
 * value alone.
 */
package telnerex.jobmanager;

import java.text.MessageFormat;

/**
 * A throughput cell: "1.50 GB/hr", or "1.50 Mbps" when the setting asks for Mbps; sorted by value.
 */
public class Throughput implements Comparable<Throughput>
{
	private final float m_value;
	private final boolean m_mbps;

	public Throughput(float value, boolean isMbps)
	{
		m_value = value;
		m_mbps = isMbps;
	}

	public float getValue()
	{
		return m_value;
	}

	@Override
	public int compareTo(Throughput o)
	{
		// Only the value is compared, so 1.5 GB/hr and 1.5 Mbps compare as 0 even though equals
		// tells them apart.
		return Float.compare(m_value, o.m_value);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Throughput && ((Throughput) o).m_value == m_value && ((Throughput) o).m_mbps == m_mbps;
	}

	@Override
	public int hashCode()
	{
		// Hashes the value alone, which still agrees with equals, because objects that are equal
		// have the same value.
		return Float.hashCode(m_value);
	}

	@Override
	public String toString()
	{
		// Two decimals in the default locale, so 1.5f gives "1.50".
		String value = String.format("%.2f", m_value);
		return m_mbps ? value + " Mbps" : MessageFormat.format(JobmanagerStringBank._10012_GB26hr.getI18n(), value);
	}
}
