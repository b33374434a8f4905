/*
 * Groups a task's header and sub task with the names of the entity it runs on. getTask and
 * getSubTask build an empty part on first read, so code can fill the fields of a new TaskInfo
 * directly.
 */
package telnerex.msgs.TMMsg;

import com.fasterxml.jackson.annotation.JsonInclude;

/** A task: its header, its job (sub task) and the entity it runs on. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TaskInfo
{
	/**
	 * Setters may store null in task or subTask, but the getters replace it on the next read, and
	 * Jackson serialises through those getters, so both parts are always written.
	 */
	private Task task;
	private SubTask subTask;
	/**
	 * The five names stay null unless set and are then left out of the output.
	 */
	private String clientName;
	private String agentName;
	private String instanceName;
	private String backupSetName;
	private String subclientName;

	/** Never null. */
	public Task getTask()
	{
		if (task == null)
		{
			task = new Task();
		}
		return task;
	}

	public void setTask(Task task)
	{
		this.task = task;
	}

	/** Never null. */
	public SubTask getSubTask()
	{
		if (subTask == null)
		{
			subTask = new SubTask();
		}
		return subTask;
	}

	public void setSubTask(SubTask subTask)
	{
		this.subTask = subTask;
	}

	public String getClientName()
	{
		return clientName;
	}

	public void setClientName(String clientName)
	{
		this.clientName = clientName;
	}

	public String getAgentName()
	{
		return agentName;
	}

	public void setAgentName(String agentName)
	{
		this.agentName = agentName;
	}

	public String getInstanceName()
	{
		return instanceName;
	}

	public void setInstanceName(String instanceName)
	{
		this.instanceName = instanceName;
	}

	public String getBackupSetName()
	{
		return backupSetName;
	}

	public void setBackupSetName(String backupSetName)
	{
		this.backupSetName = backupSetName;
	}

	public String getSubclientName()
	{
		return subclientName;
	}

	public void setSubclientName(String subclientName)
	{
		this.subclientName = subclientName;
	}
}
