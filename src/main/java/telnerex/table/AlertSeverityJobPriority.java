package telnerex.table;

/**
 * The Flags cell of a job: its alert level and whether it runs at high priority (flag 1).
 * Shows the alert name and "High Priority"; sorted by alert level, then priority.
 */
public class AlertSeverityJobPriority extends AlertSeverity
{
	private final int m_priorityFlag;

	private AlertSeverityJobPriority(int alertLevel, int priorityFlag, String toolTip)
	{
		super(alertLevel);
		m_priorityFlag = priorityFlag;
	}

	public static AlertSeverityJobPriority getAlertSeverityJobPriority(int alertLevel, int priorityFlag, String toolTip)
	{
		return new AlertSeverityJobPriority(alertLevel, priorityFlag, toolTip);
	}

	public boolean isHighPriority()
	{
		return m_priorityFlag == 1;
	}

	@Override
	public int compareTo(AlertSeverity o)
	{
		int c = super.compareTo(o);
		if (c != 0 || !(o instanceof AlertSeverityJobPriority))
			return c;
		return Integer.compare(m_priorityFlag, ((AlertSeverityJobPriority) o).m_priorityFlag);
	}

	@Override
	public String toString()
	{
		String name = getName();
		if (!isHighPriority())
			return name;
		return name.isEmpty() ? "High Priority" : name + ", High Priority";
	}
}
