/*
 * Filter cell showing a client item's name, empty when the item is null.
 */
package telnerex.cte.component.table.filter;

import telnerex.net.IdNameItem;

/**
 * Shows the item's name.
 */
public class ClientType extends FilterCell
{
	public ClientType(IdNameItem client)
	{
		super(client == null ? null : client.getName());
	}
}
