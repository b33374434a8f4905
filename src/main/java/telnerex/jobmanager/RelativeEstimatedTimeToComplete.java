package telnerex.jobmanager;

import telnerex.components.StringBank;

/**
 * The time left until an estimated completion time (seconds since 1970): "2 days 3 hr",
 * "3 hr 20 min", "20 min", "< 1 min" once it has passed; N/A when there is no estimate (0 or less).
 */
public class RelativeEstimatedTimeToComplete
{
	private final long m_timeToComplete;

	public RelativeEstimatedTimeToComplete(long timeToComplete)
	{
		m_timeToComplete = timeToComplete;
	}

	@Override
	public String toString()
	{
		if (m_timeToComplete <= 0)
			return StringBank.N_SLASH_A.getI18n();
		long left = m_timeToComplete - java.lang.System.currentTimeMillis() / 1000;
		long days = left / 86400;
		long hours = left / 3600 % 24;
		long minutes = left / 60 % 60;
		if (days > 0)
			return days + (days == 1 ? " day " : " days ") + hours + " hr";
		if (hours > 0)
			return hours + " hr " + minutes + " min";
		return minutes > 0 ? minutes + " min" : "< 1 min";
	}
}
