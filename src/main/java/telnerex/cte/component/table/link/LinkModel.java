package telnerex.cte.component.table.link;

import java.net.URL;
import java.util.Objects;

/**
 * A link cell: the error code "[subsystem:message]" of a job, opening its support URL. Without
 * an error code it shows "" and has no URL.
 */
public class LinkModel implements Comparable<LinkModel>
{
	private final int m_subSysNum;
	private final int m_msgNum;
	private final String m_text;
	private final URL m_url;

	public LinkModel(int subSysNum, int msgNum, String text, String target, URL url)
	{
		m_subSysNum = subSysNum;
		m_msgNum = msgNum;
		m_text = text;
		m_url = url;
	}

	/** May be null: no link to open. */
	public URL getURL()
	{
		return m_url;
	}

	@Override
	public String toString()
	{
		if (m_text != null && !m_text.isEmpty())
			return m_text;
		if (m_subSysNum == 0 && m_msgNum == 0 && m_url == null)
			return "";
		return "[" + m_subSysNum + ":" + m_msgNum + "]";
	}

	@Override
	public int compareTo(LinkModel o)
	{
		int c = Integer.compare(m_subSysNum, o.m_subSysNum);
		return c != 0 ? c : Integer.compare(m_msgNum, o.m_msgNum);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof LinkModel && compareTo((LinkModel) o) == 0 && toString().equals(o.toString());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_subSysNum, m_msgNum);
	}
}
