package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static telnerex.jobmanager.JobControllerTestSupport.column;
import static telnerex.jobmanager.JobControllerTestSupport.offlineJob;
import static telnerex.jobmanager.JobControllerTestSupport.onEdt;
import static telnerex.jobmanager.JobControllerTestSupport.settings;
import static telnerex.jobmanager.JobControllerTestSupport.waitFor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import commserve.CommServe;
import telnerex.CX;
import telnerex.dialog.MessageDialog;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;
import telnerex.net.IdNameItem;

class JobControllerWindowTest
{
	@TempDir
	Path m_dir;

	private static boolean popupShowing()
	{
		return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MessageDialog && w.isShowing());
	}

	@Test
	void startUpdatesCompletionPauseAndColours() throws Exception
	{
		settings(m_dir, "jobController.autoCloseSeconds=1", "jobController.showJobCompletePopup=true",
				"jobController.statusColors=Running=#102030;Pending=#405060", "jobController.backgroundHighlight=true");
		JobControllerTestSupport data = new JobControllerTestSupport(m_dir, "cell4").job(401, 1, 2, 201, 0)
				.job(402, 2, 2, 201, 0).job(403, 3, 3, 33, 0).job(404, 5, 3, 33, 0).job(405, 15, 3, 33, 0).write();
		JobListMasterCache.instance().clearCache();
		CommServe cs = CommServe.start(0, data.file());
		JobControllerWindow window = CX.start("127.0.0.1:" + cs.getPort());
		JobControllerTable table = window.getTable();
		try
		{
			// start: one row per job, its cells, the counts
			waitFor("the initial jobs", () -> table.getRowCount() == 5 && table.getJobWithId(405) != null);
			assertEquals("Running: 1   Pending: 1   Waiting: 1   Suspended: 1   Queued: 1   Total: 5", onEdt(window::getStatusText));
			CXJob job401 = table.getJobWithId(401);
			assertEquals(new JobControllerColumnsView().getColumnNames().length, job401.size());
			assertTrue(table.getModel().getValueAt(table.getModel().getDataVector().indexOf(job401), column(table, "Client")).toString().contains("client2"));

			// colours by status, background then foreground highlight
			int row = onEdt(() -> table.getTable().convertRowIndexToView(table.getModel().getDataVector().indexOf(job401)));
			Component cell = onEdt(() -> table.getTable().prepareRenderer(table.getTable().getCellRenderer(row, 1), row, 1));
			assertEquals(new Color(0x102030), cell.getBackground());
			settings(m_dir, "jobController.autoCloseSeconds=1", "jobController.showJobCompletePopup=true",
					"jobController.statusColors=Running=#102030", "jobController.backgroundHighlight=false");
			cell = onEdt(() -> table.getTable().prepareRenderer(table.getTable().getCellRenderer(row, 1), row, 1));
			assertEquals(new Color(0x102030), cell.getForeground());

			// a status change moves the row and the counts
			data.job(402, 1, 2, 201, 0).write();
			waitFor("402 running", () -> window.getStatusText().startsWith("Running: 2   Pending: 0"));

			// an end status: the popup, then the row leaves and the popup closes
			data.job(401, 4, 2, 201, 0).write();
			waitFor("the completion popup", JobControllerWindowTest::popupShowing);
			waitFor("401 removed and the popup closed", () -> table.getJobWithId(401) == null && !popupShowing());
			assertEquals("Running: 1   Pending: 0   Waiting: 1   Suspended: 1   Queued: 1   Total: 4", onEdt(window::getStatusText));

			// paused: a new job stays out; after play its next update comes in
			onEdt(() -> { pauseButton(window).doClick(); return null; });
			data.job(406, 1, 2, 201, 0).write();
			Thread.sleep(1500);
			assertNull(onEdt(() -> table.getJobWithId(406)));
			onEdt(() -> { pauseButton(window).doClick(); return null; });
			data.job(406, 2, 2, 201, 0).write();
			waitFor("406 after play", () -> table.getJobWithId(406) != null);

			// the last job leaves: the viewport says so
			for (long id = 402; id <= 406; id++)
				data.job(id, 4, 2, 201, 0);
			data.write();
			waitFor("the last job removed", () -> table.getRowCount() == 0);
		}
		finally
		{
			onEdt(() -> { window.dispose(); return null; });
			cs.close();
		}
	}

	/** The text the table's viewport paints over the table, or null. */
	private static String shownMessage(JobControllerTable table)
	{
		List<String> drawn = new ArrayList<String>();
		Graphics g = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB).getGraphics();
		table.getCVJViewPort().paint(new DebugGraphics(g)
		{
			@Override
			public void drawString(String text, int x, int y)
			{
				drawn.add(text);
				super.drawString(text, x, y);
			}
		});
		g.dispose();
		return drawn.isEmpty() ? null : String.join("", drawn);
	}

	private static javax.swing.JToggleButton pauseButton(JobControllerWindow window)
	{
		return JobControllerTestSupport.find(window.getContentPane(), javax.swing.JToggleButton.class);
	}

	@Test
	void countBucketsFollowStatusChanges() throws Exception
	{
		settings(m_dir, "jobController.autoCloseSeconds=60");
		JobControllerTable table = onEdt(() -> new JobControllerTable(null, new JobControllerColumnsView(), c -> { }));
		CXJob a = offlineJob(451, 1, 2, 201, 0), b = offlineJob(452, 7, 2, 201, 0), c = offlineJob(453, 14, 2, 201, 0);
		onEdt(() -> {
			for (CXJob job : new CXJob[] { a, b, c })
				table.jobUpdate(job, true);
			a.setJobStatus(new IdNameItem(2, "Pending"));
			table.jobUpdate(a, false);
			c.setJobStatus(new IdNameItem(15, "Queued"));
			table.jobUpdate(c, false);
			return null;
		});
		assertEquals(1, table.getRunningJobCount(true));
		assertEquals(1, table.getPendingJobCount(true));
		assertEquals(0, table.getSuspendedJobCount(true));
		assertEquals(1, table.getQueuedJobCount(true));
		assertEquals(3, table.getTotalJobCount(true));
		onEdt(() -> {
			b.setJobStatus(new IdNameItem(4, "Completed"));
			b.setJobCompleted(true);
			table.jobUpdate(b, false);
			return null;
		});
		assertEquals(0, table.getRunningJobCount(true));
		assertEquals(2, table.getTotalJobCount(true));
		assertEquals(3, table.getRowCount(), "a completed job stays until the auto-close delay");
		CXJob d = offlineJob(454, 4, 2, 201, 0);
		d.setJobTypeName(new IdNameItem(12, "type 12"));
		d.setJobCompleted(true);
		onEdt(() -> { table.jobUpdate(d, false); return null; });
		assertNull(table.getJobWithId(454), "a completed job of type 12 leaves at once");
	}

	@Test
	void removeAllCompletedJobsKeepsTheRest() throws Exception
	{
		settings(m_dir);
		JobControllerTable table = onEdt(() -> new JobControllerTable(null, new JobControllerColumnsView(), c -> { }));
		CXJob a = offlineJob(461, 1, 2, 201, 0), b = offlineJob(462, 2, 2, 201, 0);
		onEdt(() -> {
			table.jobUpdate(a, true);
			table.jobUpdate(b, true);
			a.setJobCompleted(true);
			table.removeAllCompletedJobs();
			return null;
		});
		assertNull(table.getJobWithId(461));
		assertEquals(b, table.getJobWithId(462));
		onEdt(() -> {
			table.jobCacheUpdate(new JobCacheUpdateEvent("test"));
			table.updateTableContents();
			return null;
		});
		assertEquals(1, table.getTotalJobCount(true));
		assertNull(onEdt(() -> shownMessage(table)));
		onEdt(() -> {
			table.removeAllJobs();
			table.updateTableContents();
			return null;
		});
		assertEquals(JobmanagerStringBank.There_are_no_jobs_currently_running6.getI18n(), onEdt(() -> shownMessage(table)));
	}
}
