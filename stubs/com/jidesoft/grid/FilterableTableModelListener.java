// A stand-in for the commercial grid library's FilterableTableModelListener.
package com.jidesoft.grid;

import java.util.EventListener;

public interface FilterableTableModelListener extends EventListener
{
	void filterableTableModelChanged(FilterableTableModelEvent e);
}
