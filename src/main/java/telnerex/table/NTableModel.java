package telnerex.table;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import telnerex.cte.component.table.NTable;

/**
 * A read-only table model whose rows are Vectors of cells. A row shorter than the columns shows
 * empty cells. The NTable showing it registers itself, so the model can keep the selection.
 */
public class NTableModel extends DefaultTableModel
{
	private NTable m_table;

	public NTable getTable()
	{
		return m_table;
	}

	public void setTable(NTable table)
	{
		m_table = table;
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		Vector<?> cells = (Vector<?>) getDataVector().get(row);
		synchronized (cells)
		{
			return column < cells.size() ? cells.get(column) : null;
		}
	}
}
