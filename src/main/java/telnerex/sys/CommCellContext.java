/*
 * Opens a CommServe connection from a host:port string and copies the login values the server
 * sends into a new context. It then registers that context with its runtime entry, the factory and
 * the global context list. The getters are package-private, for RuntimeContext to read the master
 * CommCell's values. A field keeps its empty string or zero when the login omits its item.
 */
package telnerex.sys;

import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.net.GUIMessageIterator;
import telnerex.net.GUIServer;
import telnerex.net.IdNameItem;

import java.io.IOException;

/**
 * One CommCell the console is connected to, with the login values its CommServe sent when the
 * connection opened.
 */
public class CommCellContext implements IContext
{
	private String m_commCellName = "";
	private long m_commCellNumber;
	private String m_serialNumber = "";
	private String m_registrationCode = "";
	private String m_version = "";
	private int m_highPriorityMark;
	private String m_address = "";

	/**
	 * Connects to the CommServe at host:port and reads its login values. The first context connected
	 * becomes the master context.
	 */
	public static IContext connect(String hostPort) throws IOException
	{
		// lastIndexOf takes the last colon, so the host part may itself hold colons. With no
		// colon, colon is -1 and the whole string is parsed as the port.
		int colon = hostPort.lastIndexOf(':');
		int port;
		try
		{
			port = Integer.parseInt(hostPort.substring(colon + 1).trim());
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Not host:port: " + hostPort);
		}
		// Both "8400" (colon -1) and ":8400" (colon 0) fall to localhost.
		String host = colon > 0 ? hostPort.substring(0, colon) : "localhost";

		CommCellContext ctx = new CommCellContext();
		GUIServer server = new GUIServer(host, port);
		GUIMessageIterator login = server.getLogin();
		IdNameItem user = null;
		// Items are read by type code, and codes outside 1 to 8 are skipped. A repeated code keeps
		// its last value.
		while (login.next())
		{
			switch (login.getItemType())
			{
				case 1: ctx.m_commCellName = login.getUTFString(); break;
				case 2: ctx.m_commCellNumber = login.readLong(); break;
				case 3: ctx.m_serialNumber = login.getUTFString(); break;
				case 4: ctx.m_registrationCode = login.getUTFString(); break;
				case 5: ctx.m_version = login.getUTFString(); break;
				case 6: ctx.m_highPriorityMark = login.readInt(); break;
				case 7: user = login.getIdNameItem(); break;
				case 8: ctx.m_address = login.getUTFString(); break;
				default: break;
			}
		}
		// The server is stored before the context joins RuntimeContext, because the master lookup
		// there casts each context's server and calls isConnected on it.
		CommCellRuntimeContext.instance(ctx).setConnection(server, user);
		CommCellFactory.instance(ctx);
		RuntimeContext.instance().addContext(ctx);
		return ctx;
	}

	long getCommCellNumber()
	{
		return m_commCellNumber;
	}

	String getSerialNumber()
	{
		return m_serialNumber;
	}

	String getRegistrationCode()
	{
		return m_registrationCode;
	}

	String getVersion()
	{
		return m_version;
	}

	int getHighPriorityMark()
	{
		return m_highPriorityMark;
	}

	String getAddress()
	{
		return m_address;
	}

	@Override
	public String toString()
	{
		return m_commCellName;
	}
}
