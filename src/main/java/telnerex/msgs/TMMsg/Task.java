/*
 * Plain holder of a task's header fields with no logic.
 */
package telnerex.msgs.TMMsg;

import com.fasterxml.jackson.annotation.JsonInclude;

/** The header of a task. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Task
{
	/**
	 * taskId and ownerId are primitives, so they read 0 until set and are always serialised,
	 * unlike the strings, which are skipped when null.
	 */
	private int taskId;
	private String taskName;
	/**
	 * Jackson writes and reads this enum by its constant name, such as SCHEDULER.
	 */
	private InitFromType initiatedFrom;
	private int ownerId;
	private String ownerName;
	/**
	 * The getter is getIsEditing, so the bean property is named isEditing; false when unset.
	 */
	private boolean isEditing;

	public int getTaskId()
	{
		return taskId;
	}

	public void setTaskId(int taskId)
	{
		this.taskId = taskId;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public void setTaskName(String taskName)
	{
		this.taskName = taskName;
	}

	public InitFromType getInitiatedFrom()
	{
		return initiatedFrom;
	}

	public void setInitiatedFrom(InitFromType initiatedFrom)
	{
		this.initiatedFrom = initiatedFrom;
	}

	public int getOwnerId()
	{
		return ownerId;
	}

	public void setOwnerId(int ownerId)
	{
		this.ownerId = ownerId;
	}

	public String getOwnerName()
	{
		return ownerName;
	}

	public void setOwnerName(String ownerName)
	{
		this.ownerName = ownerName;
	}

	public boolean getIsEditing()
	{
		return isEditing;
	}

	public void setIsEditing(boolean isEditing)
	{
		this.isEditing = isEditing;
	}
}
