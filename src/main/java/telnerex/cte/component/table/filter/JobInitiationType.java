/*
 * Filter cell holding the text of who started a job; null shows empty.
 */
package telnerex.cte.component.table.filter;

public class JobInitiationType extends FilterCell
{
	public JobInitiationType(String initiatedBy)
	{
		super(initiatedBy);
	}
}
