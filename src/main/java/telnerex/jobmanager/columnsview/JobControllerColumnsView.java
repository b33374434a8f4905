/*
 * Defines the job table's column names and which of them are shown unless the user changes them.
 * The constructor prepends the CommCell column when the console runs in multi-CommCell mode, which
 * shifts every other column one place to the right. getSelectedColumns marks a column as shown
 * when its name is in SHOWN, index for index with getColumnNames.
 */
package telnerex.jobmanager.columnsview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telnerex.CX;
import telnerex.jobmanager.JobmanagerStringBank;

/**
 * The job table's columns: one per cell of CXJob.updateJobInfo, in its order, and the CommCell
 * column first in multi-CommCell mode. A column's name is its identifier and its header.
 */
public class JobControllerColumnsView
{
	/**
	 * Used only when multi-CommCell mode is on; when the mode is off it is absent from m_columns,
	 * so its entry in SHOWN matches nothing.
	 */
	public static final String COMMCELL = "CommCell";
	public static final String STATUS = "Status";

	/**
	 * Flags uses the enum constant's name, which here is the same as its label.
	 */
	private static final String[] COLUMNS = { JobmanagerStringBank.Flags.name(), "Job ID", "Operation", "Client",
			"Destination Client", "Client Group", "Agent Type", "Instance", "Backup Set", "Subclient", "Backup Type",
			"Phase", "Storage Policy", "MediaAgent", "User", "Priority", STATUS, "Start Time", "Elapsed", "Progress",
			"Libraries", "Drives", "Pending Category", "Last Update", "Size", "Transfer Size", "Estimated Completion",
			"Delay Reason", "Alert", "Initiated By", "Number of Readers", "Readers in Use", "Restart Interval",
			"Retries", "Error Code", "Description", "Retention", "System State", "Attempt Start Time",
			"Average Throughput", "Current Throughput", "Deduplication Database", "Storage Policy Copy",
			"Schedule Policy", "Data to Copy", "Aux Copy Size", "Items", "Source MediaAgent", "Content Indexing Policy" };

	/** Shown unless the user changes it. */
	private static final List<String> SHOWN = Arrays.asList(COMMCELL, JobmanagerStringBank.Flags.name(), "Job ID",
			"Operation", "Client", "Agent Type", "Subclient", "Backup Type", "Phase", "Storage Policy", "MediaAgent",
			STATUS, "Start Time", "Elapsed", "Progress", "Last Update", "Delay Reason", "Error Code");

	private final String[] m_columns;

	public JobControllerColumnsView()
	{
		List<String> columns = new ArrayList<String>();
		if (CX.ConsoleParams.multiCommCell)
			columns.add(COMMCELL);
		columns.addAll(Arrays.asList(COLUMNS));
		m_columns = columns.toArray(new String[0]);
	}

	public String[] getColumnNames()
	{
		// A copy, so callers cannot reorder or rename the view's columns.
		return m_columns.clone();
	}

	public boolean[] getSelectedColumns()
	{
		// A new array on every call. For example, with multi-CommCell mode off, index 0 (Flags) is
		// true and index 4 (Destination Client) is false.
		boolean[] selected = new boolean[m_columns.length];
		for (int i = 0; i < selected.length; i++)
			selected[i] = SHOWN.contains(m_columns[i]);
		return selected;
	}
}
