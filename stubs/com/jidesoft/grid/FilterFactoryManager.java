// A stand-in for the commercial grid library's FilterFactoryManager: the cell classes registered
// here are compared by their own ordering (compareTo == 0) when a filter value is matched; any
// other cell is compared by its displayed text.
package com.jidesoft.grid;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FilterFactoryManager
{
	private static final Set<Class<?>> m_registered = new CopyOnWriteArraySet<Class<?>>();

	public static void register(Class<?> cls)
	{
		m_registered.add(cls);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static boolean matches(Object cell, Object value)
	{
		if (cell == null || value == null)
			return cell == value;
		if (m_registered.contains(cell.getClass()) && cell.getClass() == value.getClass() && cell instanceof Comparable)
			return ((Comparable) cell).compareTo(value) == 0;
		return cell.toString().equals(value.toString());
	}
}
