/*
 * Starts two CommServe servers, cellA and cellB, each from its own data file, and opens the
 * console on both addresses at once. It then checks that one job table holds the jobs of both
 * servers, with each job's CommCell name in the first column.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static telnerex.jobmanager.JobControllerTestSupport.onEdt;
import static telnerex.jobmanager.JobControllerTestSupport.settings;
import static telnerex.jobmanager.JobControllerTestSupport.waitFor;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import commserve.CommServe;
import telnerex.CX;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;

class MultiCommCellTest
{
	@TempDir
	Path m_dir;

	@Test
	void jobsOfTwoCommCellsWithTheirNamesFirst() throws Exception
	{
		settings(m_dir);
		JobControllerTestSupport a = new JobControllerTestSupport(m_dir, "cellA").job(801, 1, 2, 33, 0).job(802, 2, 2, 33, 0).write();
		JobControllerTestSupport b = new JobControllerTestSupport(m_dir, "cellB").job(811, 1, 3, 33, 0).write();
		// Clearing the shared job list cache keeps jobs from earlier tests in the same JVM out of
		// this table.
		JobListMasterCache.instance().clearCache();
		CommServe csA = CommServe.start(0, a.file()), csB = CommServe.start(0, b.file());
		JobControllerWindow window = CX.start("127.0.0.1:" + csA.getPort(), "127.0.0.1:" + csB.getPort());
		JobControllerTable table = window.getTable();
		try
		{
			waitFor("the jobs of both", () -> table.getJobWithId(802) != null && table.getJobWithId(811) != null);
			assertEquals(JobControllerColumnsView.COMMCELL, table.getTable().getColumnName(0));
			// Rows are found through the model's data vector and read from the model, so the check
			// doesn't depend on sorting.
			assertEquals("cellA", onEdt(() -> table.getModel().getValueAt(table.getModel().getDataVector().indexOf(table.getJobWithId(801)), 0)).toString());
			assertEquals("cellB", onEdt(() -> table.getModel().getValueAt(table.getModel().getDataVector().indexOf(table.getJobWithId(811)), 0)).toString());
		}
		finally
		{
			onEdt(() -> { window.dispose(); return null; });
			csA.close();
			csB.close();
			// The flag is reset in finally so that it doesn't carry into later tests in the JVM,
			// even when an assertion fails.
			CX.ConsoleParams.multiCommCell = false;
		}
	}
}
