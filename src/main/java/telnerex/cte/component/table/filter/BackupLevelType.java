/*
 * Filter cell holding a backup level string; null becomes empty text.
 */
package telnerex.cte.component.table.filter;

public class BackupLevelType extends FilterCell
{
	public BackupLevelType(String level)
	{
		super(level);
	}
}
