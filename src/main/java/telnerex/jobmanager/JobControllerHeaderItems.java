/*
 * Each nested class's constructor pulls its fields off a GUIMessageIterator one read at a time, so
 * the order of reads is the item's layout: inserting, dropping or reordering a read shifts every
 * later field. Most headers read their job id first; the media-not-copied, stream and attempt
 * items take it from the caller instead. The three attempt kinds share AttemptHeader, which reads
 * the common prefix and starts an attempts-table row that each subclass extends. statusItem and
 * time turn raw status ids and Unix seconds into display values.
 */
package telnerex.jobmanager;

import telnerex.cte.component.calender.TimeChooser;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.net.GUIMessageIterator;
import telnerex.net.IdNameItem;

import java.util.Vector;

/**
 * The header items of the job feed. Each one reads its fields from the current item of the iterator in
 * the order that GUIMessageIterator's class comment lays down.
 */
public class JobControllerHeaderItems
{
	/** The label of a job or stream status id, as the job feed names it. */
	static IdNameItem statusItem(int status)
	{
		// Status ids index JobUpdateObserver.statStrings directly; zero, negative ids and ids at
		// or past the array length get an empty name, so with a ten-entry array status 4 shows
		// names[4], status 10 shows "" and entry 0 is never used.
		String[] names = JobUpdateObserver.statStrings;
		return new IdNameItem(status, status > 0 && status < names.length ? names[status] : "");
	}

	static String time(int unixSeconds)
	{
		// A zero or negative time counts as unset and gives "" instead of being formatted;
		// positive values go to TimeChooser.
		return unixSeconds > 0 ? TimeChooser.formatUnixTimeInHour(unixSeconds) : "";
	}

	public static class JobDetailCommonAdminHeaderNewItem
	{
		public long jobId;
		public int attemptStartTime;
		public int startTime;
		public String elapsedTime;
		public String name;

		/**
		 * Layout: job id as a long, attempt start time and start time as ints, then elapsed time
		 * and name as strings.
		 */
		public JobDetailCommonAdminHeaderNewItem(GUIMessageIterator gmi)
		{
			jobId = gmi.readLong();
			attemptStartTime = gmi.readInt();
			startTime = gmi.readInt();
			elapsedTime = gmi.getUTFString();
			name = gmi.getUTFString();
		}
	}

	public static class JobSummaryHeaderNewItem
	{
		public long jobId;
		public int priority;
		public int attemptStartTime;
		public int startTime;
		public String elapsedTime;
		public String name;

		public JobSummaryHeaderNewItem(GUIMessageIterator gmi)
		{
			jobId = gmi.readLong();
			// Same layout as the common admin header apart from this priority int between the job
			// id and the attempt start time; skipping it would shift every later read.
			priority = gmi.readInt();
			attemptStartTime = gmi.readInt();
			startTime = gmi.readInt();
			elapsedTime = gmi.getUTFString();
			name = gmi.getUTFString();
		}
	}

	public static class JobDetailIndexRstHeaderNewItem
	{
		public long jobId;
		public int startTime;
		public String name;

		public JobDetailIndexRstHeaderNewItem(GUIMessageIterator gmi)
		{
			// Shortest header layout: job id, start time, name.
			jobId = gmi.readLong();
			startTime = gmi.readInt();
			name = gmi.getUTFString();
		}
	}

	public static class JobDetailArchivePruneHeaderNewItem
	{
		public long jobId;
		public int startTime;
		public int forecast;
		public String name;

		public JobDetailArchivePruneHeaderNewItem(GUIMessageIterator gmi)
		{
			jobId = gmi.readLong();
			startTime = gmi.readInt();
			// forecast sits between the start time and the name, so it has to be read before the
			// string.
			forecast = gmi.readInt();
			name = gmi.getUTFString();
		}
	}

	public static class JobDetailDRBackupHeaderNewItem
	{
		public long jobId;
		public int level;
		public int startTime;
		public String name;

