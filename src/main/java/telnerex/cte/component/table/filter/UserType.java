/*
 * Filter cell holding a user name; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class UserType extends FilterCell
{
	public UserType(String user)
	{
		super(user);
	}
}
