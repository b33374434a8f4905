package telnerex.jobmanager;

import java.util.Vector;

/**
 * One attempt of a job, as the job feed's attempt items give it.
 */
public interface IJobAttempt
{
	/** The attempt's row of the attempts table. */
	Vector getTableRow();
}
