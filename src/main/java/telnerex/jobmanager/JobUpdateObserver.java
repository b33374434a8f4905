/*
 * Receives job-controller messages from the backend GUI server, turns each job's item stream into
 * a CXJob held in JobListMasterCache, and tells registered listeners about the changes. update()
 * drops every message subtype except three, then acts on the message type: START marks the cache
 * as loading, DATA is handed to processData, and END clears loading and then either queues a table
 * refresh or fires a cache-update event, depending on the sequence number. processData reads items
 * in order. A first item selects or creates the current job, the items after it fill that job's
 * fields and collect stream, attempt and media rows, and an end item commits them and queues a job
 * update event on the Swing thread. The initialUpdate flag is shared between the parsing thread
 * and the Swing thread, and construction registers a timer task that prunes completed jobs from
 * the cache. Adding a job listener can also ask the server to resend all jobs.
 */
package telnerex.jobmanager;

import telnerex.CX;
import telnerex.commcell.CommCellFactory;
import telnerex.components.StringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.xml.XMLDecoder;
import telnerex.cte.component.calender.TimeChooser;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.cte.util.Logger;
import telnerex.cte.util.UTF8String;
import telnerex.dialog.StatusWithReason;
import telnerex.msgs.JobManager.AdminJobDetailsXml;
import telnerex.msgs.JobManager.BkpJobDetailsXml;
import telnerex.msgs.JobManager.ForeCastInfo;
import telnerex.msgs.JobManager.JMQinetixUpdateStatus;
import telnerex.msgs.JobManager.JobDetail;
import telnerex.msgs.JobManager.RstJobDetailsXml;
import telnerex.msgs.JobManager.SWCompressionType;
import telnerex.msgs.JobManager.compliancePolicyJobInfo;
import telnerex.net.AbstractGUIServer;
import telnerex.net.CommObserver;
import telnerex.net.GUIMessage;
import telnerex.net.GUIMessageIterator;
import telnerex.net.GUIServer;
import telnerex.net.IdNameItem;
import telnerex.net.LongIdNameItem;
import telnerex.net.ObserverEx;
import telnerex.net.TimeoutController;
import telnerex.sys.CommCellRuntimeContext;
import telnerex.sys.RuntimeContext;
import telnerex.table.AlertSeverity;
import telnerex.table.BackupHistoryTableModel;
import telnerex.treenode.CommNetBrowserRootNode;

import java.util.List;
import java.util.Observable;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Class : JobUpdateObserver
 * Description : This is a class which deals with the updates from the backend.Update messages are
 *               handled by this class. This is a observer and updates are registered through
 *               GUIServer
 */
public class JobUpdateObserver implements ObserverEx, CommObserver
{
	/**
	 * The context this observer serves. It is given to every CXJob created while parsing and is
	 * used to reach the GUI server of that CommCell.
	 */
	private IContext context;
	public IContext getContext() {return this.context;}

	private static final String DESC_QUPDATE_PARTIALLY_UPGRADED = JobmanagerStringBank.jobmanager_JobUpdateObserver_key37.getI18n();
	private static final String DESC_QUPDATE_ORACLE_RUNNING = JobmanagerStringBank.jobmanager_JobUpdateObserver_key38.getI18n();
	private static final String DESC_QUPDATE_VIRTUAL_NODE_SKIPPED = JobmanagerStringBank.jobmanager_JobUpdateObserver_key39.getI18n();

	/**
	 * These status labels are resolved through getI18n once, when the class loads, and they fill
	 * the statStrings table at the end of the class. A locale change after loading does not reach
	 * them.
	 */
	private static final String DANGLING_CLEANUP		 = JobmanagerStringBank.Abnormal_Termination.getI18n();
	private static final String RUNNING_CANNOT_BE_VERIFIED = JobmanagerStringBank.Running_3Cannot_be_verified4.getI18n();
	private static final String QUEUED 				     = JobmanagerStringBank.Queued.getI18n();
	private static final String SYSTEM_KILL_PENDING 		 = JobmanagerStringBank.System_Kill_Pending.getI18n();
	private static final String COMPLETED_W_ONE_OR_MORE_ERRORS = JobmanagerStringBank.Completed_w26_one_or_more_errors.getI18n();
	private static final String KILLED					 	 = StringBank.KILLED.getI18n();
	private static final String FAILED					     = StringBank.FAILED.getI18n();

	private static final String INTERRUPT_PENDING           = JobmanagerStringBank.Interrupt_Pending.getI18n();
	private static final String SUSPEND_PENDING 	        = JobmanagerStringBank.Suspend_Pending.getI18n();
	private static final String KILL_PENDING	            = JobmanagerStringBank.Kill_Pending.getI18n();
	private static final String SUSPENDED		            = StringBank.SUSPENDED_1.getI18n();
	private static final String COMPLETED		            = StringBank.COMPLETED.getI18n();
	private static final String WAITING  					= StringBank.WAITING_1.getI18n();
	private static final String PENDING		                = StringBank.PENDING.getI18n();
	private static final String RUNNING		                = StringBank.RUNNING.getI18n();
	private static final String COMMITTED	                = StringBank.COMMITTED.getI18n();
	private static final String IDLE                        = JobmanagerStringBank.Idle.getI18n();
	private static final String INACTIVE                    = JobmanagerStringBank.Inactive.getI18n();
	private static final String FAILED_TO_START             = JobmanagerStringBank.Failed_to_Start.getI18n();


	/**
	 * Fills index 0 of statStrings, so that status ids line up with the array positions starting
	 * at 1.
	 */
	private static final String DUMMY = JobmanagerStringBank.dummy.getI18n();

	public static JobUpdateObserver m_self = null;

	/**
	 * Holds both JobUpdateListener and JobControllerTableUpdateListener entries, each keyed by its
	 * class. getListenerCount() with no argument counts both kinds together, and
	 * addJobUpdateListener and removeJobUpdateListener rely on that total.
	 */
	EventListenerList m_listenerList=null;



	/**
	 * Private, so callers go through instance(context). Building an instance also starts the
	 * completed-job cleaner by calling cleanup().
	 */
	private JobUpdateObserver(IContext context)
	{
		this.context = context;

		m_listenerList=new EventListenerList();
		cleanup();
	}

	public static JobUpdateObserver instance(IContext context)
	{
		// Delegates to the factory bound to the given context. The cast assumes the factory hands
		// back a JobUpdateObserver for this class.
		return (JobUpdateObserver)CommCellFactory.instance(context).createInstance(JobUpdateObserver.class) ;
    }

	/**
	 * Method : update()
	 * Description : Method that processes the incoming update.This method gets called when
	 *               an updates is received from the backend
	 * args : observable Observable object
	 * 	message GUI message iterator
	 */
	public void update(Observable observable, Object message)
	{
		// The cast assumes the observable delivers a GUIMessageIterator. Any other payload throws
		// ClassCastException here, before the subtype filter runs.
		GUIMessageIterator gmi = (GUIMessageIterator)message;
		gmi.setLogger(Logger.JC);

		int messageSubtype = gmi.getSubType();

		// Only controller-return, update-return and attempts-return subtypes get through. START
		// and END messages of other subtypes return here, so they never toggle the cache loading
		// flag.
		if( !((messageSubtype==JOB_CONTROLLER_RETURN) || (messageSubtype==JOB_UPDATE_RETURN)
		|| (messageSubtype == JOB_ATTEMPTS_RETURN)) )
			return;

		switch(gmi.getType())
		{
			case GUIServer.MSG_DATA:
			{
				if(Utilities.isEnableCompletedJobLogInfo()) {
					Logger.instance().println("Jobcompletedstatus_Test=> MSG_CDR_DATA: JobUpdateObserver => messageSubtype:"+ messageSubtype +", Sequence no: "+gmi.getSqn() + ", Current Thread: " + Thread.currentThread().getName());
				}
					// Parsing happens on the thread that delivered the message. Listener
					// notification is deferred to the Swing thread inside processData.
					processData(gmi);
				break;
			}

			case GUIServer.MSG_START:
			{
				// Set on the receiving thread only for sequence JC_EVMGRS_INITIAL (1). Jobs parsed
				// after this point queue events that read the flag later, on the Swing thread.
				if(gmi.getSqn()==JmSequenceNumbers.JC_EVMGRS_INITIAL)
					initialUpdate = true;

				// While loading is true, the cleaner task skips its pass, so completed jobs are
				// not pruned while a sequence is still arriving.
				JobListMasterCache.instance().setLoading(true);
				break;
			}

			case GUIServer.MSG_END:
			{
				JobListMasterCache.instance().setLoading(false);

				// The table refresh fires only when the initial sequence ends. An update sequence
				// instead ends with a cache update event through updateView().
				// The flag is cleared and the refresh fired on the Swing thread, after the initial
				// jobs queued there, so those jobs still see the flag set.
				if(gmi.getSqn()==JmSequenceNumbers.JC_EVMGRS_INITIAL)
				{
					SwingUtilities.invokeLater(new Runnable() {public void run() {
						initialUpdate = false;
						fireJobControllerTableUpdate();
					}});
				}

				if(Utilities.isEnableCompletedJobLogInfo()) {
					Logger.instance().println("Jobcompletedstatus_Test=> MSG_CDR_END: JobUpdateObserver => messageSubtype:"+ messageSubtype +", Sequence no: "+ gmi.getSqn() +", Current Thread: "+Thread.currentThread().getName());
				}

				// An update sequence (2) ends with updateView. That fires the cache update event
				// synchronously on this receiving thread, not through invokeLater.
				if(gmi.getSqn()==JmSequenceNumbers.JC_EVMGRS_UPDATE)
					updateView();
				break;
        	}

			default:
				break;

		}
	}

	/**
	 * Registers a TimerTask with TimeoutController. Each run of that task removes completed jobs
	 * from JobListMasterCache unless the cache is loading. Any Throwable, whether raised while
	 * registering or inside a run, is logged and swallowed, so the caller and the timer see no
	 * exception.
	 */
	public void cleanup()
	{
		try
		{
			Object[] logmsg = {"clearing the cache."};
			RuntimeContext.instance();
			Logger.instance().println(Logger.JC,logmsg);
			TimeoutController.setTimeout(10000L, this, new TimerTask()
			{
				public void run()
				{
					try
					{
						// When a sequence is loading, the task logs that it skipped and leaves the
						// cache untouched until a later run.
						if(!JobListMasterCache.instance().isLoading())
						{
							Logger.instance().println(Logger.JC,"cleaning for completed jobs started");
							JobListMasterCache.instance().removeCompletedJobs();
						}else
						{
							Logger.instance().println(Logger.JC,"cleaning for completed jobs skipped");
						}
					}
					catch(Throwable e)
					{
						Logger.instance().println(Logger.JC,"clean up thread failed with exception", e);
					}
				}
			}, 60000);

			Logger.instance().println(Logger.JC,"cleaner task started for completed jobs");
		}
		catch(Throwable e)
		{
			Logger.instance().println(Logger.JC,"clean up thread could not be started due to exception", e);
		}
	}

