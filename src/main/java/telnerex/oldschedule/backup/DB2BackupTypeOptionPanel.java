package telnerex.oldschedule.backup;

/**
 * DB2 backup type names.
 */
public class DB2BackupTypeOptionPanel
{
	/** The DB2 name of a differential backup. */
	public static final String DELTA = "Delta";
}
