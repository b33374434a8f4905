/*
 * Filter cell showing an IdNameItem's name; a null item gives an empty cell.
 */
package telnerex.cte.component.table.filter;

import telnerex.net.IdNameItem;

/**
 * Shows the item's name.
 */
public class AgentType extends FilterCell
{
	public AgentType(IdNameItem appType)
	{
		super(appType == null ? null : appType.getName());
	}
}
