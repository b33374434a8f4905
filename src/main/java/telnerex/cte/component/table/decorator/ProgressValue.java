package telnerex.cte.component.table.decorator;

import telnerex.components.StringBank;

/**
 * The progress of a job in percent. CALCULATING means the percentage is not known yet; a stopped
 * value stands for a job that ended without one (failed or killed). Sorted stopped, calculating,
 * then by percent.
 */
public class ProgressValue implements Comparable<ProgressValue>
{
	public static final int CALCULATING = -999;

	private final int m_percent;
	private final boolean m_stopped;

	public ProgressValue(int percent)
	{
		m_percent = percent;
		m_stopped = false;
	}

	public ProgressValue(boolean stopped)
	{
		m_percent = 0;
		m_stopped = stopped;
	}

	public int getPercent()
	{
		return m_percent;
	}

	public boolean isCalculating()
	{
		return !m_stopped && m_percent == CALCULATING;
	}

	public boolean isStopped()
	{
		return m_stopped;
	}

	private int sortKey()
	{
		return m_stopped ? -2 : isCalculating() ? -1 : m_percent;
	}

	@Override
	public int compareTo(ProgressValue o)
	{
		return Integer.compare(sortKey(), o.sortKey());
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ProgressValue && ((ProgressValue) o).m_percent == m_percent && ((ProgressValue) o).m_stopped == m_stopped;
	}

	@Override
	public int hashCode()
	{
		return sortKey();
	}

	@Override
	public String toString()
	{
		if (m_stopped)
			return StringBank.N_SLASH_A.getI18n();
		return isCalculating() ? "Calculating..." : m_percent + "%";
	}
}
