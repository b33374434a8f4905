package telnerex.msgs.JobManager;

/** The block-level part of the backup or restore job details. */
public class BlockLvlBkpJob
{
	private int volumeCount;

	public int getVolumeCount()
	{
		return volumeCount;
	}

	public void setVolumeCount(int volumeCount)
	{
		this.volumeCount = volumeCount;
	}
}
