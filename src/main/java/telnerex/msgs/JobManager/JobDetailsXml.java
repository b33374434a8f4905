package telnerex.msgs.JobManager;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

import telnerex.msgs.CvEntities.ClientGroupEntity;

/**
 * The parts that the backup and restore details of item 9368 share. Each getX(boolean create)
 * returns null for an absent part unless create is set; getX() creates an empty part.
 */
public abstract class JobDetailsXml
{
	private List<ClientGroupEntity> clientGroups;
	private GenericJobDetails genericJobDetails;
	private ExchangeOnePass exchOnePass;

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

	/** Null when absent. */
	public ExchangeOnePass getExchOnePass()
	{
		return exchOnePass;
	}

	public void setExchOnePass(ExchangeOnePass exchOnePass)
	{
		this.exchOnePass = exchOnePass;
	}
}
