/*
 * Filter cell holding a media agent name; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class MediaAgentType extends FilterCell
{
	public MediaAgentType(String maName)
	{
		super(maName);
	}
}
