/*
 * Holds a job's events; the list starts empty and setEvents turns null into an empty list.
 */
package telnerex.msgs.JobManager;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;

public class GetJobEventsResp
{
	private List<JobEvent> events = new ArrayList<>();

	/**
	 * Events appear as repeated elements with no wrapper element around them.
	 */
	@JacksonXmlElementWrapper(useWrapping = false)
	public List<JobEvent> getEvents()
	{
		return events;
	}

	public void setEvents(List<JobEvent> events)
	{
		this.events = events == null ? new ArrayList<>() : events;
	}
}
