// Stand-in for the CommServe: a small server that serves one CommCell from a JSON data file
// (CommCellData). A console connecting gets the login values; on its job request it gets the
// initial sequence of the active jobs, and whenever the data file's text changes (read every
// 300 ms), an update sequence with the changed and new jobs (item 2027 marking a job that
// reached an end status). XML requests are decoded, answered by Requests.answer and sent back as XML.
// Run: java commserve.CommServe PORT DATAFILE
package commserve;

import telnerex.cte.common.xml.XMLDecoder;
import telnerex.jobmanager.JobUpdateObserver;
import telnerex.jobmanager.JobUpdateObserver.JmSequenceNumbers;
import telnerex.net.Frame;
import telnerex.net.GUIMessageIterator;
import telnerex.net.GUIServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public class CommServe
{
	/** Status ids after which a job does not run again. */
	static final List<Integer> END_STATUSES = Arrays.asList(4, 9, 10, 11, 12, 18, 19, 20, 23);
	/** Job types whose progress comes in the restore header and whose attempts are restore attempts. */
	static final List<Integer> RESTORE_TYPES = Arrays.asList(5, 19, 25, 27, 29, 34, 37, 40, 45, 48, 49, 52, 54, 55, 66);

	private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	private static final XmlMapper XML = new XmlMapper();

	private final Path m_dataFile;
	private final ServerSocket m_server;
	private final Timer m_watcher = new Timer("CommServe data file watcher", true);
	private final List<Connection> m_connections = new CopyOnWriteArrayList<Connection>();
	/** Each job as last sent (JSON), to find the changed ones. */
	private final Map<Long, String> m_sent = new HashMap<Long, String>();
	/** Jobs started here (resubmitted); they are kept when the data file is read again. */
	private final List<JobData> m_started = new ArrayList<JobData>();
	private volatile CommCellData m_data;
	private String m_fileText;

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2)
		{
			System.err.println("usage: CommServe PORT DATAFILE");
			System.exit(2);
		}
		CommServe cs = start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("CommServe stand-in serving " + args[1] + " on port " + cs.getPort());
		// Its threads are daemons: the program serves until it is stopped.
		Thread.currentThread().join();
	}

	/** Serves dataFile on the loopback port (0 = a free port). */
	public static CommServe start(int port, Path dataFile) throws IOException
	{
		return new CommServe(port, dataFile);
	}

	private CommServe(int port, Path dataFile) throws IOException
	{
		m_dataFile = dataFile;
		m_fileText = Files.readString(dataFile);
		m_data = JSON.readValue(m_fileText, CommCellData.class);
		for (JobData job : m_data.jobs)
			m_sent.put(job.jobId, JSON.writeValueAsString(job));
		m_server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(this::accept, "CommServe acceptor " + getPort());
		acceptor.setDaemon(true);
		acceptor.start();
		m_watcher.schedule(new TimerTask() { public void run() { checkDataFile(); } }, 300, 300);
	}

	public int getPort()
	{
		return m_server.getLocalPort();
	}

	public CommCellData getData()
	{
		return m_data;
	}

	public void close()
	{
		m_watcher.cancel();
		try
		{
			m_server.close();
		}
		catch (IOException e)
		{
			// closing anyway
		}
		for (Connection c : m_connections)
			c.close();
	}

	/** Starts a copy of the job with a new id, Running, and sends it as an update; -1 for an unknown job. */
	public synchronized long resubmit(long jobId)
	{
		JobData job = m_data.getJob(jobId);
		if (job == null)
			return -1;
		JobData copy = JSON.convertValue(job, JobData.class);
		copy.jobId = 1;
		for (JobData j : m_data.jobs)
			copy.jobId = Math.max(copy.jobId, j.jobId + 1);
		copy.status = 1;
		copy.percentDone = 0;
		copy.startTime = (int)(System.currentTimeMillis() / 1000);
		copy.pendingCause = null;
		copy.jprParameters = null;
		copy.streams.clear();
		copy.attempts.clear();
		copy.auxCopyProgress.clear();
		copy.mediaNotCopied.clear();
		copy.contentIndexedItems = null;
		m_data.jobs.add(copy);
		m_started.add(copy);
		m_sent.put(copy.jobId, toJson(copy));
		sendUpdate(List.of(copy));
		return copy.jobId;
	}

	/** Reads the data file; when its text changed, sends the changed and new jobs as an update. */
	synchronized void checkDataFile()
	{
		CommCellData data;
		try
		{
			String text = Files.readString(m_dataFile);
			if (text.equals(m_fileText))
				return;
			m_fileText = text;
			data = JSON.readValue(text, CommCellData.class);
		}
		catch (IOException e)
		{
			// a half-written file: the next poll reads it again
			System.err.println("CommServe stand-in: cannot read " + m_dataFile + ": " + e.getMessage());
			return;
		}
		for (JobData started : m_started)
		{
			if (data.getJob(started.jobId) == null)
				data.jobs.add(started);
		}
		List<JobData> changed = new ArrayList<JobData>();
		for (JobData job : data.jobs)
		{
			String json = toJson(job);
			if (!json.equals(m_sent.put(job.jobId, json)))
				changed.add(job);
		}
		m_data = data;
		if (!changed.isEmpty())
			sendUpdate(changed);
	}

	private static String toJson(Object o)
	{
		try
		{
			return JSON.writeValueAsString(o);
		}
		catch (JsonProcessingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void sendUpdate(List<JobData> jobs)
	{
		for (Connection c : m_connections)
		{
			if (c.m_feed)
				c.sendSequence(JobUpdateObserver.JOB_UPDATE_RETURN, JmSequenceNumbers.JC_EVMGRS_UPDATE, jobs);
		}
	}

	private void accept()
	{
		try
		{
			while (true)
			{
				Connection c = new Connection(m_server.accept());
				m_connections.add(c);
				Thread t = new Thread(c, "CommServe connection " + c.m_socket.getPort());
				t.setDaemon(true);
				t.start();
			}
		}
		catch (IOException e)
		{
			// the server socket closed
		}
	}

	/** The items of one job, from JOB_DETAIL_FIRST_ITEM to the END item. */
	static void writeJob(Frame f, JobData j)
	{
		boolean restore = RESTORE_TYPES.contains(j.jobTypeId);
		f.item(JobUpdateObserver.JOB_DETAIL_FIRST_ITEM).l(j.jobId).l(j.timestamp).i(0);
		f.item(2023).n(j.jobTypeId, j.jobTypeName);
		f.item(JobUpdateObserver.JOB_DETAIL_ADMINJOB_HEADER_NEW_ITEM).i(j.jobTypeId).l(j.jobId);
		f.item(JobUpdateObserver.JOB_DETAIL_JOB_CATEGORY_ITEM).l(j.category);
		f.item(2024).n(j.status, "");
		f.item(2025).n(j.clientId, j.clientName);
		f.item(2026).n(j.appTypeId, j.appTypeName);
		f.item(2011).n(j.instanceId, j.instanceName);
		f.item(2030).s(j.backupSet);
		f.item(2031).s(j.subclient);
		int elapsed = j.startTime > 0 ? Math.max(0, (int)(System.currentTimeMillis() / 1000) - j.startTime) : 0;
		f.item(JobUpdateObserver.JOB_SUMMARY_HEADER_NEW_ITEM).l(j.jobId).i(j.priority).i(j.startTime).i(j.startTime)
			.s(String.format("%d:%02d:%02d", elapsed / 3600, elapsed / 60 % 60, elapsed % 60)).s(j.user);
		if (restore)
			f.item(JobUpdateObserver.JOB_DETAIL_RESTORE_HEADER_NEW_ITEM).l(j.jobId).l(j.filesCopied).l(j.filesTotal)
				.l(j.filesError).l(0).l(j.bytesUncompressed).l(j.bytesCompressed).l(j.filesTotal).i(j.percentDone)
				.i(j.attempts.size());
		else
			f.item(JobUpdateObserver.JOB_DETAIL_BACKUP_HEADER_NEW_ITEM).l(j.jobId).l(j.filesTotal).l(j.filesCopied)
				.l(j.filesError).l(j.bytesUncompressed).l(j.bytesCompressed).l(j.bytesUncompressed).l(j.bytesCompressed)
				.i(j.percentDone).i(j.numberOfStreams).i(j.attempts.size()).i(j.backupLevel).l(j.transferSize);
		f.item(2038).s(j.phase);
		f.item(8095).s(j.storagePolicy);
		f.item(2058).s(j.mediaAgent);
		f.item(2029).n(0, j.pendingCause);
		f.item(2071).n(0, j.jprParameters);
		f.item(3835).i(j.numberOfStreams);
		f.item(3836).i(j.streamsConsumed);
		for (JobData.Stream s : j.streams)
		{
			f.item(JobUpdateObserver.JOB_DETAIL_STREAM_HEADER_NEW_ITEM).i(s.streamNumber).i(s.alertLevel).i(s.status)
				.s(s.failureReason).l(s.bytesUncompressed).l(s.bytesCompressed).l(s.mediaUsageTime).l(s.filesCopied)
				.l(s.filesFailed).f(s.throughput).l(s.totalToCopy).n(s.srcCopyId, s.srcCopyName).n(s.copyId, s.copyName)
				.s(s.srcMA).s(s.srcDrive).s(s.destMA).s(s.destDrive).s(s.storagePolicy).s(s.activeFile)
				.l(s.dataTransferredOnNetwork).i(s.destStreamNo).s(s.sourceMedia).s(s.destMedia).l(s.copyStreamJobId);
		}
		for (JobData.Attempt a : j.attempts)
		{
			int type = restore ? JobUpdateObserver.JOB_DETAIL_RESTORE_ATTEMPT_HEADER_NEW_ITEM
				: j.appTypeId == 0 ? JobUpdateObserver.JOB_DETAIL_ADMINJOB_ATTEMPTHEADER_NEW_ITEM
				: JobUpdateObserver.JOB_DETAIL_ATTEMPT_HEADER_NEW_ITEM;
			f.item(type).i(a.attemptNumber).s(a.phase).i(a.status).i(a.startTime).i(a.endTime);
			if (type == JobUpdateObserver.JOB_DETAIL_ATTEMPT_HEADER_NEW_ITEM)
				f.i(a.streams).l(a.bytes).l(a.files);
			else if (restore)
				f.l(a.files).l(a.bytes);
			f.s(a.failureReason);
		}
		// after the stream rows: the console sums each copy's copied part from the rows gathered so far
		// (commcell id 0: the job writer has no CommCell at hand)
		for (JobData.AuxCopyProgress p : j.auxCopyProgress)
			f.item(2753).l(p.copyId).l(p.applicationSize).i(0).s(p.copyName);
		for (JobData.MediaNotCopied m : j.mediaNotCopied)
			f.item(8274).s(m.barcode).n(m.libraryId, m.libraryName).n(m.locationId, m.locationName)
				.n(m.copyId, m.copyName).s(m.sequence).l(m.bytesCompressed);
		// 2775 first: 2776 builds the content index row from both counts
		if (j.contentIndexedItems != null)
		{
			f.item(2775).l(j.contentIndexedItems);
			f.item(2776).l(j.embeddedObjects);
		}
		f.item(2760).l(j.jobAttributes);
		for (Map.Entry<Integer, String> xml : j.xmlItems.entrySet())
			f.item(xml.getKey()).s(xml.getValue());
		// the completion item inside the job's own items, so the job is complete when it is published
		if (END_STATUSES.contains(j.status))
			f.item(2027).l(j.jobId);
		f.item(2052);
	}

	/** One console connection. */
	private class Connection implements Runnable
	{
		final Socket m_socket;
		final OutputStream m_out;
		volatile boolean m_feed;

		Connection(Socket socket) throws IOException
		{
			m_socket = socket;
			m_out = new BufferedOutputStream(socket.getOutputStream());
		}

		void close()
		{
			try
			{
				m_socket.close();
			}
			catch (IOException e)
			{
				// closing anyway
			}
		}

		void send(Frame f)
		{
			try
			{
				synchronized (m_out)
				{
					f.writeTo(m_out);
				}
			}
			catch (IOException e)
			{
				m_connections.remove(this);
				close();
			}
		}

		void sendSequence(int subType, int sqn, List<JobData> jobs)
		{
			send(new Frame(GUIServer.MSG_START, subType, sqn));
			Frame data = new Frame(GUIServer.MSG_DATA, subType, sqn);
			for (JobData j : jobs)
				writeJob(data, j);
			send(data);
			send(new Frame(GUIServer.MSG_END, subType, sqn));
		}

		public void run()
		{
			CommCellData d = m_data;
			send(new Frame(GUIServer.MSG_LOGIN, 0, 0).item(1).s(d.commCellName).item(2).l(d.commCellNumber)
				.item(3).s(d.serialNumber).item(4).s(d.registrationCode).item(5).s(d.version)
				.item(6).i(d.highPriorityMark).item(7).n(d.userId, d.userName)
				.item(8).s(m_socket.getLocalAddress().getHostAddress()));
			try
			{
				DataInputStream in = new DataInputStream(new BufferedInputStream(m_socket.getInputStream()));
				byte[] bytes;
				while ((bytes = GUIMessageIterator.readFrame(in)) != null)
				{
					GUIMessageIterator gmi = new GUIMessageIterator(bytes);
					if (gmi.getType() == GUIServer.MSG_JOB_REQUEST)
						jobRequest(gmi);
					else if (gmi.getType() == GUIServer.MSG_XML_REQUEST)
						xmlRequest(gmi);
				}
			}
			catch (IOException e)
			{
				// the console went away
			}
			m_connections.remove(this);
			close();
		}

		private void jobRequest(GUIMessageIterator gmi)
		{
			boolean start = gmi.next() && gmi.readBool();
			synchronized (CommServe.this)
			{
				m_feed = start;
				if (!start)
					return;
				List<JobData> active = new ArrayList<JobData>();
				for (JobData j : m_data.jobs)
				{
					if (!END_STATUSES.contains(j.status))
						active.add(j);
				}
				sendSequence(JobUpdateObserver.JOB_CONTROLLER_RETURN, JmSequenceNumbers.JC_EVMGRS_INITIAL, active);
			}
		}

		private void xmlRequest(GUIMessageIterator gmi)
		{
			Frame reply = new Frame(GUIServer.MSG_XML_REPLY, 0, gmi.getSqn());
			try
			{
				gmi.next();
				Object answer = Requests.answer(CommServe.this, XMLDecoder.decode(gmi.getUTFString()));
				if (answer == null)
					reply.item(2).s("The CommServe does not know this request");
				else
					reply.item(1).s(XML.writeValueAsString(answer));
			}
			catch (Exception e)
			{
				reply.item(2).s(e.toString());
			}
			send(reply);
		}
	}
}
