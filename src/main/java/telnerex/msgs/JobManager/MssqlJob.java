package telnerex.msgs.JobManager;

/** The SQL Server part of the backup job details. */
public class MssqlJob
{
	private int copyOption;
	private boolean compressionType;

	/** Greater than 0 for a copy-only backup. */
	public int getCopyOption()
	{
		return copyOption;
	}

	public void setCopyOption(int copyOption)
	{
		this.copyOption = copyOption;
	}

	/** True when the backup uses the database's native compression. */
	public boolean getCompressionType()
	{
		return compressionType;
	}

	public void setCompressionType(boolean compressionType)
	{
		this.compressionType = compressionType;
	}
}
