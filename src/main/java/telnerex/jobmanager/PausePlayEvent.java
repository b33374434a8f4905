package telnerex.jobmanager;

import java.util.EventObject;

/** Its source is the Integer table state: 0 pauses (no new rows), 1 plays. */
public class PausePlayEvent extends EventObject
{
	public PausePlayEvent(Integer state)
	{
		super(state);
	}
}
