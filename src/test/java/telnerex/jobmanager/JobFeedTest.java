/*
 * Checks what a JobUpdateListener receives from JobUpdateObserver connected to a local CommServe
 * server that serves a JSON data file. Before each test the file holds three jobs: a running
 * backup, a pending job with two error records, and an aux copy job with two streams and an
 * attempt. The listener is registered and the test waits until all three arrive; each test then
 * edits the JobData objects and calls write to push a new message. The listener stores the latest
 * job and the initial flag per id in concurrent maps, because the observer's threads write them
 * and the test thread reads them.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.*;

import commserve.CommCellData;
import commserve.CommServe;
import commserve.JobData;
import telnerex.cte.component.dock.IContext;
import telnerex.net.IdNameItem;
import telnerex.sys.CommCellContext;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

/** The job feed as a listener of JobUpdateObserver gets it from the CommServe stand-in. */
class JobFeedTest
{
	@TempDir
	Path m_dir;
	Path m_file;
	CommServe m_cs;
	CommCellData m_data = new CommCellData();
	final Map<Long, CXJob> m_got = new ConcurrentHashMap<Long, CXJob>();
	final Map<Long, Boolean> m_initial = new ConcurrentHashMap<Long, Boolean>();
	/**
	 * Later updates of a job overwrite its earlier entry, so each map holds only the latest job
	 * and the latest initial flag.
	 */
	final JobUpdateListener m_listener = new JobUpdateListener()
	{
		public void jobUpdate(CXJob job, boolean initialUpdate)
		{
			m_initial.put(job.getJobId(), initialUpdate);
			m_got.put(job.getJobId(), job);
		}
		public void jobCacheUpdate(JobCacheUpdateEvent e) { }
	};

	@BeforeEach
	void start() throws Exception
	{
		// The job cache is a single shared instance, so it is cleared before the data is served.
		JobListMasterCache.instance().clearCache();
		m_data.jobs.add(job(71, 1, 4, 201));
		JobData pending = job(72, 2, 4, 204);
		pending.pendingCause = "No client.\nNo path.\n";
		// Two records, separated by a colon and each closed by a semicolon, so the job reports two
		// error codes.
		pending.jprParameters = "messageId=117440524\ncliver=11\nserver=11\nida=204\nopType=1\nphaseNum=4;"
			+ ":messageId=318768338\ncliver=11\nserver=11\nida=204\nopType=1\nphaseNum=4;";
		m_data.jobs.add(pending);
		JobData aux = job(73, 1, 13, 0);
		// Stream 1 has status 1 and stream 2 status 3, both in copy Offsite.
		aux.streams.add(stream(1, 1, "Offsite"));
		aux.streams.add(stream(2, 3, "Offsite"));
		JobData.Attempt attempt = new JobData.Attempt();
		attempt.attemptNumber = 1;
		attempt.phase = "Copy";
		attempt.status = 1;
		aux.attempts.add(attempt);
		m_data.jobs.add(aux);
		m_file = m_dir.resolve("data.json");
		write();
		m_cs = CommServe.start(0, m_file);
		IContext ctx = CommCellContext.connect("127.0.0.1:" + m_cs.getPort());
		// a busy event thread: the initial jobs reach the listener after their sequence has ended
		javax.swing.SwingUtilities.invokeLater(() -> { try { Thread.sleep(300); } catch (InterruptedException e) { } });
		// The wait covers all three initial jobs reaching the listener.
		JobUpdateObserver.instance(ctx).addJobUpdateListener(m_listener);
		await(() -> m_got.size() == 3);
	}

	@AfterEach
	void stop()
	{
		m_cs.close();
	}

	/**
	 * Each field the first test reads gets a value that can be told apart; timestamp 10 is what
	 * later messages are compared against.
	 */
	static JobData job(long id, int status, int type, int appType)
	{
		JobData j = new JobData();
		j.jobId = id;
		j.timestamp = 10;
		j.status = status;
		j.jobTypeId = type;
		j.jobTypeName = "Type" + type;
		j.clientId = 2;
		j.clientName = "client" + id;
		j.appTypeId = appType;
		j.appTypeName = "Agent" + appType;
		j.instanceName = "inst";
		j.backupSet = "bs";
		j.subclient = "sc";
		j.phase = "Backup";
		j.percentDone = 40;
		j.user = "admin";
		j.storagePolicy = "SP1";
		j.mediaAgent = "ma1";
		j.priority = 166;
		j.numberOfStreams = 2;
		return j;
	}

