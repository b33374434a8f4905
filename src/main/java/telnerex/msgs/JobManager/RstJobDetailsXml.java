/*
 * Adds the block-level part to the shared details, with the same lazy getters:
 * getBlkLevelJob(false) returns null when absent, getBlkLevelJob() creates an empty one.
 */
package telnerex.msgs.JobManager;

/**
 * Item 9368 of a restore job.
 */
public class RstJobDetailsXml extends JobDetailsXml
{
	private BlockLvlBkpJob blkLevelJob;

	public BlockLvlBkpJob getBlkLevelJob(boolean create)
	{
		if (blkLevelJob == null && create)
		{
			blkLevelJob = new BlockLvlBkpJob();
		}
		return blkLevelJob;
	}

	public BlockLvlBkpJob getBlkLevelJob()
	{
		return getBlkLevelJob(true);
	}

	public void setBlkLevelJob(BlockLvlBkpJob blkLevelJob)
	{
		this.blkLevelJob = blkLevelJob;
	}
}