		public JobDetailDRBackupHeaderNewItem(GUIMessageIterator gmi)
		{
			jobId = gmi.readLong();
			// level comes before the start time here, unlike the archive prune header where the
			// extra int follows it.
			level = gmi.readInt();
			startTime = gmi.readInt();
			name = gmi.getUTFString();
		}
	}

	public static class JobDetailBackupHeaderNewItem
	{
		public long jobId;
		public long filesTotal;
		public long filesCopied;
		public long filesError;
		public long bytesUncompressed;
		public long bytesCompressed;
		public long currentBytesUncompressed;
		public long currentBytesCompressed;
		public int percentDone;
		public int numberOfStreams;
		public int numberOfAttempts;
		public int backupLevel;
		public long transferSize;

		public JobDetailBackupHeaderNewItem(GUIMessageIterator gmi)
		{
			// Eight longs (id, three file counters, four byte counters), then four ints, then one
			// last long; the ints sit in the middle and must be read there.
			jobId = gmi.readLong();
			filesTotal = gmi.readLong();
			filesCopied = gmi.readLong();
			filesError = gmi.readLong();
			bytesUncompressed = gmi.readLong();
			bytesCompressed = gmi.readLong();
			currentBytesUncompressed = gmi.readLong();
			currentBytesCompressed = gmi.readLong();
			percentDone = gmi.readInt();
			numberOfStreams = gmi.readInt();
			numberOfAttempts = gmi.readInt();
			backupLevel = gmi.readInt();
			transferSize = gmi.readLong();
		}
	}

	public static class JobDetailRestoreHeaderNewItem
	{
		public long jobId;
		public long numSuccess;
		public long totalSuccess;
		public long totalFailures;
		public long totalSkipped;
		public long totalBytesUncompressed;
		public long bytesCompressed;
		public long totalFilesToXfer;
		public int percentDone;
		public int numberOfAttempts;

		public JobDetailRestoreHeaderNewItem(GUIMessageIterator gmi)
		{
			// Eight longs then two ints; there is no stream count, unlike the backup header.
			jobId = gmi.readLong();
			numSuccess = gmi.readLong();
			totalSuccess = gmi.readLong();
			totalFailures = gmi.readLong();
			totalSkipped = gmi.readLong();
			totalBytesUncompressed = gmi.readLong();
			bytesCompressed = gmi.readLong();
			totalFilesToXfer = gmi.readLong();
			percentDone = gmi.readInt();
			numberOfAttempts = gmi.readInt();
		}
	}

	public static class JobDetailAdminHeaderNewItem
	{
		public int jobType;
		public long jobID;

		public JobDetailAdminHeaderNewItem(GUIMessageIterator gmi)
		{
			// This header opens with the job type int and only then the job id, the reverse of the
			// other headers.
			jobType = gmi.readInt();
			jobID = gmi.readLong();
		}
	}

	public static class JobDetailBackupFailuresItem
	{
		public int scanFileFailures;
		public int scanFolderFailures;
		public int backupFileFailures;
		public int backupFolderFailures;

		public JobDetailBackupFailuresItem(GUIMessageIterator gmi)
		{
			// Carries no job id of its own; the four failure counters are all it holds, so tying
			// it to a job is left to the code that reads it.
			scanFileFailures = gmi.readInt();
			scanFolderFailures = gmi.readInt();
			backupFileFailures = gmi.readInt();
			backupFolderFailures = gmi.readInt();
		}
	}

	public static class JobDetailContentIdxCountersItem
	{
		public int ciFilesIndexed;
		public int ciFilesFailedToIndex;
		public int ciFilesSkippedForIndex;
		public long ciCntIdxDbSize;

		public JobDetailContentIdxCountersItem(GUIMessageIterator gmi)
		{
			// Three int counters followed by the index database size as a long.
			ciFilesIndexed = gmi.readInt();
			ciFilesFailedToIndex = gmi.readInt();
			ciFilesSkippedForIndex = gmi.readInt();
			ciCntIdxDbSize = gmi.readLong();
		}
	}

	public static class JobDetailMediaNotCopiedItem
	{
		public long jobId;
		public String barcode;
		public IdNameItem theLibrary;
		public IdNameItem mediaLocation;
		public IdNameItem copyItem;
		public String sequenceStr;
		public long bytesCompressed;

