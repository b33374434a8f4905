/*
 * Wraps the task info of a task detail reply; it stays null unless set.
 */
package telnerex.msgs.TMMsg;

public class GetTaskDetailResp
{
	private TaskInfo taskInfo;

	public TaskInfo getTaskInfo()
	{
		return taskInfo;
	}

	public void setTaskInfo(TaskInfo taskInfo)
	{
		this.taskInfo = taskInfo;
	}
}
