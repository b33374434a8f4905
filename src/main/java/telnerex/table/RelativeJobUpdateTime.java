package telnerex.table;

/**
 * How long ago a job was last updated (seconds since 1970): "12 sec ago", "5 min ago",
 * "2 hr ago", "3 days ago"; "" when never updated (0 or less).
 */
public class RelativeJobUpdateTime
{
	private final int m_lastUpdateTime;

	public RelativeJobUpdateTime(int lastUpdateTime)
	{
		m_lastUpdateTime = lastUpdateTime;
	}

	@Override
	public String toString()
	{
		if (m_lastUpdateTime <= 0)
			return "";
		long ago = Math.max(0, System.currentTimeMillis() / 1000 - m_lastUpdateTime);
		if (ago < 60)
			return ago + " sec ago";
		if (ago < 3600)
			return ago / 60 + " min ago";
		if (ago < 86400)
			return ago / 3600 + " hr ago";
		return ago / 86400 + " days ago";
	}
}
