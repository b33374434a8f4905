// Stand-in for the CommServe's job records: one job of the data file, with what the job feed
// sends of it. Status ids are those of the console's job status labels (1 running, 2 pending,
// 3 waiting, 4 completed, 5 suspended, 15 queued, ...).
package commserve;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JobData
{
	public long jobId;
	/** Messages about a job carry this; the console discards one older than what it holds. */
	public long timestamp;
	public int jobTypeId;
	public String jobTypeName = "";
	public long category;
	public int status = 1;
	public int clientId;
	public String clientName = "";
	public int appTypeId;
	public String appTypeName = "";
	public int instanceId;
	public String instanceName = "";
	public String backupSet = "";
	public String subclient = "";
	public int backupLevel;
	public String phase = "";
	public int percentDone = -1;
	public String user = "";
	public String storagePolicy = "";
	public String mediaAgent = "";
	public int priority;
	/** Unix seconds. */
	public int startTime;
	public String pendingCause;
	/** Error entries separated by ':', each "key=value" lines ending in ';' (messageId, cliver, ...). */
	public String jprParameters;
	public int numberOfStreams;
	public int streamsConsumed;
	public long filesTotal;
	public long filesCopied;
	public long filesError;
	public long bytesUncompressed;
	public long bytesCompressed;
	public long transferSize;
	/** The job's attribute bits (item 2760), e.g. the VM backup level. */
	public long jobAttributes;
	public List<Stream> streams = new ArrayList<Stream>();
	public List<Attempt> attempts = new ArrayList<Attempt>();
	/** Item type (9368, 9832, 9779) to the XML text sent as that item. */
	public Map<Integer, String> xmlItems = new TreeMap<Integer, String>();
	/** Aux copy progress (item 2753), one entry a copy; the console sums the copied part from the stream rows. */
	public List<AuxCopyProgress> auxCopyProgress = new ArrayList<AuxCopyProgress>();
	/** Media not copied (item 8274); the console keeps them for aux copy job types only. */
	public List<MediaNotCopied> mediaNotCopied = new ArrayList<MediaNotCopied>();
	/** Content index counts (items 2775, 2776), sent only when contentIndexedItems is set. */
	public Long contentIndexedItems;
	public long embeddedObjects;

	public static class Stream
	{
		public int streamNumber;
		public int alertLevel;
		public int status;
		public String failureReason = "";
		public long bytesUncompressed;
		public long bytesCompressed;
		public long mediaUsageTime;
		public long filesCopied;
		public long filesFailed;
		public float throughput;
		public long totalToCopy;
		public int srcCopyId;
		public String srcCopyName = "";
		public int copyId;
		public String copyName = "";
		public String srcMA = "";
		public String srcDrive = "";
		public String destMA = "";
		public String destDrive = "";
		public String storagePolicy = "";
		public String activeFile = "";
		public long dataTransferredOnNetwork;
		public int destStreamNo;
		public String sourceMedia = "";
		public String destMedia = "";
		public long copyStreamJobId;
	}

	public static class Attempt
	{
		public int attemptNumber;
		public String phase = "";
		public int status;
		public int startTime;
		public int endTime;
		public int streams;
		public long bytes;
		public long files;
		public String failureReason = "";
	}

	public static class AuxCopyProgress
	{
		public long copyId;
		public long applicationSize;
		public String copyName = "";
	}

	public static class MediaNotCopied
	{
		public String barcode = "";
		public int libraryId;
		public String libraryName = "";
		public int locationId;
		public String locationName = "";
		public int copyId;
		public String copyName = "";
		public String sequence = "";
		public long bytesCompressed;
	}
}
