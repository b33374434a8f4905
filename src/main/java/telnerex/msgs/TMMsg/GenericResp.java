package telnerex.msgs.TMMsg;

import com.fasterxml.jackson.annotation.JsonInclude;

/** A plain reply: error code 0 for success, otherwise an error with its message. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericResp
{
	private int errorCode;
	private String errorMessage;

	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}
}
