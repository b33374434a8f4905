package telnerex.net;

/**
 * An IdNameItem with a long id, such as an alert id.
 */
public class LongIdNameItem extends IdNameItem
{
	private final long m_longId;

	public LongIdNameItem(long id, String name)
	{
		super(0, name);
		m_longId = id;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof LongIdNameItem) || !super.equals(o))
			return false;
		LongIdNameItem other = (LongIdNameItem) o;
		return m_nameOnlyForEquals || other.m_nameOnlyForEquals || m_longId == other.m_longId;
	}
}
