package telnerex.net;

import java.util.Objects;

/**
 * An IdNameItem with a long id, such as an alert id.
 */
public class LongIdNameItem implements Comparable<LongIdNameItem>
{
	private long m_id;
	private String m_name;
	private boolean m_nameOnlyForEquals;

	public LongIdNameItem(long id, String name)
	{
		m_id = id;
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public void setIsNameOnlyForEquals(boolean nameOnly)
	{
		m_nameOnlyForEquals = nameOnly;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof LongIdNameItem))
			return false;
		LongIdNameItem other = (LongIdNameItem) o;
		boolean nameOnly = m_nameOnlyForEquals || other.m_nameOnlyForEquals;
		return (nameOnly || m_id == other.m_id) && Objects.equals(m_name, other.m_name);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(m_name);
	}

	@Override
	public int compareTo(LongIdNameItem o)
	{
		return IdNameItem.compareNames(m_name, o.m_name);
	}

	@Override
	public String toString()
	{
		return m_name == null ? "" : m_name;
	}
}
