package telnerex.jobmanager;

import java.util.EventObject;

/**
 * Tells the job listeners that an update sequence ended; the source is the message.
 */
public class JobCacheUpdateEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public JobCacheUpdateEvent(String message)
	{
		super(message);
	}
}
