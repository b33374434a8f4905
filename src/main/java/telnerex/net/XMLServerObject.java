package telnerex.net;

import java.rmi.RemoteException;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import telnerex.commcell.CommCellFactory;
import telnerex.cte.common.xml.XMLDecoder;
import telnerex.cte.component.dock.IContext;
import telnerex.sys.CommCellRuntimeContext;

/** Sends XML requests to the CommServe of one context and decodes the replies. */
public class XMLServerObject
{
	private static final XmlMapper s_mapper = new XmlMapper();

	private final IContext m_context;

	private XMLServerObject(IContext context)
	{
		m_context = context;
	}

	public static XMLServerObject getInstance(IContext context)
	{
		return (XMLServerObject) CommCellFactory.instance(context).createInstance(XMLServerObject.class);
	}

	/**
	 * Sends the request (root element = its simple class name) and returns the decoded reply.
	 * @throws RemoteException when the CommServe cannot be reached or its reply cannot be read
	 */
	public Object requestServer(Object request) throws RemoteException
	{
		try
		{
			GUIServer server = (GUIServer) CommCellRuntimeContext.instance(m_context).getGUIServer();
			if (server == null)
			{
				throw new RemoteException("Not connected to the CommServe");
			}
			return XMLDecoder.decode(server.requestXml(s_mapper.writeValueAsString(request)));
		}
		catch (RemoteException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new RemoteException("The CommServe request failed: " + e.getMessage(), e);
		}
	}
}
