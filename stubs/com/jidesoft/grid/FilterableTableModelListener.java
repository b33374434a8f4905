// Stand-in for com.jidesoft.grid.FilterableTableModelListener of the commercial JIDE Grids library.
package com.jidesoft.grid;

import java.util.EventListener;

public interface FilterableTableModelListener extends EventListener
{
	void filterableTableModelChanged(FilterableTableModelEvent e);
}
