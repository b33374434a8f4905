/*
 * Wraps the content indexing counts; setCIJob may store null, since the next getCIJob then creates
 * a fresh, empty CIJob.
 */
package telnerex.msgs.JobManager;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExchangeOnePass
{
	private CIJob ciJob;

	/** Never null. */
	@JsonProperty("ciJob")
	public CIJob getCIJob()
	{
		if (ciJob == null)
		{
			ciJob = new CIJob();
		}
		return ciJob;
	}

	public void setCIJob(CIJob ciJob)
	{
		this.ciJob = ciJob;
	}
}
