/*
 * Shows the job manager's job list as a filterable Swing table, colours each row by its job
 * status, and keeps running counts of jobs per status. Rows are loaded from JobListMasterCache by
 * initJobs and filterChanged, and single jobs arrive through jobUpdate. A map of job id to last
 * counted status lets a status change move one job between counters without a full recount. There
 * are two sets of counters: overall counts over every model row, and selected-view counts over the
 * rows that pass the column filters. Filter, count and selection changes are reported through the
 * INotifier given to the constructor.
 */
package telnerex.jobmanager;

import com.jidesoft.grid.FilterableTableModelEvent;
import com.jidesoft.grid.FilterableTableModelListener;
import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;

import telnerex.components.INotifier;
import telnerex.components.Utilities;
import telnerex.controlpanel.userprefs.UserPreferences;
import telnerex.cte.common.DesktopBrowserLauncher;
import telnerex.cte.component.table.NTable;
import telnerex.cte.component.table.decorator.Capacity;
import telnerex.cte.component.table.decorator.ProgressValue;
import telnerex.cte.component.table.link.LinkModel;
import telnerex.cte.net.DateNameItem;
import telnerex.cte.net.SortedDateNameItem;
import telnerex.cte.util.Logger;
import telnerex.dialog.JobIdClass;
import telnerex.dialog.MessageDialog;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;
import telnerex.sys.RuntimeContext;
import telnerex.sys.image.ImageManager;
import telnerex.table.AlertSeverityJobPriority;
import telnerex.table.BackupHistoryTableModel;
import telnerex.table.NTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public class JobControllerTable extends NTable 
                                implements FilterChangeListener, PausePlayEventListener, JobUpdateListener,
                                           JobControllerTableUpdateListener
{
   /**
    * Name of the saved filter used to pick jobs from the cache when column filters are off; it is
    * replaced by each non-null FilterChangeEvent.
    */
   String m_filter                                  =     null;
   JobControllerTableModel m_jobControllerTableModel = null;
   /**
    * Set from the pause/play event source; while it is 0, initJobs, filterChanged and jobUpdate
    * add no new rows, though existing rows still get updated.
    */
   int m_tableState                                 =     1;
   /**
    * Overall counters are kept across all model rows, whether or not a column filter hides them.
    */
   int runningJobCount = 0;
   int pendingJobCount = 0;
   int suspendedJobCount = 0;
   int waitingJobCount = 0;
   int queuedJobCount = 0;
   
   /**
    * Counters for the rows that pass the active column filter; they are rebuilt only while a
    * filter is applied, so they stay 0 after a recount with no filter.
    */
   int runningJobCountForSelectedView = 0;
   int pendingJobCountForSelectedView = 0;
   int suspendedJobCountForSelectedView = 0;
   int waitingJobCountForSelectedView = 0;
   int queuedJobCountForSelectedView = 0;
   int numOfStreamsConsumedCountForSelectedView = 0;
   /**
    * True while jobUpdate or removeJob is changing the model, so other code can tell update-driven
    * model events from user-driven ones.
    */
   public boolean isFromJobUpdate = false;

   /**
    * Enables the selected-view counters, the selection listener and the filter refresh after a
    * status change; it is always true as declared.
    */
   public boolean isStatusBasedonFilterView = true;
   private INotifier notifier;
   /**
    * Last selection made while a filter was applied; it is re-sent to the notifier after a filter
    * refresh so listeners see the same selection again.
    */
   private CXJob[] previouselySelectedJob;
   private SelectionListener selectionListener;
   
   public final static String FILTER="columnFilter";
   public final static String SELECTROW = "selectRow";
   
   /**
    * Reports column filter changes; the filterChanged flag, set by the constructor before it loads
    * a saved filter, makes this listener skip exactly one event and clear the flag.
    */
   private FilterableTableModelListener filterableTableModelListener = new FilterableTableModelListener() {
        @Override
        public void filterableTableModelChanged(FilterableTableModelEvent e) {
            if (isFilterChanged()) {
                setFilterChanged(false);
                return;
            }
            // Deferred to the event thread so that the filter model has finished updating before
            // the column names and counts are read.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    boolean filterApplied = isFilterApplied();
                    StringBuilder builder = new StringBuilder();
                    if (filterApplied) {
                        // Builds a comma-separated list of filtered column names, each followed by
                        // a comma; for example, filters on columns shown as Status and Client
                        // yield "columnFilter=Status,Client,".
                        List filterItem = getFilterModel().getFilterItems();
                        if (filterItem != null && filterItem.size() > 0) {
                            for (int i = 0; i < filterItem.size(); i++) {
                                Object item = filterItem.get(i);
                                if (item instanceof IFilterableTableModel.FilterItem) {
                                    IFilterableTableModel.FilterItem fItem = (IFilterableTableModel.FilterItem) item;
                                    try {
                                        // Filter items hold model column indexes, so they are
                                        // converted to view indexes to get the displayed header
                                        // text; a column that cannot be resolved is skipped.
                                        builder.append(getTable().getColumnName(
                                                getTable().convertColumnIndexToView(fItem.getColumn()))
                                                + ",");
                                    } catch (Exception ignore) {
                                    }
                                }
                            }
                        }
                    }
                    recomputeJobCounts();
                    // An empty string tells the notifier that no column filter is active.
                    notifier.notifyChanges(filterApplied ? JobControllerTable.FILTER + "=" + builder.toString() : "");
                }
            });
        }
    };
   int totalRows = 0;
   /**
    * Maps job id to the status id last counted for that job, so that a status change can undo the
    * old count before adding the new one.
    */
   private Map<Long, Integer> jobStateMap = new HashMap<Long,Integer>();
   private LocalFilterChangeListener localFilterChangeListener;
   private NumberCellRenderer numberCellRenderer = new NumberCellRenderer();
   private StringCellRenderer stringCellRenderer = new StringCellRenderer();
   
   /**
    * Registers filter factories for the custom cell value types so that they can be filtered,
    * installs the model and renderers, and loads the saved filter if one is given. The model
    * listener and the selection listener are added only after that first load.
    */
   public JobControllerTable(String filter, JobControllerColumnsView jobControllerColumnsView,
           INotifier notifier)
   {
      super(new NTableModel() );
      this.notifier = notifier;
      setAllowCustomFilter(true);
      Utilities.registerFilterFactoriesForObject(JobIdClass.class);
      Utilities.registerFilterFactoriesForObject(AlertSeverityJobPriority.class);
      Utilities.registerFilterFactoriesForObject(Capacity.class);
      Utilities.registerFilterFactoriesForObject(BackupHistoryTableModel.FileSize.class);
      Utilities.registerFilterFactoriesForObject(DateNameItem.class);
      Utilities.registerFilterFactoriesForObject(SortedDateNameItem.class);
      m_jobControllerTableModel = new JobControllerTableModel(jobControllerColumnsView );
      setModel(m_jobControllerTableModel, m_jobControllerTableModel.getSelectedColumns());
      m_filter = filter;
      
      // The Flags column header draws a flag icon, aligned to the top, in place of text; the
      // header value is ignored.
      this.getTable().getTableHeader().getColumnModel()
                     .getColumn(this.getTable().getTableHeader().getColumnModel().getColumnIndex(JobmanagerStringBank.Flags.name()))
                     .setHeaderRenderer(new DefaultTableCellRenderer()
      {

         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                        boolean hasFocus, int row, int column)
         {
            this.setVerticalAlignment(JLabel.TOP);
            this.setIcon(ImageManager.getInstance().getIcon("flag"));
            this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return this;
         }
      } );
      
      this.getTable().setDefaultRenderer(ProgressValue.class, new ColorProgressBarTableCellRenderer(this));      
      this.getTable().setDefaultRenderer(Long.class, numberCellRenderer);
      this.getTable().setDefaultRenderer(Integer.class, numberCellRenderer);
      this.getTable().setDefaultRenderer(String.class, stringCellRenderer);
      // Each renderer calls the superclass twice. DefaultTableCellRenderer stores colours given to
      // setForeground/setBackground as its unselected colours, so the second call applies the
      // status colours chosen by setColor, while selected cells still get the selection colours.
      getTable().setDefaultRenderer(LinkModel.class, new DefaultTableCellRenderer() {
    	  public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    	    setColor(comp, row);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
      }); 
      getTable().setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
    	  public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    		    Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    		    setColor(comp, row);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          }
      }); 
      
      // Link cells open their URL in the desktop browser inside a privileged block; a failure is
      // only logged.
      setDefaultLinkVisitor(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
        	  final String url = ((LinkModel)event.getSource()).getURL().toString();
          	  try{
          		AccessController.doPrivileged(new PrivilegedExceptionAction<Object>() {
					public Object run() throws Exception {
						DesktopBrowserLauncher.openURL(url);
						return null;
					}                			
        		});
          	  } catch(PrivilegedActionException pae) {             
          		  Logger.instance().println(new Object[] { pae });
          	  }
          	}
          });
      
      if(filter != null)
      {
         // Marks the next filterable-model event to be skipped, so that loading the saved filter
         // does not also notify as a column filter change.
         setFilterChanged(true);
         filterChanged(new FilterChangeEvent(filter));
      }
      
      // Sizes the columns to their content once, on the first model change, and ignores later
      // changes so that user column widths are kept.
      m_jobControllerTableModel.addTableModelListener( new TableModelListener() {
          
          boolean modelLoaded = false;
          @Override
          public void tableChanged(TableModelEvent e) {
              if (!modelLoaded) {
                  modelLoaded = true;
                  fitToData();
              }
          }
      });
      getFilterModel().addFilterableTableModelListener(filterableTableModelListener);
      
      // The selection listener records selections only while a column filter is applied; see
      // SelectionListener.
      if (isStatusBasedonFilterView) {
          selectionListener = new SelectionListener();
          getSelectionModel().addListSelectionListener(selectionListener);
      }
      setHorizontalScrollEnabled(true);
   }

   /**
    * Colours a rendered cell by the status of the job in that row, using the user's colour map
    * keyed by status name. The view row is converted to a model row first, because sorting makes
    * them differ; rows out of range keep their current colours. In background mode the text is
    * black on the status colour, otherwise the text takes the status colour on white.
    */
   protected void setColor(Component comp, int row) {
	   int actualRow = getUnsortedRow(row);
       if (actualRow >= 0 && actualRow < getModel().getRowCount()) {
	       CXJob job = getJobAt(actualRow);
	       HashMap colorMap = UserPreferences.instance().getJobControllerColorPreferncesMap();
		   boolean isBackgroundPreferred = UserPreferences.instance().getJobControllerColorHighLightSettings().getIsBackgroundHighlight();
		   Color value = (Color) colorMap.get(job.getJobStatus().getName());
		   if(isBackgroundPreferred){
		   		comp.setBackground(value);
		   		comp.setForeground(Color.BLACK);
		   } else {
		   		comp.setForeground(value);
		   		comp.setBackground(Color.WHITE);
		   }
       }
	}

   /**
    * Fills the model from the job cache. With column filters enabled every cached job is loaded
    * and the table filters them; otherwise only jobs matching the saved filter are loaded. Jobs
    * already in the table or already complete are not added, but their observers are notified
    * instead. Counts are rebuilt from the model afterwards.
    */
   public void initJobs()
   {
      JobControllerTableModel model = (JobControllerTableModel)getModel();
      Vector jobs;
            
        if (Utilities.isTableFiltersEnabled()) {
            jobs = JobListMasterCache.instance().getAllJobs();
        } else {
            JobControllerFiltersList fl = 
                JobControllerFiltersList.instance(RuntimeContext.instance().getMasterCSContext() );
            FilterOptions fo = fl.getFilter(m_filter);
            jobs = JobListMasterCache.instance().getJobs(fo);
        }
      
      int jobCount = jobs.size();

      for(int i = 0; i<jobCount; i++)
      {
         CXJob currJob = (CXJob)jobs.get(i);
         if(model.getJobWithId(currJob.getJobId() ) != null || currJob.isJobComplete())
         {
            if(currJob.hasObserver() )
            {
               currJob.notifyObserver(1);
            }
         }
         else if(m_tableState != 0)
         {			
            model.addRow(currJob);
         }
      }
      recomputeJobCounts();
      updateView(new JobControllerTableUpdateEvent(JobmanagerStringBank.Table_Update.getI18n()) );
   }

   /**
    * Notifies the observer of every job in the table and then rebuilds the counts.
    */
   public void jobCacheUpdate(JobCacheUpdateEvent event)
   {
      // The observer fires this from its reader thread; the counts are kept on the event thread.
      if (!SwingUtilities.isEventDispatchThread()) {
          SwingUtilities.invokeLater(() -> jobCacheUpdate(event));
          return;
      }
      JobControllerTableModel model = ((JobControllerTableModel)getModel() );
      for(int i = 0; i < model.getRowCount(); i++)
      {
         CXJob currJob = model.getJobAt(i);
         if(currJob.hasObserver() )
         {
             currJob.notifyObserver(1);
         }
      }
      recomputeJobCounts();
   }
   
   /**
    * Adds one to the counter for a status id, in either the overall or the selected-view set. Ids
    * 1, 6, 7, 8, 13 and 17 count as running, 2 as pending, 3 as waiting, 5 and 14 as suspended,
    * and 15 as queued. Any other id, such as 4, changes no counter and so is left out of every
    * total.
    */
   private void incrementJobCount(int jobStatusId, boolean isOverallCount){
        switch(jobStatusId){
            case 1:
            case 6:            
            case 7:
            case 8:
            case 13:
            case 17:
                if (isOverallCount) {
                    runningJobCount++;   
                } else {
                    runningJobCountForSelectedView++;
                }
                break;
                
            case 2:
                if (isOverallCount) {
                    pendingJobCount++;
                } else {
                    pendingJobCountForSelectedView++;
                }   
                break;
                
            case 3:
                if (isOverallCount) {
                    waitingJobCount++;   
                } else {
                    waitingJobCountForSelectedView++;
                }
                
                break;
                
            case 5:
            case 14:
                if (isOverallCount) { 
                    suspendedJobCount++;
                } else {
                    suspendedJobCountForSelectedView++;
                }    
                break;
            case 15:
                if (isOverallCount) {
                    queuedJobCount++;
                } else {
                    queuedJobCountForSelectedView++;
                }    
                break;           
        }
    }
   
   /**
    * Only the selected-view stream total grows; for the overall case nothing changes, and
    * getNumberOfStreamsCount likewise reports 0 for overall.
    */
   private void updateNumberOfStreams(int numOfStreams, boolean isOverallCount, boolean isAddition,int jobState){
      if(!isOverallCount){   
          numOfStreamsConsumedCountForSelectedView = numOfStreamsConsumedCountForSelectedView + numOfStreams;
      }
   }
   
   /**
    * Uses the same status ids that incrementJobCount treats as running.
    */
   private boolean isJobRunning(int jobStatusId){
       boolean isJobRunning = false;
       switch(jobStatusId){
       case 1:  
       case 6 :
       case 7 :
       case 8 :
       case 13 :
       case 17:
           isJobRunning = true;
           break;
       }
       return isJobRunning;
   }
   
   /**
    * Mirror of incrementJobCount, so a pair of calls with the same status id and flag leaves the
    * counters unchanged.
    */
   private void decrementJobCount(int jobStatusId, boolean isOverallCount){
       switch(jobStatusId){
           case 1:           
           case 6:            
           case 7:
           case 8:
            case 13:
            case 17:
               if (isOverallCount) {
                    runningJobCount--;   
                } else {
                    runningJobCountForSelectedView--;
                }
               break;
               
           case 2:
               if (isOverallCount) {
                   pendingJobCount--;
               } else {
                   pendingJobCountForSelectedView--;
               }   
               break;
               
           case 3:
               if (isOverallCount) {
                   waitingJobCount--;   
               } else {
                   waitingJobCountForSelectedView--;
               }
               
               break;
               
           case 5:
           case 14:
               if (isOverallCount) { 
                   suspendedJobCount--;
               } else {
                   suspendedJobCountForSelectedView--;
               }    
               break;
               
           case 15:
               if (isOverallCount) { 
                   queuedJobCount--;
               } else {
                   queuedJobCountForSelectedView--;
               }    
               break;               
       }
       
   }
   
   /**
    * Applies one job's new state. The selection listener is detached first so that row changes do
    * not overwrite the remembered selection. A job not yet in the table is inserted at row 0,
    * between a model snapshot and its apply, if rows may be added and the job matches the filter.
    * A known job only has its counts moved to the new status. In both cases a completed job either
    * leaves the table at once or is handed to the auto-closer, possibly with a popup, and is
    * dropped from the status map.
    */
   public synchronized void jobUpdate(CXJob job, boolean notify)
   {
        removeListSelectionListener();
        if (job != null && Utilities.isEnableCompletedJobLogInfo()) {
            System.out.println("Jobcompletedstatus_Test=> In JobControllerTable.jobUpdate jobID :: " + job.getJobId());
            Logger.instance().println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.jobUpdate jobID :: "
                    + job.getJobId() });
        }
      isFromJobUpdate = true;
      JobControllerTableModel model = (JobControllerTableModel)getModel();
      CXJob cacheJob = getJobWithId(job.getJobId() );
      if(cacheJob == null)
      {
         // The snapshot is applied on every exit from this branch, including when the job is not
         // inserted.
         model.notifyTakeSnaphot();
         if(m_tableState != 0)
         {
                  boolean matchesFilter = false;
                  // With column filters enabled every job is inserted and the table filter decides
                  // visibility; otherwise the saved filter is checked here.
                  if(Utilities.isTableFiltersEnabled() ) {
                      matchesFilter = true;
                  } else {
                      matchesFilter = matchesFilter(job);
                  }
                  if(matchesFilter){
		         model.insertRow(0, job);
                 // Fetches the row as the model stores it, so the completion dialog and
                 // auto-closer work with the table's own job object.
                 CXJob newJob = getJobWithId(job.getJobId() );
                 updateJobCountsAfterStateChange(job.getJobId(), job.getJobStatus().getId(), job);
                         if (job.isJobComplete()) {
                             if (Utilities.isEnableCompletedJobLogInfo()) {
                                 System.out
                                         .println("Jobcompletedstatus_Test=> In JobControllerTable.jobUpdate() isJobComplete is true");
                                 Logger.instance()
                                         .println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.jobUpdate() isJobComplete is true" });
                             }
                             
                             // Completed jobs of type id 12 are removed at once and show no
                             // completion dialog.
                             if (job.getJobTypeName().getId() == 12) {
                                 removeJob(job);    
                             } else {
                                 JobCompleteDialogAutoCloser.instance().addTickerListener(m_jobControllerTableModel , newJob);
                                 if (UserPreferences.instance().isShowJobCompletePopup()) {
                                     MessageDialog dialog = new MessageDialog(newJob);
                                     JobCompleteDialogAutoCloser.instance().addTickerListener(dialog, null);
                                     dialog.setVisible(true);
                                 }
                             }
                             removeJobFromStateMap(job.getJobId());
                         }                        
                        if (Utilities.isTableFiltersEnabled()) {
                         // Re-runs the column filters so that the new row at index 0 is shown or
                         // hidden correctly.
                         getFilterModel().refresh();
                        }
		      }
         }
         model.notifyApplySnaphot();
         isFromJobUpdate = false;
         // Passing true re-sends the remembered selection once the listener is back, because
         // inserting a row may have shifted it.
         addListSelectionListener(true);
         return;
      }
      // Existing rows are not refiltered here, but updateJobCountsAfterStateChange schedules a
      // filter refresh when a filter is applied.
      updateJobCountsAfterStateChange(job.getJobId(), job.getJobStatus().getId(), job);
      if(job.isJobComplete())
      {
            if (job.getJobTypeName().getId() == 12) {
                removeJob(job);
            } else {
                JobCompleteDialogAutoCloser.instance().addTickerListener(m_jobControllerTableModel, cacheJob);
                if (UserPreferences.instance().isShowJobCompletePopup()) {
                    MessageDialog dialog = new MessageDialog(cacheJob);
                    JobCompleteDialogAutoCloser.instance().addTickerListener(dialog, null);
                    dialog.setVisible(true);
                }
            }
            removeJobFromStateMap(job.getJobId());    
      }
      getTable().repaint();
      cacheJob.notifyObserver(1);
      isFromJobUpdate = false;
   }

   /**
    * Table updates must run on the event thread; a call from any other thread is queued there
    * instead of run now.
    */
   public void updateView(JobControllerTableUpdateEvent event)
   {
      if(!SwingUtilities.isEventDispatchThread())
      {
         SwingUtilities.invokeLater(
            () -> {
                         if (Utilities.isEnableCompletedJobLogInfo()) {
                             Logger.instance().println(new Object[] {
                                     "Jobcompletedstatus_Test=> JobControllerTable: Not EventDispatchThread update => Current Thread: "
                                             + Thread.currentThread().getName() });
                         }
                         updateTableContents();
                      });
         return;
      } else {
          if (Utilities.isEnableCompletedJobLogInfo()) {
              Logger.instance().println(new Object[] {
                      "Jobcompletedstatus_Test=> JobControllerTable: EventDispatchThread update => Current Thread: "
                              + Thread.currentThread().getName() });
          }
          updateTableContents();
      }
   }
   
   /**
    * Tests a job against the saved filter. A missing filter accepts every job. A filter with no
    * agent type, client or client group entries accepts a job whose category type matches.
    * Otherwise the job type must match, and when none of the category bits under mask 0x1fc0 are
    * set, the client and agent type must also match.
    */
   public boolean matchesFilter(CXJob job)
   {
      JobControllerFiltersList fl = JobControllerFiltersList.instance(RuntimeContext.instance().
                                                                      getMasterCSContext() );
      FilterOptions fo = fl.getFilter(m_filter);
      if(fo == null)
      {
         return true;
      }
      if(fo != null && 
    		  fo.agentTypeList.size()==0 && 
    		  fo.clientIdList.size()==0 && 
    		  fo.clientGroupIdList.size()==0 &&
    		  fo.matchesJobType(job.getJobCategoryType()))
    	  return true;
      
		boolean clientSelected = true;
		boolean agentTypeSelected = true;
		if ((job.getJobCategoryType() & 0x1fc0L) == 0L) {
			clientSelected = fo.matchClient(job.getClient().getId());
			agentTypeSelected = fo.isIDASelected(job.getAppType().getId());
		}
		boolean jobTypeSelected = fo.matchesJobType(job.getJobCategoryType());
		
		if(clientSelected && agentTypeSelected && jobTypeSelected)
			return true;
      
      return false;
   }

   /**
    * The flag marks this removal as update-driven for the model's listeners.
    */
   public void removeJob(CXJob job)
   {
      if (job != null && Utilities.isEnableCompletedJobLogInfo()) {
          System.out.println("Jobcompletedstatus_Test=> In JobControllerTable.removeJob(); jobId : " + job.getJobId());
          Logger.instance().println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.removeJob(); jobId : " + job.getJobId() });
      }
      isFromJobUpdate = true;
      ((JobControllerTableModel)getModel()).removeJob(job);
      isFromJobUpdate = false;
   }
   
   public CXJob getJobWithId(long id)
   {
      return ((JobControllerTableModel)getModel()).getJobWithId(id);
   }

   public CXJob getJobAt(int index)
   {
      return ((JobControllerTableModel)getModel()).getJobAt(index);
   }
   
   
   /**
    * Empties the table one row at a time from row 0, taking each job out of both counter sets and
    * the status map before its row is removed, so the counters end at zero for statuses that were
    * counted.
    */
   public void removeAllJobs()
   {
      
    if (Utilities.isEnableCompletedJobLogInfo()) {
        System.out.println("Jobcompletedstatus_Test=> In JobControllerTable.removeAllJobs()");
        Logger.instance().println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.removeAllJobs()" });
    }  
    totalRows = 0;
    JobControllerTableModel model = (JobControllerTableModel)getModel();
   
      while(model.getRowCount() > 0)
      {
         CXJob jobAt = model.getJobAt(0);
         removeJobFromStateMap(jobAt.getJobId());
         decrementJobCount(jobAt.getJobStatus().getId(), true);
         decrementJobCount(jobAt.getJobStatus().getId(), false);
         removeJob(jobAt);
      }
   }
   
   /**
    * Linear search by job id; returns false for an empty vector.
    */
   private boolean isPresentInList(Vector vector, long jobID)
   {
      int size = vector.size();
      boolean b = false;
      for(int i = 0; i < size; i++)
      {
         if(((CXJob)vector.get(i) ).getJobId() == jobID )
         {
            b = true;
            break;
         }
      }
      return b;
   }

   /**
    * Switches to a new saved filter. A null event keeps the current filter, sends no notice and
    * keeps existing rows. When column filters are off, the table is emptied and refilled from the
    * cache using the new filter, with the same skip rules as initJobs. Counts, the local filter
    * listener and the view are refreshed in every case.
    */
   public void filterChanged(FilterChangeEvent fce)
   {
      m_filter = fce !=null ? fce.getNewFilter()    :     m_filter;
      //inform observers that filter has changed
      if (fce != null && notifier != null ){
          notifier.notifyChanges(m_filter);
      }
      if(!Utilities.isTableFiltersEnabled() ) {//Do this work only if its not a table based filter request
          JobControllerTableModel model = (JobControllerTableModel)getModel();

          JobControllerFiltersList fl = JobControllerFiltersList.instance(RuntimeContext.instance().
                                                                          getMasterCSContext() );
          FilterOptions fo = fl.getFilter(m_filter);
          Vector jobs = JobListMasterCache.instance().getJobs(fo);
          int jobCount = jobs.size();

          if(fce != null)
          {
              removeAllJobs();
          }

          for(int i = 0; i < jobCount; i++)
          {
             CXJob currJob = (CXJob)jobs.get(i);
             if(model.getJobWithId(currJob.getJobId() ) != null || currJob.isJobComplete())
             {
                if(!currJob.isJobComplete() && currJob.hasObserver() )
                {
                    currJob.notifyObserver(1);
                }
             }
             else if(m_tableState != 0)
             {
                model.addRow(currJob);
             }
          }
      }
      recomputeJobCounts();
      fireLocalFilterChanged();
      updateView(new JobControllerTableUpdateEvent(JobmanagerStringBank.Table_Update.getI18n() ) );
      getTable().repaint();
   }

   /**
    * Revalidates and repaints the table, then toggles the empty-table message.
    */
   public void updateTableContents()
   {
      getTable().revalidate();
      getTable().repaint();
      jobCountUpdate();
   }

   /**
    * An empty model shows the "no jobs running" message in the viewport instead of an empty grid.
    */
   private void jobCountUpdate()
   {
      if(this.getRowCount() == 0)
      {
         this.getCVJViewPort().setDisplayParams(true, JobmanagerStringBank.There_are_no_jobs_currently_running6.
                                                getI18n() );
      }
      else
      {
         this.getCVJViewPort().setNoItemDisplay(false);
      }
   }

   public String getStatus()
   {
      return m_jobControllerTableModel.toString();
   }

   /**
    * The status map is passed so the model can drop entries for the completed jobs it removes.
    */
   public synchronized void removeAllCompletedJobs()
   {
      m_jobControllerTableModel.removeAllCompletedJobs(this.jobStateMap);
   }
   
   public int getRowCount()
   {
      return m_jobControllerTableModel.getRowCount();
   }
   
   /**
    * Returns the raw model row vector, indexed by model row and not by sorted view row.
    */
   public Vector getRowAt(int row)
   {
      return m_jobControllerTableModel.getDataVector().get(row);   
   }
  
   /**
    * The event source carries the new table state as an Integer; 0 stops new rows from being
    * added.
    */
   public void pausePlayActionPerformed(PausePlayEvent event){
      m_tableState = ((Integer)event.getSource()).intValue();
   }
   
   public int getPendingJobCount(boolean isOverallCount) {
       return isOverallCount ? pendingJobCount : pendingJobCountForSelectedView;
   }
   
   public int getQueuedJobCount(boolean isOverallCount) {
       return isOverallCount ? queuedJobCount : queuedJobCountForSelectedView;
   }
   
   public int getRunningJobCount(boolean isOverallCount) {       
       return isOverallCount ? runningJobCount : runningJobCountForSelectedView;
   }
   
  public int getSuspendedJobCount(boolean isOverallCount) {
      return isOverallCount? suspendedJobCount :suspendedJobCountForSelectedView;
   }

  public int getWaitingJobCount(boolean isOverallCount) {      
      return isOverallCount ? waitingJobCount :  waitingJobCountForSelectedView ;
  }
  
  /**
   * Sums the five counters of the chosen set; for example 2 pending, 1 queued, 3 running, 0
   * suspended and 4 waiting give 10. Jobs with status ids outside those groups are never counted.
   */
  public int getTotalJobCount(boolean isOverallCount) {
      return isOverallCount ? (pendingJobCount + queuedJobCount + runningJobCount + suspendedJobCount +
              waitingJobCount) : (pendingJobCountForSelectedView + queuedJobCountForSelectedView + 
              runningJobCountForSelectedView + suspendedJobCountForSelectedView + 
              waitingJobCountForSelectedView);
  }
  
  public int getNumberOfStreamsCount(boolean isOverallCount) {
      return isOverallCount ? 0 : numOfStreamsConsumedCountForSelectedView;
  }
  
  /**
   * Delegates to the installed popup handler if there is one; otherwise shows the table's popup
   * menu at the mouse point, unless it has no items.
   */
  public void popupAction(MouseEvent me) {
      if (showPopupInterface != null) {
          showPopupInterface.popupAction(me);
      } else {
          if (popup.getComponentCount() == 0) return;
          popup.show(me.getComponent(), me.getX(), me.getY());
      }
  }
  
  /**
   * Moves one job's count from its previous status to the new one. For example, job 42 recorded as
   * 2 and now reported as 1 decrements pending and increments running, then records 1 for job 42.
   * A job with no previous entry is only incremented. The selected-view counter follows the same
   * change, and the view's stream total is rebuilt.
   */
  private void updateJobCountsAfterStateChange(long jobId, int newState, CXJob job) {
      if (jobStateMap.containsKey(jobId)) {
          int previousState = jobStateMap.get(jobId);
          decrementJobCount(previousState, true);
          if (isStatusBasedonFilterView) {
                 decrementJobCount(previousState, false);
           } 
      }
      incrementJobCount(newState, true);
      if (isStatusBasedonFilterView) {
                 incrementJobCount(newState, false);
                 recomputeFilterSCount(false);
      }
      jobStateMap.put(jobId, newState);
      if (isStatusBasedonFilterView) {
          // A status change can change whether a row passes the column filters, so the filter is
          // refreshed later on the event thread. Turning the filter off and on around refresh
          // makes it re-evaluate every row. Selection clearing and the selection listener are
          // suspended meanwhile, and the remembered selection is sent again afterwards.
          SwingUtilities.invokeLater(new Runnable() {
              @Override
              public void run() {
                  if (isFilterApplied()) {
                      FilterableTreeTableModel filterModel = getFilterModel();
                      JobControllerTable.this.isClearSelectionRequired = false;
                      removeListSelectionListener();
                      filterModel.setFiltersApplied(false);
                      filterModel.refresh();
                      filterModel.setFiltersApplied(true);
                     JobControllerTable.this.isClearSelectionRequired = true;
                      // Notify the caller that the table selection has changed even
                      // though there was no actual selection change by the user
                     if (notifier != null && previouselySelectedJob != null && previouselySelectedJob.length > 0) {
                         notifier.notifyChanges(previouselySelectedJob);
                     }
                     addListSelectionListener(false);
                  }
              }
          });
      }
  }
  
  /**
   * Detaches the selection listener only when a filter is applied and the listener is actually
   * registered, so repeated calls are harmless.
   */
  public void removeListSelectionListener() {
      if (selectionListener != null && isFilterApplied()) {
          ListSelectionListener[] listeners = ((DefaultListSelectionModel) getSelectionModel())
                  .getListSelectionListeners();
          if (listeners != null) {
              for (ListSelectionListener listener : listeners) {
                  if (listener == selectionListener) {
                      getSelectionModel().removeListSelectionListener(selectionListener);
                  }
              }
          }
      }
  }
  
  /**
   * Reattaches later on the event thread so that selection events queued by the current change are
   * handled while the listener is still detached.
   */
  public void addListSelectionListener(boolean notify) {
      if (selectionListener != null && isFilterApplied()) {
          SwingUtilities.invokeLater(new Runnable() {
              @Override
              public void run() {
                  if (notify && notifier != null && previouselySelectedJob != null && previouselySelectedJob.length > 0) {
                      notifier.notifyChanges(previouselySelectedJob);
                  }
                  getSelectionModel().addListSelectionListener(selectionListener);
              }
          });
      }
  }
  
  private void removeJobFromStateMap(long jobId) {
      if (Utilities.isEnableCompletedJobLogInfo()) {
          System.out.println("Jobcompletedstatus_Test=> In JobControllerTable.removeJobFromStateMap()");
          Logger.instance().println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.removeJobFromStateMap()" });
      }
      if (jobStateMap.containsKey(jobId)) {
          if (Utilities.isEnableCompletedJobLogInfo()) {
              System.out
                      .println("Jobcompletedstatus_Test=> In JobControllerTable.removeJobFromStateMap() Removing jobId from statsMap jobId :: "
                              + jobId);
              Logger.instance()
                      .println(new Object[] { "Jobcompletedstatus_Test=> In JobControllerTable.removeJobFromStateMap() Removing jobId from statsMap jobId :: "
                              + jobId });
          }
          // Removes by boxed Long to match the map's key type.
          jobStateMap.remove(Long.valueOf(jobId));
      }
  }
  
  /**
   * Rebuilds both counter sets from scratch: the selected-view counts from the filtered rows, then
   * the overall counts and status map entries from every model row. Entries for jobs no longer in
   * the model are not removed here.
   */
  private void recomputeJobCounts() {
      resetJobCounts();
      JobControllerTableModel model = (JobControllerTableModel)getModel(); 
      recomputeFilterSCount(true);
       for(int i = 0; i < model.getRowCount(); i++){
          CXJob job = model.getJobAt(i);
          int jobState = job.getJobStatus().getId();
          incrementJobCount(jobState, true);
          jobStateMap.put(job.getJobId(), jobState);
      }
       SwingUtilities.invokeLater(new Runnable() {
           public void run() {
               if (JobControllerTable.this.getTable() != null) {
                   JobControllerTable.this.getTable().repaint();
               }
           }
       });
  }
  
  /**
   * Walks the rows that pass the filter, mapping each to its model row; -1 rows are skipped. When
   * isOverAllCount is true it also adds each row's status to the selected-view counters; in both
   * cases it rebuilds the stream total. With no filter applied the stream total is left at 0.
   */
  private void recomputeFilterSCount(boolean isOverAllCount) {
      if(isStatusBasedonFilterView){
          numOfStreamsConsumedCountForSelectedView = 0;
          if (isFilterApplied()) {
              JobControllerTableModel model = (JobControllerTableModel) getModel();
              FilterableTreeTableModel filterModel = getFilterModel();
             
              int rows = filterModel.getRowCount();
              if (rows > 0) {
                  for (int i = 0; i < rows; i++) {
                      int actualRow = filterModel.getActualRowAt(i);
                      if (actualRow != -1) {
                          CXJob job = model.getJobAt(actualRow);
                          if (job != null) {
                              int jobState = job.getJobStatus().getId();
                              if (isOverAllCount) {
                                  incrementJobCount(jobState, false);
                                  updateNumberOfStreams(job.getNumOfStreamsConsumed(), false, true,jobState);
                              } else {
                                  updateNumberOfStreams(job.getNumOfStreamsConsumed(), false, true,jobState);
                              }
                          }
                      }
                  }
              }
          }
      }
  }
  
  private void resetJobCounts() {
      runningJobCount = 0;
      pendingJobCount = 0; 
      waitingJobCount = 0; 
      queuedJobCount = 0;
      suspendedJobCount = 0;
      pendingJobCountForSelectedView = 0;
      queuedJobCountForSelectedView = 0;
      runningJobCountForSelectedView = 0;
      suspendedJobCountForSelectedView = 0;
      waitingJobCountForSelectedView = 0;   
  }
  
  /**
   * Converts the selected view rows to model rows and returns their jobs; no selection, or a
   * single -1 row, gives an empty array and never null.
   */
  public CXJob[] getSelectedJobs() {
      int rows[] = getUnsortedSelectedRows();
      if (rows == null || rows.length == 0 || (rows.length == 1 && rows[0] == -1)) return new CXJob[0];
      CXJob jobs[] = new CXJob[rows.length];
      for (int i = 0; i < jobs.length; i++) {
          jobs[i] = getJobAt(rows[i]);
      }
      return jobs; 
  }
  
  public void setLocalFilterChangeListener(LocalFilterChangeListener listener)  {
      this.localFilterChangeListener = listener;
  }
  
  /**
   * Called at the end of filterChanged so that a registered listener hears about saved filter
   * changes.
   */
  private void fireLocalFilterChanged() {
      if (localFilterChangeListener != null) {
          localFilterChangeListener.filterChanged();
      }
  }
  
    /**
     * A filter counts as applied only when the filter model exists and holds at least one filter
     * item.
     */
    public boolean isFilterApplied() {
        return getFilterModel() != null && getFilterModel().getFilterItems() != null
                && getFilterModel().getFilterItems().size() > 0;
	}
  
	/**
	 * Callback told that the saved filter has changed.
	 */
	public static interface LocalFilterChangeListener {
        public void filterChanged();
    }

    /**
     * Remembers the selected jobs while a column filter is applied, ignoring adjusting events and
     * empty selections, so the selection can be re-sent after a filter refresh.
     */
    private class SelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            if (isFilterApplied()) {
                if (getSelectedRow() < 0 || e.getValueIsAdjusting()) {
                    return;
                }
                int[] selectedRows = getUnsortedSelectedRows();
                if (selectedRows != null && selectedRows.length > 0) {
                    previouselySelectedJob = getSelectedJobs();
                }
            }
        }
    }
    
    /**
     * Left-aligns strings and strips anything between angle brackets before display; for example
     * "<b>Done</b>" shows as "Done". Values that are not strings are shown as they are.
     */
    private class StringCellRenderer extends DefaultTableCellRenderer {
        public StringCellRenderer() {
            setHorizontalAlignment(SwingConstants.LEFT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            if (value instanceof String) {
                String stringValue = (String) value;
                stringValue = stringValue.replaceAll("\\<[^>]*>","");
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setColor(comp, row);
                return super.getTableCellRendererComponent(table, stringValue, isSelected, hasFocus, row,
                        column);
            } else {
                Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setColor(comp, row);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }
    
    /**
     * Right-aligns Long and Integer cells and colours them by job status, like the other
     * renderers.
     */
    private class NumberCellRenderer extends DefaultTableCellRenderer {
        public NumberCellRenderer() {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setColor(comp, row);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
