package telnerex.table;

import telnerex.components.StringBank;
import telnerex.jobmanager.JobUpdateObserver;

/**
 * Status names of jobs in the history views; the ids are those of the job feed.
 */
public class HistoryJobStatusRenderer
{
	public static String getStatusName(int statusId)
	{
		if (statusId > 0 && statusId < JobUpdateObserver.statStrings.length)
			return JobUpdateObserver.statStrings[statusId];
		return StringBank.UNKNOWN_1.getI18n();
	}
}
