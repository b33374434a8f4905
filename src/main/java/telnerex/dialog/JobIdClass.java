package telnerex.dialog;

/**
 * A number cell with its own text (a job id, "EXT (123)", a stream count "Maximum"); sorted by
 * the number.
 */
public class JobIdClass implements Comparable<JobIdClass>
{
	private final long m_id;
	private final String m_text;

	public JobIdClass(long id, String text)
	{
		m_id = id;
		m_text = text == null ? "" : text;
	}

	@Override
	public int compareTo(JobIdClass o)
	{
		int c = Long.compare(m_id, o.m_id);
		return c != 0 ? c : m_text.compareTo(o.m_text);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof JobIdClass && compareTo((JobIdClass) o) == 0;
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(m_id);
	}

	@Override
	public String toString()
	{
		return m_text;
	}
}
