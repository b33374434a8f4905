package telnerex.bizdata;

import telnerex.bizdata.impl.Client;
import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Logger;
import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.msgs.CvEntities.GetClientsReq;
import telnerex.msgs.CvEntities.GetClientsResp;
import telnerex.net.XMLServerObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The CommServe's client data of one CommCell, asked for on each call.
 */
public class ClientsUtil
{
	private final IContext m_context;

	private ClientsUtil(IContext context)
	{
		m_context = context;
	}

	public static ClientsUtil getInstance(IContext context)
	{
		return (ClientsUtil) CommCellFactory.instance(context).createInstance(ClientsUtil.class);
	}

	/** The client with that id, null when the CommServe has none or cannot be asked. */
	public IClient getClient(int clientId)
	{
		for (GenericEntity entity : getEntities(clientId))
		{
			if (entity.clientId == clientId)
				return new Client(entity.clientId, entity.clientName, entity.indexingV2);
		}
		return null;
	}

	/**
	 * The entities of the clients tree of one client, or of all clients for 0; empty when the
	 * CommServe cannot be asked.
	 */
	public List<GenericEntity> getEntities(int clientId)
	{
		try
		{
			Object reply = XMLServerObject.getInstance(m_context).requestServer(new GetClientsReq(clientId));
			if (reply instanceof GetClientsResp && ((GetClientsResp) reply).entities != null)
				return ((GetClientsResp) reply).entities;
			Logger.instance().println(new Object[] {"Unexpected reply to the clients request: " + reply});
		}
		catch (Exception e)
		{
			Logger.instance().println(new Object[] {"Clients request failed", e});
		}
		return new ArrayList<GenericEntity>();
	}
}
