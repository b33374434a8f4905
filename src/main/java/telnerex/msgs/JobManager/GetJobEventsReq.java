package telnerex.msgs.JobManager;

/** Asks the CommServe for the events of one job; answered with GetJobEventsResp. */
public class GetJobEventsReq
{
	private long jobId;
	private int commCellId;

	public long getJobId()
	{
		return jobId;
	}

	public void setJobId(long jobId)
	{
		this.jobId = jobId;
	}

	public int getCommCellId()
	{
		return commCellId;
	}

	public void setCommCellId(int commCellId)
	{
		this.commCellId = commCellId;
	}
}
