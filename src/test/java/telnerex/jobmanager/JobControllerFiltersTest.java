/*
 * Checks the job controller's filters. Named filters from settings match jobs by client, agent
 * type and job category; a filter chosen in the window's combo box also governs jobs that arrive
 * later; and a column filter drives the status counts, the row selection and the delay reason
 * pane. The first test works on a table built directly, with jobs made in memory. The other two
 * start a local CommServe server on a free port that reads a data file, connect a window to it,
 * push updates by rewriting the file, and dispose both in finally.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telnerex.jobmanager.JobControllerTestSupport.column;
import static telnerex.jobmanager.JobControllerTestSupport.offlineJob;
import static telnerex.jobmanager.JobControllerTestSupport.onEdt;
import static telnerex.jobmanager.JobControllerTestSupport.settings;
import static telnerex.jobmanager.JobControllerTestSupport.waitFor;

import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import commserve.CommServe;
import telnerex.CX;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;

class JobControllerFiltersTest
{
	@TempDir
	Path m_dir;

	@Test
	void filterOptionsMatchClientAgentTypeAndJobType() throws Exception
	{
		// Three filters are declared by key, and each one's name is what the table and
		// filterChanged select it by. c7 restricts only clients and fs only agent types.
		settings(m_dir, "jobController.filters=c7,fs,c7bk", "jobController.filter.c7.name=Client 7",
				"jobController.filter.c7.clients=7", "jobController.filter.fs.name=FS", "jobController.filter.fs.agentTypes=201",
				"jobController.filter.c7bk.name=Client 7 backups", "jobController.filter.c7bk.clients=7",
				"jobController.filter.c7bk.jobCategories=0x80");
		// The table starts on the filter named Client 7, so only client 7 jobs match before any
		// change.
		JobControllerTable table = onEdt(() -> new JobControllerTable("Client 7", new JobControllerColumnsView(), c -> { }));
		assertTrue(table.matchesFilter(offlineJob(1, 1, 7, 33, 0)));
		assertFalse(table.matchesFilter(offlineJob(1, 1, 8, 33, 0)));
		onEdt(() -> { table.filterChanged(new FilterChangeEvent("FS")); return null; });
		assertTrue(table.matchesFilter(offlineJob(1, 1, 8, 201, 0)));
		assertFalse(table.matchesFilter(offlineJob(1, 1, 7, 33, 0)));
		onEdt(() -> { table.filterChanged(new FilterChangeEvent("Client 7 backups")); return null; });
		// Here a client 8 job matches on category 0x80 alone, while client 7 jobs with other
		// category bits do not.
		assertTrue(table.matchesFilter(offlineJob(1, 1, 8, 33, 0x80)), "with category bits 0x1fc0 only the job type counts");
		assertFalse(table.matchesFilter(offlineJob(1, 1, 7, 33, 0x40)));
		assertFalse(table.matchesFilter(offlineJob(1, 1, 7, 33, 0x2)));
	}

	@Test
	void namedFilterRepopulatesAndMatchesNewJobs() throws Exception
	{
		settings(m_dir, "jobController.filters=all,c7", "jobController.filter.all.name=All",
				"jobController.filter.c7.name=Client 7", "jobController.filter.c7.clients=7");
		// Jobs 501 and 502 belong to clients 7 and 8. The job cache is a single shared instance,
		// so it is cleared to keep earlier jobs out.
		JobControllerTestSupport data = new JobControllerTestSupport(m_dir, "cell5").job(501, 1, 7, 33, 0).job(502, 1, 8, 33, 0).write();
		JobListMasterCache.instance().clearCache();
		CommServe cs = CommServe.start(0, data.file());
		JobControllerWindow window = CX.start("127.0.0.1:" + cs.getPort());
		JobControllerTable table = window.getTable();
		try
		{
			waitFor("the initial jobs", () -> table.getJobWithId(502) != null);
			// Choosing the combo entry repopulates the table at once, leaving only 501.
			onEdt(() -> { JobControllerTestSupport.find(window.getContentPane(), JComboBox.class).setSelectedItem("Client 7"); return null; });
			assertEquals(1, table.getRowCount());
			assertEquals(501, table.getJobAt(0).getJobId());
			// 503 (client 8) and 504 (client 7) come in the same rewrite, and 503 is checked only
			// after 504 has appeared.
			data.job(503, 1, 8, 33, 0).job(504, 1, 7, 33, 0).write();
			waitFor("504", () -> table.getJobWithId(504) != null);
			assertNull(table.getJobWithId(503));
		}
		finally
		{
			onEdt(() -> { window.dispose(); return null; });
			cs.close();
		}
	}

	@Test
	void columnFilterCountsSelectionAndNotice() throws Exception
	{
		// This setting enables column filters; jobs 511 and 512 share status 1, and 513 has status
		// 2.
		settings(m_dir, "tableFiltersEnabled=true");
		JobControllerTestSupport data = new JobControllerTestSupport(m_dir, "cell5b").job(511, 1, 7, 33, 0)
				.job(512, 1, 7, 33, 0).job(513, 2, 7, 33, 0).write();
		JobListMasterCache.instance().clearCache();
		CommServe cs = CommServe.start(0, data.file());
		JobControllerWindow window = CX.start("127.0.0.1:" + cs.getPort());
		JobControllerTable table = window.getTable();
		try
		{
			waitFor("the initial jobs", () -> table.getJobWithId(513) != null);
			int status = column(table, JobControllerColumnsView.STATUS);
			onEdt(() -> {
				// Filters the status column by job 511's own cell, so the rows with status 1
				// remain.
				table.setColumnFilter(status, table.getModel().getValueAt(table.getModel().getDataVector().indexOf(table.getJobWithId(511)), status));
				return null;
			});
			// The status bar counts only the filtered rows and names the filtered column.
			waitFor("the filtered counts", () -> window.getStatusText().contains("Running: 2   Pending: 0")
					&& window.getStatusText().contains("Total: 2") && window.getStatusText().contains("(columnFilter=Status,)"));
			assertEquals(2, table.getFilterModel().getRowCount());
			onEdt(() -> {
				// The model index is mapped to its view row before selecting. notifyChanges is
				// given job 513 while 511 is selected.
				int row = table.getViewRow(table.getModel().getDataVector().indexOf(table.getJobWithId(511)));
				table.getTable().setRowSelectionInterval(row, row);
				window.notifyChanges(new CXJob[] { table.getJobWithId(513) });
				return null;
			});
			// 512 moves to status 2 and leaves the filtered rows; 511 must stay selected through
			// the refresh, and the delay reason pane must show 511's pending cause.
			data.job(512, 2, 7, 33, 0).write();
			waitFor("512 filtered out", () -> table.getFilterModel().getRowCount() == 1 && window.getStatusText().contains("Total: 1"));
			waitFor("511 still selected and notified again", () -> table.getSelectedJobs().length == 1
					&& table.getSelectedJobs()[0].getJobId() == 511 && find(window).getOriginalText().equals("Waiting for job 511"));
		}
		finally
		{
			onEdt(() -> { window.dispose(); return null; });
			cs.close();
		}
	}

	/**
	 * The first DelayReasonPane inside the window's content pane.
	 */
	private static DelayReasonPane find(JobControllerWindow window)
	{
		return JobControllerTestSupport.find(window.getContentPane(), DelayReasonPane.class);
	}
}
