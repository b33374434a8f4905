/*
 * Each constant carries a fixed English label, which getI18n returns as is, with no lookup.
 */
package telnerex.components;

/**
 * Labels of the shared components.
 */
public enum ComponentsStringBank
{
	Disk_Level("Disk Level"),
	File_Level("File Level"),
	Volume_Level("Volume Level");

	private final String m_label;

	ComponentsStringBank(String label)
	{
		m_label = label;
	}

	public String getI18n()
	{
		return m_label;
	}
}
