/*
 * Event listener interface with one callback that receives a FilterChangeEvent.
 */
package telnerex.jobmanager;

import java.util.EventListener;

public interface FilterChangeListener extends EventListener
{
	void filterChanged(FilterChangeEvent fce);
}
