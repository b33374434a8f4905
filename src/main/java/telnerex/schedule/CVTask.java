package telnerex.schedule;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.TMMsg.SubTask;
import telnerex.msgs.TMMsg.TaskInfo;

/** A task of a CommCell as the console edits it. */
public class CVTask
{
	private final IContext m_context;
	private final TaskInfo m_taskInfo;
	private boolean m_resubmitJob;
	private boolean m_editing;

	public CVTask(IContext context, TaskInfo taskInfo)
	{
		m_context = context;
		m_taskInfo = taskInfo;
	}

	public TaskInfo getTaskInfo()
	{
		return m_taskInfo;
	}

	/** The job that the task runs; never null. */
	public SubTask getJob()
	{
		return m_taskInfo.getSubTask();
	}

	public boolean isResubmitJob()
	{
		return m_resubmitJob;
	}

	public void setResubmitJob(boolean resubmitJob)
	{
		m_resubmitJob = resubmitJob;
	}

	public void setEditing(boolean editing)
	{
		m_editing = editing;
	}
}
