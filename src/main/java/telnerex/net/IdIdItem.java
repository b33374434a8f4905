/*
 * Holds two fixed int ids as an ordered pair. Equality, hashing and ordering all use both ids, so
 * items can serve as map keys or be sorted by first id, then second.
 */
package telnerex.net;

/**
 * A pair of ids, such as a job id and its status id.
 */
public class IdIdItem implements Comparable<IdIdItem>
{
	private final int m_firstId;
	private final int m_secondId;

	public IdIdItem(int firstId, int secondId)
	{
		m_firstId = firstId;
		m_secondId = secondId;
	}

	public int getFirstId()
	{
		return m_firstId;
	}

	public int getSecondId()
	{
		return m_secondId;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof IdIdItem && ((IdIdItem) o).m_firstId == m_firstId && ((IdIdItem) o).m_secondId == m_secondId;
	}

	@Override
	public int hashCode()
	{
		// Example: (2, 5) hashes to 31*2+5 = 67. Large ids only wrap around, and equal items still
		// get equal hashes.
		return 31 * m_firstId + m_secondId;
	}

	@Override
	public int compareTo(IdIdItem o)
	{
		int c = Integer.compare(m_firstId, o.m_firstId);
		// Ties on the first id fall to the second, so 3:1 sorts before 3:4.
		return c != 0 ? c : Integer.compare(m_secondId, o.m_secondId);
	}

	@Override
	public String toString()
	{
		return m_firstId + ":" + m_secondId;
	}
}