	/**
	 * Decodes the job's collected XML text and copies details onto the job according to the
	 * decoded class. Afterwards, whatever happened, it writes four fields on the job: copy-backup
	 * option, compression type, SQL native compression and VM backup level. For empty text or a
	 * decode failure these fall back to false, null and false, and the level still comes from the
	 * job attributes.
	 */
	private void handleJobXmlInfo(String info, CXJob theJob){
		boolean isBackup = false ;
		boolean nativeCompressionSet = false;
		SWCompressionType swCompType = null;
		int vmBackupLevel = 0;

		try{

			// An empty string skips decoding entirely, but the setters after the try block still
			// run with their default values.
			if(info.length() > 0){

				// XMLDecoder here is the project's own decoder, not java.beans. The runtime class
				// of the returned object selects the branch below.
				Object xmlObj = XMLDecoder.decode(info);

				//Check for the type of Job
				if (xmlObj instanceof BkpJobDetailsXml ){

					BkpJobDetailsXml theJobDetails = (BkpJobDetailsXml)xmlObj;

					// A copy option greater than zero marks a copy backup. Zero or a negative
					// value leaves isBackup false.
					if(theJobDetails.getMssqlJob().getCopyOption() > 0){
						isBackup = true;
					}

					nativeCompressionSet = theJobDetails.getMssqlJob().getCompressionType();

							//Get the compression type
					swCompType = null;
					// The getter that takes false is checked first. The no-argument getter is
					// called only when that check returned non-null.
					if(theJobDetails.getCompType(false) != null){
						swCompType = theJobDetails.getCompType();
					}

					vmBackupLevel = theJobDetails.getVmJob().getBackupType();

					// Update the patching related information.
					if(theJobDetails.getPatchUpdateInfo(false) != null){
						theJob.setJmQinetix(theJobDetails.getPatchUpdateInfo());
					}
					if(theJobDetails.getGenericJobDetails(false) != null){
						theJob.setGenericJobDetails(theJobDetails.getGenericJobDetails());
					}
					if(theJobDetails.getClientGroups(false) != null){
						// A client group from the XML fills only a job whose group is still the
						// empty string. A group the job already holds is kept.
						if(theJob.getClientGroup().equals(UTF8String.emptyString)) {
							theJob.setClientGroup(theJobDetails.getClientGroups());
						}
					}
					theJobDetails.getExchJob().getIdaVersion();
					if(theJobDetails.getExchJob(false) != null) {
						// The IDA version is taken from the XML only while the job still holds 0.
						if(theJob.getIdaVersion() == 0){
							theJob.setIdaVersion(theJobDetails.getExchJob().getIdaVersion());
						}
					}
					if (theJobDetails.getExchOnePass() != null) {
						theJob.setExchOnePass(theJobDetails.getExchOnePass());
					}
					if (theJobDetails.getBlkLevelJob() != null) {
						theJob.setBlkVolCount(theJobDetails.getBlkLevelJob().getVolumeCount());
					}
				} else if (xmlObj instanceof compliancePolicyJobInfo) {
					// A bare compliance policy object is stored on the job as decoded.
					theJob.setCompliancePolicyInfo((compliancePolicyJobInfo)xmlObj);
				} else if (xmlObj instanceof AdminJobDetailsXml) {
					AdminJobDetailsXml theJobDetails = (AdminJobDetailsXml)xmlObj;
					theJob.setCompliancePolicyInfo(theJobDetails.getCompPolicyJobInfo());
					JMQinetixUpdateStatus jmQinetixUpdateStatus = theJobDetails.getPatchUpdateInfo();
					if ( jmQinetixUpdateStatus != null) {
						theJob.setJmQinetix(jmQinetixUpdateStatus);
						// For job type 79 the field name clientsAlreadyUpdated, and for type 35
						// vmStatus, is passed to Utilities.setNull together with the status object
						// just handed to the job.
						if (theJob.getJobType() == 79)
						{
						    Utilities.setNull("clientsAlreadyUpdated", jmQinetixUpdateStatus);
						}
						if (theJob.getJobType() == 35)
						{
						    Utilities.setNull("vmStatus", jmQinetixUpdateStatus);
						}
					}

					if (theJobDetails.getExchOnePass() != null) {
						theJob.setExchOnePass(theJobDetails.getExchOnePass());
					}
				}
				// This is not part of the else-if chain above. It is tested separately and applies
				// when the decoded object is a RstJobDetailsXml.
				if(xmlObj instanceof RstJobDetailsXml) {
					RstJobDetailsXml theJobDetails = (RstJobDetailsXml)xmlObj;
					if(theJobDetails.getClientGroups(false) != null){
						if(theJob.getClientGroup().equals(UTF8String.emptyString)) {
							theJob.setClientGroup(theJobDetails.getClientGroups());
						}
					}
					if(theJobDetails.getGenericJobDetails(false) != null){
						theJob.setGenericJobDetails(theJobDetails.getGenericJobDetails());
					}
					if(theJobDetails.getBlkLevelJob(false) != null){
						theJob.setBlockLvlDeatils(theJobDetails.getBlkLevelJob());
					}
					if (theJobDetails.getExchOnePass() != null) {
						theJob.setExchOnePass(theJobDetails.getExchOnePass());
					}
				}
			}
		}catch(Exception e){
			// A decode or access failure only prints the stack trace. Control falls through to the
			// setters below, so the four fields are still reset.
			e.printStackTrace();
		}
		theJob.setCopyBackupOption(isBackup);
		theJob.setCompType(swCompType);
		theJob.setSQlNativeCompression(nativeCompressionSet);
		// The level is derived from the job attributes that item 2760 stores, through
		// CXJob.getVmBackupLevel.
		theJob.setVmBackupLevel(CXJob.getVmBackupLevel(theJob.getJobAttributes()));
		Logger.instance().println(Logger.JC, "JOB_XML_INFO_ITEM = "+ isBackup);

	}

	/**
	 * True from an initial-sequence START until the task queued at its END runs. It is also set
	 * again when the last listener is removed. fireJobUpdateEvent reads it on the Swing thread.
	 */
	boolean initialUpdate = false;
	/**
	 * Holds the last value read from item 5788. Because it is a field, it keeps that value across
	 * jobs and messages.
	 */
	int reconstructdedupDB = 0;

