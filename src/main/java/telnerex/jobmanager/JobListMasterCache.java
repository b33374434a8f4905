package telnerex.jobmanager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * All jobs received from the job feeds, by job id, in the order they arrived.
 */
public class JobListMasterCache
{
	private static final JobListMasterCache s_instance = new JobListMasterCache();

	private final Map<Long, CXJob> m_jobs = new LinkedHashMap<Long, CXJob>();
	/** The timestamp of the last attempts reply accepted per job; feed messages use the job's message time. */
	private final Map<Long, Long> m_attemptTimes = new HashMap<Long, Long>();
	private volatile boolean m_loading;

	public static JobListMasterCache instance()
	{
		return s_instance;
	}

	public void setLoading(boolean loading)
	{
		m_loading = loading;
	}

	/** True while a sequence of the job feed is being received. */
	public boolean isLoading()
	{
		return m_loading;
	}

	public synchronized CXJob getJobWithId(long jobId)
	{
		return m_jobs.get(jobId);
	}

	/** replace: replace a job already cached under the same id; otherwise that job is kept. */
	public synchronized void addJob(CXJob job, boolean replace)
	{
		if (replace || !m_jobs.containsKey(job.getJobId()))
			m_jobs.put(job.getJobId(), job);
	}

	/**
	 * True when a message with this timestamp is older than what the cache holds for the job, so the
	 * message must be discarded. Job feed messages (job controller and job update replies) are
	 * compared with the job's message time; attempts replies with the last attempts reply.
	 */
	public synchronized boolean checkForTimeStamp(long jobId, long timeStamp, int messageSubType)
	{
		CXJob job = m_jobs.get(jobId);
		if (job == null)
			return false;
		if (messageSubType == JobUpdateObserver.JOB_ATTEMPTS_RETURN)
		{
			Long last = m_attemptTimes.get(jobId);
			if (last != null && timeStamp < last)
				return true;
			m_attemptTimes.put(jobId, timeStamp);
			return false;
		}
		return timeStamp < job.getMessageTime();
	}

	public synchronized void removeCompletedJobs()
	{
		for (Iterator<CXJob> it = m_jobs.values().iterator(); it.hasNext();)
		{
			CXJob job = it.next();
			if (job.isJobComplete())
			{
				it.remove();
				m_attemptTimes.remove(job.getJobId());
			}
		}
	}

	public synchronized void clearCache()
	{
		m_jobs.clear();
		m_attemptTimes.clear();
	}

	public synchronized Vector getAllJobs()
	{
		return new Vector(m_jobs.values());
	}

	/** The jobs that match the filter options, all jobs for null; the same rule as the table's filter. */
	public synchronized Vector getJobs(FilterOptions fo)
	{
		if (fo == null)
			return getAllJobs();
		Vector jobs = new Vector();
		for (CXJob job : m_jobs.values())
		{
			if (matches(fo, job))
				jobs.add(job);
		}
		return jobs;
	}

	private static boolean matches(FilterOptions fo, CXJob job)
	{
		boolean jobTypeSelected = fo.matchesJobType(job.getJobCategoryType());
		if (fo.agentTypeList.size() == 0 && fo.clientIdList.size() == 0 && fo.clientGroupIdList.size() == 0)
			return jobTypeSelected;
		// Client and agent type only count when none of the category bits 0x1fc0 is set.
		if ((job.getJobCategoryType() & 0x1fc0L) == 0L
			&& !(fo.matchClient(job.getClient().getId()) && fo.isIDASelected(job.getAppType().getId())))
			return false;
		return jobTypeSelected;
	}
}
