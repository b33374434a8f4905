package telnerex.net;

import telnerex.cte.component.dock.IContext;

/**
 * The ids that name an entity of a CommCell's clients tree; an id of 0 ends the path.
 */
public class CvEntity
{
	private final IContext m_context;
	private final int[] m_path;

	public CvEntity(IContext context, int clientId, int appTypeId, int instanceId, int backupSetId, int subClientId)
	{
		m_context = context;
		m_path = new int[] {clientId, appTypeId, instanceId, backupSetId, subClientId};
	}

	public IContext getContext()
	{
		return m_context;
	}

	/** The ids from the client down to the subclient. */
	public int[] getPath()
	{
		return m_path.clone();
	}
}
