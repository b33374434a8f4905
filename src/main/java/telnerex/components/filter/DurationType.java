package telnerex.components.filter;

/**
 * The elapsed time of a job as the CommServe sends it ("H:MM:SS", hours unbounded); sorted by
 * its seconds, text that is not of that form after every time.
 */
public class DurationType implements Comparable<DurationType>
{
	private final String m_duration;
	private final long m_seconds;

	public DurationType(long jobId, String duration)
	{
		m_duration = duration == null ? "" : duration;
		m_seconds = parseSeconds(m_duration);
	}

	private static long parseSeconds(String text)
	{
		if (text.trim().isEmpty())
			return -1;
		long seconds = 0;
		for (String part : text.trim().split(":"))
		{
			try
			{
				seconds = seconds * 60 + Long.parseLong(part.trim());
			}
			catch (NumberFormatException e)
			{
				return Long.MAX_VALUE;
			}
		}
		return seconds;
	}

	@Override
	public int compareTo(DurationType o)
	{
		int c = Long.compare(m_seconds, o.m_seconds);
		return c != 0 ? c : m_duration.compareTo(o.m_duration);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DurationType && ((DurationType) o).m_duration.equals(m_duration);
	}

	@Override
	public int hashCode()
	{
		return m_duration.hashCode();
	}

	@Override
	public String toString()
	{
		return m_duration;
	}
}
