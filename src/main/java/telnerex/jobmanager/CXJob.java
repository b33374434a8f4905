/*
 * Holds the client-side state of one job-manager job and also serves as that job's table row,
 * because the class extends Vector. Setters, usually fed from server messages, fill many
 * independent fields. updateJobInfo clears the vector and appends one cell per column in a fixed
 * order. It uses the static per-job-type applicability tables, getBackupLevel and several
 * placeholder-returning getters to decide what each cell shows. notifyObserver queues an observer
 * refresh followed by that rebuild through Utilities.invokeLater. clone and copyFrom share field
 * references rather than deep-copying them. equals and hashCode compare only the job id, and
 * static helpers parse error strings into KBArticleInfo records for support links and resubmit a
 * job through a task dialog.
 */
package telnerex.jobmanager;

import telnerex.CX;
import telnerex.bizdata.ClientsUtil;
import telnerex.bizdata.IClient;
import telnerex.bizdata.impl.Client;
import telnerex.commcell.CommCellAware;
import telnerex.components.ComponentsStringBank;
import telnerex.components.NotesDBDatabaseObject;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.components.filter.DurationType;
import telnerex.cte.common.DateSortedWrapper;
import telnerex.cte.common.xml.Summary;
import telnerex.cte.component.calender.TimeChooser;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.cte.component.table.decorator.ProgressValue;
import telnerex.cte.component.table.filter.AgentType;
import telnerex.cte.component.table.filter.BackupLevelType;
import telnerex.cte.component.table.filter.ClientGroupType;
import telnerex.cte.component.table.filter.ClientType;
import telnerex.cte.component.table.filter.JobInitiationType;
import telnerex.cte.component.table.filter.JobOperationType;
import telnerex.cte.component.table.filter.JobPhaseType;
import telnerex.cte.component.table.filter.JobStatusType;
import telnerex.cte.component.table.filter.MediaAgentType;
import telnerex.cte.component.table.filter.StoragePolicyType;
import telnerex.cte.component.table.filter.UserType;
import telnerex.cte.component.table.link.LinkModel;
import telnerex.cte.net.DateNameItem;
import telnerex.cte.util.Application;
import telnerex.cte.util.DateUtilities;
import telnerex.cte.util.Logger;
import telnerex.cte.util.UTF8String;
import telnerex.dialog.JobIdClass;
import telnerex.ida.oracle.OApplicationNode;
import telnerex.msgs.CvEntities.ClientGroupEntity;
import telnerex.msgs.JobManager.BlockLvlBkpJob;
import telnerex.msgs.JobManager.ExchDbJobInfo;
import telnerex.msgs.JobManager.ExchMbJobInfo;
import telnerex.msgs.JobManager.ExchangeOnePass;
import telnerex.msgs.JobManager.ForeCastInfo;
import telnerex.msgs.JobManager.GenericJobDetails;
import telnerex.msgs.JobManager.JMQinetixUpdateStatus;
import telnerex.msgs.JobManager.JobDetailDetails;
import telnerex.msgs.JobManager.MySQLBkp;
import telnerex.msgs.JobManager.PGSQLBkp;
import telnerex.msgs.JobManager.RefCopyJobStats;
import telnerex.msgs.JobManager.SQLJobInfo;
import telnerex.msgs.JobManager.SWCompressionType;
import telnerex.msgs.JobManager.SapHanaBkp;
import telnerex.msgs.JobManager.compliancePolicyJobInfo;
import telnerex.msgs.TMMsg.CreateTaskReq;
import telnerex.msgs.TMMsg.GenericResp;
import telnerex.msgs.TMMsg.GetTaskDetailByJobReq;
import telnerex.msgs.TMMsg.GetTaskDetailResp;
import telnerex.msgs.TMMsg.InitFromType;
import telnerex.net.CvEntity;
import telnerex.net.GUIMessage;
import telnerex.net.GUIMessageConstants;
import telnerex.net.IdIdItem;
import telnerex.net.IdNameItem;
import telnerex.net.LongIdNameItem;
import telnerex.net.XMLServerObject;
import telnerex.oem.OEMType;
import telnerex.oldschedule.backup.DB2BackupTypeOptionPanel;
import telnerex.schedule.CVTask;
import telnerex.schedule.common.TaskDialog;
import telnerex.sys.CommCellRuntimeContext;
import telnerex.sys.RuntimeContext;
import telnerex.table.AlertSeverityJobPriority;
import telnerex.table.HistoryJobStatusRenderer;
import telnerex.table.RelativeJobUpdateTime;
import telnerex.treenode.ClientsNode;
import telnerex.treenode.CommNetBrowserRootNode;
import telnerex.treenode.CommNetTreeNode;
import telnerex.treenode.SubClientNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Extends raw Vector so the job object itself is the row handed to a table; its elements are only
 * the cells written by updateJobInfo, and they stay empty until that method runs.
 * GUIMessageConstants is implemented to bring its constants into scope.
 */
@SuppressWarnings("unchecked")
public final class CXJob extends Vector implements CommCellAware, GUIMessageConstants {
    
    /**
     * Set once in the constructor and passed on to server requests, commcell and client lookups,
     * tree-node lookups and dialogs; in multi-commcell mode updateJobInfo also places it in the
     * row as the leading cell.
     */
    private IContext context; 

    /**
     * Backup level codes held in backupTypeInt. getBackupLevel, GetERBackupLevel and
     * isSyntheticFullJob compare them with exact equality, so a value that combines two of these
     * bits matches no case and falls to each method's default.
     */
    public   static final int BACKUP_FULL                              =   0x1;    
    public   static final int BACKUP_INCR                              =   0x2;
    public   static final int BACKUP_DIFFERENTIAL                      =   0x4;
    public   static final int BACKUP_ANYLEVEL                          =   0x8;
    public   static final int BACKUP_SYNTHETIC_FULL                    =   0x40;
    public   static final int BACKUP_SYNTHETIC_FULL_AND_INCR           =   0x80;
    public   static final int SYNTHETIC_FULL_AND_INCR_BEFORE           =   0x4000;
    public   static final int BACKUP_INCR_NOTRUNC                      =   0x100;
    public   static final int BACKUP_ASR                               =   0x200;
   public   static final int SNAPSHOTBKP                              =   0x800;
    public   static final int CREATEREPLICABKP                         =   0x1000;
   public   static final int UPDATEREPLICABKP                         =   0x2000;
    public   static final int BACKUP_ONLINE_FULL                       =   0x8000; 
    public   static final int SRM_ANALYSIS                             =   0x00020000;
    public   static final int SRM_DISCOVERY                            =   0x00040000;
    public   static final int CLEANUP_STUB                             =   0x200000;

    public   static final int  BACKUP_OFFLINE_FULL                      =   0x400;

   /**
    * Codes stored in initiatedBy and turned into display text by getInitiatedByName; any other
    * value, including the default 0, shows as the unknown label.
    */
   public   static final int JOB_INITIATED_FROM_3RDPARTY              =   1;
    public   static final int JOB_INITIATED_FROM_GUI                   =   2;
    public   static final int JOB_INITIATED_FROM_SCHEDULER             =   3;
    public   static final int JOB_INITIATED_FROM_SYSTEMINITIATED       =   4;
    
    
   /**
    * Sentinel handed to ProgressValue in place of a percentage when a NAS job still reports 0
    * percent done.
    */
   private static final int CALCULATING = -999;
    
   private static final String TEXT_DELIM = ":";    
   /**
    * Two spaces, used as the visible name of blank instance, backup set, subclient, agent and
    * content-indexing-policy items so those cells are never zero-length.
    */
   private static final String SPACE = "  ";
    
   private int   initiatedBy;
   private int   csVerion;
   private long jobId;
    private String  userName;
    private String  maName = UTF8String.emptyString;
    private String  srcMaName = null;
    private String  destMaName = null;
    private IdNameItem commcell;
   private IdNameItem  jobTypeName;
   private int jobType;
   private IdNameItem client;
   private IdNameItem  clientDisplay;
    private IdNameItem dstClient;
   private IdNameItem  dstClientDisplay;
   private IdNameItem appType;
    private IdNameItem instance;
   private IdNameItem  backupSet;
   private IdNameItem  subClient;
   private IdNameItem  dataArchiveGroup;
    private String  storagePolicy = UTF8String.emptyString;
    private String  archiveGroupCopy;
    
    private String clientGroups = UTF8String.emptyString;
    
    /**
     * -9999 marks "never set"; updateJobInfo tests for exactly this value and then shows an empty
     * hierarchy cell with id 0 instead of a stream count or the Maximum label.
     */
    private int     numOfStreams = -9999;
    private int     numOfCopies;
    private int     copyId;
    /**
     * Starts as a shared read-only item so getJobStatus, isJobDropped and isCompletedWithErrors
     * can call getId before any status arrives.
     */
    private IdNameItem  jobStatus = Utilities.READ_ONLY_ID_NAME_ITEM;
    private String  duration;
    private int     transferTime;
    /**
     * Mutable date holders; setEndTime(String) and setStartedTime(String) change these objects in
     * place, while the DateNameItem setters, clone and copyFrom replace or share the reference.
     */
    private DateNameItem startTime    = new DateNameItem();
    /**
     * Lazily built sortable wrapper of startTime, cached by getStartTimeAsDateWrapper and reset to
     * null wherever startTime is replaced so the next call rebuilds it.
     */
    private DateSortedWrapper startTimeAsDateWrapper;
    private DateNameItem endTime    = new DateNameItem();
    private DateNameItem manualRetEndTime;
    private String  agedTime;
    private String  copiedTime;
    private String  contentIndexTimeItem;
    private long     totalSizeofJob;
    private String  attemptPhase;
    private String  currentPhase;
    private String  currentWorkingFileName;
    private String  databaseName;
    private IdNameItem  workflow;
    private int     numOfAttempts;
    private long     bytesUncompressed;
    private long     bytesCompressed;
    private long     sizeOfbackup;
    private long stubDataSize;
   private long            numOfObjects;
   private long            numOfSuccess;
   private long            numOfFailures;
   private long            numOfFolders;
    private long     totalFiles2;
    private int     priority;
    private int     percentDone;
    private float averageThroughput;
    private float currentThroughput;
    private Vector streamVector;
    private Vector m_auxCopyProgressVector;
    private Vector contentIndexProgressVector;
    private JobObserverInterface observer;
    private boolean notesInstanceFlag;
    private String  mediaBarcode;
    private IdIdItem contentVerificationStatus;
    private int jobPickedForVerificationItem;
    private int pickDoNotPickForArchiveCheckString;
    private int pickDoNotPickForJobRefreshString;
    private IdIdItem contentIndexingStatus;
    private int jobPickedForContentIndexingItem;
    private int pickDoNotPickForContentIndexingString;
    private int contentIndexStatusFlag;
    private int snapToTapeStatusFlag;
    private String  snapToTapeStatus;
    private int deferredCatalogStatusFlag;
    private String deferredCatalogStatus;  
    
    private IdIdItem cycleNseqNoItem;
    
    private int totalMediaCount;
    private int failedToExportMediaCount;
    private int exportedMediaCount;

    private String  currentDb = UTF8String.emptyString;
    private String  pendingCause;
    private String   m_jobFailReason = UTF8String.emptyString;
    private String   m_jobStartedBy = UTF8String.emptyString;
    private int     backupTypeInt;
    private String  backupLevelFromBackupHistory;

    /**
     * Oracle-specific detail values with non-null defaults so their getters return empty text
     * rather than null until set.
     */
    private int oraSubBackupLevel = 0;
    private String oraBackupRefTime = "";
    private DateNameItem oraRmanEndTime;
    private String oraControlFileBackupPiece = new String();
    private String oraBackupLsn = "";
  
    
    private boolean jobCompleted = false;
    private boolean isDisabled;
    private boolean bExceededSizeLimit = false;
    
    private boolean bSelectableForAuxCopy = false;
    private boolean bSelectedForAuxCopy = false;
    private boolean bJobMarkedBad = false;
    private boolean bPinnableForManualRetention = false;
    private boolean bPinnedForManualRetention = false;
    private boolean bAuxCopied = false;
    private boolean bYetToBeAuxCopied = false;
    private boolean bPartiallyAuxCopied = false;
    private boolean bInvalidForAuxCopy = false;
    private boolean bSingleInstanced = false;
    private boolean bEncrypted = false;
    private boolean bHWEncrypted = false;
    private boolean bCRCchecked = false;
    private boolean isDetailedJob = false;
    /**
     * Source job id, 0 until setSourceJobId runs; copied by copyFrom but not by clone.
     */
    private long  m_srcJobId = 0;
    /**
     * Inventory details default to empty names, with id -1 for the inventory type and 0 for the
     * rest, so their getters never return null unless a setter stores null.
     */
    private IdNameItem m_inventoryType = new IdNameItem(-1,"");
    private IdNameItem m_libraryItem = new IdNameItem(0,"");
    private IdNameItem m_drivePoolItem = new IdNameItem(0,""); 
    private IdNameItem m_mediaAgentItem = new IdNameItem(0,""); 
    private IdNameItem m_mediaItem = new IdNameItem(0,""); 
    private IdNameItem m_mediaUniqueItem = new IdNameItem(0,""); 
    private IdIdItem m_inventoryCounterItem = new IdIdItem(0,0); 

    private long m_auxCopyDataSize = 0;
    private long m_auxCopyTotalSize = 0;
    private long totalDataToCopy = 0;
    /**
     * Estimated completion as epoch seconds; -1 until set. getTimeToCompleteInDays yields 0 and
     * oldFormattedCompletionTime yields N/A for non-positive values.
     */
    private long timeToComplete = -1;
    private long transferSize = 0;
    /**
     * Package-private with id -1 until setArhiveGrpCopyItem replaces it; clone and copyFrom both
     * carry the reference over.
     */
    IdNameItem m_archGrpCopyItem = new IdNameItem(-1,"");
    /**
     * Per-phase failure counters and flags with package access; copyFrom copies the four counters,
     * while clone copies none of them.
     */
    int scanFileFailures_;
    int scanFolderFailures_;
    int backupFileFailures_;
    int backupFolderFailures_;
    boolean m_vssUsed;
    boolean isSILO_Backup;
    boolean m_isIncrementalAfterThisJob;
    boolean m_isIncrementalBeforeThisJob;
    boolean skipCatalogPhase;
    /**
     * Suspend is allowed unless told otherwise; commit starts disallowed and setAllowCommit forces
     * it false for job type name 14.
     */
    private boolean m_allowSuspend = true;
    private boolean m_allowCommit = false;
    private boolean isBlockLevel = false;
    private boolean blockVolumelevelRestoreFlag = false;
    private boolean isMetaDataCollection = false;
    private boolean isOnlineIncremental = false;
	private long blkFileCount=0;
	private long blkFolderCount =0;
	private int blkVolCount=0;
	private boolean isEdgeJob;
    private boolean isAppAwareJob;
    private boolean isTrueUpForFSJob = false;
    private String m_drivesBeingUsed = "";
    private String m_librariesBeingUsed = "";
    private int m_lastJobUpdateTime = 0;
    private long m_currentBytesCompressed = 0;
    private long m_currentBytesUncompressed = 0;
    private int m_currentTransferTime = 0;
    /**
     * Stays null until setContentIndexCountersData; callers of the getter must handle null.
     */
    private ContentIndexCountersData m_contentIndexCountersData = null;
    private int m_jobDetailJobOptionsFlag = 0;
    private ArrayList m_qrCopyJobEntryList = null;
    
    private IdIdItem childJobInfoItem = null;
    
    /**
     * Non-null from construction so isSkipAndContinue can call into it directly;
     * setTaskExtendedOptions with null would remove that guarantee.
     */
    private JobRelatedExtendedOptions taskExtendedOptions = new JobRelatedExtendedOptions();
    
    private IdNameItem pendingCategory;
    
	private boolean aged;
	private boolean pruned;
	private boolean snaptoBackupCopy;
	private boolean JobMarkedDoNotCopy;
	private IdNameItem driveName;
	private String driveNamesList;
	private long numOfSkipped;
   private DateNameItem updateTimeStamp;
   private boolean isForeCast = false;
   private long messageTime = 0;
   private boolean isJobAttemptLoading = false;
   private int attemptStartTime = 0;
   private int messageType = 0;

   private Vector quinetixUpdateList = null;
   private long jobCategoryType = 0;
   // JM_SCAN_TYPE_UNKNOWN						0
   // JM_SCAN_TYPE_CHANGE_JOURNAL				1
   // JM_SCAN_TYPE_CLASSIC						2
   // JM_SCAN_TYPE_MIXED						3
   //JM_SCAN_TYPE_DC							4
   IdNameItem scanType;
   IdNameItem scanChange;
   IdNameItem encryptionState;
   /**
    * Bit field tested by getBackupLevel, getSystemState and isTurboBkpJob; each test masks a
    * single bit and ignores the rest.
    */
   long jobAttributes = 0;
   private int jobAlertLevel = 0;
   private String alertToolTip;
   private long totalNoOfFilesTrans = 0;
   private long embeddedObjs;
   private long contentIndexedItems;
   private IdNameItem reportTypeIdName;
   /**
    * Default content-indexing policy has id 0, the SPACE name and the name-only-equality flag,
    * matching what setContentIndexingPolicy applies to items it receives.
    */
   private IdNameItem contentIndexingPolicy = new IdNameItem(0,SPACE,true);
   
   private Vector mediaNotCopiedVector;
   
   public static final int JM_SCAN_TYPE_UNKNOWN=0;
	public static final int JM_SCAN_TYPE_CHANGE_JOURNAL=1;
	public static final int JM_SCAN_TYPE_CLASSIC=2;
	public static final int JM_SCAN_TYPE_MIXED=3;
	public static final int JM_SCAN_TYPE_DC=4;
	/**
	 * Static, so every CXJob shares one parser for backend date strings in year/month/day
	 * hour:minute:second form; every constructor call resets its zone to
	 * Application.commServerTimeZone.
	 */
	private static DateFormat backendDateFormat =
        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private static DateFormat backendDateTimeFormat =
        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	private String description = "";
	private boolean copyBackup;
    private boolean isSQlNativeCompression;
   private SWCompressionType compType;
   private String vmBackupLevel = "";
   private boolean extendedRetention = false;
   private boolean userRetainedJob = false;
   private int optypeItem=0;
   private String reportType = "";
   private compliancePolicyJobInfo compliancePolicyInfo = null;
   private String compPolicyFailureReason = "";
   private long snapJobId;
	private int jobFlags=0;
	private JMQinetixUpdateStatus jmQinetix=null;
	private RefCopyJobStats statusObj = null; 
	private SQLJobInfo sqlStatusObj = null;
	private ExchDbJobInfo exchStatusObj = null;
	private ExchMbJobInfo exchMBStatusObj = null;
	private String agentlessSRMPolicyName = "";
	private String externalIdentifier = "";
	private boolean isPerformanceJob = false;
	private boolean manuallyPinned = false;
	private long retentionDays = -1;
	private IdNameItem currentStatus;
	private GenericJobDetails genericJobDetails = null;
	private String summaryText = "";
	private String jobRanOn = "";
	private int reconstructdedupDB;
	private int snapShotTypeFlag =0;
	BlockLvlBkpJob blockLvlDeatils = null;
    
    private IdNameItem ttcSourceMediaBarcode;
    private IdNameItem ttcTargetMediaBarcode;
    private IdNameItem destinationLibrary;
    private String ddbDestMediaAgentName = "";
    private String ddbDestPartitionpath = "";
	private String ddbSrcMediaAgentName = "";
    private String ddbSrcPartitionpath = "";
    private long copiedDatasize = 0;
	/**
	 * Keys are the decimal text of the reason index, so setClientReasonValue(3, r) stores under
	 * "3", and a repeated index overwrites the earlier reason.
	 */
	private HashMap<String,String> clientReasonMap = new HashMap<String,String>();
	private HashMap<Integer, Boolean> upgradeclientMap = new HashMap<Integer, Boolean>();
	private long totalRecords;
	private long replayedRecords;
	private long failedRecords;
	private long pendingRecords;
	private long replayingRecords;
	private boolean isIndexBackUp = false;
    private boolean pruneGranular;
    
