/*
 * Checks how CXJob turns raw fields into display text and parsed data. This covers the backup
 * level label from agent type, job type, level and attribute bits, error codes parsed from JPR
 * parameter text, the VM backup level, the row cells built by updateJobInfo, QR copy volume
 * descriptions and computed throughput. Most cases build a job through the job helper, which sets
 * only agent type, job type and level, so each assertion isolates one input. The row cell test
 * swaps the settings file around its second updateJobInfo call and restores it in finally, so the
 * other tests see the original settings.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import telnerex.cte.component.table.decorator.ProgressValue;
import telnerex.cte.component.table.link.LinkModel;
import telnerex.jobmanager.CXJob.KBArticleInfo;
import telnerex.net.GUIMessage;
import telnerex.net.IdNameItem;
import telnerex.sys.Settings;

/**
 * Job 16: the rules of the job model that the table, the dialogs and the observer rely on.
 */
class CXJobRulesTest
{
	/**
	 * Key lines that follow a messageId in each error record; opType is read from here (4). A
	 * record that stops after cliver alone yields no entry, as the skipped case shows.
	 */
	private static final String ENTRY = "cliver=1\nserver=2\nida=3\nopType=4\nphaseNum=5\n";

	/**
	 * The job is built with a null constructor argument and only these three values set; only the
	 * ids of the agent type and job type matter to the assertions, and the names are fixed text.
	 */
	private static CXJob job(int appType, int jobType, int level)
	{
		CXJob job = new CXJob(null);
		job.setAppType(new IdNameItem(appType, "agent"));
		job.setJobTypeName(new IdNameItem(jobType, "Backup"));
		job.setBackupLevel(level);
		return job;
	}

	@Test
	void backupLevelOfDmaAgents()
	{
		CXJob full = job(GUIMessage.APP_DMA, 4, CXJob.BACKUP_FULL);
		assertEquals("New Index", full.getBackupLevel());
		// With this attribute bit set, the DMA full backup at job type 4 reads Full instead of New
		// Index.
		full.setJobAttributes(0x800000000L);
		assertEquals("Full", full.getBackupLevel());
		// A DMA incremental at job type 4 has no label, while the same level at job type 94 reads
		// Incremental.
		assertEquals("", job(GUIMessage.APP_DMA, 4, CXJob.BACKUP_INCR).getBackupLevel());
		assertEquals("Incremental", job(GUIMessage.APP_DMA, 94, CXJob.BACKUP_INCR).getBackupLevel());
		CXJob fs = job(GUIMessage.APP_WINDOWS_FILE_SYSTEM, 4, CXJob.BACKUP_FULL);
		// For the file system agent, 0x20000 alone gives an empty label and 0x60000 gives New
		// Index, so the added 0x40000 bit is what brings the label.
		fs.setJobAttributes(0x20000L);
		assertEquals("", fs.getBackupLevel());
		fs.setJobAttributes(0x60000L);
		assertEquals("New Index", fs.getBackupLevel());
	}

	@Test
	void backupLevelOfSqlAndTransactionLogs()
	{
		// Transaction Log comes from SQL and agent 81 at job type 4, from Sybase even at job type
		// 98, and from a job type set to 11 on any agent; SQL at job type 98 reads Incremental
		// instead.
		assertEquals("Transaction Log", job(GUIMessage.APP_SQL, 4, CXJob.BACKUP_INCR).getBackupLevel());
		assertEquals("Incremental", job(GUIMessage.APP_SQL, 98, CXJob.BACKUP_INCR).getBackupLevel());
		assertEquals("Transaction Log", job(81, 4, CXJob.BACKUP_INCR).getBackupLevel());
		assertEquals("Transaction Log", job(GUIMessage.APP_SYBASE, 98, CXJob.BACKUP_INCR).getBackupLevel());
		CXJob type11 = job(GUIMessage.APP_WINDOWS_FILE_SYSTEM, 4, CXJob.BACKUP_INCR);
		type11.setJobType(11);
		assertEquals("Transaction Log", type11.getBackupLevel());
		// The no-truncate incremental turns the SQL cases around: SQL at job type 4 and agent 104
		// at 98 read Incremental, while SQL at 98 reads Transaction Log.
		assertEquals("Incremental", job(GUIMessage.APP_SQL, 4, CXJob.BACKUP_INCR_NOTRUNC).getBackupLevel());
		assertEquals("Incremental", job(104, 98, CXJob.BACKUP_INCR_NOTRUNC).getBackupLevel());
		assertEquals("Transaction Log", job(GUIMessage.APP_SQL, 98, CXJob.BACKUP_INCR_NOTRUNC).getBackupLevel());
	}

