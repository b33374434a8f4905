package telnerex.sys;

import telnerex.cte.component.dock.IContext;
import telnerex.net.AbstractGUIServer;
import telnerex.net.IdNameItem;

import java.util.HashMap;
import java.util.Map;

/**
 * What one CommCell context holds at run time: its CommServe connection and the logged-in user.
 */
public class CommCellRuntimeContext
{
	public static final int DEFAULT_DOMAIN_ID = 1;

	/** Set while the console logs in again; listeners are then registered anew. */
	public static boolean reloginAttempt = false;

	private static final Map<IContext, CommCellRuntimeContext> s_contexts = new HashMap<IContext, CommCellRuntimeContext>();

	private AbstractGUIServer m_guiServer;
	private IdNameItem m_userItem;

	public static synchronized CommCellRuntimeContext instance(IContext context)
	{
		CommCellRuntimeContext rc = s_contexts.get(context);
		if (rc == null)
		{
			rc = new CommCellRuntimeContext();
			s_contexts.put(context, rc);
		}
		return rc;
	}

	void setConnection(AbstractGUIServer server, IdNameItem user)
	{
		m_guiServer = server;
		m_userItem = user;
	}

	/** null until the context is connected. */
	public AbstractGUIServer getGUIServer()
	{
		return m_guiServer;
	}

	/** The logged-in user; null until the context is connected. */
	public IdNameItem getUserItem()
	{
		return m_userItem;
	}
}
