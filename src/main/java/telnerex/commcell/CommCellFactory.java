package telnerex.commcell;

import telnerex.cte.component.dock.IContext;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one object per class for one CommCell context. The objects are made through their class's
 * constructor that takes the IContext, private or not.
 */
public class CommCellFactory
{
	private static final Map<IContext, CommCellFactory> s_factories = new LinkedHashMap<IContext, CommCellFactory>();

	private final IContext m_context;
	private final Map<Class<?>, Object> m_instances = new HashMap<Class<?>, Object>();

	private CommCellFactory(IContext context)
	{
		m_context = context;
	}

	public static synchronized CommCellFactory instance(IContext context)
	{
		CommCellFactory factory = s_factories.get(context);
		if (factory == null)
		{
			factory = new CommCellFactory(context);
			s_factories.put(context, factory);
		}
		return factory;
	}

	/** The contexts that have a factory, in the order they got it. */
	public static synchronized List<IContext> getAllLoadedCommcells()
	{
		return new ArrayList<IContext>(s_factories.keySet());
	}

	public synchronized Object createInstance(Class<?> cls)
	{
		Object obj = m_instances.get(cls);
		if (obj == null)
		{
			try
			{
				Constructor<?> ctor = cls.getDeclaredConstructor(IContext.class);
				ctor.setAccessible(true);
				obj = ctor.newInstance(m_context);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("Cannot make " + cls.getName() + " for " + m_context, e);
			}
			m_instances.put(cls, obj);
		}
		return obj;
	}
}
