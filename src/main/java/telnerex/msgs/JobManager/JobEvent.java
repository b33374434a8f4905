/*
 * Plain holder of one job event with no logic.
 */
package telnerex.msgs.JobManager;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Null strings are left out when serialised, but time, a primitive, is always written, as 0 when
 * unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JobEvent
{
	/** Seconds since the epoch. */
	private long time;
	/**
	 * Severity and code are kept as the text received; nothing here checks their values.
	 */
	private String severity;
	private String code;
	private String description;

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getSeverity()
	{
		return severity;
	}

	public void setSeverity(String severity)
	{
		this.severity = severity;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
