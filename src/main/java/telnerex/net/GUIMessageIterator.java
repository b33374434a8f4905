package telnerex.net;

import telnerex.cte.util.Logger;
import telnerex.jobmanager.JobControllerHeaderItems;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads one message of the CommServe connection. The layout, written by Frame and read here:
 * <pre>
 * frame   := int frameLength (bytes after this int), int type, int subType, int sqn, item*
 * item    := int itemType, int itemSize, payload[itemSize]
 * </pre>
 * Everything is big-endian (java.io.DataOutputStream). Payload values:
 * int 4 bytes, long 8 bytes, bool 1 byte (0 = false), string = int byteLength + UTF-8 bytes,
 * fixed string (getUTFString(n)) = n bytes of UTF-8 padded with NULs, IdNameItem = int id + string,
 * IdIdItem = int + int, LongIdNameItem = long + string, float = int of its IEEE 754 bits.
 * <p>
 * Message types: 1 login (CommServe to console: 1 CommCell name, 2 CommCell number (long), 3 serial
 * number, 4 registration code, 5 version, 6 job high-priority mark (int), 7 user (IdNameItem), 8 CommServe
 * address), 2 job request (console to CommServe: item 1 bool start, item 2 string filter), 3 XML request
 * (item 1 string; sqn = request number), 4 XML reply (same sqn; item 1 string reply or item 2 string
 * error), 7 start, 8 end and 9 data of a job feed sequence.
 * <p>
 * The job headers, in field order (s = string, i = int, l = long, f = float, n = IdNameItem):
 * <pre>
 * 28564 common admin  l jobId, i attemptStartTime, i startTime, s elapsedTime, s name
 * 22022 summary       l jobId, i priority, i attemptStartTime, i startTime, s elapsedTime, s name
 * 28558 index restore l jobId, i startTime, s name
 * 28006 archive prune l jobId, i startTime, i forecast, s name
 * 28007 DR backup     l jobId, i level, i startTime, s name
 * 22028 backup        l jobId, l filesTotal, l filesCopied, l filesError, l bytesUncompressed,
 *                     l bytesCompressed, l currentBytesUncompressed, l currentBytesCompressed,
 *                     i percentDone (-1 = not reported), i numberOfStreams, i numberOfAttempts,
 *                     i backupLevel, l transferSize
 * 22039 restore       l jobId, l numSuccess, l totalSuccess, l totalFailures, l totalSkipped,
 *                     l totalBytesUncompressed, l bytesCompressed, l totalFilesToXfer, i percentDone,
 *                     i numberOfAttempts
 * 22750 admin         i jobType, l jobID
 * 2755  failures      i scanFileFailures, i scanFolderFailures, i backupFileFailures, i backupFolderFailures
 * 2767  CI counters   i ciFilesIndexed, i ciFilesFailedToIndex, i ciFilesSkippedForIndex, l ciCntIdxDbSize
 * 8274  media not copied  s barcode, n library, n mediaLocation, n copy, s sequence, l bytesCompressed
 * 22032 stream        i streamNumber, i alertLevel, i status, s failureReason, l bytesUncompressed,
 *                     l bytesCompressed, l mediaUsageTime, l filesCopied, l filesFailed, f throughput,
 *                     l totalToCopy, n srcCopy, n copy, s srcMA, s srcDrive, s destMA, s destDrive,
 *                     s storagePolicy, s activeFile, l dataTransferredOnNetwork, i destStreamNo,
 *                     s sourceMedia, s destMedia, l copyStreamJobId
 * 22034 attempt       i attemptNumber, s phase, i status, i startTime, i endTime, i streams, l bytes,
 *                     l files, s failureReason
 * 22040 restore attempt  i attemptNumber, s phase, i status, i startTime, i endTime, l files, l bytes,
 *                     s failureReason
 * 22751 admin attempt i attemptNumber, s phase, i status, i startTime, i endTime, s failureReason
 * </pre>
 */
public class GUIMessageIterator
{
	private final ByteBuffer m_buf;
	private final int m_type;
	private final int m_subType;
	private final int m_sqn;
	private int m_itemType = -1;
	private int m_itemSize;
	private int m_itemEnd = -1;

	/** frame: the bytes after the frame length. */
	public GUIMessageIterator(byte[] frame)
	{
		m_buf = ByteBuffer.wrap(frame);
		m_type = m_buf.getInt();
		m_subType = m_buf.getInt();
		m_sqn = m_buf.getInt();
	}

