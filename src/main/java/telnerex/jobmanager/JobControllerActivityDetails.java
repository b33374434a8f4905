package telnerex.jobmanager;

/**
 * The activity options of the job controller sent with the feed (item 28568).
 */
public class JobControllerActivityDetails
{
	private final int m_transferredBased;
	private final int m_elapsedTimeBased;
	private final int m_appSizeBasedBackup;
	private final int m_appSizeBasedRestore;

	public JobControllerActivityDetails(int transferredBased, int elapsedTimeBased, int appSizeBasedBackup, int appSizeBasedRestore)
	{
		m_transferredBased = transferredBased;
		m_elapsedTimeBased = elapsedTimeBased;
		m_appSizeBasedBackup = appSizeBasedBackup;
		m_appSizeBasedRestore = appSizeBasedRestore;
	}

	public int getTransferredBased() { return m_transferredBased; }
	public int getElapsedTimeBased() { return m_elapsedTimeBased; }
	public int getAppSizeBasedBackup() { return m_appSizeBasedBackup; }
	public int getAppSizeBasedRestore() { return m_appSizeBasedRestore; }
}
