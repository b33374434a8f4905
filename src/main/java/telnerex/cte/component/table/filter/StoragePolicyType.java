/*
 * Filter cell holding a storage policy name; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class StoragePolicyType extends FilterCell
{
	public StoragePolicyType(String policy)
	{
		super(policy);
	}
}