	/** Reads the bytes of the next frame after its length; null at the end of the stream. */
	public static byte[] readFrame(DataInputStream in) throws IOException
	{
		int length;
		try
		{
			length = in.readInt();
		}
		catch (EOFException e)
		{
			return null;
		}
		byte[] frame = new byte[length];
		in.readFully(frame);
		return frame;
	}

	public void setLogger(int category)
	{
		Logger.instance().println(category, "message type=" + m_type + " subType=" + m_subType
			+ " sqn=" + m_sqn + " bytes=" + m_buf.capacity());
	}

	public int getType()
	{
		return m_type;
	}

	public int getSubType()
	{
		return m_subType;
	}

	public int getSqn()
	{
		return m_sqn;
	}

	/** Moves to the next item, skipping what is left of the current one. */
	public boolean next()
	{
		if (m_itemEnd >= 0)
			m_buf.position(m_itemEnd);
		if (m_buf.remaining() < 8)
			return false;
		m_itemType = m_buf.getInt();
		m_itemSize = m_buf.getInt();
		m_itemEnd = m_buf.position() + m_itemSize;
		return true;
	}

	public int getItemType()
	{
		return m_itemType;
	}

	public int getItemSize()
	{
		return m_itemSize;
	}

	/** Skips the rest of the current item. */
	public void discard()
	{
		if (m_itemEnd >= 0)
			m_buf.position(m_itemEnd);
	}

	private ByteBuffer need(int n)
	{
		if (m_itemEnd < 0 || m_buf.position() + n > m_itemEnd)
			throw new IllegalStateException("Item " + m_itemType + " has fewer than " + n + " bytes left");
		return m_buf;
	}

	private int left()
	{
		return m_itemEnd < 0 ? 0 : m_itemEnd - m_buf.position();
	}

	public int readInt()
	{
		return need(4).getInt();
	}

	public long readLong()
	{
		return need(8).getLong();
	}

	public boolean readBool()
	{
		return need(1).get() != 0;
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}

	public String getUTFString()
	{
		int n = readInt();
		if (n < 0)
			throw new IllegalStateException("Negative string length in item " + m_itemType);
		byte[] b = new byte[n];
		need(n).get(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	/** The same layout as getUTFString(). */
	public String getString()
	{
		return getUTFString();
	}

	/** A fixed field of maxLength bytes; the NUL padding is stripped. */
	public String getUTFString(int maxLength)
	{
		byte[] b = new byte[maxLength];
		need(maxLength).get(b);
		int end = 0;
		while (end < maxLength && b[end] != 0)
			end++;
		return new String(b, 0, end, StandardCharsets.UTF_8);
	}

	public IdNameItem getIdNameItem()
	{
		int id = readInt();
		return new IdNameItem(id, getUTFString());
	}

	/** As getIdNameItem(), but an item with no bytes left gives null unless required. */
	public IdNameItem getIdNameItem(boolean required)
	{
		if (!required && left() == 0)
			return null;
		return getIdNameItem();
	}

	public IdIdItem getIdIdItem()
	{
		int first = readInt();
		return new IdIdItem(first, readInt());
	}

	public LongIdNameItem getLongIdNameItem()
	{
		long id = readLong();
		return new LongIdNameItem(id, getUTFString());
	}

	public JobControllerHeaderItems.JobDetailCommonAdminHeaderNewItem getJobDetailCommonAdminHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailCommonAdminHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobSummaryHeaderNewItem getJobSummaryHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobSummaryHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailIndexRstHeaderNewItem getJobDetailIndexRstHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailIndexRstHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailArchivePruneHeaderNewItem getJobDetailArchivePruneHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailArchivePruneHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailDRBackupHeaderNewItem getJobDetailDRBackupHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailDRBackupHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailBackupHeaderNewItem getJobDetailBackupHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailBackupHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailRestoreHeaderNewItem getJobDetailRestoreHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailRestoreHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailAdminHeaderNewItem getJobDetailAdminHeaderNewItem()
	{
		return new JobControllerHeaderItems.JobDetailAdminHeaderNewItem(this);
	}

	public JobControllerHeaderItems.JobDetailBackupFailuresItem getJobDetailBackupFailuresItem()
	{
		return new JobControllerHeaderItems.JobDetailBackupFailuresItem(this);
	}

	public JobControllerHeaderItems.JobDetailContentIdxCountersItem getJobDetailContentIdxCountersItem()
	{
		return new JobControllerHeaderItems.JobDetailContentIdxCountersItem(this);
	}
}
