package telnerex.msgs.TMMsg;

import com.fasterxml.jackson.annotation.JsonInclude;

/** The job that a task runs: its operation, backup level and schedule pattern (null to run once). */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SubTask
{
	private String operation;
	private String backupLevel;
	private String pattern;

	public String getOperation()
	{
		return operation;
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}

	public String getBackupLevel()
	{
		return backupLevel;
	}

	public void setBackupLevel(String backupLevel)
	{
		this.backupLevel = backupLevel;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(String pattern)
	{
		this.pattern = pattern;
	}
}