    private int idaVersion;
	private long estimatedApplicationSize;
	private ForeCastInfo forecastInfo;
	private boolean isChildJob=false;
	private boolean isVmLevelSynthFull =false;
	private long parentJobId;
	private PGSQLBkp pgsqlBkp;
	private MySQLBkp mysqlBkp;
	private SapHanaBkp hanaBkp;
	private IdIdItem driveReadWriteThroughputItem = new IdIdItem(-1,-1);
	
    private String dependentJobIds;
    private float readThroughput = 0;
    private float writeThroughput = 0;
    private float networkThroughput = 0;
    private float sidbLookupTime = 0;
    private float readAverageGetTime = 0;
    private float sidbAverageGetTime = 0;
    private float writeAverageGetTime = 0;
    private float networkAverageGetTime = 0;
    private int originalClientId = 0;
    private int totalClients = 0;
    private int successfulClients = 0;
    private int failedClients = 0;
    private int partialSuccessClients = 0;
    /**
     * Defaults to the localized N/A text rather than null or empty.
     */
    private String parentJob = StringBank.N_SLASH_A.getI18n();
    private boolean isExchDBBlockLevelBackup = false; 
	private long totalDataSize;
    
        private boolean allowOperations = true;
        private IJobAttempt[] attempts;

    /**
     * Shared short date-time format; oldFormattedCompletionTime sets its zone to the server zone
     * before every use.
     */
    private static DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	String m_stubRestorePath =UTF8String.emptyString;
    /**
     * Job type name ids tested by isQuickDMRestore, isSRBackup and isSRRestore; QUICKDMRST also
     * switches the transfer-size cell in updateJobInfo to uncompressed bytes.
     */
    public static final int QUICKDMRST = 29;
    public static final int SR_BACKUP = 43;
    public static final int SR_RESTORE = 48;
    private long totalFileDownload;
    private long fileSizeDownloaded;
    private long fileDownloaded;
   private LongIdNameItem alertName;
   private String stubRecallName;
  private String policyName;
  private String schedulePolicy;
  private long stubRecallId;
  private int numOfStreamsConsumed;
  private int numRetries;
  private int rumestartInteval;
  private boolean scheduledAlert;
  private IdNameItem jPRParameters;
  private IdNameItem ciEngine;
  private int newCIFlag;
  private int newDAFlag;
  private IdNameItem indexToEngine;
  private String xmlString;
  private boolean  systemState;
  private String activeFile;
  private int installType;
  private boolean bJobMarkedBadByUser;
  boolean sharepointSiteCollectionBackupset = false;
  boolean sharepointDatabaseBackupset = false;
  private IdNameItem sidbStoreItem;
  private int jobPhaseItem;
  private String librayItem ="";
  private long estimatedTimeToCompleteJob;
  private int dvFlagsItem;
  
  public static final int JOB_NORMAL=0;
  public static final int JOB_CRITICAL=1;
  /**
   * 8589934592 is 2 to the 33rd, so 64, 128 and 192 times it are bit 39, bit 40 and both bits; the
   * mask therefore covers bits 39 and 40, and getVmBackupLevel reads the view level from them.
   */
  public static final long VIRTSERV_MODE_MASK = (192*8589934592L); //(3<<39)
  public static final long VIRTSERV_UNKNOWN_VIEW_LEVEL = (0*8589934592L); //(0<<39)
  public static final long VIRTSERV_FILE_VIEW_LEVEL = (64*8589934592L); //(1<<39)
  public static final long VIRTSERV_VOLUME_VIEW_LEVEL = (128*8589934592L); //(2<<39)
  public static final long VIRTSERV_DISK_VIEW_LEVEL = (192*8589934592L); //(3<<39)
  private boolean isDbBlockLevelTableRestore = false;
  private long syntheticFullTime;
  private ExchangeOnePass exchOnePass = null;
  private String  gacpName = StringBank.N_SLASH_A.getI18n();
  private JobDetailDetails jobDetailDetails;
  
    public IContext getContext() {
	    return context;
    }
    public int getPickDoNotPickForJobRefreshString() {
        return pickDoNotPickForJobRefreshString;
    }
    public void setPickDoNotPickForJobRefreshString(int pickDoNotPickForJobRefreshString) {
        this.pickDoNotPickForJobRefreshString = pickDoNotPickForJobRefreshString;
    }
    
    
	public boolean isExchDBBlockLevelBackup() {
		return isExchDBBlockLevelBackup;
	}
	
	
	public void setExchDBBlockLevelBackup(boolean isExchDBBlockLevelBackup) {
		this.isExchDBBlockLevelBackup = isExchDBBlockLevelBackup;
	}
	
	
	public String getDependentJobIds() {
  		return dependentJobIds;
	}
	
	
	public void setDependentJobIds( String dependentJobIds ) {
  		this.dependentJobIds = dependentJobIds;
	}
	
	
    public IdIdItem getDriveReadWriteThroughputItem() {
        return driveReadWriteThroughputItem;
    }
    public void setDriveReadWriteThroughputItem(IdIdItem driveReadWriteThroughputItem) {
        this.driveReadWriteThroughputItem = driveReadWriteThroughputItem;
    }
	public long getTotalDataSize() {
	    return totalDataSize;
	}
	
	public void setTotalDataSize(long totalDataSize) {
	    this.totalDataSize = totalDataSize;
	}
	public long getEstimatedApplicationSize() {
	    return estimatedApplicationSize;
	}
	
	public void setEstimatedApplicationSize(long estimatedApplicationSize) {
	    this.estimatedApplicationSize = estimatedApplicationSize;
	}
	
	public int getIdaVersion() {
	    return idaVersion;
	}
	
	public void setIdaVersion(int idaVersion) {
	    this.idaVersion = idaVersion;
	}
	
	public boolean isIndexBackUpJob() {
		return isIndexBackUp;
	}
	
	public void setIndexBackUp(boolean isIndexBackUp) {
		this.isIndexBackUp = isIndexBackUp;
	}
	/**
	 * Lazily creates and keeps an empty RefCopyJobStats, so callers get an object even before the
	 * setter runs; setting null makes the next call create a fresh one.
	 */
	public RefCopyJobStats getReferenceCopyJobStatus() {
		if(statusObj==null) {
	    statusObj = new RefCopyJobStats(); 
		}
		return statusObj;
    }
	public void setReferenceCopyJobStatus(RefCopyJobStats statusObj) {
		 this.statusObj=statusObj;
	}	    
	
	/**
	 * Same lazy pattern: a missing SQL info object is created empty and stored, so later reads
	 * return that same instance.
	 */
	public SQLJobInfo getSqlJobStatus() {
		if(sqlStatusObj==null) {
           sqlStatusObj = new SQLJobInfo(); 
		}
		return sqlStatusObj;
    }
	public void setSqlJobStatus(SQLJobInfo sqlStatusObj) {
		 this.sqlStatusObj=sqlStatusObj;
	}	 

	/**
	 * Lazily creates and stores an empty Exchange database info object the first time it is
	 * needed.
	 */
	public ExchDbJobInfo getExchJobStatus() {
	    if (exchStatusObj == null) {
	    	exchStatusObj = new ExchDbJobInfo();
	    }

	    return exchStatusObj;
	}

	public void setExchJobStatus(ExchDbJobInfo exchStatusObj) {
	    this.exchStatusObj = exchStatusObj;
	}
	
	/**
	 * Lazily creates and stores an empty Exchange mailbox info object the first time it is needed.
	 */
	public ExchMbJobInfo getExchMBJobStatus() {
	    if (exchMBStatusObj == null) {
	    	exchMBStatusObj = new ExchMbJobInfo();
	    }

	    return exchMBStatusObj;
	}

	public void setExchMBJobStatus(ExchMbJobInfo exchMBStatusObj) {
	    this.exchMBStatusObj = exchMBStatusObj;
	}
	
