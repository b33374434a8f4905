package telnerex.jobmanager;

import java.util.EventListener;

/**
 * Receives the jobs of the job feed from JobUpdateObserver.
 */
public interface JobUpdateListener extends EventListener
{
	/** initialUpdate: the job came with the initial sequence. */
	void jobUpdate(CXJob job, boolean initialUpdate);

	/** An update sequence ended. */
	void jobCacheUpdate(JobCacheUpdateEvent e);
}
