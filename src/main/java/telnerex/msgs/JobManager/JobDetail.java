/*
 * Holds one details part, which stays null until set; the getter creates nothing.
 */
package telnerex.msgs.JobManager;

/** Item 9832 of the job feed. */
public class JobDetail
{
	private JobDetailDetails detailInfo;

	public JobDetailDetails getDetailInfo()
	{
		return detailInfo;
	}

	public void setDetailInfo(JobDetailDetails detailInfo)
	{
		this.detailInfo = detailInfo;
	}
}