		public JobDetailMediaNotCopiedItem(GUIMessageIterator gmi, long jobId)
		{
			// The job id comes from the caller and is not read, so the first field read is the
			// barcode.
			this.jobId = jobId;
			barcode = gmi.getUTFString();
			theLibrary = gmi.getIdNameItem();
			mediaLocation = gmi.getIdNameItem();
			copyItem = gmi.getIdNameItem();
			sequenceStr = gmi.getUTFString();
			bytesCompressed = gmi.readLong();
		}
	}

	public static class JobDetailStreamHeaderNewItem
	{
		private final long m_jobId;
		private final int m_streamNumber;
		private final int m_alertLevel;
		private final int m_status;
		private final String m_failureReason;
		private final long m_bytesUncompressed;
		private final long m_bytesCompressed;
		private final long m_mediaUsageTime;
		private final long m_filesCopied;
		private final long m_filesFailed;
		private final float m_throughput;
		private final long m_totalToCopy;
		private final IdNameItem m_srcCopy;
		private final IdNameItem m_copy;
		private final String m_srcMA;
		private final String m_srcDrive;
		private final String m_destMA;
		private final String m_destDrive;
		private final String m_storagePolicy;
		private final String m_activeFile;
		private final long m_dataTransferredOnNetwork;
		private final int m_destStreamNo;
		private final String m_sourceMedia;
		private final String m_destMedia;
		private final long m_copyStreamJobId;

		public JobDetailStreamHeaderNewItem(GUIMessageIterator gmi, long jobId)
		{
			// The stream item also gets its job id from the caller; the constructor then reads 24
			// fields in this order, and each getter below just returns one of them.
			m_jobId = jobId;
			m_streamNumber = gmi.readInt();
			m_alertLevel = gmi.readInt();
			m_status = gmi.readInt();
			m_failureReason = gmi.getUTFString();
			m_bytesUncompressed = gmi.readLong();
			m_bytesCompressed = gmi.readLong();
			m_mediaUsageTime = gmi.readLong();
			m_filesCopied = gmi.readLong();
			m_filesFailed = gmi.readLong();
			// throughput is the only float in the layout and needs readFloat; any other read here
			// would misalign the rest.
			m_throughput = gmi.readFloat();
			m_totalToCopy = gmi.readLong();
			m_srcCopy = gmi.getIdNameItem();
			m_copy = gmi.getIdNameItem();
			m_srcMA = gmi.getUTFString();
			m_srcDrive = gmi.getUTFString();
			m_destMA = gmi.getUTFString();
			m_destDrive = gmi.getUTFString();
			m_storagePolicy = gmi.getUTFString();
			m_activeFile = gmi.getUTFString();
			m_dataTransferredOnNetwork = gmi.readLong();
			m_destStreamNo = gmi.readInt();
			m_sourceMedia = gmi.getUTFString();
			m_destMedia = gmi.getUTFString();
			m_copyStreamJobId = gmi.readLong();
		}

		public static IdNameItem formatStatus(int status)
		{
			// Gives stream statuses the same labels as attempt rows, since both go through
			// statusItem.
			return statusItem(status);
		}

		public long getJobId() { return m_jobId; }
		public int getStreamNumber() { return m_streamNumber; }
		public int getAlertLevel() { return m_alertLevel; }
		public int getStatus() { return m_status; }
		public String getFailureReason() { return m_failureReason; }
		public long getBytesUncompressed() { return m_bytesUncompressed; }
		public long getBytesCompressed() { return m_bytesCompressed; }
		public long getMediaUsageTime() { return m_mediaUsageTime; }
		public long getFilesCopied() { return m_filesCopied; }
		public long getFilesFailed() { return m_filesFailed; }
		public float getThroughput() { return m_throughput; }
		public long getTotalToCopy() { return m_totalToCopy; }
		public IdNameItem getSrcCopyName() { return m_srcCopy; }
		public IdNameItem getCopyName() { return m_copy; }
		public String getSrcMA() { return m_srcMA; }
		public String getSrcDrive() { return m_srcDrive; }
		public String getDestMA() { return m_destMA; }
		public String getDestDrive() { return m_destDrive; }
		public String getStoragePolicy() { return m_storagePolicy; }
		public String getActiveFile() { return m_activeFile; }
		public long getDataTransferredOnNetwork() { return m_dataTransferredOnNetwork; }
		public int getDestStremNo() { return m_destStreamNo; }
		public String getSourceMedia() { return m_sourceMedia; }
		public String getDestMedia() { return m_destMedia; }
		public long getCopyStreamJobId() { return m_copyStreamJobId; }
	}

