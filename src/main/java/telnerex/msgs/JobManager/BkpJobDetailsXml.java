/*
 * Holds the optional parts of a backup job's details, with three rules for a missing part.
 * getMssqlJob and getVmJob always create it, so they never return null. compType, patchUpdateInfo
 * and exchJob have a create flag, and their no-argument getters pass true. getBlkLevelJob never
 * creates its part.
 */
package telnerex.msgs.JobManager;

/**
 * Item 9368 of a backup job.
 */
public class BkpJobDetailsXml extends JobDetailsXml
{
	private MssqlJob mssqlJob;
	private SWCompressionType compType;
	private VmJob vmJob;
	private JMQinetixUpdateStatus patchUpdateInfo;
	private ExchJob exchJob;
	private BlockLvlBkpJob blkLevelJob;

	public MssqlJob getMssqlJob()
	{
		if (mssqlJob == null)
		{
			mssqlJob = new MssqlJob();
		}
		return mssqlJob;
	}

	public void setMssqlJob(MssqlJob mssqlJob)
	{
		this.mssqlJob = mssqlJob;
	}

	/**
	 * Calling with false lets a caller test whether the part exists without adding an empty one.
	 */
	public SWCompressionType getCompType(boolean create)
	{
		if (compType == null && create)
		{
			compType = new SWCompressionType();
		}
		return compType;
	}

	public SWCompressionType getCompType()
	{
		return getCompType(true);
	}

	public void setCompType(SWCompressionType compType)
	{
		this.compType = compType;
	}

	public VmJob getVmJob()
	{
		if (vmJob == null)
		{
			vmJob = new VmJob();
		}
		return vmJob;
	}

	public void setVmJob(VmJob vmJob)
	{
		this.vmJob = vmJob;
	}

	public JMQinetixUpdateStatus getPatchUpdateInfo(boolean create)
	{
		if (patchUpdateInfo == null && create)
		{
			patchUpdateInfo = new JMQinetixUpdateStatus();
		}
		return patchUpdateInfo;
	}

	/**
	 * Creates and stores an empty part when none is set, so later reads with create false return
	 * it.
	 */
	public JMQinetixUpdateStatus getPatchUpdateInfo()
	{
		return getPatchUpdateInfo(true);
	}

	public void setPatchUpdateInfo(JMQinetixUpdateStatus patchUpdateInfo)
	{
		this.patchUpdateInfo = patchUpdateInfo;
	}

	public ExchJob getExchJob(boolean create)
	{
		if (exchJob == null && create)
		{
			exchJob = new ExchJob();
		}
		return exchJob;
	}

	public ExchJob getExchJob()
	{
		return getExchJob(true);
	}

	public void setExchJob(ExchJob exchJob)
	{
		this.exchJob = exchJob;
	}

	/** Null when absent. */
	public BlockLvlBkpJob getBlkLevelJob()
	{
		// No empty part is created here; callers must check for null.
		return blkLevelJob;
	}

	public void setBlkLevelJob(BlockLvlBkpJob blkLevelJob)
	{
		this.blkLevelJob = blkLevelJob;
	}
}
