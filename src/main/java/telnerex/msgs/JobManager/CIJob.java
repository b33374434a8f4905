/*
 * Two plain long counters with no logic of their own; being primitives, each reads 0 until set and
 * can never be null.
 */
package telnerex.msgs.JobManager;

/** Content indexing counts of a one-pass job. */
public class CIJob
{
	private long itemsFailed;
	private long itemsSkipped;

	public long getItemsFailed()
	{
		return itemsFailed;
	}

	public void setItemsFailed(long itemsFailed)
	{
		this.itemsFailed = itemsFailed;
	}

	public long getItemsSkipped()
	{
		return itemsSkipped;
	}

	public void setItemsSkipped(long itemsSkipped)
	{
		this.itemsSkipped = itemsSkipped;
	}
}