	static JobData.Stream stream(int number, int status, String copy)
	{
		// Copy id 2, throughput 12.5 and 1000 to copy unless the caller changes them.
		JobData.Stream s = new JobData.Stream();
		s.streamNumber = number;
		s.status = status;
		s.copyId = 2;
		s.copyName = copy;
		s.throughput = 12.5f;
		s.totalToCopy = 1000;
		return s;
	}

	void write() throws Exception
	{
		// Jackson serializes the whole CommCellData, replacing the file the server reads.
		Files.writeString(m_file, new ObjectMapper().writeValueAsString(m_data));
	}

	/** Waits up to 15 s, past the first pass of the observer's cleaner. */
	static void await(BooleanSupplier condition) throws InterruptedException
	{
		// 150 tries 100 ms apart; the final assert checks once more, so a timeout fails the test.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void listenerGetsEveryJobWithItsFields()
	{
		CXJob job = m_got.get(71L);
		assertTrue(m_initial.get(71L));
		assertEquals(4, job.getJobTypeName().getId());
		assertEquals(1, job.getJobStatus().getId());
		// The status name is the entry of the observer's status string table at the status id.
		assertEquals(JobUpdateObserver.statStrings[1], job.getJobStatus().getName());
		assertEquals("client71", job.getClient().getName());
		assertEquals(201, job.getAppType().getId());
		assertEquals("inst", job.getInstance().getName());
		assertEquals("bs", job.getBackupSet().getName());
		assertEquals("sc", job.getSubClient().getName());
		assertEquals("Backup", job.getCurrentPhase());
		assertEquals(40, job.getPercentDone());
		assertEquals("admin", job.getUser());
		assertEquals("SP1", job.getStoragePolicy());
		assertEquals("ma1", job.getMAName());
		assertEquals(166, job.getPriority());
		assertEquals(2, job.getNumOfStreams());
		CXJob pending = m_got.get(72L);
		assertEquals("No client.\nNo path.\n", pending.getPendingCause());
		assertEquals(2, pending.getErrorCode().size());
		// The listener gets the same object that the job cache holds.
		assertSame(pending, JobListMasterCache.instance().getJobWithId(72));
	}

	@Test
	void endStatusMarksTheJobCompleteAndTheCleanerDropsIt() throws Exception
	{
		// jobs.get(1) is job 72, and status 4 ends it: first it is marked complete, then the
		// observer's cleaner drops it from the cache while 71 stays.
		m_data.jobs.get(1).status = 4;
		write();
		await(() -> m_got.get(72L).isJobComplete());
		await(() -> JobListMasterCache.instance().getJobWithId(72) == null);
		assertNotNull(JobListMasterCache.instance().getJobWithId(71));
	}

	@Test
	void type58JobOfCategory1IsCategory16384AfterEachMessage() throws Exception
	{
		// A type 58 job sent with category 1 arrives as 16384. A newer message at 60 percent still
		// reads 16384, not 1.
		JobData report = job(77, 1, 58, 0);
		report.category = 1;
		m_data.jobs.add(report);
		write();
		await(() -> m_got.containsKey(77L));
		assertEquals(16384L, m_got.get(77L).getJobCategoryType());
		report.percentDone = 60;
		report.timestamp = 11;
		write();
		await(() -> m_got.get(77L).getPercentDone() == 60);
		assertEquals(16384L, m_got.get(77L).getJobCategoryType());
	}

	@Test
	void olderMessageIsDiscarded() throws Exception
	{
		// Job 71 now carries timestamp 9, older than its earlier 10, so its status 5 is ignored.
		// Job 72 still has timestamp 10, equal to before, and its changes apply.
		m_data.jobs.get(0).status = 5;
		m_data.jobs.get(0).timestamp = 9;
		// the discarded job's XML and aux copy progress stay with it
		m_data.jobs.get(0).xmlItems.put(JobUpdateObserver.JOB_XML_INFO_ITEM, "<old/>");
		m_data.jobs.get(0).auxCopyProgress.add(new JobData.AuxCopyProgress());
		// Job 72 also changes job type to 90 and carries new XML and one aux copy progress entry.
		m_data.jobs.get(1).status = 3;
		m_data.jobs.get(1).jobTypeId = 90;
		m_data.jobs.get(1).xmlItems.put(JobUpdateObserver.JOB_XML_INFO_ITEM, "<new/>");
		m_data.jobs.get(1).auxCopyProgress.add(new JobData.AuxCopyProgress());
		write();
		await(() -> m_got.get(72L).getJobStatus().getId() == 3);
		assertEquals(1, m_got.get(71L).getJobStatus().getId());
		// Once 72's non-initial update arrives, its XML and its single progress row come from that
		// newer message.
		await(() -> !m_initial.get(72L));
		assertEquals("<new/>", m_got.get(72L).getXmlString());
		assertEquals(1, m_got.get(72L).getAuxCopyProgressVector().size());
	}

	@Test
	void streamRowsAndAttemptsReachTheJob()
	{
		CXJob aux = m_got.get(73L);
		// Each stream and each attempt becomes one Vector row.
		Vector streams = aux.getStreamVector();
		assertEquals(2, streams.size());
		// aux copy rows: the copy at index 3, the throughput at 8
		Vector row = (Vector)streams.get(0);
		assertEquals("Offsite", ((IdNameItem)row.get(3)).getName());
		assertEquals(12.5f, ((Float)row.get(8)).floatValue());
		Vector attempts = aux.getAttemptVector();
		assertEquals(1, attempts.size());
		// The attempt row holds the phase at index 1.
		assertEquals("Copy", ((Vector)attempts.get(0)).get(1));
	}

	/** An aux copy job with one running stream and one progress entry a copy, and one media not copied row. */
	static JobData auxJob(long id, int... copyIds)
	{
		// Stream numbers continue from the streams already added; each copy id gets a stream and a
		// progress entry with that id, both named Copy plus the id.
		JobData j = job(id, 1, 13, 0);
		for (int copyId : copyIds)
		{
			JobData.Stream s = stream(j.streams.size() + 1, 1, "Copy" + copyId);
			s.copyId = copyId;
			j.streams.add(s);
			JobData.AuxCopyProgress p = new JobData.AuxCopyProgress();
			p.copyId = copyId;
			p.copyName = "Copy" + copyId;
			j.auxCopyProgress.add(p);
		}
		JobData.MediaNotCopied m = new JobData.MediaNotCopied();
		m.barcode = "TAPE" + id;
		j.mediaNotCopied.add(m);
		return j;
	}

	static List<List<Object>> nameAndCopied(CXJob job)
	{
		List<List<Object>> rows = new java.util.ArrayList<List<Object>>();
		// Keeps index 0 and 2 of each progress row: the copy name and the summed throughput.
		for (Object row : job.getAuxCopyProgressVector())
			rows.add(List.of(((Vector)row).get(0), ((Vector)row).get(2)));
		return rows;
	}

	@Test
	void auxCopyProgressMediaNotCopiedAndContentIndexStayWithTheirJob() throws Exception
	{
		JobData a = auxJob(74, 2, 3);
		// Both extra streams default to copy id 2, matching Copy2; stream 3 runs, and stream 4
		// with status 3 does not.
		a.streams.add(stream(3, 1, "Copy2"));
		a.streams.add(stream(4, 3, "Copy2")); // not running: not summed
		JobData backup = job(76, 1, 4, 201);
		backup.contentIndexedItems = 500L;
		backup.embeddedObjects = 20;
		// one update message: both aux jobs, then the backup job
		m_data.jobs.add(a);
		m_data.jobs.add(auxJob(75, 4));
		m_data.jobs.add(backup);
		write();
		// The three new jobs in one message bring the total to six.
		await(() -> m_got.size() == 6);
		// each progress row: the copy name, its size, and the throughput summed over the copy's running streams
		assertEquals(List.of(List.of("Copy2", 25f), List.of("Copy3", 12.5f)), nameAndCopied(m_got.get(74L)));
		assertEquals(List.of(List.of("Copy4", 12.5f)), nameAndCopied(m_got.get(75L)));
		for (long id : new long[] { 74, 75 })
		{
			// Each aux job keeps its own media-not-copied row, whose index 0 is TAPE plus the job
			// id.
			Vector media = m_got.get(id).getMediaNotCopiedVector();
			assertEquals(1, media.size());
			assertEquals("TAPE" + id, ((Vector)media.get(0)).get(0));
		}
		CXJob b = m_got.get(76L);
		assertTrue(b.getMediaNotCopiedVector().isEmpty());
		// The backup job has no media rows, and its content index progress is one row of 500 items
		// and 20 embedded objects.
		assertEquals(List.of(List.of(500L, 20L)), b.getContentIndexProgressVector());
	}
}
