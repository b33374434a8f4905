package telnerex.msgs.JobManager;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import telnerex.msgs.CvEntities.ClientGroupEntity;

/**
 * Item 9368 of a backup job. Each getX(boolean create) returns null for an absent part unless
 * create is set; getX() creates an empty part, so it never returns null.
 */
public class BkpJobDetailsXml
{
	private MssqlJob mssqlJob;
	private SWCompressionType compType;
	private VmJob vmJob;
	private JMQinetixUpdateStatus patchUpdateInfo;
	private GenericJobDetails genericJobDetails;
	private List<ClientGroupEntity> clientGroups;
	private ExchJob exchJob;
	private ExchangeOnePass exchOnePass;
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

	public JMQinetixUpdateStatus getPatchUpdateInfo()
	{
		return getPatchUpdateInfo(true);
	}

	public void setPatchUpdateInfo(JMQinetixUpdateStatus patchUpdateInfo)
	{
		this.patchUpdateInfo = patchUpdateInfo;
	}

	public GenericJobDetails getGenericJobDetails(boolean create)
	{
		if (genericJobDetails == null && create)
		{
			genericJobDetails = new GenericJobDetails();
		}
		return genericJobDetails;
	}

	public GenericJobDetails getGenericJobDetails()
	{
		return getGenericJobDetails(true);
	}

	public void setGenericJobDetails(GenericJobDetails genericJobDetails)
	{
		this.genericJobDetails = genericJobDetails;
	}

	public List<ClientGroupEntity> getClientGroups(boolean create)
	{
		if (clientGroups == null && create)
		{
			clientGroups = new ArrayList<>();
		}
		return clientGroups;
	}

	@JacksonXmlElementWrapper(useWrapping = false)
	public List<ClientGroupEntity> getClientGroups()
	{
		return getClientGroups(true);
	}

	public void setClientGroups(List<ClientGroupEntity> clientGroups)
	{
		this.clientGroups = clientGroups;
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
	public ExchangeOnePass getExchOnePass()
	{
		return exchOnePass;
	}

	public void setExchOnePass(ExchangeOnePass exchOnePass)
	{
		this.exchOnePass = exchOnePass;
	}

	/** Null when absent. */
	public BlockLvlBkpJob getBlkLevelJob()
	{
		return blkLevelJob;
	}

	public void setBlkLevelJob(BlockLvlBkpJob blkLevelJob)
	{
		this.blkLevelJob = blkLevelJob;
	}
}
