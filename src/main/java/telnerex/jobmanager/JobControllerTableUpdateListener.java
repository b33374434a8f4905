/*
 * Callback through which a table is asked to refresh its view.
 */
package telnerex.jobmanager;

import java.util.EventListener;

public interface JobControllerTableUpdateListener extends EventListener
{
	void updateView(JobControllerTableUpdateEvent e);
}
