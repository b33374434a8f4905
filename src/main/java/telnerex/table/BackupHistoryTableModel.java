package telnerex.table;

import telnerex.cte.component.table.decorator.Capacity;

/**
 * Cell types of the backup history tables.
 */
public class BackupHistoryTableModel
{
	/** A file size: shown in its unit, sorted by bytes. */
	public static class FileSize extends Capacity
	{
		public FileSize(long bytes)
		{
			super(bytes);
		}
	}
}
