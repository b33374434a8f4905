package telnerex.msgs.JobManager;

/** The virtual machine part of the backup job details. */
public class VmJob
{
	private int backupType;

	public int getBackupType()
	{
		return backupType;
	}

	public void setBackupType(int backupType)
	{
		this.backupType = backupType;
	}
}
