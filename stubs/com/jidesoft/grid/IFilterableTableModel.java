// A stand-in for the commercial grid library's IFilterableTableModel: only its nested FilterItem, a
// filter on one model column that keeps the rows whose cell matches a value.
package com.jidesoft.grid;

public interface IFilterableTableModel
{
	class FilterItem
	{
		private final int m_column;
		private final Object m_value;

		public FilterItem(int column, Object value)
		{
			m_column = column;
			m_value = value;
		}

		public int getColumn()
		{
			return m_column;
		}

		public boolean matches(Object cell)
		{
			return FilterFactoryManager.matches(cell, m_value);
		}
	}
}