	@Test
	void backupLevelOfAppType125()
	{
		// For agent 125, optype 59 gives Log Only until block level is set, which makes it
		// Incremental. Job type 60 with block level also reads Incremental, but block level
		// without the optype still reads Log Only.
		CXJob mailbox = job(125, 4, CXJob.BACKUP_INCR);
		mailbox.setOptypeItem(59);
		assertEquals("Log Only", mailbox.getBackupLevel());
		mailbox.setBlockLevel(true);
		assertEquals("Incremental", mailbox.getBackupLevel());
		CXJob type60 = job(125, 60, CXJob.BACKUP_INCR);
		type60.setBlockLevel(true);
		assertEquals("Incremental", type60.getBackupLevel());
		CXJob database = job(125, 4, CXJob.BACKUP_INCR);
		database.setBlockLevel(true);
		assertEquals("Log Only", database.getBackupLevel());
	}

	@Test
	void onlineIncrementalWinsOverAgentLabels()
	{
		// Online incremental is checked ahead of the SQL rule, so it replaces Transaction Log.
		CXJob sql = job(GUIMessage.APP_SQL, 4, CXJob.BACKUP_INCR);
		sql.setOnlineIncremental(true);
		assertEquals("Online Incremental", sql.getBackupLevel());
	}

	@Test
	void backupLevelOfDb2DeltaSyntheticFullAndOthers()
	{
		// Differential reads Delta for DB2 and Differential for Oracle. The synthetic full and
		// incremental level both labels the job Synthetic Full and marks it as a synthetic full
		// job, while level 0x3 has no label.
		assertEquals("Delta", job(GUIMessage.APP_DB2, 4, CXJob.BACKUP_DIFFERENTIAL).getBackupLevel());
		assertEquals("Differential", job(GUIMessage.APP_ORACLE, 4, CXJob.BACKUP_DIFFERENTIAL).getBackupLevel());
		CXJob synth = job(GUIMessage.APP_WINDOWS_FILE_SYSTEM, 4, CXJob.BACKUP_SYNTHETIC_FULL_AND_INCR);
		assertEquals("Synthetic Full", synth.getBackupLevel());
		assertTrue(synth.isSyntheticFullJob());
		assertEquals("", job(GUIMessage.APP_WINDOWS_FILE_SYSTEM, 4, 0x3).getBackupLevel());
	}

