package telnerex.jobmanager;

/**
 * A frame that shows one job and is told when the job changes.
 */
public interface JobObserverInterface
{
	void updateFrame(int mode);
}
