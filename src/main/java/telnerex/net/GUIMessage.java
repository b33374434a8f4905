/*
 * Each test compares an id with a constant by exact equality, so any other id, 0 included, gives
 * false. isFileSystemLikeIDA groups three of them (Windows, Unix and NAS), and isBackupJobType
 * checks four job type ids, one of them read from CXJob.
 */
package telnerex.net;

import telnerex.jobmanager.CXJob;

/**
 * Tests on the app type and job type ids of the CommServe's messages. The job controller names
 * app types 80, 81, 104 and 125 itself; the app type ids below are this console's own.
 */
public class GUIMessage
{
	/**
	 * The app type ids run from 201 to 211 with no repeats, so at most one of the single-type
	 * tests is true for any id.
	 */
	public static final int APP_WINDOWS_FILE_SYSTEM = 201;
	public static final int APP_UNIX_FILE_SYSTEM = 202;
	public static final int APP_NAS = 203;
	public static final int APP_SQL = 204;
	public static final int APP_SYBASE = 205;
	public static final int APP_DB2 = 206;
	public static final int APP_ORACLE = 207;
	public static final int APP_NOTES_DB = 208;
	public static final int APP_NOTES_DOC = 209;
	public static final int APP_DMA = 210;
	public static final int APP_EXCHANGE_ONE_PASS = 211;

	/** Job types 4 and 14 (backups, see CXJob.isBackupLevelApplicable), 43 (SR backup), 60 (block level). */
	public static boolean isBackupJobType(int jobTypeId)
	{
		// Three ids are literals and the SR backup id comes from CXJob.SR_BACKUP; for example 14
		// gives true and 5 gives false.
		return jobTypeId == 4 || jobTypeId == 14 || jobTypeId == CXJob.SR_BACKUP || jobTypeId == 60;
	}

	public static boolean isDB2AppType(int appTypeId)
	{
		return appTypeId == APP_DB2;
	}

	public static boolean isDMA(int appTypeId)
	{
		return appTypeId == APP_DMA;
	}

	public static boolean isExchangeOnePassAppType(int appTypeId)
	{
		return appTypeId == APP_EXCHANGE_ONE_PASS;
	}

	public static boolean isFileSystemLikeIDA(int appTypeId)
	{
		// For example 203 is true through isNasAppType, while 204 (SQL) is false.
		return isWindowsFileSystemIDA(appTypeId) || isUnixFileSystem(appTypeId) || isNasAppType(appTypeId);
	}

	public static boolean isNasAppType(int appTypeId)
	{
		return appTypeId == APP_NAS;
	}

	public static boolean isNotesDb(int appTypeId)
	{
		return appTypeId == APP_NOTES_DB;
	}

	public static boolean isNotesDoc(int appTypeId)
	{
		return appTypeId == APP_NOTES_DOC;
	}

	public static boolean isOracleAppType(int appTypeId)
	{
		return appTypeId == APP_ORACLE;
	}

	public static boolean isSqlAppType(int appTypeId)
	{
		return appTypeId == APP_SQL;
	}

	public static boolean isSybaseAppType(int appTypeId)
	{
		return appTypeId == APP_SYBASE;
	}

	public static boolean isUnixFileSystem(int appTypeId)
	{
		return appTypeId == APP_UNIX_FILE_SYSTEM;
	}

	public static boolean isWindowsFileSystemIDA(int appTypeId)
	{
		return appTypeId == APP_WINDOWS_FILE_SYSTEM;
	}
}
