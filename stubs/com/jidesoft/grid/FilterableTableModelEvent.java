// A stand-in for the commercial grid library's FilterableTableModelEvent: the event a filterable
// model sends after its filters were applied again.
package com.jidesoft.grid;

import java.util.EventObject;

public class FilterableTableModelEvent extends EventObject
{
	public FilterableTableModelEvent(Object source)
	{
		super(source);
	}
}
