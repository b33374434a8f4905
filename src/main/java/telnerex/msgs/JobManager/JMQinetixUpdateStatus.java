package telnerex.msgs.JobManager;

/**
 * The patch update status of a job. The console clears clientsAlreadyUpdated and vmStatus by
 * field name (Utilities.setNull), so those fields keep these names.
 */
public class JMQinetixUpdateStatus
{
	private String status;
	private String clientsAlreadyUpdated;
	private String vmStatus;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getClientsAlreadyUpdated()
	{
		return clientsAlreadyUpdated;
	}

	public void setClientsAlreadyUpdated(String clientsAlreadyUpdated)
	{
		this.clientsAlreadyUpdated = clientsAlreadyUpdated;
	}

	public String getVmStatus()
	{
		return vmStatus;
	}

	public void setVmStatus(String vmStatus)
	{
		this.vmStatus = vmStatus;
	}
}
