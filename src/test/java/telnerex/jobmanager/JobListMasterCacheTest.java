package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.*;

import telnerex.cte.component.dock.IContext;

import org.junit.jupiter.api.Test;

class JobListMasterCacheTest
{
	@Test
	void timestampCheckDiscardsOnlyOlderMessagesPerSubtype()
	{
		JobListMasterCache cache = JobListMasterCache.instance();
		cache.clearCache();
		CXJob job = new CXJob(new IContext() { });
		job.setJobId(501);
		job.setMessageTime(100);
		cache.addJob(job, false);
		assertFalse(cache.checkForTimeStamp(500, 1, JobUpdateObserver.JOB_UPDATE_RETURN));
		assertTrue(cache.checkForTimeStamp(501, 99, JobUpdateObserver.JOB_UPDATE_RETURN));
		assertTrue(cache.checkForTimeStamp(501, 99, JobUpdateObserver.JOB_CONTROLLER_RETURN));
		assertFalse(cache.checkForTimeStamp(501, 100, JobUpdateObserver.JOB_UPDATE_RETURN));
		// attempts replies are checked against the last attempts reply, not the job's message time
		assertFalse(cache.checkForTimeStamp(501, 50, JobUpdateObserver.JOB_ATTEMPTS_RETURN));
		assertTrue(cache.checkForTimeStamp(501, 40, JobUpdateObserver.JOB_ATTEMPTS_RETURN));
		assertFalse(cache.checkForTimeStamp(501, 60, JobUpdateObserver.JOB_ATTEMPTS_RETURN));
		cache.clearCache();
	}
}
