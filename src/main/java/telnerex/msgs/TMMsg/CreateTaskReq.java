package telnerex.msgs.TMMsg;

/** Submits a task; with a submit job id, the task reruns that job. */
public class CreateTaskReq
{
	private int submitJobId;
	private TaskInfo taskInfo;

	public int getSubmitJobId()
	{
		return submitJobId;
	}

	public void setSubmitJobId(int submitJobId)
	{
		this.submitJobId = submitJobId;
	}

	public TaskInfo getTaskInfo()
	{
		return taskInfo;
	}

	public void setTaskInfo(TaskInfo taskInfo)
	{
		this.taskInfo = taskInfo;
	}
}
