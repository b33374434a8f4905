package telnerex.net;

import java.util.Observer;

/**
 * The connection of a console to its CommServe.
 */
public abstract class AbstractGUIServer
{
	/**
	 * start true registers observer and asks the CommServe for the job feed; false stops the feed for
	 * every observer. filter is passed to the CommServe as is.
	 */
	public abstract void getAllJobs(boolean start, String filter, Observer observer);
}
