package telnerex.jobmanager;

import java.util.EventObject;

/**
 * Asks the table to refresh. The source is a message, or the JobControllerActivityDetails that came
 * with the feed.
 */
public class JobControllerTableUpdateEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public JobControllerTableUpdateEvent(Object source)
	{
		super(source);
	}
}
