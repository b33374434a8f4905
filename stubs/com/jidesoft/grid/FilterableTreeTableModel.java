// A stand-in for the commercial grid library's FilterableTreeTableModel: a table model between a
// model and its JTable that shows only the rows matching every filter item (one per column) while
// the filters are applied, with the mapping to the actual model rows.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class FilterableTreeTableModel extends AbstractTableModel implements TableModelListener
{
	private final TableModel m_model;
	private final List<IFilterableTableModel.FilterItem> m_items = new CopyOnWriteArrayList<IFilterableTableModel.FilterItem>();
	private final List<FilterableTableModelListener> m_listeners = new CopyOnWriteArrayList<FilterableTableModelListener>();
	private int[] m_rows = new int[0];
	private boolean m_applied = true;

	public FilterableTreeTableModel(TableModel model)
	{
		m_model = model;
		model.addTableModelListener(this);
		filter();
	}

	public List<IFilterableTableModel.FilterItem> getFilterItems()
	{
		return m_items;
	}

	/** Replaces the filter item of the same column, if any. */
	public void addFilterItem(IFilterableTableModel.FilterItem item)
	{
		removeFilterItems(item.getColumn());
		m_items.add(item);
	}

	/** Removes the filter items of the column. */
	public void removeFilterItems(int column)
	{
		for (IFilterableTableModel.FilterItem item : m_items)
			if (item.getColumn() == column)
				m_items.remove(item);
	}

	public void addFilterableTableModelListener(FilterableTableModelListener l)
	{
		m_listeners.add(l);
	}

	public void setFiltersApplied(boolean applied)
	{
		if (m_applied != applied)
		{
			m_applied = applied;
			refresh();
		}
	}

	/** Filters the rows again and tells the table and the listeners. */
	public void refresh()
	{
		filter();
		fireTableDataChanged();
		FilterableTableModelEvent event = new FilterableTableModelEvent(this);
		for (FilterableTableModelListener l : m_listeners)
			l.filterableTableModelChanged(event);
	}

	private void filter()
	{
		List<Integer> rows = new ArrayList<Integer>();
		for (int r = 0; r < m_model.getRowCount(); r++)
		{
			boolean match = true;
			if (m_applied)
				for (IFilterableTableModel.FilterItem item : m_items)
					match &= item.getColumn() < m_model.getColumnCount() && item.matches(m_model.getValueAt(r, item.getColumn()));
			if (match)
				rows.add(r);
		}
		int[] result = new int[rows.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = rows.get(i);
		m_rows = result;
	}

	public int getActualRowAt(int row)
	{
		int[] rows = m_rows;
		return row >= 0 && row < rows.length ? rows[row] : -1;
	}

	@Override
	public void tableChanged(TableModelEvent e)
	{
		filter();
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			fireTableStructureChanged();
		else
			fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return m_rows.length;
	}

	@Override
	public int getColumnCount()
	{
		return m_model.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return m_model.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return m_model.getColumnClass(column);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		int actual = getActualRowAt(row);
		return actual < 0 || actual >= m_model.getRowCount() ? null : m_model.getValueAt(actual, column);
	}
}