	/**
	 * Method : processData()
	 * Description : The update is processed here. Appropriate update messages are
	 *               classified and displayed on corresponding fields
	 * args : gmi GUIMessageIterator gmi object
	 */
	public void processData(GUIMessageIterator gmi)
	{
		// Reads items one after another. JOB_DETAIL_FIRST_ITEM picks the current job, the items
		// that follow apply to that job, and item 2052 commits the job block. Any exception ends
		// parsing of the rest of the message, with the stack trace printed, and any job block not
		// yet ended is neither committed nor announced.
		try
		{
			CXJob theJob     = null;
			// These collectors belong to one job block. The end item replaces them with fresh
			// ones, so one job's rows do not carry into the next job.
			Vector streamVector = new Vector(1);
			Vector attemptVector = new Vector(1);
			Vector auxCopyProgressVector = null;
			Vector contentIndexProgressVector = new Vector(1);
			Vector mediaNotCopiedVector = new Vector(1) ;
			// Set by the first item when the cache judges the update stale or the job already
			// complete. The block's items are then read into a throw-away job and dropped at the
			// end item.
			boolean discard = false;
			// JOB_XML_INFO_ITEM chunks are appended here until the end item hands the whole text
			// to handleJobXmlInfo.
			String xmlString = "";

			while(gmi.next())
			{
				int itemType = gmi.getItemType();

				int itemSize=gmi.getItemSize();

				// Unlike most items, this one calls updateJobInfo at once instead of waiting for
				// the end item. It needs a current job.
				if(itemType == 8135)
				{
					String fileName = gmi.getUTFString();
					Object[] logmsg = {" JobUpdateObserver Process Data currentRestoringFileName =", fileName};
					Logger.instance().println(Logger.JC,logmsg);
					theJob.setCurrentWorkingFileName(fileName);
					theJob.updateJobInfo();
				}
				else if(itemType==2052){

					Object[] logmsg = {"END_ITEM in " + this.getClass() + ", " +
							    "for jobId=" + ((theJob != null) ? theJob.getJobId() : -1) +
							   ", subtype=" + gmi.getSubType() };

					Logger.instance().println(Logger.JC,logmsg);
					if(Utilities.isEnableCompletedJobLogInfo()) {
						System.out.println("Jobcompletedstatus_Test=> END_ITEM in " + this.getClass().getName() + ", " +
								"for jobId=" + ((theJob != null) ? theJob.getJobId() : -1) +
								", subtype=" + gmi.getSubType() );
						Logger.instance().println("Jobcompletedstatus_Test=> "+logmsg[0]);
					}
					gmi.discard();

					// When the block is discarded, or no job was started (for example, item 2027
					// named an unknown id), the collectors and the XML text are reset and nothing
					// is committed or announced.
					if(discard || theJob == null)
					{
						discard=false;

						theJob = null;
						xmlString = "";
						streamVector = new Vector(1);
						attemptVector = new Vector(1);
						auxCopyProgressVector = null;
						mediaNotCopiedVector = new Vector(1);
						contentIndexProgressVector = null;
						continue;
					}

					// For job type 90 the raw XML text is also kept on the job before it is
					// parsed.
					if(theJob.getJobTypeName() != null && theJob.getJobTypeName().getId() == 90)
					{
						theJob.setXmlString(xmlString);
					}
					// This runs for every committed job, including one with empty XML, so the four
					// fields it sets are rewritten on each update.
					handleJobXmlInfo(xmlString, theJob);
					xmlString = "";

					// The stream rows are passed even when no stream item arrived, in which case
					// the vector is empty.
					theJob.setStreamVector(streamVector);

					// Attempts are passed only when at least one was read. An update without
					// attempt items does not call setAttempts, so the job keeps what it held.
					if(attemptVector.size()>0)
					{
						IJobAttempt[] attempts = new IJobAttempt[attemptVector.size()];
						attemptVector.toArray(attempts);
						theJob.setAttempts(attempts);
					}

					if(mediaNotCopiedVector.size() > 0){
						theJob.setMediaNotCopiedVector(mediaNotCopiedVector);
					}

					// An attempts-return message ends the job's attempt loading.
					if(gmi.getSubType() == JOB_ATTEMPTS_RETURN)
					{
						theJob.setJobAttemptLoading(false);
					}

					theJob.setMessageType(gmi.getSubType());

					theJob.updateJobInfo();

					// A final copy is needed for the anonymous Runnable. Listeners get the cached
					// job object itself, so by the time the task runs it may already carry changes
					// from later items.
					final CXJob tmp = theJob;

					// Events are queued for sequences JC_JM_UPDATE (4), JC_EVMGRS_INITIAL (1) and
					// JC_EVMGRS_UPDATE (2), or for the attempts subtype. A job committed under any
					// other sequence updates the cache without a job event.
					if(gmi.getSqn()==JmSequenceNumbers.JC_JM_UPDATE ||
					gmi.getSqn()==JmSequenceNumbers.JC_EVMGRS_INITIAL||
					gmi.getSqn() ==JmSequenceNumbers.JC_EVMGRS_UPDATE||
					gmi.getSubType()==JOB_ATTEMPTS_RETURN)
					{
						if(Utilities.isEnableCompletedJobLogInfo()) {
							Logger.instance().println("Jobcompletedstatus_Test=> ProcessData: JobUpdateObserver => messageSubtype:"+ gmi.getSubType() +", Sequence no: "+gmi.getSqn()+", Current Thread: "+Thread.currentThread().getName());
						}
						SwingUtilities.invokeLater(new Runnable() {public void run() {fireJobUpdateEvent(tmp); }});
					}
					// Fresh collectors for the next job block. The XML text was already cleared
					// after handleJobXmlInfo.
					streamVector = new Vector(1);
					attemptVector = new Vector(1);
					auxCopyProgressVector = null;
					mediaNotCopiedVector = new Vector(1);
					contentIndexProgressVector = null;
				}
				else if(gmi.getItemType() == JOB_XML_INFO_ITEM){
					// A long XML text can arrive split over several items. The chunks are joined
					// in the order they arrive.
					xmlString = xmlString + gmi.getUTFString();
					Logger.instance().println(Logger.JC,"JOB_XML_INFO_ITEM=" + xmlString);
				}
				else if(itemType==JOB_DETAIL_FIRST_ITEM){

					Logger.instance().println(Logger.JC,"JOB_DETAIL_FIRST_ITEM received under subtype ="+gmi.getSubType());

					// Read in this order: job id, then timestamp, then index node. All three are
					// read so that the iterator stays aligned with the next item.
					long jobId = gmi.readLong();
					long timeStamp = gmi.readLong();
					int indexNode = gmi.readInt();
					theJob = JobListMasterCache.instance().getJobWithId(jobId);

					// A job unknown to the cache is created, stamped with the message time and
					// added to the cache straight away, so the items that follow fill the cached
					// object.
					if(theJob == null)
					{
						theJob = new CXJob(getContext());
						theJob.setJobId(jobId);
						theJob.setMessageTime(timeStamp);
						if(Utilities.isEnableCompletedJobLogInfo()) {
							System.out.println("Jobcompletedstatus_Test=> Time Stamp: "+timeStamp);
							Logger.instance().println("Jobcompletedstatus_Test=> Time Stamp: "+timeStamp);
						}

						JobListMasterCache.instance().addJob(theJob, false);
					}
					else
					{
						// The cache compares this timestamp and subtype with what it has recorded
						// for the job and says whether to discard the update.
						discard = JobListMasterCache.instance().checkForTimeStamp(jobId,timeStamp, gmi.getSubType());

						// A job already marked complete is discarded whatever the timestamp check
						// said.
						if(theJob.isJobComplete())
						{
							discard = true;
							Logger.instance().println(Logger.JC,"Discarding uncleaned completed job id " + theJob.getJobId());
							if(Utilities.isEnableCompletedJobLogInfo()) {
								Logger.instance().println("Jobcompletedstatus_Test=>" + Logger.JC,"Discarding uncleaned completed job id " + theJob.getJobId());
							}
						}
						// The message time advances only for an accepted update. A discarded
						// update switches to a new CXJob that is not added to the cache.
						if(!discard)
						{
							theJob.setMessageTime(timeStamp);
						}
						else
						{
							// the data that follows is read into a throw-away job
							theJob = new CXJob(getContext());
						}
					}
				}
				else if(itemType==JOB_DETAIL_JOB_CATEGORY_ITEM){

					long catType = gmi.readLong();

					// The category read from the wire is consumed in every case. For a job of
					// type 58 whose category read is 1, category 16384 is stored in its place.
					if(catType == 1L
							&& theJob.getJobTypeName().getId() == 58 ) {
						theJob.setJobCategoryType(16384L);
					}else {
						theJob.setJobCategoryType(catType);
					}
				}
			    else if(itemType == 9253){

			    	// Job type 62 forces category 8192 here, as item 2023 also does, so either
			    	// item order gives the same category.
			    	theJob.setReportTypeIdName(gmi.getIdNameItem());

			    	if(theJob.getJobTypeName().getId()==62){
			    		theJob.setJobCategoryType(8192L);
			    	}
			    }
				else if(itemType == 2027)
				{
					// Makes the completed job the current job. If the id is not cached, theJob
					// becomes null, and the end item then resets without committing.
					long completedJobId = gmi.readLong();
					if(Utilities.isEnableCompletedJobLogInfo()) {
						System.out.println("Jobcompletedstatus_Test=> Got JOB_SUMMARY_JOB_COMPLETE_ITEM Completed job id : "+completedJobId);
						Logger.instance().println("Jobcompletedstatus_Test=> Got JOB_SUMMARY_JOB_COMPLETE_ITEM Completed job id : "+completedJobId);
					}
					theJob = JobListMasterCache.instance().getJobWithId(completedJobId);

					if(theJob!= null )
					{
						if(Utilities.isEnableCompletedJobLogInfo()) {
							System.out.println("Jobcompletedstatus_Test=> Setting JOB_SUMMARY_JOB_COMPLETE_ITEM isJobCompleted to true"+completedJobId);
							Logger.instance().println("Jobcompletedstatus_Test=> Setting JOB_SUMMARY_JOB_COMPLETE_ITEM isJobCompleted to true"+completedJobId);
						}
						// Once marked complete, later first items for this job are discarded by
						// the isJobComplete check above.
						theJob.setJobCompleted(true);
						Logger.instance().println(Logger.JC,"Job Completed ="+completedJobId);
					}
					else
					{
						if(Utilities.isEnableCompletedJobLogInfo()){
							System.out.println("Jobcompletedstatus_Test=> JOB_SUMMARY_JOB_COMPLETE_ITEM Invalid jobId");
							Logger.instance().println("Jobcompletedstatus_Test=> JOB_SUMMARY_JOB_COMPLETE_ITEM Invalid jobId");
						}
						Logger.instance().println(Logger.JC,"Invalid Job id ="+completedJobId);
					}
				}
				else if(itemType==JOB_DETAIL_ATTEMPT_HEADER_NEW_ITEM)
				{
					// Each attempt parser reads its fields from the iterator. It is given the
					// current job id, or -1 when there is no current job.
					IJobAttempt attempt =
						new JobControllerHeaderItems.JobDetailAttemptHeaderNewItem(gmi, obtainJobId(theJob));
					attemptVector.addElement(attempt);
				}
				else if(itemType==JOB_DETAIL_RESTORE_ATTEMPT_HEADER_NEW_ITEM)
				{
					IJobAttempt attempt =
						new JobControllerHeaderItems.JobDetailRestoreAttemptHeaderNewItem(gmi, obtainJobId(theJob));
					attemptVector.addElement(attempt);
				}
				else if(itemType==JOB_DETAIL_ADMINJOB_ATTEMPTHEADER_NEW_ITEM)
				{
					IJobAttempt attempt =
						new JobControllerHeaderItems.JobDetailAdminAttemptHeaderNewItem(gmi, obtainJobId(theJob));
					attemptVector.addElement(attempt);
				}

				else if(itemType==JOB_DETAIL_COMMON_ADMIN_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobDetailCommonAdminHeaderNewItem header =
						gmi.getJobDetailCommonAdminHeaderNewItem();

					// Each header item rewrites the job id with the value carried in the header.
					theJob.setJobId(header.jobId);
					theJob.setAttemptStartTime(header.attemptStartTime);
					// The start time is kept twice: formatted to the hour for display and as the
					// raw value.
					theJob.setStartedTime(TimeChooser.formatUnixTimeInHour(header.startTime));
					theJob.setStartTimeAsInt(header.startTime);
					theJob.setDuration(header.elapsedTime);
					theJob.setUser(header.name);


				}
				else if(itemType==JOB_SUMMARY_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobSummaryHeaderNewItem header =
						gmi.getJobSummaryHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setPriority(header.priority);
					theJob.setAttemptStartTime(header.attemptStartTime);
					theJob.setStartedTime(TimeChooser.formatUnixTimeInHour(header.startTime));
					theJob.setStartTimeAsInt(header.startTime);
					theJob.setDuration(header.elapsedTime);
					theJob.setUser(header.name);
				}
				else if(itemType==JOB_DETAIL_INDEX_RST_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobDetailIndexRstHeaderNewItem header =
						gmi.getJobDetailIndexRstHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setStartedTime(TimeChooser.formatUnixTimeInHour(header.startTime));
					theJob.setStartTimeAsInt(header.startTime);
					theJob.setUser(header.name);


				}
				else if(itemType==JOB_DETAIL_ARCHIVE_PRUNE_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobDetailArchivePruneHeaderNewItem header =
						gmi.getJobDetailArchivePruneHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setStartedTime(TimeChooser.formatUnixTimeInHour(header.startTime));
					theJob.setStartTimeAsInt(header.startTime);
					// Only a forecast value of 1 counts as true. For job type 10 with forecast
					// set, the job's type-name item is renamed in place.
					theJob.setForeCast(header.forecast == 1);
					if( theJob.getJobTypeName().getId() == 10 && theJob.isForeCast() )
					{
						theJob.getJobTypeName().setName(StringBank.ARCHIVE_PRUNING_FORECAST_1.getI18n());
					}
					theJob.setUser(header.name);
				}
				else if(itemType==JOB_DETAIL_DR_BACKUP_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobDetailDRBackupHeaderNewItem header =
						gmi.getJobDetailDRBackupHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setBackupLevel(header.level);
					theJob.setStartedTime(TimeChooser.formatUnixTimeInHour(header.startTime));
					theJob.setStartTimeAsInt(header.startTime);
					theJob.setUser(header.name);
				}
				else if(itemType == JOB_XML_INFO_ITEM )
				{
					theJob.setXmlString( gmi.getString());
				}
				else if(itemType == JOB_DETAIL_BACKUP_HEADER_NEW_ITEM )
				{
					JobControllerHeaderItems.JobDetailBackupHeaderNewItem header =
						gmi.getJobDetailBackupHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setNumOfObjects(header.filesTotal);
					theJob.setNumOfSuccess(header.filesCopied);
					theJob.setNumOfFailures(header.filesError);
					theJob.setBytesUncompressed(header.bytesUncompressed);
					theJob.setBytesCompressed(header.bytesCompressed);
					theJob.setCurrentBytesUncompressed(header.currentBytesUncompressed);
					theJob.setCurrentBytesCompressed(header.currentBytesCompressed);
					// A percentDone of -1 leaves the job's current percentage untouched. Any other
					// value different from the stored one replaces it.
					if(header.percentDone != -1)
					{
						if( theJob.getPercentDone() != header.percentDone)
							theJob.setPercentDone(header.percentDone);
					}
					theJob.setNumOfStreams(header.numberOfStreams);
					theJob.setNumOfAttempts(header.numberOfAttempts);
					theJob.setBackupLevel(header.backupLevel);
					theJob.setTransferSize(header.transferSize);
				}
				else if(itemType==JOB_DETAIL_STREAM_HEADER_NEW_ITEM)
				{
					// Builds one table row whose column layout depends on the job type. The
					// general layout is built first, and types 53, 124, the aux copy set (13, 104,
					// 74, 127) and the set 80, 131, 106, 141 and 31 then clear it and rebuild.
					// Item 2753 reads these rows by position, so both places must change together.
					JobControllerHeaderItems.JobDetailStreamHeaderNewItem stream =
						new JobControllerHeaderItems.JobDetailStreamHeaderNewItem(gmi, obtainJobId(theJob));

					Vector row = new Vector();
					row.add(AlertSeverity.getAlertSeverity(stream.getAlertLevel()));
					row.add(new Integer(stream.getStreamNumber()));
					row.add(new StatusWithReason(JobControllerHeaderItems.JobDetailStreamHeaderNewItem.formatStatus(stream.getStatus()), stream.getFailureReason()));
					row.add(new Capacity(stream.getBytesUncompressed()));
					row.add(new Capacity(stream.getBytesCompressed()));


					// Restore job types, as listed in isRestoreJob, leave out the media usage time
					// column.
					if(theJob!=null && !isRestoreJob(theJob))
					{
						row.add(Utilities.formatInHrsMinsSecs(stream.getMediaUsageTime()));

					}
					if(theJob!=null && (theJob.getJobTypeName().getId() == 5 || theJob.getJobTypeName().getId() == CXJob.SR_RESTORE
							|| theJob.getJobTypeName().getId() == 49 || theJob.getJobTypeName().getId() == 40 ))
					{
						row.add(new Long(stream.getFilesCopied()) );
						row.add(new Long(stream.getFilesFailed()) );
					}
					// For the aux copy set the source MA and drive come before the destination
					// columns. The other types get the storage policy instead.
					if(theJob.getJobTypeName().getId() == 13
							|| theJob.getJobTypeName().getId() == 104
							|| theJob.getJobTypeName().getId() == 74
							||theJob.getJobTypeName().getId() ==  127)
					{
						row.add(stream.getSrcMA());
						row.add(stream.getSrcDrive());

					}
					row.add(stream.getDestMA());
					row.add(stream.getDestDrive());

					if(theJob.getJobTypeName().getId()  != 13
						&& theJob.getJobTypeName().getId() != 104
								&& theJob.getJobTypeName().getId() !=74
								&& theJob.getJobTypeName().getId() !=  127)
						row.add(stream.getStoragePolicy());
					if(theJob.getJobTypeName().getId() == 13
							|| theJob.getJobTypeName().getId() == 104
							||theJob.getJobTypeName().getId() == 74
							||theJob.getJobTypeName().getId() ==  127)
						row.add(stream.getSrcCopyName());
					row.add(stream.getCopyName());
					if(theJob != null)
					{
						if(GUIMessage.isFileSystemLikeIDA(theJob.getAppType().getId()) || theJob.getAppType().getId() == 81)
							row.add(stream.getActiveFile());
						if (theJob.getAppType().getId() == 80)
							row.add(stream.getSrcMA());
					}
					else
					{
						Logger.instance().println(Logger.JC,"###############");
						Logger.instance().println(Logger.JC,"Cannot find job");
						Logger.instance().println(Logger.JC,"###############");
					}
					if(theJob.getJobTypeName().getId() == 13
							|| theJob.getJobTypeName().getId() == 104
							|| theJob.getJobTypeName().getId() ==74
							|| theJob.getJobTypeName().getId() ==  127 )
					{
						row.add(new Float(stream.getThroughput()));
						if(theJob.getJobTypeName().getId() == 13
								||theJob.getJobTypeName().getId() == 104){
							row.add(stream.getDataTransferredOnNetwork());
						}
						row.add(stream.getTotalToCopy());
						row.add(stream.getDestStremNo());
						row.add(stream.getSourceMedia());
						row.add(stream.getDestMedia());
					}
					//end for aux copy jobs
					row.add(new Float(stream.getThroughput()));
					if(theJob.getJobTypeName().getId() == 53)
					{
						row.removeAllElements();
						row.add(AlertSeverity.getAlertSeverity(stream.getAlertLevel()));
						row.add(new Integer(stream.getStreamNumber()));
						row.add(new StatusWithReason(JobControllerHeaderItems.JobDetailStreamHeaderNewItem.formatStatus(stream.getStatus()), stream.getFailureReason()));
						row.add(new Capacity(stream.getBytesUncompressed()));
						row.add(stream.getSrcMA());
						row.add(stream.getSrcDrive());
						row.add(stream.getStoragePolicy());
						row.add(stream.getSrcCopyName());
					}
					if(theJob.getJobTypeName().getId() == 124)
					{
						row.removeAllElements();
						row.add(AlertSeverity.getAlertSeverity(stream.getAlertLevel()));
						row.add(new Integer(stream.getStreamNumber()));
						row.add(new StatusWithReason(JobControllerHeaderItems.JobDetailStreamHeaderNewItem.formatStatus(stream.getStatus()), stream.getFailureReason()));
						row.add(new Long(stream.getFilesCopied()) );
						row.add(new Long(stream.getFilesFailed()) );

					}

					// Final aux copy layout: 0 severity, 1 source copy, 2 stream number, 3 copy
					// name, 4 destination stream, 5 status, 6 total to copy, 7 size, 8 throughput.
					// Item 2753 reads indexes 3, 5 and 8.
					if(theJob.getJobTypeName().getId() == 13
							|| theJob.getJobTypeName().getId() == 104
							|| theJob.getJobTypeName().getId() == 74
							||theJob.getJobTypeName().getId() ==  127 )
					{
						row.removeAllElements();
						row.add(AlertSeverity.getAlertSeverity(stream.getAlertLevel()));
						row.add(stream.getSrcCopyName());
						row.add(new Integer(stream.getStreamNumber()));
						row.add(stream.getCopyName());
						row.add(stream.getDestStremNo());
						row.add(new StatusWithReason(JobControllerHeaderItems.JobDetailStreamHeaderNewItem.formatStatus(stream.getStatus()), stream.getFailureReason()));
						row.add(new Capacity(stream.getTotalToCopy()));

						if(CommNetBrowserRootNode.instance(context).isShowAuxCopyJobDetailsInApplicationSize() && ((theJob.getJobTypeName().getId() != 80)&&(theJob.getJobTypeName().getId() != 131) )){
							row.add(new Capacity(stream.getBytesUncompressed()));
						}else{
							row.add(new Capacity(stream.getBytesCompressed()));
						}



						row.add( new Float(stream.getThroughput()));
						row.add( stream.getDataTransferredOnNetwork());

						row.add(stream.getSrcMA());
						row.add(stream.getSrcDrive());
						row.add(stream.getSourceMedia());
						row.add(stream.getDestMA());
						row.add(stream.getDestDrive());
						row.add(stream.getDestMedia());
						if(theJob.getJobTypeName().getId() == 104 ||(theJob.getJobTypeName().getId() == 127)){
							row.add( stream.getCopyStreamJobId());
						}

					}


						// Final layout for these types: 0 severity, 1 source copy, 2 stream
						// number, 3 status, 4 total, 5 bytes, 6 throughput. For a DV dash job the
						// stream number is dropped, which moves status to 2 and throughput to 5,
						// as item 2753 expects.
						if(theJob.getJobTypeName().getId() == 80
								|| theJob.getJobTypeName().getId() == 131
								|| theJob.getJobTypeName().getId() == 106
								|| theJob.getJobTypeName().getId() == 141
								|| theJob.getJobTypeName().getId() == 31
							)
						{
							row.removeAllElements();
							row.add(AlertSeverity.getAlertSeverity(stream.getAlertLevel()));
							row.add(stream.getSrcCopyName());

							// stream number is not shown for DV dash jobs
							if( !(theJob.isDvDashJob())){
								row.add(new Integer(stream.getStreamNumber()));
							}
							row.add(new StatusWithReason(JobControllerHeaderItems.JobDetailStreamHeaderNewItem.formatStatus(stream.getStatus()), stream.getFailureReason()));
							row.add(new Capacity(stream.getTotalToCopy()));


							// For a DDB data verification job in phase 2 the bytes are wrapped in
							// Capacity. In any other phase the raw value is added.
							if(theJob.isDDbDataVerificationJob()) {
								if(theJob.getJobPhaseItem() == 2) {
									row.add(new Capacity(stream.getBytesCompressed()));
								}else {
									row.add(stream.getBytesCompressed());
								}

							}else {
								row.add(new Capacity(stream.getBytesCompressed()));
							}


							row.add( new Float(stream.getThroughput()));

							row.add(stream.getSrcMA());
							row.add(stream.getSrcDrive());

							if(theJob.getJobTypeName().getId() == 106)
							{
								row.add( stream.getCopyStreamJobId());
							}
						}
					// Each stream item adds exactly one row to the current job block.
					streamVector.add(row);

				}
				else if(itemType==8274)
				{

					// media not copied is only tracked for aux copy type jobs
					if( (theJob.getJobTypeName().getId() != 13) &&
							   (theJob.getJobTypeName().getId() != 104) &&
							   (theJob.getJobTypeName().getId() != 74) &&
							   (theJob.getJobTypeName().getId() != 127)){

						// continue moves on to the next item without parsing this one, so nothing
						// is added for job types outside the aux copy set.
						continue;
					}

					JobControllerHeaderItems.JobDetailMediaNotCopiedItem mediaItem =
						new JobControllerHeaderItems.JobDetailMediaNotCopiedItem(gmi, obtainJobId(theJob));

					Vector row = new Vector();

					row.removeAllElements();
					row.add(mediaItem.barcode);
					row.add(mediaItem.theLibrary.getName());
					row.add(mediaItem.mediaLocation.getName());
					row.add(mediaItem.copyItem.getName());
					row.add(mediaItem.sequenceStr);

					// The compressed size is wrapped in FileSize for the media table.
					row.add(new BackupHistoryTableModel.FileSize(mediaItem.bytesCompressed));

					mediaNotCopiedVector.add(row);
				}
				else if(itemType==3836)
				{
					theJob.setNumOfStreamsConsumed(gmi.readInt());
				}
				else if(itemType==3835)
				{
					theJob.setNumOfStreams(gmi.readInt());
				}
				else if(itemType==JOB_DETAIL_UPDATE_CLIENT_ITEM)
				{
					// ignored
				}
				else if(itemType==9649){
					theJob.setSidbStoreItem(gmi.getIdNameItem());
				}
				else if(itemType==9650){
					theJob.setJobPhaseItem(gmi.readInt());
				}
				else if(itemType == JOB_DETAIL_PATCH_DOWNLOAD_COUNTERS_ITEM)
				{
					theJob.setTotalFileDownload(gmi.readLong());
					theJob.setFileDownloaded(gmi.readLong());
					theJob.setFileSizeDownloaded(gmi.readLong());
					theJob.setActiveFileName(gmi.getString());
				}

				else if( itemType == JOB_DETAIL_RESTORE_HEADER_NEW_ITEM )
				{
					JobControllerHeaderItems.JobDetailRestoreHeaderNewItem header =
						gmi.getJobDetailRestoreHeaderNewItem();

					theJob.setJobId(header.jobId);
					theJob.setNumOfSuccess(header.numSuccess);
					theJob.setNumOfObjects(header.totalSuccess);
					theJob.setNumOfFailures(header.totalFailures);
					theJob.setNumOfSkipped(header.totalSkipped);
					theJob.setBytesUncompressed(header.totalBytesUncompressed);
					theJob.setBytesCompressed(header.bytesCompressed);
					theJob.setTotalFiles2(header.totalFilesToXfer);

					if(header.percentDone != -1)
					{
						if( theJob.getPercentDone() != header.percentDone)
							theJob.setPercentDone(header.percentDone);
					}

					theJob.setNumOfAttempts(header.numberOfAttempts);
				}
				else if(itemType==JOB_DETAIL_ADMINJOB_HEADER_NEW_ITEM)
				{
					JobControllerHeaderItems.JobDetailAdminHeaderNewItem header =
						gmi.getJobDetailAdminHeaderNewItem();

					theJob.setJobType(header.jobType);
					theJob.setJobId(header.jobID);
				}
				else if(itemType==2023)
				{
					// Setting the type name here lets later items in the same block test
					// getJobTypeName().getId().
					theJob.setJobTypeName(gmi.getIdNameItem());
					if( theJob.getJobTypeName().getId() == 62 )
					{
						theJob.setJobCategoryType(8192L);
					}
				}
				else if(gmi.getItemType()==9620)
				{
					theJob.setInstallType(gmi.readInt());
				}
				else if(itemType==2024)
				{
					IdNameItem status = gmi.getIdNameItem();
					// The status name is replaced by the localized label at the status id's
					// position in statStrings. For example, id 12 gives
					// COMPLETED_W_ONE_OR_MORE_ERRORS, and ids 4 and 9 both give COMPLETED. An id
					// outside 0 to 23 throws, which ends parsing of this message.
					status.setName(statStrings[status.getId()]);
					theJob.setJobStatus(status);
					if(Utilities.isEnableCompletedJobLogInfo()) {
						System.out.println("Jobcompletedstatus_Test=> JOB_SUMMARY_STATUS_ITEM Setting setJobStatus "+statStrings[status.getId()]+ "  "+theJob.getJobId());
						Logger.instance().println("Jobcompletedstatus_Test=> JOB_SUMMARY_STATUS_ITEM Setting setJobStatus "+statStrings[status.getId()]+ "  "+theJob.getJobId());
					}
				}
				else if(itemType==4302)
				{
					theJob.setInitiatedBy(gmi.readInt());
				}
				else if(itemType==8565 )
				{
					theJob.setAllowSuspend(gmi.readInt() == 1);
				}
				else if(itemType ==9369)
				{
					theJob.setAllowCommit(gmi.readInt() == 1);
				}
				else if(itemType==2025)
				{
					theJob.setClient(gmi.getIdNameItem());
				}
				else if(itemType==9797)
				{
					theJob.setClientDisplay(gmi.getIdNameItem());
				}
				else if(itemType==9569)
				{
					theJob.setWorkflow(gmi.getIdNameItem());
				}
				else if(itemType==2038)
				{
					theJob.setCurrentPhase(gmi.getUTFString());
				}
				else if(itemType==2065)
				{
					theJob.setPendingCategory(gmi.getIdNameItem());
				}
				else if(itemType==2158)
				{
					theJob.setAlertToolTip(gmi.getUTFString());
				}
				else if(itemType==2029)
				{
					// Only the name of the pending cause item is kept. Its id is not stored.
					theJob.setPendingCause(gmi.getIdNameItem(false).getName());
				}
				else if(itemType == 9663)
				{
					IdNameItem tmpInfo = gmi.getIdNameItem(false);
					if (tmpInfo != null)
					{
						theJob.setClientReasonValue(tmpInfo.getId(), tmpInfo.getName());
					}
				}
				else if(itemType== 2071)
				{
					theJob.setJPRParameters(gmi.getIdNameItem());
				}
				else if(itemType == 2070)
				{
					theJob.setJobAlertLevel(gmi.readInt());
				}
				else if(itemType == 8135)
				{
					gmi.getUTFString();
				}
				else if(itemType == 2030)
				{
					theJob.setBackupSet(new IdNameItem(-1,gmi.getUTFString()));
				}
				else if(itemType == 2031)
				{
					theJob.setSubClient(new IdNameItem(-1,gmi.getUTFString()));
				}
				else if(itemType == 8095)
				{
					theJob.setStoragePolicy(gmi.getUTFString());
				}
				else if(itemType == 2058)
				{
					String ma = gmi.getUTFString();

					// For job types 53, 103 and 112 the received MA name is consumed but replaced
					// with the source MA name the job holds at this point (set by item 2061).
					if((theJob.getJobType()==53)
							|| (theJob.getJobType() == 103)
							|| (theJob.getJobType() == 112))
						ma = theJob.getSrcMaName();

					theJob.setMAName(ma);
				}
				else if(itemType == 2756)
				{
					theJob.setJobDetailJobOptionsFlag(gmi.readInt());
				}
				else if(itemType == 2755)
				{
					JobControllerHeaderItems.JobDetailBackupFailuresItem fxs =
						gmi.getJobDetailBackupFailuresItem();
					theJob.setScanFileFailures(fxs.scanFileFailures);
					theJob.setScanFolderFailures(fxs.scanFolderFailures);
					theJob.setBackupFileFailures(fxs.backupFileFailures);
					theJob.setBackupFolderFailures(fxs.backupFolderFailures);
				}
				else if(itemType == 2767)
				{
					JobControllerHeaderItems.JobDetailContentIdxCountersItem
						ciCounters = gmi.getJobDetailContentIdxCountersItem();
					CXJob.ContentIndexCountersData data =
						new CXJob.ContentIndexCountersData();

					data.filesIndexed = ciCounters.ciFilesIndexed;
					data.filesFailedToIndex = ciCounters.ciFilesFailedToIndex;
					data.filesSkippedForIndex = ciCounters.ciFilesSkippedForIndex;
					data.contentIndexDBSize = ciCounters.ciCntIdxDbSize;
					theJob.setContentIndexCountersData(data);
				}
				else if(itemType == 2011 )
				{
					theJob.setInstance(gmi.getIdNameItem());
				}
				else if(itemType == 2762 )
				{
					theJob.setDrivesBeingUsed(gmi.getUTFString());
				}
				else if(itemType == 2769 )
				{
					theJob.setLibrariesBeingUsed(gmi.getUTFString());
				}
				else if(itemType == 2763 )
				{
					theJob.setLastJobUpdateTime(gmi.readInt());
				}
				else if(itemType == 2765 )
				{
					theJob.setTransferTime(gmi.readInt());
				}
				else if(itemType == 2771 )
				{
					// The float arrives as its raw int bits. Float.intBitsToFloat reinterprets
					// them, so 0x3F800000 becomes 1.0f.
					theJob.setCurrentThroughput(Float.intBitsToFloat(gmi.readInt()));
				}
				else if(itemType == 2772 )
				{
					theJob.setAverageThroughput(Float.intBitsToFloat(gmi.readInt()));
				}
				else if(itemType==9832)
				{
					String detailsInfo = gmi.getUTFString();
					if(detailsInfo!=null && detailsInfo.trim().length()>0)
					{
						Object xmlObj = XMLDecoder.decode(detailsInfo);

						if(xmlObj instanceof JobDetail)
						{
							theJob.setJobDetailDetails
									(((JobDetail)xmlObj).getDetailInfo());
						}
					}
				}
				else if(itemType == 2773)
				{
					// The value is read first so that the iterator advances even when it is then
					// replaced by -1. Status ids 2, 3 and 5 match PENDING, WAITING and SUSPENDED
					// in statStrings.
					long timeToComplete = gmi.readLong();
					// aux copy type jobs that are pending, waiting or suspended get -1
					 if(  ((theJob.getJobTypeName().getId() == 13
						   ||  theJob.getJobTypeName().getId() == 104
						   ||  theJob.getJobTypeName().getId() == 74
						   ||  theJob.getJobTypeName().getId() == 127)
						     && (theJob.getJobStatus().getId() == 2
							 ||  theJob.getJobStatus().getId() == 3
							 ||  theJob.getJobStatus().getId() == 5) ))
					 {
						 theJob.setTimeToComplete(-1);
					 }
					 else if(theJob.getJobTypeName().getId() == 90 && (timeToComplete == 0))
					 {
						 if(Utilities.isEnableCompletedJobLogInfo()) {
							 System.out.println("Jobcompletedstatus_Test=> JOB_TYPE_WORKFLOW Setting isJobCompleted to true");
							 Logger.instance().println("Jobcompletedstatus_Test=> JOB_TYPE_WORKFLOW Setting isJobCompleted to true");
						 }
						 theJob.setJobCompleted(true);
						 theJob.setTimeToComplete(timeToComplete);
					 }
					 else
					 {
							theJob.setTimeToComplete(timeToComplete);
					 }
				}
				else if(itemType == 2026 )
				{
					theJob.setAppType(gmi.getIdNameItem());
				}
				else if(itemType == 2352)
				{
					theJob.setClient(gmi.getIdNameItem());
				}
				else if(itemType == 2351 )
				{
					theJob.setDstClient(gmi.getIdNameItem());
				}
				else if(itemType == 9826 )
				{
					theJob.setDstClientDisplay(gmi.getIdNameItem());
				}
				else if(itemType == 8096 )
				{
					theJob.setCurrentDb(gmi.getUTFString());
				}
				else if(itemType == 8052 )
				{
					theJob.setPriority(gmi.readInt());
				}
				else if(itemType == 8028 )
				{
					theJob.setDataArchiveGroup(new IdNameItem(0,gmi.getUTFString()));
				}
				else if(itemType == 2036 )
				{
					theJob.setPercentDone(gmi.readInt());
				}
				else if(itemType == 8008 )
				{
					theJob.setDatabaseName(gmi.getIdNameItem().getName());
				}
				else if(itemType == 8009 )
				{
					theJob.setDstClient(gmi.getIdNameItem());
				}
				else if(itemType == 2752 )
				{
					theJob.setStoragePolicy(gmi.getUTFString());
				}
				else if(itemType == 2135 )
				{
					theJob.setIsPerformaceJob(gmi.readBool());
					if(theJob.isPerformaceJob()) {
						// The localized suffix is appended to the type name the job already holds
						// from item 2023.
						String jobTypeName = theJob.getJobTypeName().getName();
						theJob.getJobTypeName().setName(jobTypeName.concat(JobmanagerStringBank.performance_job_type.getI18n()));
					}
				}
				else if(itemType == 8567 )
				{
					theJob.setSourceJobId(gmi.readLong());
				}
				else if(itemType == 8560 )
				{
					theJob.setInventoryType(gmi.getIdNameItem());
				}
				else if(itemType == 2049 )
				{
					theJob.setLibraryType(gmi.getIdNameItem());
				}
				else if(itemType == 8061 )
				{
					theJob.setDrivepoolType(gmi.getIdNameItem());
				}
				else if(itemType == 2048 )
				{
					theJob.setMediaAgentType(gmi.getIdNameItem());
				}
				else if(itemType == 2250 )
				{
					theJob.setMediaType(gmi.getIdNameItem());
				}
				else if(itemType == 8217 )
				{
					theJob.setMediaUnique(new IdNameItem(0,gmi.getUTFString()));
				}
				else if(itemType == 8561 )
				{
					theJob.setInventoryCounter(gmi.getIdIdItem());
				}
				else if(itemType == 2240 )
				{
					theJob.setDriveName(gmi.getIdNameItem());
				}
				else if(itemType == 8097 )
				{
					theJob.setArchiveGroupCopy(gmi.getUTFString());
				}
				else if(itemType == 2061 )
				{
					theJob.setSrcMaName(gmi.getUTFString());
				}
				else if(itemType ==  2062 )
				{
					theJob.setDestMaName(gmi.getUTFString());
				}
				else if(itemType == 2754 )
				{
					theJob.setAuxCopyTotalSize(gmi.readLong());
				}
				else if(itemType == 2770 )
				{
					theJob.setTotalDataToCopy(gmi.readLong());
				}
				else if(itemType == 9708)
				{
					theJob.setEstimatedTimeToCompleteJob(gmi.readLong());
				}
				else if(itemType == 2783)
				{
					theJob.setGacpName(gmi.getUTFString());
				}
				else if(itemType == 2753)
				{
					// The fields are read in this order: copy id, application size, CommCell id,
					// copy name. Only the copy name and the size are shown.
					long copyId = gmi.readLong();
					long sizeOfApplication = gmi.readLong();
					int commcellId = gmi.readInt();
					String copyName = gmi.getUTFString();

					Vector row = new Vector();
					row.addElement(new String(copyName));
					row.addElement(Utilities.getUnitDisplayString(sizeOfApplication));
					float copiedUncompressed = 0;
					Vector sourceVector = streamVector;
					if(sourceVector == null)
					{
						sourceVector = theJob.getStreamVector();
					}

					// Adds up the throughput column of stream rows collected so far in this block
					// whose copy id matches and whose status id is 1. Stream items must come
					// before this item to be counted. For example, two matching rows of 10.5 and
					// 4.5 give 15.0 in the third column.
					for(int y = 0; y < sourceVector.size(); y++)
					{
						Vector streamRow = (Vector)sourceVector.get(y);
					 try{
						if(theJob.getJobTypeName().getId() != 13 && theJob.getJobTypeName().getId() != 104
								&& theJob.getJobTypeName().getId() != 74 && theJob.getJobTypeName().getId() != 127){
							if(theJob.isDvDashJob()){
								StatusWithReason status = ((StatusWithReason)streamRow.get(2));
								if(copyId == ((IdNameItem)streamRow.get(1)).getId()
										&& status.status.getId() == 1){
									copiedUncompressed += ((Float)streamRow.get(5)).floatValue();
								}
							}
							else if(theJob.getJobTypeName().getId() == 31 || theJob.getJobTypeName().getId() == 106
									|| theJob.getJobTypeName().getId() == 80
									|| theJob.getJobTypeName().getId() == 131
									|| theJob.getJobTypeName().getId() == 141
							){
								StatusWithReason status = ((StatusWithReason)streamRow.get(3));
								if(copyId == ((IdNameItem)streamRow.get(1)).getId()
										&& status.status.getId() == 1){
									copiedUncompressed += ((Float)streamRow.get(6)).floatValue();
								}
							}
						}
						else {
							//for aux copy type jobs status would be at 5 and the uncopied at 8
							StatusWithReason status = ((StatusWithReason)streamRow.get(5));
							if(copyId == ((IdNameItem)streamRow.get(3)).getId()
									&& status.status.getId() == 1){
								copiedUncompressed += ((Float)streamRow.get(8)).floatValue();
							}
						}
					 }catch(Exception ex){
						// rows without the expected layout are skipped
						 ex.printStackTrace();
					 }
					}


					row.addElement(copiedUncompressed);

					// Progress rows accumulate over the job block, and the same vector is handed
					// to the job after each addition.
					if(auxCopyProgressVector == null)
					{
						auxCopyProgressVector=new Vector();
					}

					auxCopyProgressVector.addElement(row);
					theJob.setAuxCopyProgressVector(auxCopyProgressVector);
				}
				else if(itemType == 9483)
				{
					theJob.setTransferSize(gmi.readLong());
				}
				else if(itemType == 2775)
				{
					theJob.setContentIndexedItems(gmi.readLong());
				}
				else if(itemType == 4163)
				{
					theJob.setNumOfFailures(gmi.readLong());
				}
				else if(itemType == 4167)
				{
					theJob.setNumOfSkipped(gmi.readLong());
				}
				else if(itemType == 4161)
				{
					theJob.setNumOfObjects(gmi.readLong());
				}
				else if(itemType == 15923)
				{
					theJob.setCIEnigine(gmi.getIdNameItem());
				}
				else if(itemType == 2776)
				{
					theJob.setEmbeddedObjs(gmi.readLong());

					// Each row pairs the indexed-item count from item 2775 with the
					// embedded-object count just read. Item 2775 must arrive first for the pair to
					// match.
					Vector row = new Vector();
					row.add(new Long(theJob.getContentIndexedItems()));
					row.add(new Long(theJob.getEmbeddedObjs()));
					if(contentIndexProgressVector==null){
						contentIndexProgressVector = new Vector();
					}
					contentIndexProgressVector.add(row);

					theJob.setContentIndexProgressVector(contentIndexProgressVector);
				}

				else if(itemType == 8557)
				{
					int totalMediaCount = gmi.readInt();
					int exportedMediaCount = gmi.readInt();
					int failedToExportMediaCount = gmi.readInt();

					theJob.setTotalMediaCount(totalMediaCount);
					theJob.setExportedMediaCount(exportedMediaCount);
					theJob.setFailedToExportMediaCount(failedToExportMediaCount);
				}
				else if(itemType == 8566)
				{
					int totalMediaCount = gmi.readInt();
					int exportedMediaCount = gmi.readInt();
					int failedToExportMediaCount = gmi.readInt();

					theJob.setTotalMediaCount(totalMediaCount);
					theJob.setExportedMediaCount(exportedMediaCount);
					theJob.setFailedToExportMediaCount(failedToExportMediaCount);
				}
				else if(itemType == JOB_DETAIL_SCAN_TYPE_ITEM ){
					theJob.setScanType(gmi.readInt());
				}
				else if(itemType == JOB_DETAIL_SCAN_TYPE_CHANGE_ITEM ){
					theJob.setScanChange(gmi.getIdNameItem());
				}else if(itemType==2760){

					long attrs = gmi.readLong();
					theJob.setJobAttributes(attrs);

					Object[] logmsg = {"JOB_DETAIL_BACKUP_ATTRIBUTES = (Running)" + itemType + ", id=0x"+Long.toHexString(attrs)};
					Logger.instance().println(Logger.JC,logmsg);

					// Bit 0x200000000000000L of the attributes alone decides the skip-catalog
					// flag. The full value is logged in hex.
					boolean skipCatalogPhase = (attrs & 0x200000000000000L)	!= 0;
					theJob.setSkipCatalogPhase( skipCatalogPhase);
				}
				else if(itemType == 9638 ){

					boolean blockLevel = false;
					boolean metadataCollection = false;
					boolean edgeJob = false;
					boolean onlineFullOff = false;
					boolean appAwareJob = false;
					boolean childJob = false;
					boolean fullVMSynth = false;
					boolean blockLevelBackupDB = false;

					// Each flag is a single bit of the long. For example, attrs 0x50 sets
					// blockLevel (0x10) and metadataCollection (0x40) and leaves the rest false.
					long attrs = gmi.readLong();
					blockLevel = (attrs & 0x10L) != 0;
					metadataCollection = (attrs & 0x40L)!= 0;
					edgeJob = (attrs & 0x200L)!= 0;
					onlineFullOff = (attrs & 0x80000L) != 0;
					appAwareJob = (attrs & 0x40000L) !=0;
					childJob	= (attrs & 0x4000000L) != 0;
					fullVMSynth = (attrs & 0x20000000000L) != 0;
					blockLevelBackupDB = (attrs & 0x80000000000000L) != 0;
					theJob.setBlockLevel(blockLevel);
					theJob.setMetaDataCollection(metadataCollection);
					theJob.setEdgeJob(edgeJob);
					theJob.setOnlineIncremental(onlineFullOff);
					theJob.setAppAwareJob(appAwareJob);
					theJob.setChildJob(childJob);
					theJob.setVmLevelSynthFull(fullVMSynth);
					theJob.setExchDBBlockLevelBackup(blockLevelBackupDB);
				}
				else if(itemType == 9564){

					long attrs = gmi.readLong();
					Object[] logmsg = {"JOB_DETAIL_RESTORE_ATTRIBUTES = (Running)" + itemType + ", id=0x"+Long.toHexString(attrs)};
					Logger.instance().println(Logger.JC,logmsg);
					// Cancel is allowed when bit 0x40 is clear. For example, attrs 0x840 gives
					// allow false, the block-volume flag true and the edge flag false.
					boolean isCancelAllowed = (attrs & 0x40L)==0;

					theJob.setAllowOperations(isCancelAllowed);
					Object[] logmsg1 = {"JMRST_IS_BLK_VOLUME_LEVEL ="+((attrs & 0x800L) != 0)};
					Logger.instance().println(Logger.JC,logmsg1);
					theJob.setBlockVolumelevelRestoreFlag( (attrs & 0x800L)!=0);
					Object[] logmsg2 = {"JMRST_EDGE_DRIVE_LAPTOP_SYNC ="+((attrs & 0x1000L)!= 0)};
					Logger.instance().println(Logger.JC,logmsg2);
					theJob.setEdgeJob( (attrs & 0x1000L) !=0);
					Object[] logmsg3 = {"JMRST_DB_TABLE_LEVEL_RESTORE ="+((attrs & 0x2000L) != 0)};
					Logger.instance().println(Logger.JC,logmsg3);
					theJob.setDbBlockLevelTableRestore( (attrs & 0x2000L) != 0 );
				}
				else if(itemType == 9713 )
				{
					// The payload is read only for app type 125 with the table-restore flag
					// already set by item 9564. That flag is then replaced by this item's value.
					if(theJob.getAppType().getId()==125 && theJob.isDbBlockLevelTableRestore()){
						int isFSBackupSet = gmi.readInt();
						Object[] logmsg3 = {"POSTGRESRSTOPTION_IS_FS_BACKUP_SET_RESTORE_ITEM ="+(isFSBackupSet != 0)};
						Logger.instance().println(Logger.JC,logmsg3);
						theJob.setDbBlockLevelTableRestore( isFSBackupSet != 0 );
					}
				}
				else if(itemType == 19001)
				{
					theJob.setAlertName( gmi.getLongIdNameItem() );
				}
				else if(itemType == 9701)
				{
					IdNameItem polNameItem = gmi.getIdNameItem();
					if(polNameItem != null)
					{
						theJob.setPolicyName(polNameItem.getName());
					}
				}
				else if(itemType == 9702)
				{
					IdNameItem schPolItem = gmi.getIdNameItem();
					if(schPolItem != null)
					{
						theJob.setSchedulePolicy(schPolItem.getName());
					}
				}
				else if(itemType == 8136 )
				{
					long scheduleAlert = gmi.readLong();
					long isScheduled = gmi.readLong();
					String alertName = gmi.getString();

					// Any nonzero isScheduled value sets the scheduled-alert flag. The alert id
					// and name become the job's alert name item.
					theJob.setScheduledAlert(isScheduled != 0 );
					theJob.setAlertName(new LongIdNameItem(scheduleAlert, alertName));
				}
				else if(itemType == 9621)
				{
					theJob.setTotalRecords(gmi.readInt());
					theJob.setReplayedRecords(gmi.readInt());
					theJob.setFailedRecords(gmi.readInt());
					theJob.setPendingRecords(gmi.readInt());
					theJob.setReplayingRecords(gmi.readInt());
				}
				else if(itemType == 3837 )
				{
					theJob.setNumRetries(gmi.readInt());
				}
				else if(itemType == 3838 )
				{
					theJob.setRestartInteval(gmi.readInt());
				}
				else if(itemType == 28568)
				{
					int transferredBased     = gmi.readInt();
					int elapsedTimeBased     = gmi.readInt();
					int appSizeBasedBackup   = gmi.readInt();
					int appSizeBasedRestore = gmi.readInt();
					// These activity counters are not tied to the current job. They go to the
					// table listeners on the Swing thread.
					final JobControllerActivityDetails jcd = new JobControllerActivityDetails(transferredBased, elapsedTimeBased, appSizeBasedBackup, appSizeBasedRestore);
					SwingUtilities.invokeLater(new Runnable() {public void run() {	fireJobControllerTableUpdateWithJobActivityDetails(jcd);	}	});
				}
				else if(itemType == 2594)
				{
					IdNameItem taskOption = gmi.getIdNameItem();
					theJob.setTaskExtendedOptions( new JobRelatedExtendedOptions(taskOption.getName()));
				}
				else if(itemType == 2407)
				{
					theJob.setDescription(gmi.getUTFString());
				}
				else if (itemType == 9367)
				{
					theJob.setExtendedRetention(gmi.readInt() > 0);
				}
				else if (itemType == 16035){
					String policyName= gmi.getUTFString();
					Logger.instance().println(Logger.JC,"Agentless SRM Policy Name"+policyName);
					theJob.setAgentlessSRMPolicyName(policyName);
				}
				else if(itemType==9492){
					theJob.setExternalIdentifier(gmi.getUTFString());
					Logger.instance().println(Logger.JC,"JOB_DETAIL_EXTERNAL_IDENTIFIER"+theJob.getExternalIdentifier());
				}
				else if(itemType== 9565){
					theJob.setCurrentStatus(gmi.getIdNameItem());
				}
				else if(itemType == 9595){
					theJob.setJobRanOn(gmi.getString());
				}
				else if(itemType == 4167)
				{
					theJob.setNumOfSkipped(gmi.readInt());
				}
			//
			//  Move Data between MA's in a DDB
			//
				
			else if(itemType== 16090){
					// Both strings are read with the length arguments 256 and 2048 and trimmed
					// before they are stored.
					String destMediaAgentName = gmi.getUTFString(256).trim();
					String destDataPath = gmi.getUTFString(2048).trim();
					theJob.setDdbDestMediaAgentName(destMediaAgentName);
					theJob.setDdbDestPartitionpath(destDataPath);
			}
			else if(itemType== 16072){
					String srcMediaAgentName = gmi.getUTFString(256).trim();
					String srcDataPath = gmi.getUTFString(2048).trim();
					theJob.setDdbSrcMediaAgentName(srcMediaAgentName);
					theJob.setDdbSrcPartitionpath(srcDataPath);
			}
			else if(itemType== 16266 ){
				theJob.setTtcSourceMediaBarcode(gmi.getIdNameItem());
			}
			else if(itemType== 16267 ){
				theJob.setTtcTargetMediaBarcode(gmi.getIdNameItem());
			}
			else if(itemType== 16268 ){
				theJob.setDestinationLibrary(gmi.getIdNameItem());
			}
				else if (itemType == 4170) {
					long snapJobId = gmi.readLong();
					Logger.instance().println("SNAP_JOB_ID_ITEM = " +snapJobId);
					theJob.setSnapJobId(snapJobId);
				}
				else if(gmi.getItemType() == 9704){
					theJob.setGranularPruned(gmi.readInt() != 0);
				}
				else if (itemType == 7989) {
					theJob.setDataVerificationFlags(gmi.readInt());
				}
				else if(gmi.getItemType() == 16262)
				{
					long dataCopied = gmi.readLong();
					Logger.instance().println("MOUNTPATH_MOVE_DATA_COPIED_ITEM = " + dataCopied);
					theJob.setCopiedDatasize(dataCopied);
				}
				else if (itemType == 9714)
				{
					long appSize = gmi.readLong();
					Logger.instance().println("JOB_UNCOMB_BYTES_TOBKP_ITEM = " + appSize);
					theJob.setEstimatedApplicationSize(appSize);
				}
				else if (itemType == JOB_DETAIL_JOB_ENCRYPTED_ITEM)
				{
					theJob.setEncryptionState(gmi.readInt());
				}
				else if (itemType == 9753)
				{
					theJob.setSyntheticFullTimeAsLong(gmi.readLong());
				}

				else if (itemType == 9779) {
					String forecastInfoXMLData = gmi.getUTFString() ;
					Object xmlObj = null;
					Logger.instance().println("JJOB_FORECAST_XML_DATA received.");
					// A null or empty text leaves xmlObj null. A decode failure is printed, and a
					// result that is not a ForeCastInfo is logged and not stored.
					if (forecastInfoXMLData != null && !forecastInfoXMLData.isEmpty()){
						Logger.instance().println("JOB FORECAST XML DATA received : "+forecastInfoXMLData);
						try {
							xmlObj = XMLDecoder.decode(forecastInfoXMLData);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else {
						Logger.instance().println("Received forecastInfo is empty or null");
					}
					if (xmlObj instanceof ForeCastInfo) {
						theJob.setForecastInfo((ForeCastInfo) xmlObj);
					}
					else
					{
						Logger.instance().println("JOB FORECAST XML DATA is of " + ForeCastInfo.class.getName());
					}
				}
				else if (itemType == JOB_ACTED_ON_ITEM)
				{
					long parentJobID = gmi.readLong();
				    Object[] logmsg = { "JOB_ACTED_ON_ITEM=" + itemType + ", id=" + parentJobID };
					theJob.setParentJobId(parentJobID);
					Logger.instance().println(logmsg);
				} else if (gmi.getItemType() == 5788) {

					// The value is kept in the field as well as on the job.
					reconstructdedupDB = gmi.readInt();

					theJob.setReconstructdedupDB(reconstructdedupDB);

				} else if (gmi.getItemType() == 9818) {
					IdNameItem indexitem = gmi.getIdNameItem();
					Logger.instance().println("MULTINODE_CONTENT_INDEXING_POLICY_ID_NAME_ITEM: ID = " + indexitem.getId() +
							" NAME = " + indexitem.getName());
					theJob.setContentIndexingPolicy(indexitem);
				}
			}
			// After the last item the locals are cleared. A job block with no end item has no
			// event queued for it.
			theJob = null;
			streamVector = null;
			attemptVector = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private boolean isRestoreJob(CXJob theJob){
		// Returns true for the restore job type ids listed in the cases. processData uses it to
		// leave out the media usage time column in stream rows.
		switch(theJob.getJobTypeName().getId()){
			case 5: return true;
			case 19: return true;
			case 25: return true;
			case 27: return true;
			case CXJob.QUICKDMRST: return true;
			case 34: return true;
			case 37: return true;
			case 40: return true;
			case 45: return true;
			case CXJob.SR_RESTORE: return true;
			case 49: return true;
			case 52: return true;
			case 54: return true;
			case 55: return true;
			case 66: return true;
			default: return false;
		}
	}
	/**
	 * This runs on the Swing event thread through invokeLater. initialUpdate is read at dispatch
	 * time, not at the time the job was parsed; the end of the initial sequence clears it on
	 * this thread too.
	 */
	public void fireJobUpdateEvent(CXJob theJob)
	{
		// With no JobUpdateListener registered, the event is dropped. getListeners returns a fresh
		// array, so listeners added or removed during dispatch do not change this pass.
		if(m_listenerList.getListenerCount(JobUpdateListener.class)==0)
		{
			return;
		}

		JobUpdateListener listenerArr[] = m_listenerList.getListeners(JobUpdateListener.class);

		for (int i = 0; i < listenerArr.length; i++)
		{
			listenerArr[i].jobUpdate(theJob, initialUpdate);
		}
	}

	/**
	 * Fires the cache update event directly on the caller's thread.
	 */
	public void updateView()
	{
		fireJobcacheUpdateEvent();
	}

	/**
	 * In single-CommCell mode a listener already registered is not added again, unless a relogin
	 * is in progress. In multi-CommCell mode no duplicate check is made.
	 */
	public void addJobUpdateListener(JobUpdateListener updateListener)
	{
		boolean addListener = true;
		JobUpdateListener listeners[]=  m_listenerList.getListeners(JobUpdateListener.class);

		if(!CX.ConsoleParams.multiCommCell){

			for(int i = listeners.length-1; i >= 0; i--){
				if(listeners[i] == updateListener){
					addListener = false;
					break;
				}
			}
		}

		if(addListener || CommCellRuntimeContext.reloginAttempt ){
			m_listenerList.add(JobUpdateListener.class, updateListener);
		}//end of if listener


		//In case of multicommcell mode,send message to all loaded Commcell
		if(CX.ConsoleParams.multiCommCell){
			// Every loaded CommCell's server is asked for all jobs on each call, with that
			// CommCell's own observer receiving the results. CommCells without a GUI server are
			// skipped.
			List<IContext> contextList = CommCellFactory.getAllLoadedCommcells();
			for(IContext ctxt : contextList)
			{
				AbstractGUIServer guiServer = CommCellRuntimeContext.instance(ctxt).getGUIServer();
				if(guiServer != null)
					guiServer.getAllJobs(true," ", instance(ctxt));
			}
		}
		else if( (m_listenerList.getListenerCount() == 1) || (CommCellRuntimeContext.reloginAttempt) ){

			CommCellRuntimeContext.instance(getContext()).getGUIServer().getAllJobs(true, " ", instance(getContext()));
		}
	}

	/**
	 * Duplicates are skipped in every mode unless a relogin is in progress. Adding a table
	 * listener sends no request to the server.
	 */
	public void addJobControllerTableUpdateListener(JobControllerTableUpdateListener updateListener)
	{
		boolean addListener = true;
		JobControllerTableUpdateListener listeners[]=  m_listenerList.getListeners(JobControllerTableUpdateListener.class);

		for(int i = listeners.length-1; i >= 0; i--)
		{
			if(listeners[i] == updateListener)
			{
				addListener = false;
				break;
			}
		}

		if(addListener || CommCellRuntimeContext.reloginAttempt )
		{
			m_listenerList.add(JobControllerTableUpdateListener.class, updateListener);
		}

	}

	public void removeJobControllerTableUpdateListener(JobControllerTableUpdateListener updateListener)
	{
		// The loop calls remove once for each matching entry, so a listener registered twice
		// during a relogin is removed twice.
		JobControllerTableUpdateListener listeners[]=  m_listenerList.getListeners(JobControllerTableUpdateListener.class);
		for(int i = listeners.length-1; i >= 0; i--)
		{
			if(listeners[i] == updateListener)
			{
				m_listenerList.remove(JobControllerTableUpdateListener.class,updateListener);
			}
		}
	}

	public void removeJobUpdateListener(JobUpdateListener updateListener)
	{
		JobUpdateListener listeners[]=  m_listenerList.getListeners(JobUpdateListener.class);

		for(int i = listeners.length-1; i >= 0; i--)
		{
			if(listeners[i] == updateListener)
			{
				m_listenerList.remove(JobUpdateListener.class,updateListener);
				}
		}

		// When no listener of either kind remains, initialUpdate is set again, getAllJobs is
		// called with false and no observer, and the cache is cleared. The next listener added
		// then starts a fresh initial load.
		if(m_listenerList.getListenerCount() == 0)
		{
			initialUpdate = true;
			CommCellRuntimeContext.instance(getContext()).getGUIServer().getAllJobs(false, " ", null);
			JobListMasterCache.instance().clearCache();
		}
	}

	public void fireJobcacheUpdateEvent()
	{
		// Runs synchronously. Every JobUpdateListener gets the same event object.
		if(m_listenerList.getListenerCount(JobUpdateListener.class)==0)
		{
			return;
		}

		JobCacheUpdateEvent cacheUpdateEvent = new JobCacheUpdateEvent(JobmanagerStringBank.Cache_Updated.getI18n());

		JobUpdateListener listenerArr[] = m_listenerList.getListeners(JobUpdateListener.class);

		for (int i = 0; i < listenerArr.length; i++)
		{
			listenerArr[i].jobCacheUpdate(cacheUpdateEvent);
		}
	}

	public void fireJobControllerTableUpdate()
	{
		// Table listeners are notified only while at least one JobUpdateListener is registered.
		if(m_listenerList.getListenerCount(JobUpdateListener.class)==0)
		{
			return;
		}

		JobControllerTableUpdateEvent tableUpdateEvent = new JobControllerTableUpdateEvent(JobmanagerStringBank.Table_Update.getI18n());

		JobControllerTableUpdateListener listenerArr[] = m_listenerList.getListeners(JobControllerTableUpdateListener.class);

		for (int i = 0; i < listenerArr.length; i++)
		{
			listenerArr[i].updateView(tableUpdateEvent);
		}
	}

	public void fireJobControllerTableUpdateWithJobActivityDetails(JobControllerActivityDetails activityDetails)
	{
		// Uses the same guard as fireJobControllerTableUpdate, but the event carries the activity
		// counters from item 28568.
		if(m_listenerList.getListenerCount(JobUpdateListener.class)==0)
			return;

		JobControllerTableUpdateEvent tableUpdateEvent =
			new JobControllerTableUpdateEvent(activityDetails);

		JobControllerTableUpdateListener listenerArr[] = m_listenerList.getListeners(JobControllerTableUpdateListener.class);

		for (int i = 0; i < listenerArr.length; i++)
		{
			listenerArr[i].updateView(tableUpdateEvent);
		}
	}

	private long obtainJobId(CXJob theJob)
	{
		// Returns -1 when no job is current, for example when an attempt or stream item arrives
		// before any first item.
		long jobId = -1;
		if(theJob != null)
			jobId = theJob.getJobId();
		return jobId;
	}

	/**
	 * Values compared with gmi.getSqn(). JC_EVMGRS_INITIAL and JC_EVMGRS_UPDATE drive the START
	 * and END handling in update, and processData queues events for those two and for
	 * JC_JM_UPDATE.
	 */
	public static class JmSequenceNumbers
	{
		public final static int JC_EVMGRS_INITIAL=1;
		public final static int JC_EVMGRS_UPDATE=2;
		public final static int JC_EVMGRS_ATTEMPTS=3;
		public final static int JC_JM_UPDATE=4;
		public final static int CDR_EVMGRS_INITIAL=5;
		public final static int CDR_EVMGRS_UPDATE=6;
	}

	/**
	 * The message subtypes that update accepts.
	 */
	public static final int JOB_CONTROLLER_RETURN=1148;
	public static final int JOB_UPDATE_RETURN=1150;
	public static final int MSG_GET_JOB_ATTEMPTS=189;
	public static final int JOB_ATTEMPTS_RETURN=1149;
	public static final int MSG_STOP_JOB_ATTEMPTS=190;

	/**
	 * Item type ids compared with getItemType() in processData.
	 */
	public static final int JOB_DETAIL_ATTEMPT_HEADER_NEW_ITEM=22034;
	public static final int JOB_DETAIL_RESTORE_ATTEMPT_HEADER_NEW_ITEM=22040;
	public static final int JOB_DETAIL_ADMINJOB_ATTEMPTHEADER_NEW_ITEM=22751;
	public static final int JOB_DETAIL_COMMON_ADMIN_HEADER_NEW_ITEM=28564;
	public static final int JOB_SUMMARY_HEADER_NEW_ITEM=22022;
	public static final int JOB_DETAIL_INDEX_RST_HEADER_NEW_ITEM =28558;
	public static final int JOB_DETAIL_ARCHIVE_PRUNE_HEADER_NEW_ITEM=28006;
	public static final int JOB_DETAIL_DR_BACKUP_HEADER_NEW_ITEM=28007;
	public static final int JOB_DETAIL_BACKUP_HEADER_NEW_ITEM=22028;
	public static final int JOB_DETAIL_STREAM_HEADER_NEW_ITEM =22032;
	public static final int JOB_DETAIL_RESTORE_HEADER_NEW_ITEM=22039;
	public static final int JOB_DETAIL_ADMINJOB_HEADER_NEW_ITEM=22750;
	public static final int JOB_DETAIL_FIRST_ITEM=28566;
	public static final int JOB_DETAIL_UPDATE_CLIENT_ITEM=22035;
	public static final int JOB_DETAIL_JOB_CATEGORY_ITEM=28567;

	public static final int JOB_DETAIL_SCAN_TYPE_ITEM =2131;
	public static final int JOB_DETAIL_SCAN_TYPE_CHANGE_ITEM = 2132;
	public static final int JOB_XML_INFO_ITEM = 9368;
	/**
	 * Declared above statStrings, so Java's textual initialization order sets it before the table
	 * reads it at index 19.
	 */
	public static final String COMPLETED_W_ONE_OR_MORE_WARNINGS =JobmanagerStringBank.Completed_w26_one_or_more_warnings.getI18n();


	public static final int JOB_DETAIL_PATCH_DOWNLOAD_COUNTERS_ITEM = 28565;
	public static final int JOB_DETAIL_JOB_ENCRYPTED_ITEM = 28569;
	public static final int JOB_ACTED_ON_ITEM = 9760;



	/**
	 * Indexed by the status id from item 2024, so the 24 entries cover ids 0 to 23. Several ids
	 * share a label, for example ids 15 and 16 both give QUEUED.
	 */
	public static final String statStrings[] =
	{
		DUMMY,
		RUNNING,			//1
		PENDING,			//2
		WAITING,			//3
		COMPLETED,			//4
		SUSPENDED,			//5
		KILL_PENDING,		//6
		SUSPEND_PENDING,	//7
		INTERRUPT_PENDING,	//8
		COMPLETED,			//9
		FAILED,				//10
		KILLED,				//11
		COMPLETED_W_ONE_OR_MORE_ERRORS,//12
		SYSTEM_KILL_PENDING,//13
		SUSPENDED,			//14
		QUEUED,				//15
		QUEUED,				//16
		RUNNING_CANNOT_BE_VERIFIED,//17
		DANGLING_CLEANUP,	//18
		COMPLETED_W_ONE_OR_MORE_WARNINGS, //19
		COMMITTED,			//20
		INACTIVE,			//21
		IDLE,				//22
		FAILED_TO_START		//23
	};

}
