/*
 * Connects to one CommServe in the constructor and starts a daemon thread that reads frames until
 * the stream ends or fails. That thread routes each frame by type: the first login frame completes
 * m_login, an XML reply completes the pending future with its sqn, and types 7 to 9 go to every
 * observer; other types are dropped. When reading stops, it marks the connection closed and fails
 * the login and all pending replies.
 */
package telnerex.net;

import telnerex.cte.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TCP connection to one CommServe, in the layout of GUIMessageIterator. A reader thread hands each
 * job feed message to the observers, one fresh GUIMessageIterator each, as update(null, iterator).
 */
public class GUIServer extends AbstractGUIServer
{
	public static final int MSG_LOGIN = 1;
	public static final int MSG_JOB_REQUEST = 2;
	public static final int MSG_XML_REQUEST = 3;
	public static final int MSG_XML_REPLY = 4;
	public static final int MSG_START = 7;
	public static final int MSG_END = 8;
	public static final int MSG_DATA = 9;

	/**
	 * Both getLogin and requestXml wait at most this long; a timeout becomes an IOException.
	 */
	private static final long TIMEOUT_SECONDS = 30;

	private final Socket m_socket;
	private final DataOutputStream m_out;
	/**
	 * Copy-on-write so the reader thread can iterate while getAllJobs adds or clears from another
	 * thread; each loop sees a snapshot.
	 */
	private final List<Observer> m_observers = new CopyOnWriteArrayList<Observer>();
	private final Map<Integer, CompletableFuture<GUIMessageIterator>> m_pending = new ConcurrentHashMap<Integer, CompletableFuture<GUIMessageIterator>>();
	private final CompletableFuture<GUIMessageIterator> m_login = new CompletableFuture<GUIMessageIterator>();
	private final AtomicInteger m_lastSqn = new AtomicInteger();
	private volatile boolean m_connected = true;

	public GUIServer(String host, int port) throws IOException
	{
		m_socket = new Socket(host, port);
		m_out = new DataOutputStream(new BufferedOutputStream(m_socket.getOutputStream()));
		final DataInputStream in = new DataInputStream(new BufferedInputStream(m_socket.getInputStream()));
		Thread reader = new Thread(new Runnable() { public void run() { readLoop(in); } }, "GUIServer " + host + ":" + port);
		reader.setDaemon(true);
		reader.start();
	}

	/** False once the CommServe closed the connection. */
	public boolean isConnected()
	{
		return m_connected;
	}

	/** The login message the CommServe sends when the connection opens; waits for it. */
	public GUIMessageIterator getLogin() throws IOException
	{
		return await(m_login);
	}

	@Override
	public void getAllJobs(boolean start, String filter, Observer observer)
	{
		// Stopping clears every observer, whatever observer is passed; starting adds the observer
		// once, ignoring null and repeats. The request is sent either way.
		if (!start)
			m_observers.clear();
		else if (observer != null && !m_observers.contains(observer))
			m_observers.add(observer);
		try
		{
			// A null filter goes out as an empty string; a send failure is only logged, so the
			// caller is not told.
			send(MSG_JOB_REQUEST, 0, 1, Boolean.valueOf(start), 2, filter == null ? "" : filter);
		}
		catch (IOException e)
		{
			Logger.instance().println(new Object[] {"Job request failed: ", e});
		}
	}

	/** Sends an XML request and waits for the CommServe's XML reply. */
	public String requestXml(String xml) throws IOException
	{
		int sqn = m_lastSqn.incrementAndGet();
		CompletableFuture<GUIMessageIterator> reply = new CompletableFuture<GUIMessageIterator>();
		// Registered before sending, so a reply that arrives before await is called still finds
		// its future.
		m_pending.put(sqn, reply);
		try
		{
			send(MSG_XML_REQUEST, sqn, 1, xml);
			GUIMessageIterator gmi = await(reply);
			// The first item of type 1 or 2 decides; other item types are skipped, and a reply
			// with neither gives Empty XML reply.
			while (gmi.next())
			{
				if (gmi.getItemType() == 1)
					return gmi.getUTFString();
				if (gmi.getItemType() == 2)
					throw new IOException(gmi.getUTFString());
			}
			throw new IOException("Empty XML reply");
		}
		finally
		{
			// Removed on every path, timeout included, so a late reply finds no future and
			// readLoop drops it.
			m_pending.remove(sqn);
		}
	}

	private static GUIMessageIterator await(CompletableFuture<GUIMessageIterator> future) throws IOException
	{
		try
		{
			return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		}
		catch (TimeoutException e)
		{
			throw new IOException("No answer from the CommServe in " + TIMEOUT_SECONDS + " s");
		}
		catch (ExecutionException e)
		{
			// A failure set by readLoop, such as the connection closing, is rethrown with its
			// message and cause.
			throw new IOException(e.getCause().getMessage(), e.getCause());
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted", e);
		}
	}

	/** items: pairs of item type and value (Boolean or String). */
	private void send(int type, int sqn, Object... items) throws IOException
	{
		Frame frame = new Frame(type, 0, sqn);
		// Items come as type and value pairs; send(2, 0, 1, true, 2, "x") writes item 1 as a bool
		// and item 2 as the string x.
		for (int i = 0; i < items.length; i += 2)
		{
			frame.item((Integer)items[i]);
			if (items[i + 1] instanceof Boolean)
				frame.b((Boolean)items[i + 1]);
			else
				frame.s((String)items[i + 1]);
		}
		// Only the write is locked, so frames from different threads never interleave on the
		// socket.
		synchronized (m_out)
		{
			frame.writeTo(m_out);
		}
	}

	private void readLoop(DataInputStream in)
	{
		IOException failure = new IOException("The CommServe closed the connection");
		try
		{
			byte[] frame;
			while ((frame = GUIMessageIterator.readFrame(in)) != null)
			{
				GUIMessageIterator gmi = new GUIMessageIterator(frame);
				if (gmi.getType() == MSG_LOGIN)
					m_login.complete(gmi);
				else if (gmi.getType() == MSG_XML_REPLY)
				{
					CompletableFuture<GUIMessageIterator> reply = m_pending.get(gmi.getSqn());
					if (reply != null)
						reply.complete(gmi);
				}
				else if (gmi.getType() >= MSG_START && gmi.getType() <= MSG_DATA)
				{
					for (Observer observer : m_observers)
					{
						try
						{
							// Each observer gets its own iterator because an iterator keeps a read
							// position; a shared one would let one observer's reads move
							// another's.
							observer.update(null, new GUIMessageIterator(frame));
						}
						catch (RuntimeException e)
						{
							Logger.instance().println(new Object[] {"Observer failed: ", e});
						}
					}
				}
			}
		}
		catch (IOException e)
		{
			failure = e;
		}
		// Cleared before the futures fail, so a waiter woken by the failure already sees
		// isConnected false.
		m_connected = false;
		m_login.completeExceptionally(failure);
		for (CompletableFuture<GUIMessageIterator> reply : m_pending.values())
			reply.completeExceptionally(failure);
		try
		{
			m_socket.close();
		}
		catch (IOException e)
		{
			// closed anyway
		}
	}
}
