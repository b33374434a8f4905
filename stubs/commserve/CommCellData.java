// Stand-in for the CommServe's database: the one CommCell the stand-in serves, bound by Jackson
// from the data file (JSON; unknown properties are ignored).
package commserve;

import java.util.ArrayList;
import java.util.List;

public class CommCellData
{
	public String commCellName = "";
	public long commCellNumber;
	public String serialNumber = "";
	public String registrationCode = "";
	public String version = "";
	public int highPriorityMark;
	public int userId;
	public String userName = "";
	public List<JobData> jobs = new ArrayList<JobData>();
	public List<ClientData> clients = new ArrayList<ClientData>();
	public List<EventData> events = new ArrayList<EventData>();

	/** The job with this id, or null. */
	public JobData getJob(long jobId)
	{
		for (JobData job : jobs)
		{
			if (job.jobId == jobId)
				return job;
		}
		return null;
	}
}
