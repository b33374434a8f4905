package telnerex.cte.component.table.filter;

/**
 * A text cell of a filterable column: shown as its text, sorted by it ignoring case and outer
 * blanks, equal to a cell of the same type with the same text, so a column filter lists each
 * value once.
 */
public abstract class FilterCell implements Comparable<FilterCell>
{
	private final String m_text;

	protected FilterCell(String text)
	{
		m_text = text == null ? "" : text;
	}

	@Override
	public String toString()
	{
		return m_text;
	}

	@Override
	public int compareTo(FilterCell o)
	{
		String a = m_text.trim();
		String b = o.m_text.trim();
		int c = String.CASE_INSENSITIVE_ORDER.compare(a, b);
		return c != 0 ? c : a.compareTo(b);
	}

	@Override
	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((FilterCell) o).m_text.equals(m_text);
	}

	@Override
	public int hashCode()
	{
		return m_text.hashCode();
	}
}
