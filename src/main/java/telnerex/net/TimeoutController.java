package telnerex.net;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs tasks later on one daemon timer.
 */
public class TimeoutController
{
	private static final Timer s_timer = new Timer("TimeoutController", true);

	/** Runs task after delay ms, then every period ms when period > 0. owner: the object the task works for. */
	public static TimerTask setTimeout(long delay, Object owner, TimerTask task, long period)
	{
		if (period > 0)
			s_timer.schedule(task, delay, period);
		else
			s_timer.schedule(task, delay);
		return task;
	}
}
