package telnerex.cte.net;

/**
 * A DateNameItem of a column that has its own filter factory.
 */
public class SortedDateNameItem extends DateNameItem
{
	public SortedDateNameItem(long time, String dateString)
	{
		super(time, dateString);
	}
}
