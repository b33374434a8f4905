/*
 * Serves three SQL Database backup jobs of client alpha from a CommServe started on a data file,
 * opens the console on it, and drives the job table's context menu the way a user would.
 * Right-clicks are dispatched to the table as mouse events. Menu items are clicked later on the
 * event thread, because Summary, Resubmit and View Events open modal windows; the test thread then
 * waits for each window and reads it or presses its buttons. Jobs 101 and 102 stay known to the
 * server. forgetJob100 removes job 100 from the data file, so its row remains in the table while
 * the server no longer knows it. All tests share one server and one window.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.*;
import static telnerex.jobmanager.JobControllerTestSupport.*;

import commserve.CommServe;
import telnerex.CX;
import telnerex.components.ComponentsStringBank;
import telnerex.components.Utilities;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.JobManager.GetJobEventsReq;
import telnerex.schedule.common.TaskDialog;
import telnerex.net.XMLServerObject;
import telnerex.sys.CommCellContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4, 13, 14 and 15: job XML details, and the summary, resubmission and events of a job row's menu, against the stand-in. */
class XmlMessagesTest
{
	static final String BKP_XML = "<BkpJobDetailsXml><mssqlJob copyOption='1' compressionType='true'/>"
		+ "<compType name='LZO'/><vmJob backupType='2'/><clientGroups clientGroupName='Finance'/>"
		+ "<clientGroups clientGroupName='Servers'/><blkLevelJob volumeCount='3'/></BkpJobDetailsXml>";
	/**
	 * JOB is an unclosed object prefix; each use appends "jobId" and the closing brace.
	 */
	static final String JOB = "{\"jobTypeId\":4,\"jobTypeName\":\"Backup\",\"clientId\":11,\"clientName\":\"alpha\","
		+ "\"appTypeId\":81,\"appTypeName\":\"SQL Database\",\"backupSet\":\"defaultBackupSet\",\"subclient\":\"db\","
		+ "\"backupLevel\":1,\"user\":\"admin\",\"timestamp\":1,\"startTime\":1700000000,";
	/** Job 100, which the data file loses once the table shows it: then the stand-in doesn't know it. */
	static final String JOB_100 = "," + JOB + "\"jobId\":100}";
	/**
	 * Only job 101 has jobAttributes and xmlItems, and its backup XML names the client groups
	 * Finance and Servers. The first and third events belong to 101 and the second to 102.
	 */
	static final String DATA = "{\"commCellName\":\"cellD\",\"commCellNumber\":77,\"userId\":1,\"userName\":\"admin\","
		+ "\"jobs\":[" + JOB + "\"jobId\":101,\"jobAttributes\":" + (128 * 8589934592L) + ",\"xmlItems\":{\"9368\":\""
		+ BKP_XML + "\",\"9832\":\"<JobDetail><detailInfo/></JobDetail>\"}}," + JOB + "\"jobId\":102}" + JOB_100 + "],"
		+ "\"events\":[{\"jobId\":101,\"time\":1700000100,\"severity\":\"Minor\",\"code\":\"19:17\","
		+ "\"description\":\"Backup started\"},{\"jobId\":102,\"time\":1700000200,\"severity\":\"Major\","
		+ "\"code\":\"7:51\",\"description\":\"Other job\"},{\"jobId\":101,\"time\":1700000300,"
		+ "\"severity\":\"Info\",\"code\":\"19:18\",\"description\":\"Backup phase done\"}]}";

	@TempDir
	static Path s_dir;
	static CommServe s_server;
	static JobControllerWindow s_window;

	@BeforeAll
	static void start() throws Exception
	{
		settings(s_dir);
		Files.writeString(s_dir.resolve("data.json"), DATA);
		s_server = CommServe.start(0, s_dir.resolve("data.json"));
		s_window = CX.start("localhost:" + s_server.getPort());
		// Waiting for job 100 ensures its row is in the table before any test calls forgetJob100.
		awaitJob(100);
	}

	@AfterAll
	static void stop() throws Exception
	{
		onEdt(() -> { s_window.dispose(); return null; });
		s_server.close();
	}

	static CXJob awaitJob(long id) throws Exception
	{
		waitFor("job " + id + " in the table", () -> s_window.getTable().getJobWithId(id) != null);
		return s_window.getTable().getJobWithId(id);
	}

	/** Drops job 100 from the data file; its row stays in the table. */
	static void forgetJob100() throws Exception
	{
		// JOB_100 begins with its own comma, so cutting it out leaves valid JSON. A second call
		// simply writes the same content again.
		Files.writeString(s_dir.resolve("data.json"), DATA.replace(JOB_100, ""));
		// Waits until the server's data no longer holds job 100, so a request about it finds the
		// job unknown.
		waitFor("job 100 gone from the stand-in", () -> s_server.getData().getJob(100) == null);
	}

