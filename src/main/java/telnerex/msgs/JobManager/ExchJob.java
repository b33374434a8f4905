package telnerex.msgs.JobManager;

/** The Exchange part of the backup job details. */
public class ExchJob
{
	private int idaVersion;

	public int getIdaVersion()
	{
		return idaVersion;
	}

	public void setIdaVersion(int idaVersion)
	{
		this.idaVersion = idaVersion;
	}
}
