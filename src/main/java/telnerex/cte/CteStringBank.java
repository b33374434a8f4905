package telnerex.cte;

/**
 * Labels of the common components.
 */
public enum CteStringBank
{
	Copy("Copy");

	private final String m_label;

	CteStringBank(String label)
	{
		m_label = label;
	}

	public String getI18n()
	{
		return m_label;
	}
}
