// Stands in for the CommServe's event log: one event of the data file's "events" list, naming its job.
package commserve;

public class EventData
{
	public long jobId;
	/** Seconds since the epoch. */
	public long time;
	public String severity = "";
	public String code = "";
	public String description = "";
}
