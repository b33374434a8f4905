package telnerex.sys;

import telnerex.cte.component.dock.IContext;
import telnerex.net.GUIServer;
import telnerex.net.IdIdItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The console's run-time values. The static values are those of the master CommCell: the first one
 * connected whose connection is still open (the first one connected when none is). Before any
 * connection they are empty.
 */
public class RuntimeContext
{
	private static final RuntimeContext s_instance = new RuntimeContext();

	private final List<CommCellContext> m_contexts = new CopyOnWriteArrayList<CommCellContext>();

	/** The version of the CommCell software. */
	public static class VersionInfo
	{
		private final String m_version;

		public VersionInfo(String version)
		{
			m_version = version;
		}

		/** For example "11.24.5". */
		public String getGuiVersionString()
		{
			return m_version;
		}
	}

	public static RuntimeContext instance()
	{
		return s_instance;
	}

	void addContext(CommCellContext ctx)
	{
		m_contexts.add(ctx);
	}

	private CommCellContext master()
	{
		for (CommCellContext ctx : m_contexts)
		{
			if (((GUIServer)CommCellRuntimeContext.instance(ctx).getGUIServer()).isConnected())
				return ctx;
		}
		return m_contexts.isEmpty() ? null : m_contexts.get(0);
	}

	public IContext getMasterCSContext()
	{
		return master();
	}

	public VersionInfo getVersionInfo()
	{
		CommCellContext m = master();
		return new VersionInfo(m == null ? "" : m.getVersion());
	}

	public static long getCommcellNumber()
	{
		CommCellContext m = s_instance.master();
		return m == null ? 0 : m.getCommCellNumber();
	}

	/** {serial number, registration code}, or an empty array before a connection. */
	public static String[] getSerialNoAndRegCode()
	{
		CommCellContext m = s_instance.master();
		return m == null ? new String[0] : new String[] {m.getSerialNumber(), m.getRegistrationCode()};
	}

	/** The second id is the priority below which a job counts as high priority. */
	public static IdIdItem getJobHigPriorityMark()
	{
		CommCellContext m = s_instance.master();
		return new IdIdItem(0, m == null ? 0 : m.getHighPriorityMark());
	}

	public static String getCommserveIPAdress()
	{
		CommCellContext m = s_instance.master();
		return m == null ? "" : m.getAddress();
	}
}
