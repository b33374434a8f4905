package telnerex.jobmanager;

/**
 * The activity options of the job controller sent with the feed (item 28568).
 */
public class JobControllerActivityDetails
{
	public JobControllerActivityDetails(int transferredBased, int elapsedTimeBased, int appSizeBasedBackup, int appSizeBasedRestore)
	{
	}
}
