/*
 * A single JProgressBar is reused for every cell: each call resets its value, text and row colour
 * before returning it, so any property a cell depends on has to be set again on every call.
 */
package telnerex.jobmanager;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import telnerex.cte.component.table.decorator.ProgressValue;

/** Shows a ProgressValue as a bar in the row's status colour; a value without a percentage as text. */
public class ColorProgressBarTableCellRenderer implements TableCellRenderer
{
	private final JobControllerTable m_table;
	private final JProgressBar m_bar = new JProgressBar(0, 100);

	public ColorProgressBarTableCellRenderer(JobControllerTable table)
	{
		m_table = table;
		m_bar.setStringPainted(true);
		m_bar.setBorderPainted(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		ProgressValue progress = (ProgressValue) value;
		boolean percent = !progress.isStopped() && !progress.isCalculating();
		// Percentages are clamped to 0..100, so 130 draws a full bar and -5 an empty one; stopped
		// or calculating values draw an empty bar and show only their text.
		m_bar.setValue(percent ? Math.max(0, Math.min(100, progress.getPercent())) : 0);
		m_bar.setString(progress.toString());
		m_table.setColor(m_bar, row);
		if (isSelected)
			m_bar.setBackground(table.getSelectionBackground());
		return m_bar;
	}
}
