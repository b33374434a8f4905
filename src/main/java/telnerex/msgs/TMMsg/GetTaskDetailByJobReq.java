package telnerex.msgs.TMMsg;

/** Asks for the task that ran a job; answered with GetTaskDetailResp, or GenericResp on error. */
public class GetTaskDetailByJobReq
{
	private int jobId;

	public int getJobId()
	{
		return jobId;
	}

	public void setJobId(int jobId)
	{
		this.jobId = jobId;
	}
}
