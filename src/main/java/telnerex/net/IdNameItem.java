package telnerex.net;

import java.util.Objects;

/**
 * An id with its name; shown and sorted by the name. Two items are equal when ids and names
 * match, or names alone when either item is set to compare names only.
 */
public class IdNameItem implements Comparable<IdNameItem>
{
	private int m_id;
	private String m_name;
	protected boolean m_nameOnlyForEquals;

	public IdNameItem()
	{
		this(0, "");
	}

	public IdNameItem(int id, String name)
	{
		this(id, name, false);
	}

	public IdNameItem(int id, String name, boolean nameOnlyForEquals)
	{
		m_id = id;
		m_name = name;
		m_nameOnlyForEquals = nameOnlyForEquals;
	}

	public int getId()
	{
		return m_id;
	}

	public void setId(int id)
	{
		m_id = id;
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
		if (!(o instanceof IdNameItem))
			return false;
		IdNameItem other = (IdNameItem) o;
		boolean nameOnly = m_nameOnlyForEquals || other.m_nameOnlyForEquals;
		return (nameOnly || m_id == other.m_id) && Objects.equals(m_name, other.m_name);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(m_name);
	}

	@Override
	public int compareTo(IdNameItem o)
	{
		return compareNames(m_name, o.m_name);
	}

	@Override
	public String toString()
	{
		return m_name == null ? "" : m_name;
	}

	static int compareNames(String a, String b)
	{
		a = a == null ? "" : a.trim();
		b = b == null ? "" : b.trim();
		int c = String.CASE_INSENSITIVE_ORDER.compare(a, b);
		return c != 0 ? c : a.compareTo(b);
	}
}