	@Test
	void errorCodesFromJprParameters()
	{
		// Records are separated by a colon and each closes with a semicolon; messageId 83886092
		// yields subsystem 5 and message 12, and opType comes from the entry keys.
		List<KBArticleInfo> one = CXJob.getErrorCode("messageId=83886092\n" + ENTRY + ";");
		assertEquals(1, one.size());
		assertEquals(5, one.get(0).subSysNum);
		assertEquals(12, one.get(0).msgNum);
		assertEquals(83886092, one.get(0).msgId);
		assertEquals(4, one.get(0).opType);

		// A nonzero customMessageId supplies subsystem 7 and message 1 in place of messageId. A
		// zero one is ignored, so the second record keeps message 13 from its own messageId.
		List<KBArticleInfo> custom = CXJob.getErrorCode("messageId=83886092\ncustomMessageId=117440513\n" + ENTRY + ";"
				+ ":messageId=83886093\ncustomMessageId=0\n" + ENTRY + ";");
		assertEquals(2, custom.size());
		assertEquals(7, custom.get(0).subSysNum);
		assertEquals(1, custom.get(0).msgNum);
		assertEquals(13, custom.get(1).msgNum);

		// None of these four records yields an entry: no semicolon before the colon, a non-numeric
		// id, a zero id, and a record with only cliver. The parser then returns null rather than
		// an empty list, and appending one valid record gives a list of one.
		String skipped = "messageId=83886092\n" + ENTRY
				+ ":messageId=x\n" + ENTRY + ";"
				+ ":messageId=0\n" + ENTRY + ";"
				+ ":messageId=83886092\ncliver=1\n;";
		assertNull(CXJob.getErrorCode(skipped));
		assertEquals(1, CXJob.getErrorCode(skipped + ":messageId=16777217\n" + ENTRY + ";").size());
		// Blank input also gives null, as does a job whose JPR parameters were never set; the
		// instance method parses the name of the JPR parameters item.
		assertNull(CXJob.getErrorCode(" "));
		CXJob job = new CXJob(null);
		assertNull(job.getErrorCode());
		job.setJPRParameters(new IdNameItem(0, "messageId=16777217\n" + ENTRY + ";"));
		assertEquals(1, job.getErrorCode().get(0).subSysNum);
	}

	@Test
	void vmBackupLevelFromAttributes()
	{
		// The view level bit decides the label whatever other bits are ORed in; with none of the
		// three set, the label is Unknown.
		assertEquals("Disk Level", CXJob.getVmBackupLevel(CXJob.VIRTSERV_DISK_VIEW_LEVEL | 0x5));
		assertEquals("File Level", CXJob.getVmBackupLevel(CXJob.VIRTSERV_FILE_VIEW_LEVEL));
		assertEquals("Volume Level", CXJob.getVmBackupLevel(CXJob.VIRTSERV_VOLUME_VIEW_LEVEL | 0x100000L));
		assertEquals("Unknown", CXJob.getVmBackupLevel(0x100000L));
	}

