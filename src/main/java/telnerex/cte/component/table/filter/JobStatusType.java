/*
 * Filter cell holding a job status name; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class JobStatusType extends FilterCell
{
	public JobStatusType(String statusName)
	{
		super(statusName);
	}
}