	/** The fields all three attempt headers share; their table row starts with these. */
	abstract static class AttemptHeader implements IJobAttempt
	{
		public long jobId;
		public int attemptNumber;
		public String phase;
		public int status;
		public int startTime;
		public int endTime;

		AttemptHeader(GUIMessageIterator gmi, long jobId)
		{
			// jobId comes from the caller; the five reads after it form the prefix every attempt
			// item starts with, and since a subclass constructor must call this first, its own
			// reads always follow the prefix.
			this.jobId = jobId;
			attemptNumber = gmi.readInt();
			phase = gmi.getUTFString();
			status = gmi.readInt();
			startTime = gmi.readInt();
			endTime = gmi.readInt();
		}

		/** Attempt number, phase, status, start time, end time, then the kind's own columns. */
		public Vector getTableRow()
		{
			// A new raw Vector on each call, so subclasses can append to it; the element order is
			// the attempts table's column order.
			Vector row = new Vector();
			row.add(Integer.valueOf(attemptNumber));
			row.add(phase);
			// The status becomes a labelled IdNameItem and the times become text, blank when
			// unset.
			row.add(statusItem(status));
			row.add(time(startTime));
			row.add(time(endTime));
			return row;
		}
	}

	public static class JobDetailAttemptHeaderNewItem extends AttemptHeader
	{
		public int streams;
		public long bytes;
		public long files;
		public String failureReason;

		public JobDetailAttemptHeaderNewItem(GUIMessageIterator gmi, long jobId)
		{
			// super consumes the shared prefix; streams, bytes, files and failure reason follow in
			// that order.
			super(gmi, jobId);
			streams = gmi.readInt();
			bytes = gmi.readLong();
			files = gmi.readLong();
			failureReason = gmi.getUTFString();
		}

		@Override
		public Vector getTableRow()
		{
			Vector row = super.getTableRow();
			row.add(Integer.valueOf(streams));
			// Capacity keeps the byte column sorted by size while showing units, and shows N/A for
			// a negative count.
			row.add(new Capacity(bytes));
			row.add(Long.valueOf(files));
			// Backup attempt rows end with nine columns: the five shared ones plus these four.
			row.add(failureReason);
			return row;
		}
	}

	public static class JobDetailRestoreAttemptHeaderNewItem extends AttemptHeader
	{
		public long files;
		public long bytes;
		public String failureReason;

		public JobDetailRestoreAttemptHeaderNewItem(GUIMessageIterator gmi, long jobId)
		{
			super(gmi, jobId);
			// Restore attempts send files before bytes, the reverse of backup attempts; the row
			// keeps the same order and has eight columns.
			files = gmi.readLong();
			bytes = gmi.readLong();
			failureReason = gmi.getUTFString();
		}

		@Override
		public Vector getTableRow()
		{
			Vector row = super.getTableRow();
			row.add(Long.valueOf(files));
			row.add(new Capacity(bytes));
			row.add(failureReason);
			return row;
		}
	}

	public static class JobDetailAdminAttemptHeaderNewItem extends AttemptHeader
	{
		public String failureReason;

		public JobDetailAdminAttemptHeaderNewItem(GUIMessageIterator gmi, long jobId)
		{
			super(gmi, jobId);
			// Admin attempts add only a failure reason, so their row has six columns.
			failureReason = gmi.getUTFString();
		}

		@Override
		public Vector getTableRow()
		{
			Vector row = super.getTableRow();
			row.add(failureReason);
			return row;
		}
	}
}