	@Test
	void rowCellsOfUpdateJobInfo() throws Exception
	{
		// updateJobInfo fills the cells by column index: 1 job id, 3 client, 10 backup level, 19
		// progress, 24 size, 34 error link, 36 retention, 39 throughput.
		CXJob job = job(GUIMessage.APP_WINDOWS_FILE_SYSTEM, 4, CXJob.BACKUP_FULL);
		job.setJobId(123);
		job.setClient(new IdNameItem(7, "clientA"));
		job.setPercentDone(40);
		job.setBytesUncompressed(1536);
		job.setAverageThroughput(36f);
		job.setJPRParameters(new IdNameItem(0, "messageId=83886092\n" + ENTRY + ";"));
		// The job goes into a hash set before updateJobInfo; the contains check afterwards shows
		// the update leaves its hash and equality usable.
		Set<CXJob> jobs = new HashSet<CXJob>(List.of(job));
		job.updateJobInfo();
		assertTrue(jobs.contains(job));
		assertEquals("123", job.get(1).toString());
		assertEquals("clientA", job.get(3).toString());
		assertEquals("Full", job.get(10).toString());
		assertEquals("40%", job.get(19).toString());
		// 1536 bytes show as 1.50 KB; String.format keeps the decimal separator of the default
		// locale.
		assertEquals(String.format("%.2f KB", 1.5), job.get(24).toString());
		// Column 30 is empty here; once the stream count is set to 0 below, it reads Maximum.
		assertEquals("", job.get(30).toString());
		LinkModel link = (LinkModel) job.get(34);
		// The error code cell is a link shown as [subsystem:message], here [5:12], and it carries
		// a URL.
		assertEquals("[5:12]", link.toString());
		assertTrue(link.getURL() != null);
		assertEquals("Basic Retention", job.get(36));
		// An average throughput of 36 shows as 36.00 GB/hr under the default settings.
		assertEquals(String.format("%.2f GB/hr", 36f), job.get(39).toString());

		// Zero streams, a NAS agent, zero percent, job type 58 and the SRM discovery level change
		// the cells rebuilt below.
		job.setNumOfStreams(0);
		job.setAppType(new IdNameItem(GUIMessage.APP_NAS, "NAS"));
		job.setPercentDone(0);
		job.setJobTypeName(new IdNameItem(58, "Report"));
		job.setBackupLevel(CXJob.SRM_DISCOVERY);
		// A settings file with throughputInMbps switches the throughput unit. The previous file
		// property is put back and reloaded in finally, even if the update throws.
		Path settings = Files.createTempFile("settings", ".properties");
		Files.writeString(settings, "throughputInMbps=true\n");
		String oldSettings = System.setProperty(Settings.FILE_PROPERTY, settings.toString());
		Settings.reload();
		try
		{
			job.updateJobInfo();
		}
		finally
		{
			if (oldSettings == null)
				System.clearProperty(Settings.FILE_PROPERTY);
			else
				System.setProperty(Settings.FILE_PROPERTY, oldSettings);
			Settings.reload();
		}
		// Zero percent now gives a progress value in its calculating state, and the level, column
		// 13 and size cells read N/A for this combination.
		assertTrue(((ProgressValue) job.get(19)).isCalculating());
		assertEquals("N/A", job.get(9).toString());
		assertEquals("N/A", job.get(13));
		assertEquals("N/A", job.get(24).toString());
		assertEquals("Maximum", job.get(30).toString());
		// 36 GB/hr times 1024 divided by 3600 gives 10.24, shown with the Mbps unit.
		assertEquals(String.format("%.2f Mbps", 10.24f), job.get(39).toString());
	}

	@Test
	void qrCopyEntryDescriptions()
	{
		CXJob.QRCopyJobEntry entry = new CXJob.QRCopyJobEntry();
		entry.entryName = "srcClient\u0012srcDev\u0012dstClient\u0012dstDev";
		entry.srcBlockCount = 1000;
		entry.srcBlockSize = 4096;
		entry.destBlockCount = 2;
		entry.destBlockSize = 512;
		// Size is block count times block size: 1000 x 4096 = 4096000 bytes, which is 3.91 MB; 2 x
		// 512 = 1024 bytes, which is 1.00 KB.
		assertEquals("srcDev[srcClient][" + String.format("%.2f MB", 4096000 / 1048576.0) + "]", entry.getSrcVolDesc());
		assertEquals("dstDev[dstClient][" + String.format("%.2f KB", 1.0) + "]", entry.getDestVolDesc());

		CXJob.QRCopyJobEntry gap = new CXJob.QRCopyJobEntry();
		// The empty field between the separators is not kept, so c becomes the source device and
		// the destination fields are empty. No source blocks give 0 Bytes, and 100 bytes stay in
		// bytes.
		gap.entryName = "a\u0012\u0012c";
		gap.destBlockSize = 100;
		gap.destBlockCount = 1;
		assertEquals("c[a][0 Bytes]", gap.getSrcVolDesc());
		assertEquals("[][100 Bytes]", gap.getDestVolDesc());
	}

	@Test
	void computedThroughputInGbPerHour()
	{
		long gib = 1024L * 1024 * 1024;
		// One GiB in 3600 seconds is 1.0 GB/hr; zero seconds gives 0 rather than a division by
		// zero.
		assertEquals(1.0, CXJob.getComputedThroughput(3600, gib), 1e-9);
		assertEquals(0.0, CXJob.getComputedThroughput(0, gib), 0.0);
	}
}
