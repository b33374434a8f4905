/*
 * Receives the pause or play state chosen for the job table.
 */
package telnerex.jobmanager;

import java.util.EventListener;

public interface PausePlayEventListener extends EventListener
{
	void pausePlayActionPerformed(PausePlayEvent event);
}
