/*
 * Filter cell holding a job type name; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class JobOperationType extends FilterCell
{
	public JobOperationType(String jobTypeName)
	{
		super(jobTypeName);
	}
}
