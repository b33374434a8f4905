/*
 * Filter cell holding a client groups string; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class ClientGroupType extends FilterCell
{
	public ClientGroupType(String groups)
	{
		super(groups);
	}
}
