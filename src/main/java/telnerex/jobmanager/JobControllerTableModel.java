package telnerex.jobmanager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import telnerex.jobmanager.columnsview.JobControllerColumnsView;
import telnerex.table.NTableModel;

/** The job table's model: each row is a CXJob, whose elements are its cells. */
public class JobControllerTableModel extends NTableModel
{
	/** Pending category id to its name, for the pending category column. */
	public static final Map<Integer, String> PENDING_CATEGORY_MAP = new HashMap<Integer, String>();
	static
	{
		String[] names = { "Resources", "Schedule", "Job Limits", "Operation Window", "Dependency", "Licensing",
				"Network", "Client Offline", "MediaAgent Offline" };
		for (int i = 0; i < names.length; i++)
			PENDING_CATEGORY_MAP.put(i + 1, names[i]);
	}

	private final boolean[] m_selectedColumns;
	private List<Object> m_snapshot;

	public JobControllerTableModel(JobControllerColumnsView view)
	{
		setColumnIdentifiers(new Vector<Object>(Arrays.asList((Object[]) view.getColumnNames())));
		m_selectedColumns = view.getSelectedColumns();
	}

	public boolean[] getSelectedColumns()
	{
		return m_selectedColumns;
	}

	/** The job of a model row, null when there is none. */
	public CXJob getJobAt(int row)
	{
		return row >= 0 && row < getRowCount() ? (CXJob) getDataVector().get(row) : null;
	}

	private int indexOf(long jobId)
	{
		for (int i = 0; i < getRowCount(); i++)
			if (getJobAt(i).getJobId() == jobId)
				return i;
		return -1;
	}

	public CXJob getJobWithId(long jobId)
	{
		return getJobAt(indexOf(jobId));
	}

	public void removeJob(CXJob job)
	{
		int row = indexOf(job.getJobId());
		if (row >= 0)
			removeRow(row);
	}

	/** Removes the completed jobs' rows and their entries of the job state map. */
	public void removeAllCompletedJobs(Map<Long, Integer> jobStateMap)
	{
		for (int i = getRowCount() - 1; i >= 0; i--)
		{
			CXJob job = getJobAt(i);
			if (job.isJobComplete())
			{
				removeRow(i);
				jobStateMap.remove(job.getJobId());
			}
		}
	}

	/** Remembers the selected jobs before rows change, see notifyApplySnaphot. */
	public void notifyTakeSnaphot()
	{
		m_snapshot = getTable() == null ? null : getTable().getSelectedRowData();
	}

	/** Selects again the jobs selected at notifyTakeSnaphot. */
	public void notifyApplySnaphot()
	{
		if (m_snapshot != null && getTable() != null)
			getTable().setSelectedRowData(m_snapshot);
		m_snapshot = null;
	}

	@Override
	public String toString()
	{
		return getRowCount() + " jobs";
	}
}
