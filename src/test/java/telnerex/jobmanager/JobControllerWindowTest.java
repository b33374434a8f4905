/*
 * Checks the job controller window and table. One shared window, connected to a local CommServe
 * server, runs through the ordered tests, and each data rewrite builds on the last, so their order
 * fixes which jobs exist and in which state. start sets a one second auto-close, the completion
 * popup and status colours, loads five jobs and waits for every row. The two unordered tests build
 * their own tables from jobs made in memory and leave the shared window alone; shownMessage reads
 * the viewport's overlay text by painting it into an image.
 */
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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import commserve.CommServe;
import telnerex.CX;
import telnerex.dialog.MessageDialog;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;
import telnerex.net.IdNameItem;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobControllerWindowTest
{
	@TempDir
	static Path s_dir;
	static JobControllerTestSupport s_data;
	static CommServe s_cs;
	static JobControllerWindow s_window;
	static JobControllerTable s_table;

	@TempDir
	Path m_dir;

	private static boolean popupShowing()
	{
		// True while any MessageDialog window is showing, which is how the completion popup is
		// detected.
		return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MessageDialog && w.isShowing());
	}

	/** One started stand-in and window for the ordered tests of jobs 1, 9, 2, 5, 3 and 8. */
	@BeforeAll
	static void start() throws Exception
	{
		// With backgroundHighlight on, the status colour fills the row background; Running and
		// Pending get their own colours.
		settings(s_dir, "jobController.autoCloseSeconds=1", "jobController.showJobCompletePopup=true",
				"jobController.statusColors=Running=#102030;Pending=#405060", "jobController.backgroundHighlight=true");
		// Statuses 1, 2, 3, 5 and 15 give one job in each of the five counts checked first.
		s_data = new JobControllerTestSupport(s_dir, "cell4").job(401, 1, 2, 201, 0)
				.job(402, 2, 2, 201, 0).job(403, 3, 3, 33, 0).job(404, 5, 3, 33, 0).job(405, 15, 3, 33, 0).write();
		// The job cache is a single shared instance, so it is cleared to keep jobs from other test
		// classes out of the counts.
		JobListMasterCache.instance().clearCache();
		s_cs = CommServe.start(0, s_data.file());
		s_window = CX.start("127.0.0.1:" + s_cs.getPort());
		s_table = s_window.getTable();
		waitFor("the initial jobs", () -> s_table.getRowCount() == 5 && s_table.getJobWithId(405) != null);
	}

	@AfterAll
	static void stop() throws Exception
	{
		onEdt(() -> { s_window.dispose(); return null; });
		s_cs.close();
	}

	@Test
	@Order(1)
	void startShowsOneRowPerJobWithItsCellsAndTheCounts() throws Exception
	{
		assertEquals("Running: 1   Pending: 1   Waiting: 1   Suspended: 1   Queued: 1   Total: 5", onEdt(s_window::getStatusText));
		CXJob job401 = s_table.getJobWithId(401);
		// The job has one cell per column of the view, so its size equals the column count.
		assertEquals(new JobControllerColumnsView().getColumnNames().length, job401.size());
		assertTrue(s_table.getModel().getValueAt(s_table.getModel().getDataVector().indexOf(job401), column(s_table, "Client")).toString().contains("client2"));
	}

	@Test
	@Order(2)
	void rowColourByStatusInTheBackgroundThenTheForeground() throws Exception
	{
		// The renderer is prepared at 401's view row, converted from its model index.
		int row = onEdt(() -> s_table.getTable().convertRowIndexToView(s_table.getModel().getDataVector().indexOf(s_table.getJobWithId(401))));
		Component cell = onEdt(() -> s_table.getTable().prepareRenderer(s_table.getTable().getCellRenderer(row, 1), row, 1));
		assertEquals(new Color(0x102030), cell.getBackground());
		// Settings rewritten with backgroundHighlight off move the colour to the foreground, and
		// the cell prepared again picks this up without rebuilding the table.
		settings(s_dir, "jobController.autoCloseSeconds=1", "jobController.showJobCompletePopup=true",
				"jobController.statusColors=Running=#102030", "jobController.backgroundHighlight=false");
		cell = onEdt(() -> s_table.getTable().prepareRenderer(s_table.getTable().getCellRenderer(row, 1), row, 1));
		assertEquals(new Color(0x102030), cell.getForeground());
	}

	@Test
	@Order(3)
	void statusChangeMovesTheRowBetweenTheCounts() throws Exception
	{
		// 402 goes from status 2 to 1, so Running becomes 2 and Pending 0.
		s_data.job(402, 1, 2, 201, 0).write();
		waitFor("402 running", () -> s_window.getStatusText().startsWith("Running: 2   Pending: 0"));
	}

	@Test
	@Order(4)
	void endStatusShowsThePopupThenTheRowLeaves() throws Exception
	{
		// Status 4 ends 401. The popup appears, then after the one second auto-close both the
		// popup and the row go, and Running drops back to 1 and Total to 4.
		s_data.job(401, 4, 2, 201, 0).write();
		waitFor("the completion popup", JobControllerWindowTest::popupShowing);
		waitFor("401 removed and the popup closed", () -> s_table.getJobWithId(401) == null && !popupShowing());
		assertEquals("Running: 1   Pending: 0   Waiting: 1   Suspended: 1   Queued: 1   Total: 4", onEdt(s_window::getStatusText));
	}

	@Test
	@Order(5)
	void pausedTableTakesNoNewRowsUntilPlay() throws Exception
	{
		// The pause toggle is the first toggle button in the window. While it is pressed, 406 is
		// not added within 1.5 s; after the second click it is rewritten with status 2 and
		// appears.
		onEdt(() -> { pauseButton(s_window).doClick(); return null; });
		s_data.job(406, 1, 2, 201, 0).write();
		Thread.sleep(1500);
		assertNull(onEdt(() -> s_table.getJobWithId(406)));
		onEdt(() -> { pauseButton(s_window).doClick(); return null; });
		s_data.job(406, 2, 2, 201, 0).write();
		waitFor("406 after play", () -> s_table.getJobWithId(406) != null);
	}

	/** The text the table's viewport paints over the table, or null. */
	private static String shownMessage(JobControllerTable table)
	{
		// Records every drawString while the viewport paints into a 400x200 image and joins the
		// strings; null means no text was drawn.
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
	void completedJobLeavesTheCountsAndStaysUntilTheDelayButType12LeavesAtOnce() throws Exception
	{
		// A 60 second auto-close keeps completed rows for the whole test. b completes through a
		// non-initial update.
		settings(m_dir, "jobController.autoCloseSeconds=60");
		JobControllerTable table = onEdt(() -> new JobControllerTable(null, new JobControllerColumnsView(), c -> { }));
		CXJob a = offlineJob(451, 1, 2, 201, 0), b = offlineJob(452, 1, 2, 201, 0);
		onEdt(() -> {
			table.jobUpdate(a, true);
			table.jobUpdate(b, true);
			b.setJobStatus(new IdNameItem(4, "Completed"));
			b.setJobCompleted(true);
			table.jobUpdate(b, false);
			return null;
		});
		// Counts cover only jobs not completed, so a alone is running and in the total, while both
		// rows remain.
		assertEquals(1, table.getRunningJobCount(true));
		assertEquals(1, table.getTotalJobCount(true));
		assertEquals(2, table.getRowCount(), "a completed job stays until the auto-close delay");
		// 454 arrives already completed in its first update, with job type 12.
		CXJob d = offlineJob(454, 4, 2, 201, 0);
		d.setJobTypeName(new IdNameItem(12, "type 12"));
		d.setJobCompleted(true);
		onEdt(() -> { table.jobUpdate(d, false); return null; });
		assertNull(table.getJobWithId(454), "a completed job of type 12 leaves at once");
	}

	@Test
	void removeAllCompletedJobsKeepsTheRest() throws Exception
	{
		// A settings file with no keys, so every setting takes its default.
		settings(m_dir);
		JobControllerTable table = onEdt(() -> new JobControllerTable(null, new JobControllerColumnsView(), c -> { }));
		CXJob a = offlineJob(461, 1, 2, 201, 0), b = offlineJob(462, 2, 2, 201, 0);
		onEdt(() -> {
			table.jobUpdate(a, true);
			table.jobUpdate(b, true);
			// Only the completed flag is set, without an update; removeAllCompletedJobs removes
			// 461 on that flag.
			a.setJobCompleted(true);
			table.removeAllCompletedJobs();
			return null;
		});
		assertNull(table.getJobWithId(461));
		assertEquals(b, table.getJobWithId(462));
		onEdt(() -> {
			// After a cache update event and a refresh, the total is 1, and with a row left no
			// overlay text is painted.
			table.jobCacheUpdate(new JobCacheUpdateEvent("test"));
			table.updateTableContents();
			return null;
		});
		assertEquals(1, table.getTotalJobCount(true));
		assertNull(onEdt(() -> shownMessage(table)));
		onEdt(() -> {
			// Once every job is removed and the table refreshed, the viewport paints the no-jobs
			// message.
			table.removeAllJobs();
			table.updateTableContents();
			return null;
		});
		assertEquals(JobmanagerStringBank.There_are_no_jobs_currently_running6.getI18n(), onEdt(() -> shownMessage(table)));
	}
}
