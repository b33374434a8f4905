/*
 * Filter cell holding a job phase string; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class JobPhaseType extends FilterCell
{
	public JobPhaseType(String phase)
	{
		super(phase);
	}
}
