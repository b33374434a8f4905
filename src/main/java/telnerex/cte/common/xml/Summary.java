package telnerex.cte.common.xml;

import org.apache.commons.lang.StringEscapeUtils;

import telnerex.msgs.TMMsg.SubTask;
import telnerex.msgs.TMMsg.Task;
import telnerex.msgs.TMMsg.TaskInfo;

/** The summary of a task as HTML: one row per known value. */
public class Summary
{
	/**
	 * @param showPattern adds the schedule pattern row
	 * @param title a heading above the rows, or null for none
	 * @param footer a line below the rows, or null for none
	 * @param wrapHtml encloses the result in html and body tags
	 */
	public static String getHtmlSummary(TaskInfo taskInfo, boolean showPattern, String title, String footer,
		boolean wrapHtml)
	{
		Task task = taskInfo.getTask();
		SubTask job = taskInfo.getSubTask();
		StringBuilder sb = new StringBuilder();
		if (title != null)
		{
			sb.append("<b>").append(StringEscapeUtils.escapeHtml(title)).append("</b>");
		}
		sb.append("<table>");
		row(sb, "Task", task.getTaskName());
		row(sb, "Task ID", task.getTaskId() > 0 ? String.valueOf(task.getTaskId()) : null);
		row(sb, "Operation", job.getOperation());
		row(sb, "Backup level", job.getBackupLevel());
		row(sb, "Client", taskInfo.getClientName());
		row(sb, "Agent", taskInfo.getAgentName());
		row(sb, "Instance", taskInfo.getInstanceName());
		row(sb, "Backup set", taskInfo.getBackupSetName());
		row(sb, "Subclient", taskInfo.getSubclientName());
		row(sb, "Initiated from", task.getInitiatedFrom() == null ? null : task.getInitiatedFrom().name());
		row(sb, "Owner", task.getOwnerName());
		if (showPattern)
		{
			row(sb, "Schedule", job.getPattern() == null ? "Run once" : job.getPattern());
		}
		sb.append("</table>");
		if (footer != null)
		{
			sb.append(StringEscapeUtils.escapeHtml(footer));
		}
		return wrapHtml ? "<html><body>" + sb + "</body></html>" : sb.toString();
	}

	private static void row(StringBuilder sb, String label, String value)
	{
		if (value != null && !value.isEmpty())
		{
			sb.append("<tr><td>").append(label).append(":</td><td>").append(StringEscapeUtils.escapeHtml(value))
				.append("</td></tr>");
		}
	}
}
