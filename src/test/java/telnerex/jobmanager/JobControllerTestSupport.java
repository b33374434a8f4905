/*
 * Helpers shared by the job controller tests. A builder keeps one JSON record per job id and
 * writes them all as the CommServe data file. A settings writer points the Settings system
 * property at a new file and reloads it. Further helpers run code on the Swing event thread, poll
 * a condition, make jobs in memory and find components. job and write are meant to be chained;
 * each write replaces the whole file, so rewriting one id updates that job and keeps the others.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.fail;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import telnerex.net.IdNameItem;
import telnerex.sys.Settings;

/** Data files for the CommServe stand-in, settings files, and waiting on the event thread. */
class JobControllerTestSupport
{
	/** Job id to its JSON, written as one data file. */
	final Map<Long, String> m_jobs = new TreeMap<Long, String>();
	private final Path m_file;
	private final String m_commCell;
	/**
	 * Each job call takes the next timestamp, so a rewritten job always carries a newer one than
	 * its earlier record.
	 */
	private long m_timestamp = 1000;

	JobControllerTestSupport(Path dir, String commCell)
	{
		m_file = dir.resolve(commCell + ".json");
		m_commCell = commCell;
	}

	Path file()
	{
		return m_file;
	}

	JobControllerTestSupport job(long id, int status, int clientId, int appType, long category)
	{
		// The TreeMap keeps the records in id order, and putting an existing id replaces its
		// record; the pending cause names the job's own id.
		m_jobs.put(id, String.format("{\"jobId\":%d,\"timestamp\":%d,\"jobTypeId\":4,\"jobTypeName\":\"Backup\","
				+ "\"category\":%d,\"status\":%d,\"clientId\":%d,\"clientName\":\"client%d\",\"appTypeId\":%d,"
				+ "\"appTypeName\":\"Agent %d\",\"percentDone\":40,\"numberOfStreams\":2,\"streamsConsumed\":1,"
				+ "\"pendingCause\":\"Waiting for job %d\"}",
				id, m_timestamp++, category, status, clientId, clientId, appType, appType, id));
		return this;
	}

	JobControllerTestSupport write() throws Exception
	{
		Files.writeString(m_file, "{\"commCellName\":\"" + m_commCell + "\",\"commCellNumber\":4660,\"highPriorityMark\":10,"
				+ "\"userName\":\"admin\",\"jobs\":[" + String.join(",", m_jobs.values()) + "]}");
		return this;
	}

	/**
	 * Replaces the whole settings file each time, so keys not listed are unset afterwards; the
	 * system property stays set when the method returns.
	 */
	static void settings(Path dir, String... lines) throws Exception
	{
		Path file = dir.resolve("settings.properties");
		Files.writeString(file, String.join("\n", lines));
		System.setProperty(Settings.FILE_PROPERTY, file.toString());
		Settings.reload();
	}

	/**
	 * Runs the call through invokeAndWait and hands back its result. A checked exception is
	 * wrapped in IllegalStateException, which invokeAndWait reports as InvocationTargetException.
	 * It must not be called from the event thread itself, where invokeAndWait refuses to run.
	 */
	static <T> T onEdt(Callable<T> call) throws InterruptedException, InvocationTargetException
	{
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.set(call.call());
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		// Polls every 100 ms for up to 15 s, evaluating the condition on the event thread, and
		// fails with the description on timeout.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end)
		{
			if (onEdt(condition))
				return;
			Thread.sleep(100);
		}
		fail("timed out waiting for " + what);
	}

	/** A job made here, not received: id, status, client, agent type and category. */
	static CXJob offlineJob(long id, int status, int clientId, int appType, long category)
	{
		CXJob job = new CXJob(null);
		job.setJobId(id);
		job.setJobStatus(new IdNameItem(status, "status " + status));
		job.setJobTypeName(new IdNameItem(4, "Backup"));
		job.setClient(new IdNameItem(clientId, "client" + clientId));
		job.setAppType(new IdNameItem(appType, "agent"));
		job.setJobCategoryType(category);
		return job;
	}

	static int column(JobControllerTable table, String name)
	{
		// The model's column index for the name, or -1 when no column has it.
		return table.getModel().findColumn(name);
	}

	/** The first component of the class inside the container. */
	static <T> T find(java.awt.Container container, Class<T> cls)
	{
		// Depth first in component order: a child is tested and then searched before its next
		// sibling.
		for (java.awt.Component child : container.getComponents())
		{
			if (cls.isInstance(child))
				return cls.cast(child);
			T found = child instanceof java.awt.Container ? find((java.awt.Container) child, cls) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