	public long getTotalRecords() {
		return totalRecords;
	}
	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}
	public long getReplayedRecords() {
		return replayedRecords;
	}
	public void setReplayedRecords(long replayedRecords) {
		this.replayedRecords = replayedRecords;
	}
	public long getFailedRecords() {
		return failedRecords;
	}
	public void setFailedRecords(long failedRecords) {
		this.failedRecords = failedRecords;
	}
	public long getPendingRecords() {
		return pendingRecords;
	}
	public void setPendingRecords(long pendingRecords) {
		this.pendingRecords = pendingRecords;
	}
	public long getReplayingRecords() {
		return replayingRecords;
	}
	public void setReplayingRecords(long replayingRecords) {
		this.replayingRecords = replayingRecords;
	}
	/**
	 * @return the genericJobDetails
	 */
	public GenericJobDetails getGenericJobDetails() {
		return genericJobDetails;
	}
	/**
	 * @param genericJobDetails the genericJobDetails to set
	 */
	public void setGenericJobDetails(GenericJobDetails genericJobDetails) {
		this.genericJobDetails = genericJobDetails;
	}
	
	public boolean isAllowOperations() {
        return allowOperations;
    }
    public void setAllowOperations(boolean allowOperations) {
        this.allowOperations = allowOperations;
    }
	
	/**
	 * Besides storing the context, re-applies the server time zone to the static
	 * backendDateFormat, which affects every instance and the static getTimeAsDate.
	 */
	public CXJob(IContext context)
    {
	    this.context = context;
		backendDateFormat.setTimeZone(Application.commServerTimeZone);
    }
	
	
	public boolean isDetailedJob()
    {
        return isDetailedJob;
    }

    public boolean isSkipCatalogPhase() {
		return skipCatalogPhase;
	}

	public void setSkipCatalogPhase(boolean skipCatalogPhase) {
		this.skipCatalogPhase = skipCatalogPhase;
	}
	public void setDetailedJob(boolean isDetailedJob)
    {
        this.isDetailedJob = isDetailedJob;
    }
    
    /**
     * Always resets the current phase to N/A, even when called with false, so a later phase must
     * be set again after this call.
     */
    public void setJobCompleted(boolean jobCompleted)
    {
        this.jobCompleted = jobCompleted;
        this.setCurrentPhase(StringBank.N_SLASH_A.getI18n());
    }
   
    public void setSourceJobId(long m_srcJobId)
    {
       this.m_srcJobId = m_srcJobId;
    }
    
    public void setInventoryType(IdNameItem m_inventoryType)
    {
    	this.m_inventoryType= m_inventoryType;
    }
    
    public void setLibraryType(IdNameItem m_libraryItem)
    {
        this.m_libraryItem= m_libraryItem;
    }
   
    public void setDrivepoolType(IdNameItem m_drivePoolItem)
    {
        this.m_drivePoolItem = m_drivePoolItem;
    }
   
    public void setMediaAgentType(IdNameItem m_mediaAgentItem)
    {
        this.m_mediaAgentItem = m_mediaAgentItem;
    }
    public void setMediaType(IdNameItem m_mediaItem)
    {
        this.m_mediaItem= m_mediaItem;
    }
    public void setMediaUnique(IdNameItem m_mediaUniqueItem)
    {
        this.m_mediaUniqueItem = m_mediaUniqueItem;
    }
    public void setInventoryCounter(IdIdItem m_inventoryCounterItem)
    {
        this.m_inventoryCounterItem = m_inventoryCounterItem;
       
    }
    public void setJobFailReason(String m_jobFailReason)
    {
        this.m_jobFailReason= m_jobFailReason;
    }
   
    public String getJobFailReason()
    {
       return m_jobFailReason;
    }
    
    public void setJobStartedBy(String m_jobStartedBy)
    {
        this.m_jobStartedBy= m_jobStartedBy;
    }
   
    public String getJobStartedBy()
    {
       return m_jobStartedBy;
    }
    
    //////////Accessors
    public long getSourceJobId()
    {
       return m_srcJobId;
    }
    
    public IdNameItem getInventoryType()
    {
        return m_inventoryType;
    }
    public IdNameItem getLibraryType()
    {
        return m_libraryItem;
    }
    public IdNameItem getDrivepoolType()
    {
        return m_drivePoolItem;
    }
    public IdNameItem getMediaAgentType()
    {
        return m_mediaAgentItem;
    }
    
    public IdNameItem getMediaType()
    {
        return m_mediaItem;
    }
    
    public IdNameItem getMediaUnique()
    {
        return m_mediaUniqueItem;
    }
    
    public IdIdItem  getInventoryCounter()
    {
        return m_inventoryCounterItem;
       
    }
    
    
    /**
     * Converts the index with string concatenation before storing, so lookups in
     * getClientReasonMap must use the string form of the index.
     */
    public void setClientReasonValue(int reasonIndex,String reason) {
    	 clientReasonMap.put(reasonIndex+"", reason);
    }
    
    public HashMap<String,String> getClientReasonMap() {
    	return clientReasonMap;
    }
    
    public void setAuxCopyProgressVector(Vector m_auxCopyProgressVector)
    {
    	this.m_auxCopyProgressVector = m_auxCopyProgressVector;
    }
    
    /**
     * Creates and stores the vector when missing, so elements a caller adds to the returned vector
     * are kept on this job.
     */
    public Vector getAuxCopyProgressVector()
    {
    	if(this.m_auxCopyProgressVector==null)	
    		this.m_auxCopyProgressVector = new Vector();
    	
    	return this.m_auxCopyProgressVector ;
    }
    
    public void setAuxCopyTotalSize(long m_auxCopyTotalSize)
    {
    	this.m_auxCopyTotalSize = m_auxCopyTotalSize;
    }
   
    public long getAuxCopyTotalSize()
    {
    	return this.m_auxCopyTotalSize ;
    }
    
    public void setArhiveGrpCopyItem(IdNameItem m_archGrpCopyItem)
    {
    	this.m_archGrpCopyItem = m_archGrpCopyItem;
    }
    
    public IdNameItem getArhiveGrpCopyItem()
    {
    	return this.m_archGrpCopyItem;
    }
    
    public IdIdItem getContentVerificationStatus() {
        return contentVerificationStatus;
    }
    
    public void setContentVerificationStatus(IdIdItem contentVerificationStatus) {
        this.contentVerificationStatus = contentVerificationStatus;
    }
    
    public int getJobPickedForVerificationItem() {
        return jobPickedForVerificationItem;
    }
    
    public void setJobPickedForVerificationItem(int jobPickedForVerificationItem) {
        this.jobPickedForVerificationItem = jobPickedForVerificationItem;
    }
    
    public int getPickDoNotPickForArchiveCheckItem() {
        return pickDoNotPickForArchiveCheckString;
    }
    
    public void setPickDoNotPickForArchiveCheckItem(int pickDoNotPickForArchiveCheckString) {
        this.pickDoNotPickForArchiveCheckString = pickDoNotPickForArchiveCheckString;
    }

    public IdIdItem getContentIndexingStatus() {
        return contentIndexingStatus;
    }
    
    public void setContentIndexingStatus(IdIdItem contentIndexingStatus) {
        this.contentIndexingStatus = contentIndexingStatus;
    }
    
    public int getJobPickedForContentIndexingItem() {
        return jobPickedForContentIndexingItem;
    }
    
    public void setJobPickedForContentIndexingItem(int jobPickedForContentIndexingItem) {
        this.jobPickedForContentIndexingItem = jobPickedForContentIndexingItem;
    }
    
    public int getPickDoNotPickForContentIndexingItem() {
        return pickDoNotPickForContentIndexingString;
    }
    
    public void setPickDoNotPickForContentIndexingItem(int pickDoNotPickForContentIndexingString) {
        this.pickDoNotPickForContentIndexingString = pickDoNotPickForContentIndexingString;
    }
    
    public IdIdItem getCyclesNSequenceItem() {
        return this.cycleNseqNoItem;
    }
    
    public int getContentIndexStatusFlag()
    {
        return this.contentIndexStatusFlag ;
    }
    
    public void setContentIndexStatusFlag(int contentIndexStatusFlag)
    {
        this.contentIndexStatusFlag = contentIndexStatusFlag;
    }
    
    public int getSnapToTapeStatusFlag()
    {
        return this.snapToTapeStatusFlag ;
    }
    
    public void setSnapToTapeStatusFlag(int snapToTapeStatusFlag)
    {
        this.snapToTapeStatusFlag = snapToTapeStatusFlag;
    }
    
    public String getSnapToTapeStatus()
    {
        return this.snapToTapeStatus;
    }
    
    public void setSnapToTapeStatus(String snapToTapeStatus)
    {
        this.snapToTapeStatus = snapToTapeStatus;
    }

    public String getDeferredCatalogStatus()
    {
        return this.deferredCatalogStatus ;
    }
    
    public void setDeferredCatalogStatus(String deferredCatalogStatus)
    {
        this.deferredCatalogStatus = deferredCatalogStatus;
    }

    public int getDeferredCatalogStatusFlag()
    {
        return this.deferredCatalogStatusFlag ;
    }
    
    public void setDeferredCatalogStatusFlag(int deferredCatalogStatusFlag)
    {
        this.deferredCatalogStatusFlag = deferredCatalogStatusFlag;
    }
    
    public void setCyclesNSequenceItem(IdIdItem cycleNseqNoItem) {
        this.cycleNseqNoItem = cycleNseqNoItem;
    }
    
    public boolean  IsSelectableForAuxCopy()
    {
    	return bSelectableForAuxCopy;
    }

    public void setSelectableForAuxCopy(boolean bSelectableForAuxCopy)
    {
    	this.bSelectableForAuxCopy = bSelectableForAuxCopy;
    }
    
    public boolean  IsSelectedForAuxCopy()
    {
    	return bSelectedForAuxCopy;
    }

    public void setSelectedForAuxCopy(boolean bSelectedForAuxCopy)
    {
    	this.bSelectedForAuxCopy = bSelectedForAuxCopy;
    }

    public void setJobMarkedBad(boolean bJobMarkedBad)
    {
    	this.bJobMarkedBad = bJobMarkedBad;
    }
    
    public boolean  IsJobMarkedBad()
    {
    	return bJobMarkedBad;
    }

    public boolean  IsPinnableForManualRetention()
    {
    	return bPinnableForManualRetention;
    }

    public void setPinnableForManualRetention(boolean bPinnableForManualRetention)
    {
    	this.bPinnableForManualRetention = bPinnableForManualRetention;
    }
    
    
    public boolean IsEncrypted()
    {
    	return bEncrypted;
    }
    
    public void setEncrypted(boolean bEncrypted) {
    	this.bEncrypted=bEncrypted;
    }
    public void setHWEncrypted(boolean bHWEncrypted) {
		this.bHWEncrypted=bHWEncrypted;
	}
    public boolean IsHWEncrypted() {
		return bHWEncrypted;
	}
    
    public boolean IsSingleInstanced()
    {
    	return bSingleInstanced;
    }
	public void setSingleInstanced(boolean bSingleInstanced)
	{
		this.bSingleInstanced=bSingleInstanced;
	}
    public boolean IsCRCchecked()
    {
		return bCRCchecked;
	}
  
    public void setCRCchecked(boolean bCRCchecked) {
  	this.bCRCchecked=bCRCchecked;
	}
    public boolean IsPinnedForManualRetention()
    {
    	return bPinnedForManualRetention;
    }

    public void setPinnedForManualRetention(boolean bPinnedForManualRetention)
    {
    	this.bPinnedForManualRetention = bPinnedForManualRetention;
    }
    
    public boolean IsAuxCopied()
    {
    	return bAuxCopied;
    }

    public void setAuxCopied(boolean bAuxCopied)
    {
    	this.bAuxCopied = bAuxCopied;
    }
    
    public boolean IsYetToBeAuxCopied()
    {
    	return bYetToBeAuxCopied;
    }

    public void setYetToBeAuxCopied(boolean bYetToBeAuxCopied)
    {
    	this.bYetToBeAuxCopied = bYetToBeAuxCopied;
    }
    
    public boolean IsPartiallyAuxCopied()
    {
    	return bPartiallyAuxCopied;
    }

    public void setPartiallyAuxCopied(boolean bPartiallyAuxCopied)
    {
    	this.bPartiallyAuxCopied = bPartiallyAuxCopied;
    }
    
    public boolean IsInvalidForAuxCopy()
    {
    	return bInvalidForAuxCopy;
    }

    public void setInvalidForAuxCopy(boolean bInvalidForAuxCopy)
    {
    	this.bInvalidForAuxCopy = bInvalidForAuxCopy;
    }

    public boolean isJobComplete()
    {
        return jobCompleted;
    }

    
    public void setJobType(int jobType)
    {
        this.jobType = jobType;
    }
    
    public int getJobType()
    {
        return jobType;
    }

    public void setInitiatedBy(int initiatedBy)
    {
        this.initiatedBy = initiatedBy;
    }
    
    public int getInitiatedBy()
    {
        return initiatedBy;
    }
    public void setCsVersion(int csVerion)
    {
        this.csVerion = csVerion;
    }
    
    public int getCsVersion()
    {
        return csVerion;
    }
    
    public void setDisabled(boolean isDisabled)
    {
        this.isDisabled = isDisabled;
    }
    
    public boolean isDisabled()
    {
        return isDisabled;
    }
    
    public void setExceededSizeLimit(boolean bExceededSizeLimit)
    {
        this.bExceededSizeLimit = bExceededSizeLimit;
    }
    
    public boolean isExceededSizeLimit()
    {
        return bExceededSizeLimit;
    }
    
    /**
     * Maps the initiation code to localized text; codes outside 1 to 4 return the unknown label.
     */
    public String getInitiatedByName()
    {
        switch (initiatedBy)
        {
            case JOB_INITIATED_FROM_3RDPARTY:
            	return JobmanagerStringBank.Third_Party.getI18n();
            case JOB_INITIATED_FROM_GUI:
            	return JobmanagerStringBank.Interactive.getI18n();
            case JOB_INITIATED_FROM_SCHEDULER:
            	return JobmanagerStringBank.Scheduled.getI18n();
            case JOB_INITIATED_FROM_SYSTEMINITIATED:
            	return JobmanagerStringBank.System.getI18n();
            default:
            	return StringBank.UNKNOWN_1.getI18n();
        }
    }

    /**
     * Does nothing without an observer; otherwise queues a Runnable through Utilities.invokeLater
     * that calls observer.updateFrame with mode and then rebuilds the row cells with
     * updateJobInfo, in that order.
     */
    public void notifyObserver(final int mode)
    {
		if (observer == null)
            return;
		
        Utilities.invokeLater(new Runnable() {
                public void run()
                {
                    // The observer field is read when the queued Runnable runs, not when
                    // notifyObserver was called.
                    observer.updateFrame(mode);
                    updateJobInfo();
                }
            });

    }

    public void setObserver(JobObserverInterface observer)
    {
        this.observer=observer;
    }
    
    public JobObserverInterface getObserver()
    {
        return observer;
    }
    
    public boolean hasObserver()
    {
        if(observer!=null)
            return true;
        else
            return false;
    }

    /**
     * A non-null text here takes priority in getBackupLevel over the numeric level, which is then
     * never consulted; passing null restores the computed label.
     */
    public void setBackupLevel(String s)
    {
        this.backupLevelFromBackupHistory = s;
    }
    
    /**
     * Zero is ignored so an update without a level keeps the previous one; for example
     * setBackupLevel(2) then setBackupLevel(0) leaves backupTypeInt at 2.
     */
    public void setBackupLevel(int backupLevel)
    {
        if (backupLevel == 0)
            return;
        
        this.backupTypeInt = backupLevel;
    }
    
    public int getBackupType()
    {
        return backupTypeInt;
    }      

    /**
     * Returns the history text if one was set; otherwise picks a localized label from
     * backupTypeInt, refined per app type, job type, job type name and attribute bits. Codes not
     * listed return an empty string.
     */
    public String getBackupLevel()
    {
		String backupLevel = null;
		if (backupLevelFromBackupHistory != null)
			backupLevel = backupLevelFromBackupHistory;
		else
		{
			switch (backupTypeInt)
			{
				case BACKUP_FULL:
					backupLevel = StringBank.FULL.getI18n();
					// For DMA app types a full backup shows New_Index, unless attribute bit
					// 0x800000000 is set or the job type name id is 94, in which case it shows
					// Full.
					if(GUIMessage.isDMA(this.getAppType().getId()))
					{
						backupLevel = JobmanagerStringBank.New_Index.getI18n() ;
						if(((this.getJobAttributes() & 0x800000000L) == 0x800000000L) || this.getJobTypeName().getId() == 94 ) 
							backupLevel =  StringBank.FULL.getI18n();
					}
					else if((this.getJobAttributes() & 0x20000L) == 0x20000L)
					{
						// Reached only for non-DMA full backups with attribute bit 0x20000 set:
						// attributes 0x60000 show New_Index, while 0x20000 alone shows an empty
						// label.
						if((this.getJobAttributes() & 0x40000L) == 0x40000L)
							backupLevel =  JobmanagerStringBank.New_Index.getI18n();
						else
							backupLevel =  "";
					}
					break;
				case BACKUP_INCR:
					// Online incremental is checked first and wins over every app-type rule below.
					if (isOnlineIncremental) {
						backupLevel = JobmanagerStringBank.Online_Incremental.getI18n();
						break;
					}
				// Because && binds tighter than ||, this reads as: SQL app type not under job type
				// name 98, or app type 81 not under job type name 98, or any Sybase app type, or
				// jobType 11. Any of these shows Transaction log; for example app type 81 with job
				// type name 98 falls through.
				if((GUIMessage.isSqlAppType(getAppType().getId()) && getJobTypeName().getId() != 98)|| getAppType().getId() == 81 && getJobTypeName().getId() != 98 
						|| GUIMessage.isSybaseAppType(getAppType().getId()) || getJobType() == 11) {
					backupLevel = StringBank.TRANSACTION_LOG.getI18n();
					break;
				}
					// DMA incrementals show an empty label unless attribute bit 0x800000000 is set
					// or the job type name id is 94, which shows Incremental.
					if(GUIMessage.isDMA(this.getAppType().getId()))
					{
						backupLevel = UTF8String.emptyString;
						if( ((this.getJobAttributes() & 0x800000000L) == 0x800000000L) || this.getJobTypeName().getId() == 94 ) 
							backupLevel = StringBank.INCREMENTAL.getI18n();
						
					}
					else if(this.getAppType().getId() == 125) {
						// For app type 125, the mailbox flag comes from optype 59 or 65 or job
						// type name 59 or 65; block-level jobs that are mailbox or job type name
						// 60 show Incremental, all others logOnly.
						boolean mailboxBackupFlag = (this.getOptypeItem() == 59) || (this.getOptypeItem() == 65);
						if (this.getJobTypeName().getId() == 59 || this.getJobTypeName().getId() == 65) {
							mailboxBackupFlag = true;
						}
						
						if(isBlockLevel() && (mailboxBackupFlag || this.getJobTypeName().getId() == 60)) {
							backupLevel = StringBank.INCREMENTAL.getI18n();
						}
						else {
							backupLevel = StringBank.logOnly.getI18n();
						}
					}
					else {
					backupLevel = StringBank.INCREMENTAL.getI18n();
					}
					break;
				
				case BACKUP_DIFFERENTIAL:
					// DB2 app types label differential backups with the DB2 panel's DELTA text
					// instead of the generic differential label.
					if (GUIMessage.isDB2AppType(getAppType().getId()))
		                backupLevel = DB2BackupTypeOptionPanel.DELTA; 
		            else
		            	backupLevel = StringBank.DIFFERENTIAL.getI18n();
					break;
					
				case CREATEREPLICABKP:
					backupLevel = JobmanagerStringBank.New_Volume_Creation.getI18n();
					break;
					
				case UPDATEREPLICABKP:
					backupLevel = JobmanagerStringBank.Incremental_Volume_Update.getI18n();
					break;
						
				case SNAPSHOTBKP:
					backupLevel = StringBank.SNAPSHOT_2.getI18n();
					break;
					
				case BACKUP_ASR:
					backupLevel = StringBank.ASR_1.getI18n();
					break;
										
				case BACKUP_OFFLINE_FULL:
					backupLevel = JobmanagerStringBank.Offline_Full.getI18n();
					break;

				case BACKUP_ONLINE_FULL:
			             backupLevel =  JobmanagerStringBank.Online_Full.getI18n();
				break;

				case BACKUP_INCR_NOTRUNC:
					// Not-truncated incrementals show Incremental for app type 104, or for SQL and
					// app type 81 outside job type name 98; every other case shows Transaction
					// log.
					if ( getAppType().getId() == 104 ||  
						 ((GUIMessage.isSqlAppType(getAppType().getId()) || getAppType().getId() == 81) && getJobTypeName().getId() != 98 ) ) {
						backupLevel =  StringBank.INCREMENTAL.getI18n();
						break;
					}
					backupLevel = StringBank.TRANSACTION_LOG.getI18n();
					break;
					
				case SRM_ANALYSIS:
						backupLevel = StringBank.ANALYSIS.getI18n();
					break;
				case SRM_DISCOVERY:
						backupLevel = JobmanagerStringBank.Discovery.getI18n();
					break;
					
				// All three synthetic-full codes share one label; isSyntheticFullJob accepts the
				// same three codes.
				case BACKUP_SYNTHETIC_FULL:
                case BACKUP_SYNTHETIC_FULL_AND_INCR:
                case SYNTHETIC_FULL_AND_INCR_BEFORE:
					backupLevel = StringBank.SYNTHETIC_FULL.getI18n();
					break;
				
				case CLEANUP_STUB:
					backupLevel =  StringBank.N_SLASH_A.getI18n();
					
					break;
					
				default:
					backupLevel = UTF8String.emptyString;
			}
		}

		return backupLevel;
    }

    public void setOraSubBackupLevel(int oraSubBackupLevel) {
    	this.oraSubBackupLevel = oraSubBackupLevel;
    }
    
    public int getOraSubBackupLevel() {
    	return this.oraSubBackupLevel;
    }
    
    public void setOraBackupRefTime(String oraBackupRefTime) {
    	this.oraBackupRefTime = oraBackupRefTime;
    }
    
    public String getOraBackupRefTime() {
    	return this.oraBackupRefTime;
    }
    
    public void setOraRmanEndTime(DateNameItem oraRmanEndTime) {
    	this.oraRmanEndTime = oraRmanEndTime;
    }
    
    public DateNameItem getOraRmanEndTime() {
    	return this.oraRmanEndTime;
    }
    
    public void setOraControlFileBackupPiece(String oraControlFileBackupPiece) {
    	this.oraControlFileBackupPiece = oraControlFileBackupPiece;
    }
    
    public String getOraControlFileBackupPiece() {
    	return this.oraControlFileBackupPiece;
    }
    
    public void setOraBackupLsn(String oraBackupLsn) {
    	this.oraBackupLsn = oraBackupLsn;
    }
    
    public String getOraBackupLsn() {
    	return this.oraBackupLsn;
    }
    
    /**
     * Maps only full, incremental and differential, showing incremental as Transaction log; it
     * ignores the history text and returns empty for any other code.
     */
    public String GetERBackupLevel()
    {
    	String backupLevel = "";
    	
        if(backupTypeInt == BACKUP_FULL)
        	backupLevel = StringBank.FULL.getI18n();
        else if(backupTypeInt == BACKUP_INCR)
        	backupLevel = StringBank.TRANSACTION_LOG.getI18n();
        else if(backupTypeInt == BACKUP_DIFFERENTIAL)
        	backupLevel = StringBank.DIFFERENTIAL.getI18n();
        
        return backupLevel;
    }

    public void setTotalFiles2(long totalFiles2)
    {
        this.totalFiles2 = totalFiles2;
    }
    
    public long getTotalFiles2()
    {
        return totalFiles2;
    }
    public void setMAName(String maName)
    {
        this.maName = maName;
    }
    
    /**
     * Null-safe getter: a null name set through setMAName comes back as the empty string; the
     * source and destination getters below follow the same rule.
     */
    public String getMAName()
    {
        if(maName == null)
            return UTF8String.emptyString;

        return maName;
    }
    
    public void setSrcMaName(String srcMaName)
    {
        this.srcMaName = srcMaName;
    }
    
    public String getSrcMaName()
    {
        if(srcMaName == null)
            return UTF8String.emptyString;

        return srcMaName;
    }

    public void setDestMaName(String destMaName)
    {
        this.destMaName = destMaName;
    }
    
    public String getDestMaName()
    {
        if(destMaName == null)
            return UTF8String.emptyString;

        return destMaName;
    }
    
    public void setStreamVector(Vector streamVector) {
        this.streamVector = streamVector;
    }

    /**
     * A missing vector yields a new unstored Vector on each call, so elements added to it are
     * lost; use setStreamVector to keep a list.
     */
    public Vector getStreamVector() {
        if(streamVector == null)
            return new Vector();
            
        return streamVector;
    }
    
    public void setAttempts(IJobAttempt[] attempts) {
        this.attempts = attempts;
    }

    public IJobAttempt[] getAttempts() {
        return attempts;
    }
    
    /**
     * Builds one row per attempt from getTableRow in array order; with no attempts set, returns an
     * empty vector.
     */
    public Vector getAttemptVector() {
        Vector attemptVector = new Vector();
        
        if (attempts == null)
            return attemptVector;

        for (int i=0;i<attempts.length;i++) {
            attemptVector.add(attempts[i].getTableRow());
        }
            
        return attemptVector;
    }

    public void setDatabaseName(String databaseName)
    {
        this.databaseName = databaseName;
    }
    
    /**
     * The string getters in this group turn a null field into an empty string so table cells and
     * comparisons do not meet null.
     */
    public String getDatabaseName()
    {
        if(databaseName == null)
        {
            return "";
        }
        return databaseName;
    }

    public void setMediaBarcode(String mediaBarcode)
    {
        this.mediaBarcode = mediaBarcode;
    }
    
    public String getMediaBarcode()
    {
        if(mediaBarcode == null)
        {
            return "";
        }
        return mediaBarcode;
    }

    public void setCurrentPhase(String currentPhase)
    {
        this.currentPhase = currentPhase;
    }
    
    public String getCurrentPhase()
    {
        if(currentPhase == null)
        {
            return "";
        }
        return currentPhase;
    }

    public void setCurrentWorkingFileName(String currentWorkingFileName)
    {
        this.currentWorkingFileName = currentWorkingFileName;
    }
    
    public String getCurrentWorkingFileName()
    {
        if(currentWorkingFileName == null)
        {
            return "";
        }
        return currentWorkingFileName;
    }

    public void setAttemptPhase(String attemptPhase)
    {
        this.attemptPhase = attemptPhase;
    }
    
    public String getAttemptPhase()
    {
        if(attemptPhase == null)
        {
            return "";
        }
        return attemptPhase;
    }
    
    public void setPendingCause(String pendingCause)
    {
        this.pendingCause = pendingCause;
    }
    
    public String getPendingCause()
    {
        return pendingCause;
    }

    /**
     * Only the upper bound is clamped: 130 is stored as 100, while negative values pass unchanged.
     */
    public void setPercentDone(int percentDone)
    {
    	int nPercentDone = percentDone;
    	
    	if (nPercentDone > 100)
    	{
    		nPercentDone = 100;
    	}
    	
        this.percentDone = nPercentDone;
    }
    
    public int getPercentDone()
    {
        return percentDone;
    }   

    public void setPriority(int priority)
    {
        this.priority = priority;
    }
    
    public int getPriority()
    {
        return priority;
    }

    public void setUser(String s)
    {
        userName = s;
    }
    
    public String getUser()
    {
        if(userName == null)
            return "";

        return userName;
    }

    public void setNumOfFailures(long numOfFailures)
    {
        this.numOfFailures = numOfFailures;
    }
    
    public long getNumOfFailures()
    {
        return numOfFailures;
    }
    
    public void setNumOfSuccess(long numOfSuccess)
    {
        this.numOfSuccess = numOfSuccess;
    }
   
    public long getNumOfSuccess()
    {
        return numOfSuccess;
    }
    
    public void setNumOfSkipped(long numOfSkipped)
    {
        this.numOfSkipped = numOfSkipped;
    }
   
    public long getNumOfSkipped()
    {
        return numOfSkipped;
    }
    
    public long getNumOfFolders()
    {
        return numOfFolders;
    }

    public void setNumOfFolders(long numOfFolders)
    {
        this.numOfFolders = numOfFolders;
    }
    
    public void setDstClient(IdNameItem dstClient)
    {
        this.dstClient = dstClient;
        
    }
    
    /**
     * Returns a new placeholder each time the field is null; it is not stored, so changes to it do
     * not reach this job. The other IdNameItem getters with null checks behave the same.
     */
    public IdNameItem getDstClient()
    {
        if (dstClient == null)
        {
            return new IdNameItem(0,"");
        }
        return dstClient;
    }
    
    public void setDstClientDisplay(IdNameItem dstClientDisplay)
    {
        this.dstClientDisplay = dstClientDisplay;
        
    }
    
    public IdNameItem getDstClientDisplay()
    {
        if (dstClientDisplay == null)
        {
            return new IdNameItem(0,"");
        }
        return dstClientDisplay;
    }
    
    public void setNumOfObjects(long numOfObjects)
    {
        this.numOfObjects = numOfObjects;
    }
    
    public long getNumOfObjects()
    {
        return numOfObjects;
    }
    public void setBytesCompressed(long bytesCompressed)
    {
        this.bytesCompressed = bytesCompressed;
    }
    
    public long getBytesCompressed()
    {
        return bytesCompressed;
    }

    public void setBytesUncompressed(long bytesUncompressed)
    {
        this.bytesUncompressed = bytesUncompressed;
    }
    
    public long getBytesUncompressed()
    {
        return bytesUncompressed;
    }
    
    public void setTransferTime(int transferTime)
    {
        this.transferTime = transferTime;
    }
    
    public int getTransferTime()
    {
        return transferTime;
    }
    
    public long getCurrentBytesCompressed()
    {
        return m_currentBytesCompressed;
    }
    
    public void setCurrentBytesCompressed(long m_currentBytesCompressed)
    {
        this.m_currentBytesCompressed = m_currentBytesCompressed;
    }
   
    public long getCurrentBytesUncompressed()
    {
        return m_currentBytesUncompressed;
    }

    public void setCurrentBytesUncompressed(long m_currentBytesUncompressed)
    {
        this.m_currentBytesUncompressed = m_currentBytesUncompressed;
    }
    
    public int getCurrentTransferTime()
    {
        return m_currentTransferTime;
    }
    
    public void setCurrentTranferTime(int m_currentTransferTime)
    {
        this.m_currentTransferTime = m_currentTransferTime;
    }
    
    public void setNumOfAttempts(int numOfAttempts)
    {
        this.numOfAttempts = numOfAttempts;
    }

    public int getNumOfAttempts()
    {
        return numOfAttempts;
    }
    
    /**
     * Changes the current endTime object in place; clone and copyFrom share that object, so a
     * change here is visible to every job holding the same reference.
     */
    public void setEndTime(String dateString) {
        this.endTime.setDateString(dateString);
    }
    
    public void setEndTime(DateNameItem endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return this.endTime.getDateString();
    }

    public DateNameItem getEndTimeItem() {
        return this.endTime;
    }

    /**
     * A non-negative UTC value is treated as epoch seconds, for example 1000 becomes
     * Date(1000000); the long cast keeps seconds times 1000 from overflowing int. A negative value
     * falls back to parsing the date string, and a parse failure prints the trace and returns the
     * current time.
     */
    public Date getEndTimeAsDate() {
	    if(endTime.getUtcTime() >= 0)
	        return new Date((long)endTime.getUtcTime() * 1000);
	    
        Date date = new Date();
        try 
        {
            date = backendDateFormat.parse(getEndTime().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

	/**
	 * Unlike the instance methods, the UTC branch needs a value above zero, so a UTC time of 0 is
	 * parsed from the item's date string instead.
	 */
	public static Date getTimeAsDate(DateNameItem item) {
	    if(item.getUtcTime() > 0)
	        return new Date((long)item.getUtcTime() * 1000);
	    
        Date date = new Date();
        try 
        {
            date = backendDateFormat.parse(item.getDateString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public int getEndTimeAsInt() {
		return endTime.getUtcTime();
    }

    public void setStartedTime(String dateString) {
		this.startTime.setDateString(dateString);
	}

    public DateNameItem getStartedTimeItem() {
        return this.startTime;
    }

	public void setStartedTime(DateNameItem startTime) {
		this.startTime = startTime;
		startTimeAsDateWrapper = null;
	}

	public String getStartedTime() {
		return startTime.getDateString();
	}

	/**
	 * Same rules as getEndTimeAsDate, applied to the start time.
	 */
	public Date getStartedTimeAsDate() {
	    if(startTime.getUtcTime() >= 0)
	        return new Date((long)startTime.getUtcTime() * 1000);
	    
        Date date = new Date();
        try  {
            date = backendDateFormat.parse(getStartedTime().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Trims before storing; a null argument throws NullPointerException from trim.
     */
    public void setDuration(String s)
    {
        this.duration = s.trim();
    }

    public String getDuration()
    {
        return duration;
    }
    
    public void setAgedTime(String agedTime)
    {
        this.agedTime = agedTime;
    }

    public String getAgedTime()
    {
        return agedTime;
    }

    public long getTotalJobData()
    {
        return totalSizeofJob;
    }

    public void setTotalJobData(long totalSizeofJob)
    {
        this.totalSizeofJob = totalSizeofJob;
    }

	public void setCopiedTime(String copiedTime) {
		this.copiedTime= copiedTime;
  }

	  public String getCopiedTime() {
		return copiedTime;
  }

	  public void setManualRetEndTime(DateNameItem drettime) {
		this.manualRetEndTime= drettime;
  }

	  public DateNameItem getManualRetEndTime() {
		return manualRetEndTime;
  }

    public void setContentIndexTimeItem(String contentIndexTimeItem) {
        this.contentIndexTimeItem= contentIndexTimeItem;
  }

    public String getContentIndexTimeItem() {
        return contentIndexTimeItem;
  }


    public void setJobStatus(IdNameItem jobStatus)
    {
        this.jobStatus = jobStatus;
    }

    public IdNameItem getJobStatus()
    {
        return jobStatus;
    }

    public void setCopyId(int copyId)
    {
        this.copyId = copyId;
    }

    public int getCopyId()
    {
        return copyId;
    }

    public void setNumOfCopies(int numOfCopies)
    {
        this.numOfCopies = numOfCopies;
    }

    public int getNumOfCopies()
    {
        return numOfCopies;
    }

    public void setNumOfStreams(int numOfStreams)
    {
        this.numOfStreams = numOfStreams;
    }

    public int getNumOfStreams()
    {
        return numOfStreams;
    }

    public void setDataArchiveGroup(IdNameItem dataArchiveGroup)
    {
        this.dataArchiveGroup=dataArchiveGroup;        
    }    
    /**
     * Dropped means status id 9; every other status, including the initial read-only item, counts
     * as not dropped.
     */
    public boolean isJobDropped()
    {
    	return jobStatus.getId() == 9;
    }

    public IdNameItem getDataArchiveGroup()
    {
        if (dataArchiveGroup == null){
            return new IdNameItem(0,"");
        }
        return dataArchiveGroup;
    }
    
    public void setArchiveGroupCopy(String archiveGroupCopy)
    {
        this.archiveGroupCopy = archiveGroupCopy;        
    }    
    
    public String getArchiveGroupCopy()
    {
        if (archiveGroupCopy == null){
            return "";
        }
        return archiveGroupCopy;
    }

  /**
   * Mutates the item passed in: a null or blank name becomes SPACE and the name-only-equality flag
   * is set, so the caller's object changes too.
   */
  public void setSubClient(IdNameItem subClient)
  {
    this.subClient = subClient;
    if (subClient != null) {
    	String n = subClient.getName();
    	if (n == null || n.trim().length() == 0) {
    		n = SPACE;
    	}
    	subClient.setName(n);
    	subClient.setIsNameOnlyForEquals(true);
    	
    }
    
  }

  public IdNameItem getSubClient()
  {
    if (subClient == null)
      return new IdNameItem(0, SPACE, true);
    
    return subClient;
  }

    public void setStoragePolicy(String storagePolicy)
    {
        this.storagePolicy = storagePolicy;
    }

    public String getStoragePolicy()
    {
        return storagePolicy;
    }

  public void setBackupSet(IdNameItem backupSet)
  {
    this.backupSet = backupSet;
	 if (backupSet != null) {
		String n = backupSet.getName();
	 	if (n == null || n.trim().length() == 0) {
    		n = SPACE;
    	}
    	backupSet.setName(n);
	  backupSet.setIsNameOnlyForEquals(true);
     }
    	  
      
  }

    /**
     * For app types where Utilities.isBackupsetSupported is false, returns a new item that keeps
     * the stored id but shows SPACE, leaving the stored backup set untouched.
     */
    public IdNameItem getBackupSet()
    {
        if (backupSet == null) {
            return new IdNameItem(0, SPACE, true);
        }
         
        if (!Utilities.isBackupsetSupported(this.getAppType().getId()))
            return  new IdNameItem(backupSet.getId(), SPACE, true);

    	 return backupSet;
    }

  /**
   * Clears notesInstanceFlag so the next getInstance call applies the Notes name trimming to the
   * new item once.
   */
  public void setInstance(IdNameItem instance) {
    notesInstanceFlag = false;
    this.instance = instance;
    if (instance != null) {
    	String n = instance.getName();
    	if (n == null || n.trim().length() == 0) {
    		n = SPACE;
    	}
    	instance.setName(n);
	  instance.setIsNameOnlyForEquals(true);
    }
  }

    /**
     * Returns a placeholder when no instance is set. Otherwise, on the first call after
     * setInstance, Notes database and document app types have the stored item's name cut at the
     * separator, and notesInstanceFlag keeps later calls from cutting again.
     */
    public IdNameItem getInstance()
    {
        String instanceName;
      int instanceIndex;
        
        if (instance == null)
        {
            notesInstanceFlag = true;
            return new IdNameItem(0,SPACE, true);
        }
      else if(!notesInstanceFlag) {
        final IdNameItem appType = this.getAppType();
            if (GUIMessage.isNotesDb(appType.getId()) || GUIMessage.isNotesDoc(appType.getId()))
            {
                // Lotus Notes instance names carry a database suffix after the separator
                instanceName = instance.getName();
                instanceIndex = instanceName.indexOf(NotesDBDatabaseObject.DB_SEPARATOR);
                if (instanceIndex > -1)
                {
                    instanceName = instanceName.substring(0, instanceIndex);
                    instance.setName(instanceName);
                }
            }
            notesInstanceFlag = true;
        }
        return instance;
    }
  
  /**
   * Reads the raw fields rather than the getters, so it sees neither the app type placeholder nor
   * the Notes trimming and returns false when either field is null.
   */
  public boolean isOracleOnDemandInstanceJob()
  {
    return this.appType != null
          && GUIMessage.isOracleAppType(this.appType.getId())
          && this.instance != null
          && this.instance.getName().equals(OApplicationNode.ON_DEMAND_INSTANCE);
  }

  public void setAppType(IdNameItem appType) {
    this.appType = appType;
  }

    /**
     * Unlike most getters here, stores the placeholder it creates, so later callers receive that
     * same object until setAppType replaces it.
     */
    public IdNameItem getAppType() {
        if (appType == null) {
            appType = new IdNameItem(0, SPACE);
        }
        return appType;
    }

    public void setCommcell(IdNameItem commcell) {
        this.commcell = commcell;
    }

    /**
     * With no commcell set, logs a message and builds a new default item from the browser root
     * node on every call without storing it.
     */
    public IdNameItem getCommcell() {
        if (commcell == null) {
            final Object[] msg = new Object[] {"USING DEFAULT COMMCELL IdNameItem."};
            Logger.instance().println(msg);
            return new IdNameItem(CommCellRuntimeContext.DEFAULT_DOMAIN_ID, CommNetBrowserRootNode.instance(getContext()).toString());
        }
        return commcell;
    }
    public void setClient(IdNameItem client) {
        this.client = client;
    }

    /**
     * A client with id 0 on jobType 67, 68 or 35 is shown as a new item named Multiple that keeps
     * id 0; the stored item is unchanged.
     */
    public IdNameItem getClient() {
        if (client == null) {
			return new IdNameItem(0, "");
        } else if (client != null && client.getId() == 0 && isMultipleNameType()) {
            return new IdNameItem(client.getId(), JobmanagerStringBank.Multiple.getI18n());
        }
		return client;
    }

    public void setClientDisplay(IdNameItem clientDisplay) {
        this.clientDisplay = clientDisplay;
    }

    /**
     * Same placeholder and Multiple rules as getClient, applied to the display item.
     */
    public IdNameItem getClientDisplay() {
        if (clientDisplay == null)
			return new IdNameItem(0, ""); 
        else if (clientDisplay != null && clientDisplay.getId() == 0 && isMultipleNameType())
            return new IdNameItem(clientDisplay.getId(), JobmanagerStringBank.Multiple.getI18n());
		return clientDisplay;
    }


    public void setWorkflow(IdNameItem workflow)
    {
        this.workflow = workflow;
    }

    public IdNameItem getWorkflow()
    {
        if(workflow == null)
        {
			return new IdNameItem(0, "");
        }
        return workflow;
    }
    
    public void setCurrentDb(String currentDb)
    {
        this.currentDb= currentDb;
    }
    
    public String getCurrentDb()
    {
        return currentDb;
    }
    
    public void setJobId(long jobId)
    {
        this.jobId = jobId;
    }
    public long getJobId()
    {
        return jobId;
    }
  
    public void setSnapJobId(long snapJobId)
    {
        this.snapJobId = snapJobId;
    }
    public long getSnapJobId()
    {
        return snapJobId;
    }
    
    public void setSnapShotTypeFlag(int snapShotTypeFlag)
    {
        this.snapShotTypeFlag = snapShotTypeFlag;
    }
    
    public long getSnapShotTypeFlag()
    {
        return snapShotTypeFlag;
    }
    public void setJobTypeName(IdNameItem jobTypeName)
    {
        this.jobTypeName = jobTypeName;
    }

    public IdNameItem getJobTypeName()
    {
        if(jobTypeName == null)
        {
            return new IdNameItem(0,"");
        }
        return jobTypeName;
    }

    /**
     * Opens the event dialog for this job id on this job's commcell, using the default commcell
     * item when none was set.
     */
    public void showEvents()
    {
        new JobEventDialog(getContext(), getJobId(), getCommcell().getId()).setVisible(true);
    }

    public void setTotalMediaCount(int totalMediaCount)
    {
        this.totalMediaCount = totalMediaCount;
    }
    
    public int getTotalMediaCount()
    {
        return totalMediaCount;
    }
    
    public void setFailedToExportMediaCount(int failedToExportMediaCount)
    {
        this.failedToExportMediaCount = failedToExportMediaCount;
    }
    
    public int getFailedToExportMediaCount()
    {
        return failedToExportMediaCount;
    }
    
    public void setExportedMediaCount(int exportedMediaCount)
    {
        this.exportedMediaCount = exportedMediaCount;
    }
    
    public int getExportedMediaCount()
    {
        return exportedMediaCount;
    }

    public void setScanFileFailures(int scanFileFailures_)
    {
    	this.scanFileFailures_ = scanFileFailures_;
    }
    
    public int getScanFileFailures()
    {
        return scanFileFailures_ ;
    }
    
    public void setScanFolderFailures(int scanFolderFailures_)
    {
    	this.scanFolderFailures_ = scanFolderFailures_;
    }
    
    public int getScanFolderFailures()
    {
        return scanFolderFailures_ ;
    }
    public void setBackupFileFailures(int backupFileFailures_)
    {
    	this.backupFileFailures_ = backupFileFailures_;
    }
    
    public int getBackupFileFailures()
    {
        return backupFileFailures_ ;
    }
    
    public void setBackupFolderFailures(int backupFolderFailures_)
    {
    	this.backupFolderFailures_ = backupFolderFailures_;
    }
    
    public int getBackupFolderFailures()
    {
        return backupFolderFailures_ ;
    }

    public void setJobFlagsOnCopy(int jobFlags)
    {
    	this.jobFlags=jobFlags;
    }

    public int getJobFlagsOnCopy()
    {
    	 return jobFlags;
    }

    
    
    /**
     * Builds a fresh job through the constructor and copies a selected set of fields by reference,
     * so mutable items are shared with the original. Fields not listed, such as commcell,
     * clientDisplay and dstClientDisplay, keep their defaults, and the clone's row cells stay
     * empty until updateJobInfo runs on it.
     */
    public Object clone()
    {
        CXJob clonedJob = new CXJob(getContext());
        clonedJob.initiatedBy = this.initiatedBy;
        clonedJob.jobId = this.jobId;
        clonedJob.userName = this.userName;
        clonedJob.maName = this.maName;
        clonedJob.srcMaName = this.srcMaName;
        clonedJob.destMaName = this.destMaName;
        clonedJob.jobTypeName = this.jobTypeName;
        clonedJob.jobType = this.jobType;
        clonedJob.client = this.client;
        clonedJob.dstClient = this.dstClient;
        clonedJob.appType = this.appType;
        clonedJob.instance = this.instance;
        clonedJob.backupSet = this.backupSet;
        clonedJob.subClient = this.subClient;
        clonedJob.storagePolicy = this.storagePolicy;
        clonedJob.dataArchiveGroup=this.dataArchiveGroup;
        clonedJob.archiveGroupCopy=this.archiveGroupCopy;
        clonedJob.numOfStreams = this.numOfStreams;
        clonedJob.numOfCopies = this.numOfCopies;
        clonedJob.copyId = this.copyId;
        clonedJob.jobStatus = this.jobStatus;
        clonedJob.duration = this.duration;
        clonedJob.transferTime = this.transferTime;
        clonedJob.startTime = this.startTime;
        // The cached wrapper is not shared; the clone rebuilds its own from the shared startTime
        // on first use.
        clonedJob.startTimeAsDateWrapper = null;
        clonedJob.endTime = this.endTime;
        clonedJob.agedTime = this.agedTime;
        clonedJob.copiedTime = this.copiedTime;
        clonedJob.manualRetEndTime = this.manualRetEndTime;
        clonedJob.contentIndexTimeItem = this.contentIndexTimeItem;
        clonedJob.totalSizeofJob = this.totalSizeofJob;
        clonedJob.attemptPhase = this.attemptPhase;
        clonedJob.currentPhase = this.currentPhase;
        clonedJob.currentWorkingFileName = this.currentWorkingFileName;
        clonedJob.databaseName = this.databaseName;
        clonedJob.numOfAttempts = this.numOfAttempts;
        clonedJob.bytesUncompressed = this.bytesUncompressed;
        clonedJob.bytesCompressed = this.bytesCompressed;
        clonedJob.numOfObjects = this.numOfObjects;
        clonedJob.numOfSuccess = this.numOfSuccess;
        clonedJob.numOfFailures = this.numOfFailures;
        clonedJob.totalFiles2 = this.totalFiles2;
        clonedJob.priority = this.priority;
        clonedJob.percentDone = this.percentDone;
        clonedJob.setAttempts(getAttempts());
        clonedJob.streamVector = this.streamVector;
        clonedJob.observer = this.observer;
        clonedJob.notesInstanceFlag = this.notesInstanceFlag;
        clonedJob.mediaBarcode = this.mediaBarcode;
        clonedJob.totalMediaCount = this.totalMediaCount;
        clonedJob.failedToExportMediaCount = this.failedToExportMediaCount;
        clonedJob.exportedMediaCount = this.exportedMediaCount;
        clonedJob.currentDb=this.currentDb;
        clonedJob.pendingCause = this.pendingCause;
        clonedJob.backupTypeInt = this.backupTypeInt;
        clonedJob.backupLevelFromBackupHistory = this.backupLevelFromBackupHistory;
        clonedJob.jobCompleted = this.jobCompleted;
        clonedJob.isDetailedJob = this.isDetailedJob;
        clonedJob.isDisabled = this.isDisabled;
        clonedJob.bExceededSizeLimit = this.bExceededSizeLimit;
        
        clonedJob.m_inventoryType = this.m_inventoryType;
        clonedJob.m_libraryItem = this.m_libraryItem; 
        clonedJob.m_drivePoolItem = this.m_drivePoolItem;
        clonedJob.m_mediaAgentItem = this.m_mediaAgentItem;
        clonedJob.m_mediaItem = this.m_mediaItem;
        clonedJob.m_mediaUniqueItem = this.m_mediaUniqueItem;
        clonedJob.m_inventoryCounterItem = this.m_inventoryCounterItem;
        clonedJob.m_auxCopyProgressVector = this.m_auxCopyProgressVector;
        
        clonedJob.contentVerificationStatus = this.contentVerificationStatus;
        clonedJob.jobPickedForVerificationItem = this.jobPickedForVerificationItem;
        clonedJob.contentIndexingStatus = this.contentIndexingStatus;
        clonedJob.jobPickedForContentIndexingItem = this.jobPickedForContentIndexingItem;
        clonedJob.contentIndexStatusFlag = this.contentIndexStatusFlag;
        clonedJob.snapToTapeStatusFlag = this.snapToTapeStatusFlag;
        clonedJob.jobAlertLevel = this.jobAlertLevel;
        clonedJob.alertToolTip = this.alertToolTip;
        clonedJob.snapToTapeStatus = this.snapToTapeStatus;
        clonedJob.contentIndexedItems = this.contentIndexedItems;
        clonedJob.embeddedObjs = this.embeddedObjs;
        clonedJob.contentIndexProgressVector = this.contentIndexProgressVector;
        clonedJob.cycleNseqNoItem = this.cycleNseqNoItem;
        clonedJob.optypeItem = this.optypeItem;
        clonedJob.snapJobId = this.snapJobId;
		clonedJob.jobFlags = this.jobFlags;
		clonedJob.externalIdentifier = this.externalIdentifier;
		clonedJob.syntheticFullTime = this.syntheticFullTime;
		clonedJob.ttcSourceMediaBarcode = this.ttcSourceMediaBarcode;
		clonedJob.ttcTargetMediaBarcode = this.ttcTargetMediaBarcode;
		clonedJob.destinationLibrary = this.destinationLibrary;
		clonedJob.m_archGrpCopyItem = this.m_archGrpCopyItem;
        return clonedJob;
    }

	/**
	 * Uses the display id, so a job with an external identifier shows both that identifier and the
	 * numeric id.
	 */
	public String toString() {
		return MessageFormat.format(JobmanagerStringBank.Job_ID_8_1005_number12.getI18n(),
				getJobIdDisplayString());		
	}

    /**
     * @return the m_vssUsed
     */
    public boolean isVssUsed() {
        return m_vssUsed;
    }

    /**
     * @param vssUsed the m_vssUsed to set
     */
    public void setVssUsed(boolean vssUsed) {
        m_vssUsed = vssUsed;
    }
    public boolean isSILOBackup() {
        return isSILO_Backup;
    }
    public void setSILOBackup(boolean siloBackup) {
    	isSILO_Backup = siloBackup;
    }

    public boolean isIncrementalAfterThisJob() {
        return m_isIncrementalAfterThisJob;
    }
    
    public void setIncrementalAfterThisJob(boolean isIncrementalAfterThisJob) {
        m_isIncrementalAfterThisJob = isIncrementalAfterThisJob;
    }
    
    public boolean isIncrementalBeforeThisJob() {
        return m_isIncrementalBeforeThisJob;
    }
    
    public void setIncrementalBeforeThisJob(boolean isIncrementalBeforeThisJob) {
        m_isIncrementalBeforeThisJob = isIncrementalBeforeThisJob;
    }

    public boolean isAllowSuspend() {
        return m_allowSuspend;
    }

    public void setAllowSuspend(boolean allowSuspend) {
        m_allowSuspend = allowSuspend;
    }

    public String getDrivesBeingUsed()
    {
        return m_drivesBeingUsed;
    }

    public void setDrivesBeingUsed(String drivesBeingUsed)
    {
        this.m_drivesBeingUsed = drivesBeingUsed;
    }

    public String getLibrariesBeingUsed()
    {
        return m_librariesBeingUsed;
    }

    public void setLibrariesBeingUsed(String librariesBeingUsed)
    {
        this.m_librariesBeingUsed = librariesBeingUsed;
    }

    public int getLastJobUpdateTime()
    {
        return m_lastJobUpdateTime;
    }

    public void setLastJobUpdateTime(int lastJobUpdateTime)
    {
        this.m_lastJobUpdateTime = lastJobUpdateTime;
    }
    
    public String getFormattedLastJobUpdateTime()
    {
        return (new RelativeJobUpdateTime(m_lastJobUpdateTime)).toString();
    }
    
    /**
     * The argument is not used; both overloads return the same relative text.
     */
    public String getFormattedLastJobUpdateTime(Object value)
    {
        return (new RelativeJobUpdateTime(m_lastJobUpdateTime)).toString();
    }

    public int getJobDetailJobOptionsFlag() {
        return m_jobDetailJobOptionsFlag;
    }

    public void setJobDetailJobOptionsFlag(int jobDetailJobOptionsFlag) {
        this.m_jobDetailJobOptionsFlag = jobDetailJobOptionsFlag;
    }
    
    public void setContentIndexCountersData(ContentIndexCountersData contentIndexCountersData) {
        this.m_contentIndexCountersData = contentIndexCountersData;
    }
    
    public ContentIndexCountersData getContentIndexCountersData() {
        return this.m_contentIndexCountersData;
    }
    
    public Vector getMediaNotCopiedVector()
    {
    	if(mediaNotCopiedVector==null)
    		return new Vector();
    	else
    		return mediaNotCopiedVector;
    }

    public void setMediaNotCopiedVector(Vector mediaNotCopiedVector)
    {
    	 this.mediaNotCopiedVector = mediaNotCopiedVector;
    }
    
    public void setQrCopyJobEntryList(ArrayList jobEntryList) {
        this.m_qrCopyJobEntryList = jobEntryList;
    }
    
    public ArrayList getQrCopyJobEntryList() {
        return this.m_qrCopyJobEntryList;
    }
    
    public IdNameItem getPendingCategory(){
    	return this.pendingCategory;
    }
    
    public void setPendingCategory(IdNameItem pendingCategory){
    	this.pendingCategory = pendingCategory;
    }
    
    public long getTotalDataToCopy() {
        return totalDataToCopy;
    }

    public void setTotalDataToCopy(long totalDataToCopy) {
        this.totalDataToCopy = totalDataToCopy;
    }
    
    public float getAverageThroughput() {
        return averageThroughput;
    }
    
    public float getAverageThroughputInMbps() {
        return (float)getThroughputInMbps(averageThroughput);
    }
    
    /**
     * Multiplies by 1024 and divides by 3600, for example 36 becomes 36 * 1024 / 3600 = 10.24;
     * zero is returned as-is.
     */
    public static double  getThroughputInMbps(double throughput)
    {
    	 if(throughput != 0)
    		 return ( (throughput*1024)/3600 );
    	
    	 return throughput;
    }
    

    public void setAverageThroughput(float averageThroughput) {
        this.averageThroughput = averageThroughput;
    }
    
    public float getCurrentThroughput() {
        return currentThroughput;
    }
    
    public float getCurrentThroughputInMbps() {
        return (float)getThroughputInMbps(currentThroughput);
    }
    
    public void setCurrentThroughput(float currentThroughput) {
        this.currentThroughput = currentThroughput;
    }
    
    public boolean isAged() {
    	return aged;
    }
    
    public void setAged(boolean agedAssets) {
		this.aged = agedAssets;
    }
    
	public boolean isPruned() {
		return pruned;
	}

	public void setPruned(boolean prunedAssets) {
		this.pruned = prunedAssets;
	}

    public boolean isSnaptoBackupCopy() {
		return snaptoBackupCopy;
	}

	public void setSnaptoBackupCopy(boolean backupCopy) {
		this.snaptoBackupCopy = backupCopy;
	}

	public boolean isJobMarkedDoNotCopy() {
		return JobMarkedDoNotCopy;
	}

	public void setJobMarkedDoNotCopy(boolean doNotCopy) {
		this.JobMarkedDoNotCopy = doNotCopy;
	}

	/**
	 * Fields parsed by getErrorCode from one error entry; createJPRSupportURL and getLinkModel
	 * read them directly through package access.
	 */
	public static class KBArticleInfo {
		int msgId;
		int cliver;
		int server;
		int ida;
		int opType;
		int phaseNum;
		int msgNum;
		int subSysNum;
		
		
		public KBArticleInfo(int cliver, int server, int ida, int opType, int phaseNum, int msgNum, int subSysNum, 
				int msgId) {
			super();
			this.cliver = cliver;
			this.server = server;
			this.ida = ida;
			this.opType = opType;
			this.phaseNum = phaseNum;
			this.msgNum = msgNum;
			this.subSysNum = subSysNum;
			this.msgId = msgId;
		}
	}
	
	public long getTimeToComplete() {
		return timeToComplete;
	}
	
	public void setTimeToComplete(long timeToComplete) {
		this.timeToComplete = timeToComplete;
	}
	
	/**
	 * Takes the seconds between now and timeToComplete, truncated to int, and divides down through
	 * minutes and hours to whole days. For example 200000 seconds gives 3333 minutes, 55 hours and
	 * 2 days. A past or unset time gives 0.
	 */
	public int getTimeToCompleteInDays() {
        final Calendar currentCal = Calendar.getInstance(Application.commServerTimeZone);
	    long t1 = (currentCal.getTimeInMillis()/1000);
	    int t = (int) (timeToComplete-t1);
	    int min = 0, h = 0, d = 0; 
		if (t>0) {
			min = t/60;
		}
		
	    if (min>=60) {
			h = min/60;
		}

	    if (h>=24) {
			d = h/24;
		}
		return d;
	}

	/**
	 * Formats the absolute completion time in the server zone; non-positive values give N/A.
	 */
	public String oldFormattedCompletionTime() {
		if(getTimeToComplete() > 0 ) {
        dateFormat.setTimeZone(Application.commServerTimeZone);
		  return dateFormat.format(new Date(1000*getTimeToComplete()));
		} 
		return StringBank.N_SLASH_A.getI18n();
}
	
	public String formattedCompletionTime() {
		return (new RelativeEstimatedTimeToComplete(getTimeToComplete())).toString();
	}

	/**
	 * Getter of driveName
	 * @return driveName
	 */
	public IdNameItem getDriveName() {
		return driveName;
	}

	/**
	 * Setter of driveName
	 * @param driveName
	 */
	public void setDriveName(IdNameItem driveName) {
		this.driveName = driveName;
	}

	/**
	 * Setter for driveNamesList
	 * @param drivesNameList
	 */
	public void setDrivesNameList(String drivesNameList) {
		this.driveNamesList = drivesNameList;
	}

	/**
	 * Getter for driveNamesList
	 * @return driveNamesList
	 */
	public String getDrivesNameList() {
		return driveNamesList;
	}

	public void setStubRestorePath(String stubRestorePath) {
		this.m_stubRestorePath = stubRestorePath;
	}

	public String getStubRestorePath() {
		return this.m_stubRestorePath;
	}

	public boolean isQuickDMRestore() {
		return getJobTypeName().getId() == QUICKDMRST;
	}
	public boolean isSRBackup() {
		return getJobTypeName().getId() == SR_BACKUP;
	}
	public boolean isSRRestore() {
		return getJobTypeName().getId() == SR_RESTORE;
	}
	/**
	 * Overwrites this job's fields with the source's values in place, sharing references for
	 * mutable items. It does not touch context, observer, clientDisplay or dstClientDisplay, and
	 * it does not rebuild the row cells, so call updateJobInfo afterwards if the row must change.
	 */
	public void copyFrom(CXJob src) {
		this.initiatedBy = src.initiatedBy;
		this.aged = src.aged;
		this.backupFileFailures_ = src.backupFileFailures_;
		this.backupFolderFailures_ = src.backupFolderFailures_;
		this.backupTypeInt = src.backupTypeInt;
		this.bAuxCopied = src.bAuxCopied;
		this.bInvalidForAuxCopy = src.bInvalidForAuxCopy;
	    this.bPartiallyAuxCopied = src.bPartiallyAuxCopied;
	    this.bPinnableForManualRetention = src.bPinnableForManualRetention;
	    this.bPinnedForManualRetention = src.bPinnedForManualRetention;
	    this.bSelectableForAuxCopy = src.bSelectableForAuxCopy;
	    this.bSelectedForAuxCopy = src.bSelectedForAuxCopy;
	    this.bYetToBeAuxCopied = src.bYetToBeAuxCopied;
	    this.contentVerificationStatus = src.contentVerificationStatus;
	    this.contentIndexingStatus = src.contentIndexingStatus;
	    this.commcell = src.commcell;
	    this.destMaName = src.destMaName;
	    this.srcMaName = src.srcMaName;
	    this.driveName = src.driveName;
	    this.jobId = src.jobId;
	    this.m_srcJobId = src.m_srcJobId;
	    this.m_jobStartedBy = src.m_jobStartedBy;
	    this.userName = src.userName;
	    this.maName = src.maName;
	    this.jobTypeName = src.jobTypeName;
	    this.jobType = src.jobType;
	    this.client = src.client;
	    this.dstClient = src.dstClient;
	    this.appType = src.appType;
	    this.instance = src.instance;
	    this.backupSet = src.backupSet;
	    this.subClient = src.subClient;
	    this.storagePolicy = src.storagePolicy;
	    this.dataArchiveGroup = src.dataArchiveGroup;
	    this.archiveGroupCopy = src.archiveGroupCopy;
		 this.numOfStreams = src.numOfStreams;
		 this.numOfCopies = src.numOfCopies;
		 this.copyId = src.copyId;
		 this.jobStatus = src.jobStatus;
		 this.duration = src.duration;
	   this.m_jobFailReason = src.m_jobFailReason;
		 this.transferTime = src.transferTime;
		 this.startTime = src.startTime;
		 // The source's wrapper is not copied; clearing this one makes it rebuild from the new
		 // start time.
		 this.startTimeAsDateWrapper = null;
		 this.endTime = src.endTime;
		 this.agedTime = src.agedTime;
		 this.copiedTime = src.copiedTime;
	   this.contentIndexTimeItem = src.contentIndexTimeItem;
	   this.manualRetEndTime = src.manualRetEndTime;
		 this.totalSizeofJob = src.totalSizeofJob;
		 this.attemptPhase = src.attemptPhase;
		 this.currentPhase = src.currentPhase;
		 this.currentWorkingFileName = src.currentWorkingFileName;
		 this.databaseName = src.databaseName;
		 this.numOfAttempts = src.numOfAttempts;
		 this.bytesUncompressed = src.bytesUncompressed;
		 this.bytesCompressed = src.bytesCompressed;
		 this.numOfObjects = src.numOfObjects;
		 this.numOfSuccess = src.numOfSuccess;
		 this.numOfFailures = src.numOfFailures;
		 this.totalFiles2 = src.totalFiles2;
		 this.priority = src.priority;
		 this.percentDone = src.percentDone;
	     this.setAttempts(src.getAttempts());
	     this.streamVector = src.streamVector;
	     this.notesInstanceFlag = src.notesInstanceFlag;
		 this.mediaBarcode = src.mediaBarcode;
	     this.totalMediaCount = src.totalMediaCount;
		 this.failedToExportMediaCount = src.failedToExportMediaCount;
		 this.exportedMediaCount = src.exportedMediaCount;
		 this.currentDb = src.currentDb;
		 this.pendingCause = src.pendingCause;
		 this.pendingCategory = src.pendingCategory;
		 this.backupTypeInt = src.backupTypeInt;
		 this.backupLevelFromBackupHistory = src.backupLevelFromBackupHistory;
		 this.jobCompleted = src.jobCompleted;
		 this.isDetailedJob  = src.isDetailedJob;
		 this.isDisabled = src.isDisabled;
		 this.bExceededSizeLimit = src.bExceededSizeLimit;
		 this.timeToComplete = src.timeToComplete;
		 this.m_inventoryType = src.m_inventoryType;
	     this.m_libraryItem = src.m_libraryItem; 
		 this.m_drivePoolItem = src.m_drivePoolItem;
		 this.m_mediaAgentItem = src.m_mediaAgentItem;
	     this.m_mediaItem = src.m_mediaItem;
		 this.m_mediaUniqueItem = src.m_mediaUniqueItem;
	     this.m_inventoryCounterItem = src.m_inventoryCounterItem;
	     this.m_auxCopyProgressVector = src.m_auxCopyProgressVector;
		 this.m_librariesBeingUsed = src.m_librariesBeingUsed;
		 this.m_drivesBeingUsed = src.m_drivesBeingUsed;
		 this.m_allowSuspend = src.m_allowSuspend;
	     this.contentVerificationStatus = src.contentVerificationStatus;
	     this.jobPickedForVerificationItem = src.jobPickedForVerificationItem;
	     this.contentIndexingStatus = src.contentIndexingStatus;
	     this.jobPickedForContentIndexingItem = src.jobPickedForContentIndexingItem;
	     this.contentIndexStatusFlag = src.contentIndexStatusFlag;
	     this.snapToTapeStatusFlag = src.snapToTapeStatusFlag;
	     this.updateTimeStamp = src.getUpdateTimeStamp();
	     this.isForeCast = src.isForeCast();
	     this.messageTime = src.messageTime;
	     this.attemptStartTime = src.attemptStartTime;
	     this.messageType = src.messageType;
	     this.isJobAttemptLoading = src.isJobAttemptLoading;
	     
	     this.m_lastJobUpdateTime = src.m_lastJobUpdateTime;
	     this.averageThroughput = src.averageThroughput;
	     this.currentThroughput = src.currentThroughput;
	     this.m_auxCopyDataSize = src.m_auxCopyDataSize;
		 this.m_auxCopyTotalSize = src.m_auxCopyTotalSize;
		 this.totalDataToCopy = src.totalDataToCopy;
		 this.m_currentBytesCompressed = src.m_currentBytesCompressed;
		 this.m_currentBytesUncompressed = src.m_currentBytesUncompressed;
		 this.m_currentTransferTime =src.m_currentTransferTime;
		 this.m_contentIndexCountersData = src.m_contentIndexCountersData;
		 this.numOfSkipped = src.numOfSkipped;
		 this.numOfStreams = src.numOfStreams;
		 
		 this.scanFileFailures_ = src.scanFileFailures_;
         this.scanFolderFailures_ = src.scanFolderFailures_;
         this.backupFileFailures_ = src.backupFileFailures_;
         this.backupFolderFailures_ = src.backupFolderFailures_;
         this.m_jobDetailJobOptionsFlag = src.m_jobDetailJobOptionsFlag;
         this.jobAlertLevel = src.jobAlertLevel;
         this.alertToolTip = src.alertToolTip;
         this.contentIndexedItems = src.contentIndexedItems;
         this.embeddedObjs = src.embeddedObjs;
         this.contentIndexProgressVector = src.contentIndexProgressVector;
         this.cycleNseqNoItem = src.cycleNseqNoItem;
         this.bEncrypted = src.bEncrypted;
         this.bSingleInstanced = src.bSingleInstanced;
         this.bCRCchecked=src.bCRCchecked;
         this.optypeItem= src.optypeItem;
         this.reportType = src.reportType;
         this.snapJobId = src.snapJobId;
		 this.snapToTapeStatus = src.snapToTapeStatus;		
		 this.jobFlags = src.jobFlags;
		 this.externalIdentifier = src.externalIdentifier;
		 this.isPerformanceJob = src.isPerformanceJob;
		 this.syntheticFullTime = src.syntheticFullTime;
		 this.ttcSourceMediaBarcode = src.ttcSourceMediaBarcode;
	     this.ttcTargetMediaBarcode = src.ttcTargetMediaBarcode;
	     this.destinationLibrary = src.destinationLibrary;
	}
	
	/**
	 * Clears the row and appends every cell again. Column positions come purely from the order of
	 * the addElement calls, so adding, removing or moving a call shifts every later column.
	 * Synchronized so two rebuilds on the same job cannot interleave their cells.
	 */
	public synchronized void updateJobInfo()
    {
       
           int jobTypeId = getJobTypeName().getId();
           
           this.removeAllElements();
           
            RuntimeContext.instance();
            // In multi-commcell mode the context is prepended as an extra first cell, so every
            // following cell sits one position later than in single-commcell mode.
            if (CX.ConsoleParams.multiCommCell)
            {
                this.addElement(getContext());
            }
            
              
            // Priority strictly between 0 and the high-priority mark's second id gets flag 1,
            // otherwise 0; with a mark of 50, priority 10 gives 1, while 0 or 60 gives 0.
            if(getPriority()>0 && getPriority()<RuntimeContext.getJobHigPriorityMark().getSecondId())
               this.addElement(AlertSeverityJobPriority.getAlertSeverityJobPriority(getJobAlertLevel(),1, getAlertToolTip()));
           else
               this.addElement(AlertSeverityJobPriority.getAlertSeverityJobPriority(getJobAlertLevel(),0, getAlertToolTip()));
            
            this.addElement(new JobIdClass(getJobId(), getJobIdDisplayString()));
            
            // Appends a non-empty report type name in parentheses to the job type text, for
            // example "Report (Weekly)".
            String jobTypeName = "";
            if(getReportTypeIdName()!= null){
            	String tempName=getReportTypeIdName().getName();
            	if(tempName!=null && !tempName.isEmpty())
            		jobTypeName = " ("+tempName+")";
            }
            this.addElement(new JobOperationType(getJobTypeName() == null ? "" : getJobTypeName().getName()+jobTypeName));
            
            // Job types listed in isClientNameApplicable get a blank client cell; otherwise
            // Utilities.useClientDisplayName chooses between the display item and the plain client
            // item.
            if(isClientNameApplicable(jobTypeId))
            	this.addElement(new ClientType((Utilities.useClientDisplayName() ? getClientDisplay() : getClient())));
            else
            	this.addElement(new ClientType(new IdNameItem(0, UTF8String.emptyString)));
                
            // Only job types 5, 10 and 54 show a destination client; all others get a blank item
            // with id 0.
            if (isDestClientNameApplicable(jobTypeId))
                this.addElement(new ClientType((Utilities.useClientDisplayName() ? getDstClientDisplay() : getDstClient())));
            else
                this.addElement(new ClientType(new IdNameItem(0,UTF8String.emptyString)));

            // Appends the comma-joined group names built up by setClientGroup.
            this.addElement(new ClientGroupType(getClientGroup().toString()));

      		if(isApptypeApplicable(jobTypeId)) {
          this.addElement(new AgentType(getAppType()));
      		} else {
          this.addElement(new AgentType(new IdNameItem(0, SPACE)));
      		}
         
            // The instance cell needs both the job type rule and agent support from
            // Utilities.isInstanceSupported; otherwise a blank name-only item is used.
            if (isInstanceApplicable(jobTypeId) && Utilities.isInstanceSupported(getContext(), getAppType().getId())) {
            this.addElement(getInstance());
            } else {
               this.addElement(new IdNameItem(0, SPACE, true));
            }

            if (isBackupsetApplicable(jobTypeId)) {
                this.addElement(getBackupSet());
            } else {
                this.addElement(new IdNameItem(0, SPACE, true));
            }

            // Job types without a subclient column get the same blank item as the instance and
            // backup set cells.
            if (isSubclientApplicable(jobTypeId)) {
                // Job type 58 with the SRM_DISCOVERY backup level shows N/A in place of the
                // subclient.
                if ((jobTypeId == 58 && backupTypeInt == SRM_DISCOVERY))
                    this.addElement(new IdNameItem(0, StringBank.N_SLASH_A.getI18n(), true));
                else
                    this.addElement(getSubClient());
            } else {
               this.addElement(new IdNameItem(0, SPACE, true));
            }
            
            // An SRM report with a named type puts that name in as a plain String, not a
            // BackupLevelType; other jobs use the computed level or a SPACE-filled level.
            if(isSRMReportWithNonNullName())
            	this.addElement(getReportTypeIdName().getName());
            else if(isBackupLevelApplicable(jobTypeId))
               this.addElement(new BackupLevelType(getBackupLevel()));
            else
               this.addElement(new BackupLevelType(SPACE));

            this.addElement(new JobPhaseType(getCurrentPhase()));


            // For the listed job types the storage policy column shows the data archive group name
            // instead of the storage policy string.
            if (jobTypeId == 13 || jobTypeId == 104 || jobTypeId == 106 || jobTypeId == 141 || jobTypeId == 74
            			|| jobTypeId == 127 || jobTypeId == 31 || jobTypeId == 44 || jobTypeId == 38) {
           this.addElement(new StoragePolicyType(getDataArchiveGroup().getName()));
            } else {
    this.addElement(new StoragePolicyType(getStoragePolicy()));
            }

            // Chooses the media agent column per job type: destination for 13, 104, 74 and 127;
            // source for 31, 106, 141, 80 and 131; plain N/A text for 58; the job's media agent
            // otherwise.
            if (jobTypeId == 13 || jobTypeId == 104 || jobTypeId == 74 || jobTypeId == 127)
                this.addElement(new MediaAgentType(getDestMaName()));
            else if (jobTypeId == 31 || jobTypeId == 106 || jobTypeId == 141 || jobTypeId == 80 || jobTypeId == 131)
            	this.addElement(new MediaAgentType(getSrcMaName()));
            else if (jobTypeId == 58)
            	this.addElement(StringBank.N_SLASH_A.getI18n());
            else 
            	this.addElement(new MediaAgentType(getMAName()));
            
            this.addElement(new UserType(getUser()));        
            this.addElement(new Integer(getPriority()));
            this.addElement(new JobStatusType(getJobStatus().getName()));
            

            // Either the raw start-time item or the cached wrapper built in the server zone is
            // used, depending on the global user date format switch.
            if(DateUtilities.useUserDateFormat) {
                this.addElement(startTime);
            } else {
                this.addElement(getStartTimeAsDateWrapper(Application.commServerTimeZone));
            }

            // Job types in isDurationApplicable's exclusion list get an empty duration, still
            // tagged with the job id.
            if(isDurationApplicable(jobTypeId)) {
                this.addElement(new DurationType(jobId, getDuration()));
            } else {
                this.addElement(new DurationType(jobId, ""));
            }

            
            
            // NAS jobs at 0 percent show the calculating sentinel; Exchange one-pass jobs of job
            // type name 109 or 98 with status 10 or 11 get the boolean form of ProgressValue;
            // everything else shows the percentage.
            if (GUIMessage.isNasAppType(getAppType().getId()) && getPercentDone() == 0) {
	            this.addElement(new ProgressValue(CALCULATING));
            } 
            else if(GUIMessage.isExchangeOnePassAppType(getAppType().getId()) && (getJobTypeName().getId() == 109 || getJobTypeName().getId() == 98) && (getJobStatus().getId() == 10 || getJobStatus().getId() == 11)) 
            {
            	this.addElement(new ProgressValue(true));
            }
            else {
	            this.addElement(new ProgressValue(getPercentDone()));
            }
            

            this.addElement(getLibrariesBeingUsed());
            this.addElement(getDrivesBeingUsed());
            
            // Looks up the category label by Integer id in the controller model's map; a null
            // category or an id missing from the map leaves an empty string.
            IdNameItem pendingCategoryId=getPendingCategory();
            String pendingCategoryName="";
            if(pendingCategoryId!=null){
            	Object pCategory= JobControllerTableModel.PENDING_CATEGORY_MAP.get(new Integer(pendingCategoryId.getId()));
	        	if(pCategory!=null)
	        		pendingCategoryName=String.valueOf(pCategory);	        	
	        }
            this.addElement(pendingCategoryName);
            
            this.addElement(new DateNameItem(getLastJobUpdateTime(), getFormattedLastJobUpdateTime()));
            
            // Most job types show uncompressed bytes, job type name 58 shows -1, job type name 31
            // in job phase 1 or with data verification flag 0x4 or 0x8 shows N/A text, and the
            // remaining listed types show the aux copy total size.
            if (getJobTypeName().getId() != 31 && getJobTypeName().getId() != 13 && getJobTypeName().getId() != 104
                    && jobTypeId != 106 && getJobTypeName().getId() != 141 && getJobTypeName().getId() != 74
                    && getJobTypeName().getId() != 127) {
                if (getJobTypeName().getId() == 58)
                    this.addElement(new Capacity(-1L));
                else
                    this.addElement(new Capacity(getBytesUncompressed()));
            }
            else if (getJobTypeName().getId() == 31 && (getJobPhaseItem() == 1 || (getDataVerificationFlags() & 0x00000004) > 0
                    || (getDataVerificationFlags() & 0x00000008) > 0))
                this.addElement(StringBank.N_SLASH_A.getI18n());
            else
                this.addElement(new Capacity(getAuxCopyTotalSize()));
        // A QUICKDMRST job shows uncompressed bytes. All other types show the transfer size.
        this.addElement(new Capacity(((getJobTypeName() != null) && (getJobTypeName().getId() == QUICKDMRST)) ? getBytesUncompressed() : getTransferSize()));
        // For job type name 53 an aux copy total below 2000000000 bytes shows the estimate for -1
        // instead of the stored completion time.
        if (getJobTypeName().getId() == 53) {
    	if (getAuxCopyTotalSize() < 2000000000)
    		this.addElement(new DateNameItem(-1, (new RelativeEstimatedTimeToComplete(-1)).toString()));
    	else
	        this.addElement(new DateNameItem(getTimeToComplete(), formattedCompletionTime()));
        }
        else
        this.addElement(new DateNameItem(getTimeToComplete(), formattedCompletionTime()));
        // A null pending cause goes in as null; any other value is added as a new String copy.
        this.addElement(getPendingCause() == null ? getPendingCause() : new String(getPendingCause()));
        this.addElement(getAlertName());
        this.addElement(new JobInitiationType(getInitiatedByName()));

        final long defaultJobHierarchy = 0;
        // Stream cell: the -9999 sentinel gives id 0 with empty text, zero or negative gives id
        // 999 labeled Maximum, and for example 4 gives id 4 labeled "4".
        if (getNumOfStreams() == -9999) 
        	this.addElement(new JobIdClass(new Long(defaultJobHierarchy), ""));
        else
        	this.addElement(getNumOfStreams() <= 0 ? new JobIdClass(new Long(999), JobmanagerStringBank.Maximum.getI18n()) : new JobIdClass(new Long(getNumOfStreams()), getNumOfStreams()+""));
        // Streams consumed, restart interval and retries show their value when positive, else id 0
        // with a single space; the restart interval text is divided by 60, so 300 shows "5".
        this.addElement(getNumOfStreamsConsumed() > 0 ? new JobIdClass(new Long(getNumOfStreamsConsumed()), getNumOfStreamsConsumed()+"") : new JobIdClass(new Long(defaultJobHierarchy), " "));
        this.addElement(getRestartInteval() > 0 ? new JobIdClass(new Long(getRestartInteval()), (getRestartInteval()/60)+"") : new JobIdClass(new Long(defaultJobHierarchy), " "));
        this.addElement(getNumRetries() > 0? new JobIdClass(new Long(getNumRetries()), getNumRetries()+""):new JobIdClass(new Long(defaultJobHierarchy), " "));
        // getLinkModel never returns null, so this cell is normally a LinkModel, possibly one with
        // a null URL.
        LinkModel linkUrl = getLinkModel();
        		if(linkUrl == null)
        		{this.addElement("");}
         else
            this.addElement(linkUrl);
        this.addElement(getUserDescription());
        this.addElement(getRetentionType());
        this.addElement(getSystemState());
        // Attempt start time is shown formatted in hours when positive and as empty text
        // otherwise, with the raw value kept for sorting.
        final int sasStartTime = getAttemptStartTime();
        String attemptStartTime=  sasStartTime> 0? 	TimeChooser.formatUnixTimeInHour(sasStartTime): "";
        this.addElement(new DateNameItem(sasStartTime, attemptStartTime));

        // The global throughput switch decides whether both throughput cells carry the per-second
        // converted values or the stored ones.
        boolean isMby = Utilities.isThroughPutInMbps();
        this.addElement(new Throughput(isMby ? getAverageThroughputInMbps() : getAverageThroughput(),isMby));
        this.addElement(new Throughput(isMby ? getCurrentThroughputInMbps() : getCurrentThroughput(),isMby));
        
        // The deduplication cell shows the store name only when it is non-blank, else the empty
        // string; getSidbStoreItem itself never returns null.
        IdNameItem temp=getSidbStoreItem();
        String dedupServer = (temp!=null && temp.getName()!=null && temp.getName().trim().length()>0) ? temp.getName() : UTF8String.emptyString;
        this.addElement(dedupServer);
        // An empty archive group copy shows N/A; getArchiveGroupCopy already turns null into
        // empty.
        this.addElement(getArchiveGroupCopy().length()==0 ? StringBank.N_SLASH_A.getI18n() : getArchiveGroupCopy());
        String schedulePolicy = StringBank.N_SLASH_A.getI18n();
        if(getSchedulePolicy() != null && !getSchedulePolicy().isEmpty()) 
            schedulePolicy = getSchedulePolicy();
        this.addElement(schedulePolicy);

        this.addElement(new Capacity(totalDataToCopy));
        this.addElement(new Capacity(m_auxCopyTotalSize));
        
        // Item count column: job type name 113 adds indexed, failed and skipped items from the
        // Exchange one-pass data; 61 adds indexed and skipped; 2775 adds success, failure, skipped
        // and folder counts, or for jobType 124 indexed, skipped and folders; others get an empty
        // string.
        if(jobTypeId == 113){
            this.addElement(contentIndexedItems + this.getExchOnePass().getCIJob().getItemsFailed() + this.getExchOnePass().getCIJob().getItemsSkipped() );
        }
        else if(jobTypeId == 61){
      	  this.addElement(contentIndexedItems + numOfSkipped);
        }      
       else if(jobTypeId == 2775) {
    	   if(getJobType()!= 124)
           this.addElement(numOfSuccess + numOfFailures + numOfSkipped + numOfFolders);
    	   else
    		   this.addElement(contentIndexedItems + numOfSkipped + numOfFolders);
       }
        else{
      	  this.addElement(UTF8String.emptyString);
        }
       this.addElement(getSrcMaName());
       this.addElement(getContentIndexingPolicy());
    }

    /**
     * Backup job types show extended or basic retention according to the extendedRetention flag;
     * other job types show an empty string.
     */
    private String getRetentionType() {
        return (GUIMessage.isBackupJobType(this.getJobTypeName().getId()))?((isExtendedRetention())?StringBank.EXTENDED_RETENTION.getI18n():StringBank.BASIC_RETENTION.getI18n()):UTF8String.emptyString;
    }

    /**
     * Returns the comma-joined String built by setClientGroup, typed as Object; it starts as the
     * empty string.
     */
    public Object getClientGroup() {
        return clientGroups;
    }

    /**
     * Appends the given client group names to the comma separated client group list.
     * @param clientGroupNames
     */
    public void setClientGroup(List<ClientGroupEntity> clientGroupNames) {
        String separator = ",";
        // A separator goes in only when the list already has names and the new list is non-empty,
        // so "A" plus [B, C] gives "A,B,C", while an empty list leaves the text unchanged.
        if (this.clientGroups.length() > 0 && !clientGroupNames.isEmpty()) {
            this.clientGroups += separator;
        }
        for (Iterator iterator = clientGroupNames.iterator(); iterator.hasNext();) {
            ClientGroupEntity clientGroupEntity = (ClientGroupEntity) iterator.next();
            this.clientGroups += clientGroupEntity.getClientGroupName();
            if (iterator.hasNext()) {
                this.clientGroups += separator;
            }
        }
    }

    /**
     * Client name is shown for every job type except the nine listed ids.
     */
    public static boolean isClientNameApplicable(int jobTypeId) {
        boolean result = true;
        switch (jobTypeId) {
	        case 11:
	        case 13:
	        case 21:
	        case 31:
	        case 80:
	        case 104:
	        case 106:
	        case 131:
	        case 141:
	        	result = false;
	        	break;
        }
        return result;
    }
    /**
     * Tests the numeric jobType field, not the job type name id used by most other checks.
     */
    private boolean isMultipleNameType() {
        return (67 == jobType ||
        		68 == jobType ||
        		35 == jobType) ? true : false;
    }

    public static boolean isDestClientNameApplicable(int jobTypeId){
        boolean result = false;
        
        switch (jobTypeId) {
            case 5:
            case 10:
            case 54:
                result = true;
                break;
        }
        return result;
    }
    
    /**
     * Agent column is shown for every job type except the seven listed ids.
     */
    public static boolean isApptypeApplicable(int jobTypeId){
        boolean result = true;
        
        switch (jobTypeId) {
            case 21:
            case 31:
            case 33:
            case 80:
            case 106:
            case 131:
            case 141:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Only 50 and 51 end up false; the second switch sets 4 and 14 to true, and they are already
     * true from the default.
     */
    public static boolean isBackupLevelApplicable(int jobTypeId){
        boolean result = true;
        
        switch (jobTypeId) {
        case 50:
        case 51:
            result = false;
            break;
        }

        switch (jobTypeId) {
            case 4:
            case 14:
                result = true;
                break;               
        }

        return result;
    }
    
  /**
   * Whether the job support the instance, it is dependent on the job type.
   * @param jobTypeId
   * @return
   */
  public static boolean isInstanceApplicable(int jobTypeId) {
      boolean result = true;
      
      switch (jobTypeId) {
          case 11:
          case 13:
          case 21:
          case 74:
          case 80:
          case 104:
          case 106:
          case 127:
          case 131:
              result = false;
              break;
      }
      
      return result;
  }

  /**
   * Whether the job support the backupset, it is dependent on the job type.
   * @param jobTypeId
   * @return
   */
  public static boolean isBackupsetApplicable(int jobTypeId) {
      boolean result = true;
      
      switch (jobTypeId) {
          case 11:
          case 13:
          case 21:
          case 58:
          case 74:
          case 80:
          case 104:
          case 106:
          case 127:
          case 131:
              result = false;
              break;
      }
      
      return result;
  }
  public static boolean isSubclientApplicable(int jobTypeId) {
      boolean result = true;
      
      switch (jobTypeId) {               
          case 11:
          case 13:
          case 21:
          case 44:
          case 50:
          case 51:
          case 74:
          case 80:
          case 104:
          case 106:
          case 127:
          case 131:
              result = false;
              break;
      }
      
      return result;
  }

  public static boolean isDurationApplicable(int jobTypeId){
      boolean result = true;
      
      switch (jobTypeId) {
          case 13:
          case 31:
          case 74:
          case 104:
          case 106:
          case 127:
          case 141:
              result = false;
              break;
      }
      
      return result;
  }
    
    public DateNameItem getUpdateTimeStamp()	{
    return this.updateTimeStamp;
  }

    public void setUpdateTimeStamp(DateNameItem updateTimeStamp) {
    this.updateTimeStamp=updateTimeStamp;
  }

    public boolean isForeCast() {
    return this.isForeCast;
  }

    public void setForeCast(boolean isForeCast) {
    this.isForeCast=isForeCast;
  }

    public long getMessageTime() {
    return this.messageTime;
  }

    public void setMessageTime(long messageTime) {
    this.messageTime=messageTime;
  }

    public boolean isJobAttemptLoading() {
    return this.isJobAttemptLoading;
  }

    public void setJobAttemptLoading(boolean isJobAttemptLoading) {
    this.isJobAttemptLoading=isJobAttemptLoading;
  }

  public void setAttemptStartTime(int attemptStartTime) {
      this.attemptStartTime=attemptStartTime;
    }

    public int getAttemptStartTime() {
    return this.attemptStartTime;
  }

    public int getMessageType() {
      return this.messageType;
    }

  public void setMessageType(int messageType) {
    this.messageType=messageType;
    }

    public Vector getQuinetxUpdateList() {
    return this.quinetixUpdateList;
    }

  public void setQuinetxUpdateList(Vector quinetixUpdateList) {
    this.quinetixUpdateList=quinetixUpdateList;
    }

    public long getTotalFileDownload() {
    return totalFileDownload;
    }

    public long getFileDownloaded() {
    return fileDownloaded;
    }

    public void setFileDownloaded(long fileDownloaded) {
    this.fileDownloaded=fileDownloaded;
    }

  public void setTotalFileDownload(long totalFileDownload) {
    this.totalFileDownload=totalFileDownload;
    }

    public long getJobCategoryType() {
    return jobCategoryType;
    }

    public void setJobCategoryType(long jobCategoryType) {
    this.jobCategoryType=jobCategoryType;
    }

    public long getFileSizeDownloaded() {
    return fileSizeDownloaded;
    }

    public void setFileSizeDownloaded(long fileSizeDownloaded) {
    this.fileSizeDownloaded=fileSizeDownloaded;
    }

    public IdNameItem getScanType() {
        return scanType;
    }

    /**
     * Replaces scanType with a new item holding the code; codes 0 to 4 get a localized name, and
     * any other code leaves the name at whatever the no-arg IdNameItem holds.
     */
    public void setScanType(int type) {
        scanType = new IdNameItem();
        scanType.setId(type);
        switch (type) {
            case JM_SCAN_TYPE_UNKNOWN:
                scanType.setName(StringBank.UNKNOWN_1.getI18n());
                break;
            case JM_SCAN_TYPE_CHANGE_JOURNAL:
                scanType.setName(JobmanagerStringBank.Change_Journal.getI18n());
                break;
            case JM_SCAN_TYPE_CLASSIC:
                scanType.setName(JobmanagerStringBank.Classic.getI18n());
                break;
            case JM_SCAN_TYPE_MIXED:
                scanType.setName(JobmanagerStringBank.Mixed.getI18n());
                break;
            case JM_SCAN_TYPE_DC:
                scanType.setName(JobmanagerStringBank.Optimized_Scan.getI18n());
                break;
            default:
                break;
        }
    }

    public IdNameItem getScanChange() {
        return scanChange;
    }

    public void setScanChange(IdNameItem scanChange) {
        this.scanChange = scanChange;
    }

    public long getJobAttributes() {
        return jobAttributes;
    }

    public void setJobAttributes(long jobAttributes) {
        this.jobAttributes = jobAttributes;
    }

    public LongIdNameItem getAlertName() {
        return alertName;
    }

    /**
     * Like the other name-only setters, mutates the caller's item, substituting SPACE for a null
     * or blank name.
     */
    public void setAlertName(LongIdNameItem alertName) {
        this.alertName = alertName;
        if (alertName != null) {
            String n = alertName.getName();
            alertName.setName(n != null && n.trim().length() != 0 ? n : SPACE);
            alertName.setIsNameOnlyForEquals(true);
        }
    }

    public String getSchedulePolicy() {
        return schedulePolicy;
    }

    public void setSchedulePolicy(String schedulePolicy) {
        this.schedulePolicy = schedulePolicy;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setStubRecallName(String stubRecallName) {
        this.stubRecallName = stubRecallName;
    }

    public void setStubRecallId(long stubRecallId) {
        this.stubRecallId = stubRecallId;
    }

    public String getStubRecallName() {
        return stubRecallName;
    }

    public void setChildJobInfoItem(IdIdItem childJobInfoItem) {
        this.childJobInfoItem = childJobInfoItem;
    }

    public boolean isChildJobInfoApplicable() {
        return childJobInfoItem != null;
    }

    /**
     * Requires isChildJobInfoApplicable to be true first; with no child info set this dereferences
     * null.
     */
    public int getChildJobInfoJobId() {
        return childJobInfoItem.getFirstId();
    }

    /**
     * The second id of the child info item is a status code turned into text by the history
     * renderer; it has the same precondition as getChildJobInfoJobId.
     */
    public String getChildJobInfoJobStatus() {
        return HistoryJobStatusRenderer.getStatusName(childJobInfoItem.getSecondId());
    }

    public void setNumOfStreamsConsumed(int numOfStreamsConsumed) {
        this.numOfStreamsConsumed = numOfStreamsConsumed;
    }

    public int getNumOfStreamsConsumed() {
        return numOfStreamsConsumed;
    }

    public void setNumRetries(int numRetries) {
        this.numRetries = numRetries;
    }

    public void setRestartInteval(int restartInterval) {
        this.rumestartInteval = restartInterval;
    }

    public int getNumRetries() {
        return numRetries;
    }

    public int getRestartInteval() {
        return rumestartInteval;
    }

    public void setScheduledAlert(boolean scheduledAlert) {
        this.scheduledAlert = scheduledAlert;
    }

    public boolean isAlertFromSchedule() {
        return scheduledAlert;
    }

    /**
     * Two jobs are equal when their ids match, whatever their other fields hold; a non-CXJob
     * argument is compared with Vector's element-wise equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CXJob) {
            return getJobId() == ((CXJob) o).getJobId();
        }
        return super.equals(o);
    }

    // Jobs hash by id, as they compare.
    public int hashCode() {
        return Long.hashCode(getJobId());
    }

    /**
     * Only job type name id 5 counts as a restore here.
     */
    public boolean isRestoreJob() {
        switch (getJobTypeName().getId()) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    public boolean isSyntheticFullJob() {
        switch (backupTypeInt) {
            case BACKUP_SYNTHETIC_FULL:
            case BACKUP_SYNTHETIC_FULL_AND_INCR:
            case SYNTHETIC_FULL_AND_INCR_BEFORE:
                return true;
            default:
                return false;
        }
    }

    public boolean isSkipAndContinue() {
        return taskExtendedOptions.isSkipAndContinueOptionExists();
    }

    public boolean isCopyBackup() {
        return copyBackup;
    }

    public void setCopyBackupOption(boolean copyBackup) {
        this.copyBackup = copyBackup;
    }

    public String getVmBackupLevel() {
        return vmBackupLevel;
    }

    public void setVmBackupLevel(String vmBackupLevel) {
        this.vmBackupLevel = vmBackupLevel;
    }

    public void setTaskExtendedOptions(JobRelatedExtendedOptions taskExtendedOptions) {
        this.taskExtendedOptions = taskExtendedOptions;
    }

    public int getStartTimeAsInt() {
        return startTime.getUtcTime();
    }

    /**
     * Mutates the shared startTime item and clears the wrapper cache so the next sort or display
     * uses the new time.
     */
    public void setStartTimeAsInt(int utcTime) {
        startTime.setUtcTime(utcTime);
        startTimeAsDateWrapper = null;
    }

    public DateSortedWrapper getStartTimeAsDateWrapper() {
        return getStartTimeAsDateWrapper(null);
    }

    /**
     * The wrapper is built once and cached. The zone is applied only on that first build, so later
     * calls with a different zone return the cached wrapper. setStartTimeAsInt, setStartedTime with
     * an item, clone and copyFrom clear the cache.
     */
    public DateSortedWrapper getStartTimeAsDateWrapper(TimeZone zone) {
        if (startTimeAsDateWrapper == null) {
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            if (zone != null) {
                format.setTimeZone(zone);
            }
            startTimeAsDateWrapper = new DateSortedWrapper(new Date(startTime.getUtcTime() * 1000L), format);
        }
        return startTimeAsDateWrapper;
    }

    public int getJobAlertLevel() {
        return jobAlertLevel;
    }

    public void setJobAlertLevel(int jobAlertLevel) {
        this.jobAlertLevel = jobAlertLevel;
    }

    /**
     * With initIfNull true a missing tooltip is stored as the empty string before returning, so
     * later calls to the plain getter also see empty text instead of null.
     */
    public String getAlertToolTip(boolean initIfNull) {
        if (alertToolTip != null) {
            return alertToolTip;
        }
        if (initIfNull) {
            alertToolTip = "";
        }
        return alertToolTip;
    }

    public String getAlertToolTip() {
        return alertToolTip;
    }

    public void setAlertToolTip(String alertToolTip) {
        this.alertToolTip = alertToolTip;
    }

    public void setJPRParameters(IdNameItem jPRParameters) {
        this.jPRParameters = jPRParameters;
    }

    public IdNameItem getJPRParameters() {
        return jPRParameters;
    }

    /**
     * Public form that always encodes the whole pending cause.
     */
    public String createJPRSupportURL(KBArticleInfo info) throws IOException {
        return createJPRSupportURL(info, false);
    }

    /**
     * Builds a support link from the GUI version: a major version above 10 gives a knowledge-base
     * search address with the coded message as query; anything else gives the older support page
     * address with every KBArticleInfo field as a parameter.
     */
    private String createJPRSupportURL(KBArticleInfo info, boolean firstLineOnly) throws IOException {
        String guiVersion = RuntimeContext.instance().getVersionInfo().getGuiVersionString();
        if (guiVersion != null && !guiVersion.isEmpty()) {
            // Keeps only the text before the first dot, so "11.20.5" becomes "11"; a non-numeric
            // prefix makes Integer.parseInt throw NumberFormatException to the caller.
            if (guiVersion.indexOf('.') >= 0) {
                guiVersion = guiVersion.substring(0, guiVersion.indexOf('.'));
            }
            // newer releases use the knowledge base search link
            if (Integer.parseInt(guiVersion) > 10) {
                // A null info is tolerated on this newer path, leaving both numbers at 0.
                int subSysNum = 0;
                int msgNum = 0;
                if (info != null) {
                    subSysNum = info.subSysNum;
                    msgNum = info.msgNum;
                }
                String msg = "";
                if (pendingCause != null && !pendingCause.isEmpty()) {
                    msg = URLEncoder.encode(pendingCause, "UTF-8");
                }
                // Before encoding the query is the quoted text subsystem, two backslashes, colon,
                // message number; for subsystem 5 and message 123 that is "5\\:123" in double
                // quotes.
                String query = URLEncoder.encode("\"" + subSysNum + "\\\\:" + msgNum + "\"", "UTF-8");
                StringBuilder builder = new StringBuilder().append("http://kb.vendor.example/#!/?q=").append(query)
                        .append("&version=").append(RuntimeContext.instance().getVersionInfo().getGuiVersionString())
                        .append("&ccip=");
                RuntimeContext.instance();
                return builder.append(RuntimeContext.getCommserveIPAdress()).append("&msg=").append(msg).toString();
            }
        }
        StringBuilder builder = new StringBuilder();
        // A blank or missing pending cause is sent as the literal NULL; with firstLineOnly only
        // the text before the first newline is encoded.
        if (pendingCause != null && pendingCause.trim().length() > 0) {
            if (firstLineOnly) {
                String firstLine = pendingCause.split("\n")[0];
                builder.append("msg=" + URLEncoder.encode(firstLine, "UTF-8"));
            } else {
                builder.append("msg=" + URLEncoder.encode(pendingCause, "UTF-8"));
            }
        } else {
            builder.append("msg=NULL");
        }
        // From here info is dereferenced without a check, so the older path needs a non-null info.
        builder.append("&oemid=" + OEMType.getEffectiveOEMType());
        builder.append("&cliver=" + info.cliver);
        builder.append("&server=" + info.server);
        builder.append("&phaseNum=" + info.phaseNum);
        builder.append("&opType=" + info.opType);
        builder.append("&messageNum=" + info.msgNum);
        builder.append("&subSysNum=" + info.subSysNum);
        builder.append("&messageId=" + info.msgId);
        String fullVersion = RuntimeContext.instance().getVersionInfo().getGuiVersionString();
        // The version parameter drops the last dotted part, so "11.20.5" is sent as "11.20"; a
        // version with no dot omits the parameter.
        if (fullVersion.lastIndexOf('.') >= 0) {
            String version = fullVersion.substring(0, fullVersion.lastIndexOf('.'));
            builder.append("&fv=" + version).append("&");
        }
        return "https://support.vendor.example/JPR.aspx?" + builder.toString();
    }

    /**
     * Parses the name of the stored parameter item; with none set, returns null.
     */
    public List<KBArticleInfo> getErrorCode() {
        if (jPRParameters != null) {
            return getErrorCode(jPRParameters.getName());
        }
        return null;
    }

    /**
     * Splits the text on colons, keeps entries ending in a semicolon, and loads the text before
     * the first semicolon as Properties. It returns one KBArticleInfo per entry with a usable
     * message id and numeric detail fields, or null when none qualify.
     */
    public static List<KBArticleInfo> getErrorCode(String errorString) {
        if (errorString != null && !errorString.trim().equals("")) {
            String[] entries = errorString.split(":");
            List list = new ArrayList(entries.length);
            for (String entry : entries) {
                if ((entry != null || !entry.trim().equals("")) && entry.endsWith(";")) {
                    String content = entry.substring(0, entry.indexOf(";"));
                    Properties properties = new Properties();
                    try {
                        properties.load(new ByteArrayInputStream(content.getBytes()));
                        String messageIdString = properties.getProperty("customMessageId");
                        // A blank or "0" custom message id falls back to the plain messageId
                        // property.
                        if (messageIdString == null || messageIdString.trim().equals("") || messageIdString.equals("0")) {
                            messageIdString = properties.getProperty("messageId");
                        }
                        if (messageIdString != null && !messageIdString.trim().equals("") && !messageIdString.equals("0")) {
                            int messageId;
                            try {
                                // An entry whose id is not a number is skipped rather than failing
                                // the whole parse.
                                messageId = Integer.parseInt(messageIdString);
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            // upper 8 bits hold the subsystem, lower 24 bits the message number
                            int subSysNum = messageId >> 24;
                            // Masking with 2 to the 24th minus 1 keeps the low 24 bits, so
                            // 83886096, which is 5 times 2 to the 24th plus 16, gives subsystem 5
                            // and message 16.
                            int msgNum = messageId & ((int) Math.pow(2, 24) - 1);
                            int cliver;
                            int server;
                            int ida;
                            int opType;
                            int phaseNum;
                            try {
                                // Any missing or non-numeric detail field makes parseInt throw,
                                // and the entry is skipped.
                                cliver = Integer.parseInt(properties.getProperty("cliver"));
                                server = Integer.parseInt(properties.getProperty("server"));
                                ida = Integer.parseInt(properties.getProperty("ida"));
                                opType = Integer.parseInt(properties.getProperty("opType"));
                                phaseNum = Integer.parseInt(properties.getProperty("phaseNum"));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            list.add(new KBArticleInfo(cliver, server, ida, opType, phaseNum, msgNum, subSysNum,
                                    messageId));
                        }
                    } catch (IOException e) {
                    }
                }
            }
            // An empty result is reported as null, so callers test for null rather than for an
            // empty list.
            if (list.size() == 0) {
                return null;
            }
            return list;
        }
        return null;
    }

    /**
     * Uses only the first parsed error entry and links to a first-line-only support address; with
     * no entries, or when building the URL throws an IOException, the model carries zeros or a
     * null URL.
     */
    public LinkModel getLinkModel() {
        int subSysNum = 0;
        int msgNum = 0;
        URL url = null;
        List errorCode = getErrorCode();
        if (errorCode != null && errorCode.size() >= 0) {
            KBArticleInfo info = (KBArticleInfo) errorCode.get(0);
            subSysNum = info.subSysNum;
            msgNum = info.msgNum;
            try {
                url = new URL(createJPRSupportURL(info, true));
            } catch (IOException e) {
            }
        }
        return new LinkModel(subSysNum, msgNum, "", "_blank", url);
    }

    public Vector getContentIndexProgressVector() {
        if (contentIndexProgressVector == null) {
            contentIndexProgressVector = new Vector();
        }
        return contentIndexProgressVector;
    }

    public void setContentIndexProgressVector(Vector contentIndexProgressVector) {
        this.contentIndexProgressVector = contentIndexProgressVector;
    }

    public long getContentIndexedItems() {
        return contentIndexedItems;
    }

    public void setContentIndexedItems(long contentIndexedItems) {
        this.contentIndexedItems = contentIndexedItems;
    }

    public long getEmbeddedObjs() {
        return embeddedObjs;
    }

    public void setEmbeddedObjs(long embeddedObjs) {
        this.embeddedObjs = embeddedObjs;
    }

    public IdNameItem getReportTypeIdName() {
        return reportTypeIdName;
    }

    public void setReportTypeIdName(IdNameItem reportTypeIdName) {
        this.reportTypeIdName = reportTypeIdName;
    }

    /**
     * True only for job type name 62 with a report type item whose name is not null.
     */
    public boolean isSRMReportWithNonNullName() {
        return getJobTypeName().getId() == 62 && reportTypeIdName != null && reportTypeIdName.getName() != null;
    }

    public boolean isCompletedWithErrors() {
        return getJobStatus().getId() == 3;
    }

    public long getTotalNoOfFilesTrans() {
        return totalNoOfFilesTrans;
    }

    public void setTotalNoOfFilesTrans(long totalNoOfFilesTrans) {
        this.totalNoOfFilesTrans = totalNoOfFilesTrans;
    }

    public void setCIEnigine(IdNameItem ciEngine) {
        this.ciEngine = ciEngine;
    }

    public IdNameItem getCIEnigine() {
        return ciEngine;
    }

    public void setNewCIFlag(int newCIFlag) {
        this.newCIFlag = newCIFlag;
    }

    public int getNewCIFlag() {
        return newCIFlag;
    }

    public int getNewDAFlag() {
        return newDAFlag;
    }

    public void setNewDAFlag(int newDAFlag) {
        this.newDAFlag = newDAFlag;
    }

    public IdNameItem getIndexToEngine() {
        return indexToEngine;
    }

    public void setIndexToEngine(IdNameItem indexToEngine) {
        this.indexToEngine = indexToEngine;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Non-empty descriptions are converted through Utilities.getPlainText; empty or null ones are
     * returned unchanged.
     */
    public String getUserDescription() {
        if (description != null && !description.isEmpty()) {
            return Utilities.getPlainText(description);
        }
        return description;
    }

    public void setOptypeItem(int optypeItem) {
        this.optypeItem = optypeItem;
    }

    public int getOptypeItem() {
        return optypeItem;
    }

    public void setXmlString(String xmlString) {
        this.xmlString = xmlString;
    }

    public String getXmlString() {
        return xmlString;
    }

    public boolean isExtendedRetention() {
        return extendedRetention;
    }

    public void setExtendedRetention(boolean extendedRetention) {
        this.extendedRetention = extendedRetention;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * For Unix file system jobs with the flag set, the result comes from the client's indexing
     * version; when the client is not found or is not a Client instance, the flag itself is
     * returned.
     */
    public boolean isAllowCommit() {
        if (m_allowCommit && GUIMessage.isUnixFileSystem(getAppType().getId())) {
            IClient clientObj = ClientsUtil.getInstance(getContext()).getClient(getClient().getId());
            if (clientObj != null && clientObj instanceof Client) {
                return ((Client) clientObj).isIndexingV2();
            }
        }
        return m_allowCommit;
    }

    /**
     * Reads the job type name at call time, so the job type name must be set before this call for
     * the type-14 exclusion to apply.
     */
    public void setAllowCommit(boolean allowCommit) {
        m_allowCommit = allowCommit && getJobTypeName().getId() != 14;
    }

    public compliancePolicyJobInfo getCompliancePolicyInfo() {
        return compliancePolicyInfo;
    }

    public void setCompliancePolicyInfo(compliancePolicyJobInfo compliancePolicyInfo) {
        this.compliancePolicyInfo = compliancePolicyInfo;
    }

    public String getCompPolicyFailureReason() {
        return compPolicyFailureReason;
    }

    public void setCompPolicyFailureReason(String compPolicyFailureReason) {
        this.compPolicyFailureReason = compPolicyFailureReason;
    }

    public long getSizeOfbackup() {
        return sizeOfbackup;
    }

    public void setSizeOfbackup(long sizeOfbackup) {
        this.sizeOfbackup = sizeOfbackup;
    }

    public long getStubDataSize() {
        return stubDataSize;
    }

    public void setStubDataSize(long stubDataSize) {
        this.stubDataSize = stubDataSize;
    }

    /**
     * Reads attribute bit 0x100000 and returns localized Yes when it is set, No otherwise.
     */
    public String getSystemState() {
        if ((getJobAttributes() & 0x100000L) >= 1L) {
            return StringBank.YES.getI18n();
        }
        return StringBank.NO.getI18n();
    }

    public void setSystemState(boolean systemState) {
        this.systemState = systemState;
    }

    public JMQinetixUpdateStatus getJmQinetix() {
        if (jmQinetix == null) {
            jmQinetix = new JMQinetixUpdateStatus();
        }
        return jmQinetix;
    }

    public void setJmQinetix(JMQinetixUpdateStatus jmQinetix) {
        this.jmQinetix = jmQinetix;
    }

    public boolean isSQlNativeCompression() {
        return isSQlNativeCompression;
    }

    public void setSQlNativeCompression(boolean isSQlNativeCompression) {
        this.isSQlNativeCompression = isSQlNativeCompression;
    }

    public SWCompressionType isCompType() {
        return compType;
    }

    public void setCompType(SWCompressionType compType) {
        this.compType = compType;
    }

    public void setAgentlessSRMPolicyName(String agentlessSRMPolicyName) {
        this.agentlessSRMPolicyName = agentlessSRMPolicyName;
    }

    public String getAgentlessSRMPolicyName() {
        return agentlessSRMPolicyName;
    }

    public long getTransferSize() {
        return transferSize;
    }

    public void setTransferSize(long transferSize) {
        this.transferSize = transferSize;
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    /**
     * An external identifier is shown before the numeric id, for example "EXT-1 (123)"; otherwise
     * only the id is shown.
     */
    public String getJobIdDisplayString() {
        if (getExternalIdentifier().length() > 0) {
            return getExternalIdentifier() + " (" + getJobId() + ")";
        }
        return new Long(getJobId()).toString();
    }

    /**
     * Tests attribute bit 0x100000000000, which is bit 44.
     */
    public boolean isTurboBkpJob() {
        return (getJobAttributes() & 0x100000000000L) != 0L;
    }

    /**
     * Checks disk level, both bits 39 and 40, first, then file level, bit 39, then volume level,
     * bit 40. An attribute with only bit 40 set therefore reads as volume level, and one with
     * neither bit set reads as unknown.
     */
    public static String getVmBackupLevel(long attributes) {
        long viewLevel = attributes & VIRTSERV_MODE_MASK;
        if ((viewLevel & VIRTSERV_MODE_MASK) == VIRTSERV_DISK_VIEW_LEVEL) {
            return ComponentsStringBank.Disk_Level.getI18n();
        }
        if ((viewLevel & VIRTSERV_FILE_VIEW_LEVEL) == VIRTSERV_FILE_VIEW_LEVEL) {
            return ComponentsStringBank.File_Level.getI18n();
        }
        if ((viewLevel & VIRTSERV_VOLUME_VIEW_LEVEL) == VIRTSERV_VOLUME_VIEW_LEVEL) {
            return ComponentsStringBank.Volume_Level.getI18n();
        }
        return StringBank.UNKNOWN_1.getI18n();
    }

    public boolean isPerformaceJob() {
        return isPerformanceJob;
    }

    public void setIsPerformaceJob(boolean isPerformanceJob) {
        this.isPerformanceJob = isPerformanceJob;
    }

    public boolean isManuallyPinned() {
        return manuallyPinned;
    }

    public void setManuallyPinned(boolean manuallyPinned) {
        this.manuallyPinned = manuallyPinned;
    }

    public long getRetentionDays() {
        return retentionDays;
    }

    public void setRetentionDays(long retentionDays) {
        this.retentionDays = retentionDays;
    }

    public IdNameItem getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(IdNameItem currentStatus) {
        this.currentStatus = currentStatus;
    }

    public boolean isUserRetainedJob() {
        return userRetainedJob;
    }

    public void setUserRetainedJob(boolean userRetainedJob) {
        this.userRetainedJob = userRetainedJob;
    }

    /**
     * Caches the HTML summary after the first successful request; while the text is still empty,
     * every call asks the server again. A GenericResp reply stores an error message instead, and
     * exceptions are printed and leave the cache empty.
     */
    public String getSummaryString() {
        if (summaryText.length() == 0) {
            try {
                GetTaskDetailByJobReq req = new GetTaskDetailByJobReq();
                // The request takes an int, so the long job id is narrowed here.
                req.setJobId((int) getJobId());
                Object resp = XMLServerObject.getInstance(getContext()).requestServer(req);
                if (resp != null) {
                    if (resp instanceof GetTaskDetailResp) {
                        summaryText = Summary.getHtmlSummary(new CVTask(getContext(),
                                ((GetTaskDetailResp) resp).getTaskInfo()).getTaskInfo(), false, null, null, true);
                    } else if (resp instanceof GenericResp) {
                        summaryText = Utilities.wrapStringInHtml(JobmanagerStringBank.JobDetailSummaryError.getI18n());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return summaryText;
    }

    public String getJobRanOn() {
        return jobRanOn;
    }

    public void setJobRanOn(String jobRanOn) {
        this.jobRanOn = jobRanOn;
    }

    public int getReconstructdedupDB() {
        return reconstructdedupDB;
    }

    public void setReconstructdedupDB(int reconstructdedupDB) {
        this.reconstructdedupDB = reconstructdedupDB;
    }

    public void setActiveFileName(String activeFile) {
        this.activeFile = activeFile;
    }

    public String getActiveFileName() {
        return activeFile;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public int getInstallType() {
        return installType;
    }

    public void setJobMarkedBadByUser(boolean bJobMarkedBadByUser) {
        this.bJobMarkedBadByUser = bJobMarkedBadByUser;
    }

    public boolean getJobMarkedBadByUser() {
        return bJobMarkedBadByUser;
    }

    public void setSharePointDatabase(boolean sharepointDatabaseBackupset) {
        this.sharepointDatabaseBackupset = sharepointDatabaseBackupset;
    }

    public boolean isSharepointSiteCollectionBackupset() {
        return sharepointSiteCollectionBackupset;
    }

    public boolean isSharepointDatabaseBackupset() {
        return sharepointDatabaseBackupset;
    }

    public void setSharePointSiteCollection(boolean sharepointSiteCollectionBackupset) {
        this.sharepointSiteCollectionBackupset = sharepointSiteCollectionBackupset;
    }

    public String getDdbDestMediaAgentName() {
        return ddbDestMediaAgentName;
    }

    public void setDdbDestMediaAgentName(String ddbDestMediaAgentName) {
        this.ddbDestMediaAgentName = ddbDestMediaAgentName;
    }

    public String getDdbDestPartitionpath() {
        return ddbDestPartitionpath;
    }

    public void setDdbDestPartitionpath(String ddbDestPartitionpath) {
        this.ddbDestPartitionpath = ddbDestPartitionpath;
    }

    public String getDdbSrcMediaAgentName() {
        return ddbSrcMediaAgentName;
    }

    public void setDdbSrcMediaAgentName(String ddbSrcMediaAgentName) {
        this.ddbSrcMediaAgentName = ddbSrcMediaAgentName;
    }

    public String getDdbSrcPartitionpath() {
        return ddbSrcPartitionpath;
    }

    public void setDdbSrcPartitionpath(String ddbSrcPartitionpath) {
        this.ddbSrcPartitionpath = ddbSrcPartitionpath;
    }

    public boolean isEdgeJob() {
        return isEdgeJob;
    }

    public void setEdgeJob(boolean isEdgeJob) {
        this.isEdgeJob = isEdgeJob;
    }

    public boolean isTrueUpForFSJob() {
        return isTrueUpForFSJob;
    }

    public void setTrueUpForFSJob(boolean isTrueUpForFSJob) {
        this.isTrueUpForFSJob = isTrueUpForFSJob;
    }

    public boolean isAppAwareJob() {
        return isAppAwareJob;
    }

    public void setAppAwareJob(boolean isAppAwareJob) {
        this.isAppAwareJob = isAppAwareJob;
    }

    public boolean isBlockLevel() {
        return isBlockLevel;
    }

    public void setBlockLevel(boolean isBlockLevel) {
        this.isBlockLevel = isBlockLevel;
    }

    public boolean isMetaDataCollection() {
        return isMetaDataCollection;
    }

    public void setMetaDataCollection(boolean isMetaDataCollection) {
        this.isMetaDataCollection = isMetaDataCollection;
    }

    public boolean isOnlineIncremental() {
        return isOnlineIncremental;
    }

    public void setOnlineIncremental(boolean isOnlineIncremental) {
        this.isOnlineIncremental = isOnlineIncremental;
    }

    public IdNameItem getSidbStoreItem() {
        if (sidbStoreItem == null) {
            return new IdNameItem();
        }
        return sidbStoreItem;
    }

    public void setSidbStoreItem(IdNameItem sidbStoreItem) {
        this.sidbStoreItem = sidbStoreItem;
    }

    public int getJobPhaseItem() {
        return jobPhaseItem;
    }

    public void setJobPhaseItem(int jobPhaseItem) {
        this.jobPhaseItem = jobPhaseItem;
    }

    public void setLibraryItem(String librayItem) {
        this.librayItem = librayItem;
    }

    /**
     * For job type name 60 on Unix or Windows file systems, reads the block-level setting from the
     * subclient's tree node, returning false if the node is missing or of another kind; all other
     * jobs return the stored flag.
     */
    public boolean isblocklevelJob() {
        if (getJobTypeName().getId() == 60 && (GUIMessage.isUnixFileSystem(getAppType().getId())
                || GUIMessage.isWindowsFileSystemIDA(getAppType().getId()))) {
            // look up the subclient node to read its block level backup setting
            CvEntity entity = new CvEntity(getContext(), getClient().getId(), getAppType().getId(),
                    getInstance().getId(), getBackupSet().getId(), getSubClient().getId());
            CommNetTreeNode treeNode = ClientsNode.instance(getContext()).getTreeNodeOfAppIdItem(entity);
            return treeNode != null && treeNode instanceof SubClientNode
                    && ((SubClientNode) treeNode).isUseBlockLevelBackups();
        }
        return isBlockLevel;
    }

    public void setBlockVolumelevelRestoreFlag(boolean blockVolumelevelRestoreFlag) {
        this.blockVolumelevelRestoreFlag = blockVolumelevelRestoreFlag;
    }

    public boolean isBlockVolumelevelRestoreFlag() {
        return blockVolumelevelRestoreFlag;
    }

    public void setGranularPruned(boolean pruneGranular) {
        this.pruneGranular = pruneGranular;
    }

    public boolean isPruneGranular() {
        return pruneGranular;
    }

    public long getCopiedDatasize() {
        return copiedDatasize;
    }

    public void setCopiedDatasize(long copiedDatasize) {
        this.copiedDatasize = copiedDatasize;
    }

    public long getEstimatedTimeToCompleteJob() {
        return estimatedTimeToCompleteJob;
    }

    public void setEstimatedTimeToCompleteJob(long estimatedTimeToCompleteJob) {
        this.estimatedTimeToCompleteJob = estimatedTimeToCompleteJob;
    }

    public void setDataVerificationFlags(int dvFlagsItem) {
        this.dvFlagsItem = dvFlagsItem;
    }

    public int getDataVerificationFlags() {
        return dvFlagsItem;
    }

    /**
     * Groups as (jobType 31 with a store id above 0) or jobType 141 or (jobType 106 with a store
     * id above 0), using the numeric jobType field.
     */
    public boolean isDDbDataVerificationJob() {
        return getJobType() == 31 && getSidbStoreItem().getId() > 0 || getJobType() == 141
                || getJobType() == 106 && getSidbStoreItem().getId() > 0;
    }

    public boolean isDvDashJob() {
        return getJobType() == 106;
    }

    public boolean isDbBlockLevelTableRestore() {
        return isDbBlockLevelTableRestore;
    }

    public void setDbBlockLevelTableRestore(boolean isDbBlockLevelTableRestore) {
        this.isDbBlockLevelTableRestore = isDbBlockLevelTableRestore;
    }

    public void setExchOnePass(ExchangeOnePass exchOnePass) {
        this.exchOnePass = exchOnePass;
    }

    public ExchangeOnePass getExchOnePass() {
        if (exchOnePass == null) {
            exchOnePass = new ExchangeOnePass();
        }
        return exchOnePass;
    }

    public long getBlkFileCount() {
        return blkFileCount;
    }

    public void setBlkFileCount(long blkFileCount) {
        this.blkFileCount = blkFileCount;
    }

    public int getBlkVolCount() {
        return blkVolCount;
    }

    public void setBlkVolCount(int blkVolCount) {
        this.blkVolCount = blkVolCount;
    }

    public long getBlkFolderCount() {
        return blkFolderCount;
    }

    public void setBlkFolderCount(long blkFolderCount) {
        this.blkFolderCount = blkFolderCount;
    }

    public IdNameItem getEncryptionState() {
        return encryptionState;
    }

    /**
     * Only states 1 and 0 get a Yes or No name; other states keep the id with the default name.
     */
    public void setEncryptionState(int state) {
        encryptionState = new IdNameItem();
        encryptionState.setId(state);
        if (state == 1) {
            encryptionState.setName(StringBank.YES.getI18n());
        } else if (state == 0) {
            encryptionState.setName(StringBank.NO.getI18n());
        }
    }

    public void setSyntheticFullTimeAsLong(long syntheticFullTime) {
        this.syntheticFullTime = syntheticFullTime;
    }

    /**
     * Formats the stored synthetic-full time through Utilities.getDateTimeString.
     */
    public String getSyntheticFullTime() {
        return Utilities.getDateTimeString(syntheticFullTime);
    }

    public IdNameItem getTtcSourceMediaBarcode() {
        if (ttcSourceMediaBarcode == null) {
            return new IdNameItem(0, "");
        }
        return ttcSourceMediaBarcode;
    }

    public void setTtcSourceMediaBarcode(IdNameItem ttcSourceMediaBarcode) {
        this.ttcSourceMediaBarcode = ttcSourceMediaBarcode;
    }

    public IdNameItem getTtcTargetMediaBarcode() {
        if (ttcTargetMediaBarcode == null) {
            return new IdNameItem(0, "");
        }
        return ttcTargetMediaBarcode;
    }

    public void setTtcTargetMediaBarcode(IdNameItem ttcTargetMediaBarcode) {
        this.ttcTargetMediaBarcode = ttcTargetMediaBarcode;
    }

    public IdNameItem getDestinationLibrary() {
        if (destinationLibrary == null) {
            return new IdNameItem(0, "");
        }
        return destinationLibrary;
    }

    public void setDestinationLibrary(IdNameItem destinationLibrary) {
        this.destinationLibrary = destinationLibrary;
    }

    /**
     * Maps an aux copy status code to text: 8 Running; 3 and 10 More to copy; 4, 5, 6 and 9 their
     * completion labels; any other code, for example 7, gives the empty string.
     */
    public String getStatusForAuxCopyJob(int status) {
        String statusName = "";
        if (status == 8) {
            statusName = StringBank.RUNNING.getI18n();
        } else if (status != 3 && status != 10) {
            if (status == 4) {
                statusName = StringBank.COMPLETED.getI18n();
            } else if (status == 5) {
                statusName = StringBank.FAILED.getI18n();
            } else if (status == 6) {
                statusName = StringBank.CompletedWithErrors.getI18n();
            } else if (status == 9) {
                statusName = StringBank.CompletedWithWarnings.getI18n();
            }
        } else {
            statusName = StringBank.MoreToCopy.getI18n();
        }
        return statusName;
    }

    public String getGacpName() {
        return gacpName;
    }

    public void setGacpName(String gacpName) {
        this.gacpName = gacpName;
    }

    public ForeCastInfo getForecastInfo() {
        return forecastInfo;
    }

    public void setForecastInfo(ForeCastInfo forecastInfo) {
        this.forecastInfo = forecastInfo;
    }

    public boolean isChildJob() {
        return isChildJob;
    }

    public void setChildJob(boolean isChildJob) {
        this.isChildJob = isChildJob;
    }

    public void setVmLevelSynthFull(boolean isVmLevelSynthFull) {
        this.isVmLevelSynthFull = isVmLevelSynthFull;
    }

    public boolean isVmLevelSynthFull() {
        return isVmLevelSynthFull;
    }

    public long getParentJobId() {
        return parentJobId;
    }

    public void setParentJobId(long parentJobId) {
        this.parentJobId = parentJobId;
    }

    public PGSQLBkp getPgsqlBkp() {
        return pgsqlBkp;
    }

    public void setPgsqlBkp(PGSQLBkp pgsqlBkp) {
        this.pgsqlBkp = pgsqlBkp;
    }

    public MySQLBkp getMysqlBkp() {
        return mysqlBkp;
    }

    public void setMysqlBkp(MySQLBkp mysqlBkp) {
        this.mysqlBkp = mysqlBkp;
    }

    public SapHanaBkp getHanaBkp() {
        return hanaBkp;
    }

    public void setHanaBkp(SapHanaBkp hanaBkp) {
        this.hanaBkp = hanaBkp;
    }

    public BlockLvlBkpJob getBlockLvlDeatils() {
        return blockLvlDeatils;
    }

    public void setBlockLvlDeatils(BlockLvlBkpJob blockLvlDeatils) {
        this.blockLvlDeatils = blockLvlDeatils;
    }

    /**
     * Throughput in GB per hour for the given transfer time in seconds and bytes.
     */
    public static double getComputedThroughput(long seconds, long bytes) {
        if (seconds != 0L) {
            long secondsPerHour = 3600L;
            long kilo = 1024L;
            return (double) bytes * secondsPerHour / (kilo * kilo * kilo * seconds);
        }
        return 0.0;
    }

    /**
     * Prefers the display name and falls back to the client name when the display name is null or
     * empty.
     */
    public String getClientName() {
        String name = getClientDisplay().getName();
        if (name == null || name.isEmpty()) {
            name = getClient().getName();
        }
        return name;
    }

    public String getDstClientName() {
        String name = getDstClientDisplay().getName();
        if (name == null || name.isEmpty()) {
            name = getDstClient().getName();
        }
        return name;
    }

    /**
     * Fetches the task that produced the job, marks it as started from the GUI and owned by the
     * current user, clears its schedule pattern and opens it for editing as a resubmission. Only
     * on OK does it send a create-task request tied to the original job id. Ids of zero or below
     * are ignored.
     */
    public static void submitJob(IContext context, int jobId) {
        if (jobId <= 0) {
            return;
        }
        GetTaskDetailByJobReq req = new GetTaskDetailByJobReq();
        req.setJobId(jobId);
        try {
            // A reply of any other type fails this cast; the outer catch then shows the exception
            // message.
            GetTaskDetailResp resp = (GetTaskDetailResp) XMLServerObject.getInstance(context).requestServer(req);
            if (resp == null) {
                return;
            }
            CVTask task = new CVTask(context, resp.getTaskInfo());
            resp.getTaskInfo().getTask().setInitiatedFrom(InitFromType.GUI);
            IdNameItem userItem = CommCellRuntimeContext.instance(context).getUserItem();
            if (userItem != null) {
                resp.getTaskInfo().getTask().setOwnerId(userItem.getId());
                resp.getTaskInfo().getTask().setOwnerName(userItem.getName());
            }
            task.getJob().setPattern(null);
            task.setResubmitJob(true);
            task.setEditing(true);
            task.getTaskInfo().getTask().setIsEditing(true);
            // Cancelling the dialog sends nothing to the server.
            if (TaskDialog.showDialog(task) == TaskDialog.OK) {
                try {
                    CreateTaskReq createReq = new CreateTaskReq();
                    createReq.setSubmitJobId(jobId);
                    createReq.setTaskInfo(task.getTaskInfo());
                    XMLServerObject.getInstance(context).requestServer(createReq);
                } catch (RemoteException e) {
                    Utilities.showErrorMessage(e.getMessage());
                }
            }
        } catch (Exception e) {
            Utilities.showErrorMessage(e.getMessage());
        }
    }

    /**
     * Sets name-only equality on the caller's item, but unlike setSubClient it does not substitute
     * SPACE for a blank name.
     */
    public void setContentIndexingPolicy(IdNameItem contentIndexingPolicy) {
        this.contentIndexingPolicy = contentIndexingPolicy;
        if (contentIndexingPolicy != null) {
            contentIndexingPolicy.setIsNameOnlyForEquals(true);
        }
    }

    public IdNameItem getContentIndexingPolicy() {
        return contentIndexingPolicy;
    }

    public void setJobDetailDetails(JobDetailDetails jobDetailDetails) {
        this.jobDetailDetails = jobDetailDetails;
    }

    public JobDetailDetails getJobDetailDetails() {
        return jobDetailDetails;
    }

    public float getReadThroughput() {
        return readThroughput;
    }

    public void setReadThroughput(float readThroughput) {
        this.readThroughput = readThroughput;
    }

    public float getReadThroughputInMbps() {
        return (float) getThroughputInMbps(readThroughput);
    }

    public float getWriteThroughput() {
        return writeThroughput;
    }

    public void setWriteThroughput(float writeThroughput) {
        this.writeThroughput = writeThroughput;
    }

    public float getWriteThroughputInMbps() {
        return (float) getThroughputInMbps(writeThroughput);
    }

    public float getNetworkThroughput() {
        return networkThroughput;
    }

    public void setNetworkThroughput(float networkThroughput) {
        this.networkThroughput = networkThroughput;
    }

    public float getNetworkThroughputInMbps() {
        return (float) getThroughputInMbps(networkThroughput);
    }

    public float getSidbLookupTime() {
        return sidbLookupTime;
    }

    public void setSidbLookupTime(float sidbLookupTime) {
        this.sidbLookupTime = sidbLookupTime;
    }

    public float getReadAverageGetTime() {
        return readAverageGetTime;
    }

    public void setReadAverageGetTime(float readAverageGetTime) {
        this.readAverageGetTime = readAverageGetTime;
    }

    public float getWriteAverageGetTime() {
        return writeAverageGetTime;
    }

    public void setWriteAverageGetTime(float writeAverageGetTime) {
        this.writeAverageGetTime = writeAverageGetTime;
    }

    public float getNetworkAverageGetTime() {
        return networkAverageGetTime;
    }

    public void setNetworkAverageGetTime(float networkAverageGetTime) {
        this.networkAverageGetTime = networkAverageGetTime;
    }

    public float getSidbAverageGetTime() {
        return sidbAverageGetTime;
    }

    public void setSidbAverageGetTime(float sidbAverageGetTime) {
        this.sidbAverageGetTime = sidbAverageGetTime;
    }

    public void setOriginalClientId(int originalClientId) {
        this.originalClientId = originalClientId;
    }

    public int getOriginalClientId() {
        return originalClientId;
    }

    public void setTotalClients(int totalClients) {
        this.totalClients = totalClients;
    }

    public int getTotalClients() {
        return totalClients;
    }

    public void setSuccessfulClients(int successfulClients) {
        this.successfulClients = successfulClients;
    }

    public int getSuccessfulClients() {
        return successfulClients;
    }

    public void setFailedClients(int failedClients) {
        this.failedClients = failedClients;
    }

    public int getFailedClients() {
        return failedClients;
    }

    public void setPartialSuccessClients(int partialSuccessClients) {
        this.partialSuccessClients = partialSuccessClients;
    }

    public int getPartialSuccessClients() {
        return partialSuccessClients;
    }

    public void setParentJob(String parentJob) {
        this.parentJob = parentJob;
    }

    public String getParentJob() {
        return parentJob;
    }

    /**
     * One entry of a volume copy job, with names parsed lazily from entryName on first use. The
     * methods are synchronized so parsing and the reads that trigger it do not interleave.
     */
    public static class QRCopyJobEntry {
        public long srcVolId;
        public long srcBlockCount;
        public long srcBlockSize;
        public String srcClientName;
        public String srcDeviceName;
        public long destVolId;
        public long destBlockCount;
        public long destBlockSize;
        public String destClientName;
        public String destDeviceName;
        public String entryName;

        /**
         * Parses names on first use, then formats device, client and a capacity of block count
         * times block size, for example 1000 blocks of 512 bytes give 512000 bytes.
         */
        public synchronized String getSrcVolDesc() {
            if (srcClientName == null) {
                parseEntryName();
            }
            Capacity capacity = new Capacity(srcBlockCount * srcBlockSize);
            StringBuffer buffer = new StringBuffer();
            buffer.append(srcDeviceName);
            buffer.append("[" + srcClientName + "]");
            buffer.append("[" + capacity.toString() + "]");
            return buffer.toString();
        }

        /**
         * Uses srcClientName as the parsed marker, so a destination description triggers the same
         * one-time parse.
         */
        public synchronized String getDestVolDesc() {
            if (srcClientName == null) {
                parseEntryName();
            }
            Capacity capacity = new Capacity(destBlockCount * destBlockSize);
            StringBuffer buffer = new StringBuffer();
            buffer.append(destDeviceName);
            buffer.append("[" + destClientName + "]");
            buffer.append("[" + capacity.toString() + "]");
            return buffer.toString();
        }

        // entryName holds source client, source device, destination client and destination device separated by 0x12
        private synchronized void parseEntryName() {
            // A non-null srcClientName means parsing already happened. StringTokenizer skips empty
            // tokens, so adjacent separators shift later names forward; missing trailing names
            // stay empty, and a null entryName throws.
            if (srcClientName != null) {
                return;
            }
            destDeviceName = "";
            destClientName = "";
            srcDeviceName = "";
            srcClientName = "";
            StringTokenizer tokenizer = new StringTokenizer(entryName, Character.toString('\u0012'));
            if (tokenizer.hasMoreTokens()) {
                srcClientName = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                srcDeviceName = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                destClientName = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                destDeviceName = tokenizer.nextToken();
            }
        }
    }

    /**
     * Plain holder of content-indexing counters set through setContentIndexCountersData; all
     * fields default to 0.
     */
    public static class ContentIndexCountersData {
        public int filesIndexed;
        public int filesFailedToIndex;
        public int filesSkippedForIndex;
        public long contentIndexDBSize;
    }
}