	/** The first showing window of the class, waited for. */
	static <T extends Window> T awaitWindow(Class<T> cls) throws Exception
	{
		// Polls up to 100 times at 100 ms and returns the first showing match in Window.getWindows
		// order.
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			}
			Thread.sleep(100);
		}
		// fail always throws, so its generic return only satisfies the compiler.
		return fail("no " + cls.getSimpleName() + " shown");
	}

	static <T extends Component> T find(Container c, Class<T> cls, String text)
	{
		for (Component child : c.getComponents())
		{
			// A non-null text is compared with the button's text, so it applies only to
			// AbstractButton subclasses. With null, the first component of the class is returned,
			// searching depth first.
			if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return cls.cast(child);
			if (child instanceof Container && find((Container) child, cls, text) != null)
				return find((Container) child, cls, text);
		}
		return null;
	}

	/** Right-clicks the job's row and chooses the item of the menu shown, later on the event thread (its dialogs are modal). */
	static void choose(long jobId, String item) throws Exception
	{
		JobControllerTable table = s_window.getTable();
		JMenuItem menuItem = onEdt(() -> {
			int row = table.getTable().convertRowIndexToView(table.getModel().getDataVector().indexOf(table.getJobWithId(jobId)));
			Rectangle r = table.getTable().getCellRect(row, 1, true);
			// Pressing with the right button down and the popup flag set at column 1 of the row
			// opens the row's menu, which is then read from MenuSelectionManager in the same call.
			table.getTable().dispatchEvent(new MouseEvent(table.getTable(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
			return find((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], JMenuItem.class, item);
		});
		// The item's action opens a modal window. Clicking it inside onEdt would block this thread
		// until that window closed, so the click is queued instead.
		SwingUtilities.invokeLater(menuItem::doClick);
	}

	/** The message of the dialog that Summary shows for the job's row, closed after reading. */
	static String summaryShown(long jobId) throws Exception
	{
		choose(jobId, "Summary");
		JDialog dialog = awaitWindow(JDialog.class);
		Object message = onEdt(() -> find(dialog, JOptionPane.class, null).getMessage());
		// invokeAndWait ensures the dialog is gone before the next awaitWindow call, which would
		// otherwise find this dialog again.
		SwingUtilities.invokeAndWait(dialog::dispose);
		return String.valueOf(message);
	}

	/** Chooses Resubmit on the job's row and presses the button of the window shown. */
	static void resubmit(long jobId, Class<? extends Window> shown, String button) throws Exception
	{
		choose(jobId, "Resubmit");
		Window w = awaitWindow(shown);
		if (w instanceof TaskDialog)
		{
			// The resubmit dialog's HTML must name client alpha and the Full backup level.
			String html = onEdt(() -> find(w, JEditorPane.class, null).getText());
			assertTrue(html.contains("alpha") && html.contains("Full"), html);
		}
		else
			assertEquals(JOptionPane.ERROR_MESSAGE, (int) onEdt(() -> find(w, JOptionPane.class, null).getMessageType()));
		SwingUtilities.invokeAndWait(() -> find(w, JButton.class, button).doClick());
		// An empty task passed through onEdt returns only after the events queued by the button
		// have been handled.
		onEdt(() -> null);
	}

	@Test
	void backupXmlDetailsReachTheJob() throws Exception
	{
		CXJob job = awaitJob(101);
		// Client group names from the job's XML are joined with a comma, in document order.
		assertEquals("Finance,Servers", job.getClientGroup());
		assertTrue(job.isCopyBackup());
		assertTrue(job.isSQlNativeCompression());
		assertEquals("LZO", job.isCompType().getName());
		// The vmJob backupType of 2 is shown as the Volume Level text.
		assertEquals(ComponentsStringBank.Volume_Level.getI18n(), job.getVmBackupLevel());
		assertNotNull(job.getJobDetailDetails());
		CXJob plain = awaitJob(102);
		// Job 102 has no XML items, so its flag reads false and its compression type is null.
		assertFalse(plain.isCopyBackup());
		assertNull(plain.isCompType());
	}

	@Test
	void summaryIsTheTaskOfTheJobOrAnError() throws Exception
	{
		String summary = summaryShown(101);
		assertTrue(summary.startsWith("<html>") && summary.contains("alpha") && summary.contains("SQL Database")
			&& summary.contains("Full") && summary.contains("db"), summary);
		forgetJob100();
		// With job 100 unknown to the server, Summary shows the error text wrapped in HTML.
		assertEquals(Utilities.wrapStringInHtml(JobmanagerStringBank.JobDetailSummaryError.getI18n()), summaryShown(100));
	}

	@Test
	void resubmitOkStartsANewJobCancelSendsNothing() throws Exception
	{
		int before = s_server.getData().jobs.size();
		resubmit(101, TaskDialog.class, "Cancel");
		// Cancel sends no job to the server.
		assertEquals(before, s_server.getData().jobs.size());
		int rows = s_window.getTable().getRowCount();
		resubmit(101, TaskDialog.class, "OK");
		waitFor("the new job in the table", () -> s_window.getTable().getRowCount() == rows + 1);
		// The new job is expected at view row 0, under client alpha.
		assertEquals("alpha", s_window.getTable().getJobAt(0).getClient().getName());
	}

	@Test
	void resubmitOfAnUnknownJobShowsAnError() throws Exception
	{
		forgetJob100();
		int before = s_server.getData().jobs.size();
		resubmit(100, JDialog.class, "OK");
		// Pressing OK on the error dialog sends no job.
		assertEquals(before, s_server.getData().jobs.size());
	}

	@Test
	void eventsDialogListsTheJobsEvents() throws Exception
	{
		choose(101, "View Events");
		JobEventDialog dialog = awaitWindow(JobEventDialog.class);
		JTable table = find(dialog, JTable.class, null);
		// Only job 101's two events are listed and 102's is left out. Row 0 is the Minor event,
		// and row 1 is the later one with code 19:18.
		assertEquals(2, table.getRowCount());
		assertEquals("Minor", table.getValueAt(0, 1));
		assertEquals("19:18", table.getValueAt(1, 2));
		assertEquals("Backup phase done", table.getValueAt(1, 3));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	void anUnreachableCommServeIsARemoteException() throws Exception
	{
		// A second server on the same data file exists only to provide a port that stops answering
		// once it is closed.
		CommServe gone = CommServe.start(0, s_dir.resolve("data.json"));
		IContext ctx = CommCellContext.connect("localhost:" + gone.getPort());
		gone.close();
		assertThrows(RemoteException.class, () -> XMLServerObject.getInstance(ctx).requestServer(new GetJobEventsReq()));
	}
}
