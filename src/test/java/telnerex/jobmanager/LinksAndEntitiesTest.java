/*
 * Starts a local CommServe from DATA, connects s_ctx to it, opens a JobControllerWindow and
 * selects job 7001's row before any test runs. The delay reason pane and the error-code cell tests
 * depend on that selection. Link clicks are observed through a shell script set as the browser
 * command, which appends each URL it receives to urls.txt; awaitUrl reads that file and then
 * deletes it. All tests share the one server and window. The CXJob checks build jobs directly on
 * s_ctx, whose clients alpha and beta come from DATA, and the status options test uses no server.
 */
package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.*;
import static telnerex.jobmanager.JobControllerTestSupport.*;

import commserve.CommServe;
import telnerex.cte.component.dock.IContext;
import telnerex.net.IdNameItem;
import telnerex.sys.CommCellContext;
import telnerex.sys.RuntimeContext;
import telnerex.sys.Settings;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Links, the browser tree, client lookups and the status options, against the CommServe stand-in. */
class LinksAndEntitiesTest
{
	/**
	 * Job 7001 belongs to beta and has two pending-cause lines and two JPR entries joined by ':',
	 * which the link tests pair in order. Only alpha has indexingV2, and only its subclient 3 sets
	 * useBlockLevelBackups.
	 */
	static final String DATA = "{\"commCellName\":\"cellE\",\"commCellNumber\":6699,\"serialNumber\":\"SN123\","
		+ "\"registrationCode\":\"RC-9\",\"version\":\"11.24\",\"userId\":1,\"userName\":\"admin\","
		+ "\"jobs\":[{\"jobId\":7001,\"timestamp\":1000,\"jobTypeId\":4,\"jobTypeName\":\"Backup\",\"status\":2,"
		+ "\"clientId\":12,\"clientName\":\"beta\",\"appTypeId\":202,\"appTypeName\":\"Unix File System\","
		+ "\"pendingCause\":\"Media not ready\\nLibrary offline\",\"jprParameters\":\"" + jpr(5, 12) + ":" + jpr(7, 300) + "\"}],"
		+ "\"clients\":[{\"clientId\":11,\"clientName\":\"alpha\",\"indexingV2\":true,\"agents\":[{\"appTypeId\":202,"
		+ "\"appName\":\"Unix File System\",\"instances\":[{\"id\":1,\"name\":\"DefaultInstanceName\",\"backupSets\":"
		+ "[{\"id\":2,\"name\":\"defaultBackupSet\",\"subclients\":[{\"id\":3,\"name\":\"default\",\"useBlockLevelBackups\":true},"
		+ "{\"id\":4,\"name\":\"logs\"}]}]}]}]},"
		+ "{\"clientId\":12,\"clientName\":\"beta\",\"agents\":[{\"appTypeId\":202,\"appName\":\"Unix File System\"}]}]}";

	/**
	 * The field is static, so JUnit gives the whole class one directory, holding the settings, the
	 * data file, the browser script and its URL log.
	 */
	@TempDir
	static Path s_dir;
	static CommServe s_server;
	static IContext s_ctx;
	static Path s_urls;
	static JobControllerWindow s_window;

	/** A JPR error entry; its message id holds the subsystem in the upper 8 bits. */
	static String jpr(int subSystem, int message)
	{
		// Worked example: jpr(5, 12) gives messageId (5 << 24) | 12 = 83886092, and jpr(7, 300)
		// gives 117440812. The backslash-n pairs stay literal here and become newlines once the
		// text sits inside the JSON string.
		return "cliver=11\\nserver=24\\nida=33\\nopType=4\\nphaseNum=4\\nmessageId=" + ((subSystem << 24) | message) + ";";
	}

	@BeforeAll
	static void start() throws Exception
	{
		s_urls = s_dir.resolve("urls.txt");
		Path browser = s_dir.resolve("browser.sh");
		// The script appends its first argument as one line of urls.txt, so each link the window
		// opens leaves one URL behind.
		Files.writeString(browser, "#!/bin/sh\nprintf '%s\\n' \"$1\" >> '" + s_urls + "'\n");
		browser.toFile().setExecutable(true);
		settings(s_dir, "browserCommand=" + browser);
		Path data = s_dir.resolve("data.json");
		Files.writeString(data, DATA);
		s_server = CommServe.start(0, data);
		s_ctx = CommCellContext.connect("localhost:" + s_server.getPort());
		waitFor("cellE as the master CommCell", () -> RuntimeContext.instance().getMasterCSContext() == s_ctx);
		s_window = onEdt(() -> {
			JobControllerWindow w = new JobControllerWindow(s_ctx);
			w.setVisible(true);
			return w;
		});
		s_window.addCommCell(s_ctx);
		// Rows arrive from the server after addCommCell, so the test polls for job 7001 instead of
		// reading the table at once.
		waitFor("job 7001", () -> s_window.getTable().getJobWithId(7001) != null);
		JTable table = s_window.getTable().getTable();
		onEdt(() -> {
			// The table may be sorted, so the job's index in the model's data vector is converted
			// to its view row before it is selected.
			int row = table.convertRowIndexToView(s_window.getTable().getModel().getDataVector().indexOf(s_window.getTable().getJobWithId(7001)));
			table.setRowSelectionInterval(row, row);
			return null;
		});
	}

	@AfterAll
	static void stop() throws Exception
	{
		onEdt(() -> { s_window.dispose(); return null; });
		s_server.close();
		// Clearing the settings-file property and reloading keeps this class's browser command out
		// of later tests in the same JVM.
		System.clearProperty(Settings.FILE_PROPERTY);
		Settings.reload();
	}

	static void click(Component c, int x, int y, int button)
	{
		// The popup-trigger flag is true only for the right button, so BUTTON3 opens the context
		// menu and BUTTON1 follows a link.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1,
			button == MouseEvent.BUTTON3, button));
	}

	static String awaitUrl() throws Exception
	{
		// Polls up to 100 times at 100 ms, about 10 seconds. If the log never appears, the read
		// that follows throws.
		for (int i = 0; i < 100 && (!Files.exists(s_urls) || Files.readString(s_urls).isEmpty()); i++)
			Thread.sleep(100);
		String url = Files.readString(s_urls).trim();
		// Deleting the log makes the next awaitUrl wait for a new URL instead of returning this
		// one again.
		Files.delete(s_urls);
		return url;
	}

	static CXJob job(int type, int appType, int clientId, String client)
	{
		CXJob job = new CXJob(s_ctx);
		job.setJobTypeName(new IdNameItem(type, "Backup"));
		job.setAppType(new IdNameItem(appType, "File System"));
		job.setClient(new IdNameItem(clientId, client));
		return job;
	}

	@Test
	void selectedJobShowsOneLinkPerReasonLineThatOpensTheSupportUrl() throws Exception
	{
		DelayReasonPane pane = find(s_window, DelayReasonPane.class);
		waitFor("the delay reason", () -> pane.getText().contains("Library offline"));
		String html = onEdt(pane::getText);
		// Splitting on "<a " yields one more piece than there are anchors, so the count is 2
		// links, one per reason line.
		assertEquals(2, html.split("<a ").length - 1, html);
		assertTrue(html.matches("(?s).*\\[5:12\\].*Media not ready.*\\[7:300\\].*Library offline.*"), html);

		onEdt(() -> {
			String text = pane.getDocument().getText(0, pane.getDocument().getLength());
			// Offset + 2 falls inside "[7:300]". Clicking one pixel right of that glyph's left
			// edge, at mid-height, hits the second link and not the first.
			Rectangle r = pane.modelToView2D(text.indexOf("[7:300]") + 2).getBounds();
			click(pane, r.x + 1, r.y + r.height / 2, MouseEvent.BUTTON1);
			return null;
		});
		String url = awaitUrl();
		// The colon of the code arrives escaped by two backslashes and percent-encoded. The query
		// ends with the CommCell number 6699 in hex (1a2b), then the serial number and
		// registration code from DATA.
		assertTrue(url.contains("7%5C%5C%3A300"), url);
		assertTrue(url.endsWith("&commcellid=1a2b&serialnum=SN123&regcode=RC-9"), url);
	}

	@Test
	void errorCodeCellOpensItsUrl() throws Exception
	{
		JobControllerTable table = s_window.getTable();
		onEdt(() -> {
			int row = table.getTable().getSelectedRow();
			// Model and view column orders can differ, so the model index of "Error Code" is
			// converted before the cell is read.
			int col = table.getTable().convertColumnIndexToView(column(table, "Error Code"));
			// The cell shows only job 7001's first JPR entry.
			assertEquals("[5:12]", String.valueOf(table.getTable().getValueAt(row, col)));
			Rectangle r = table.getTable().getCellRect(row, col, true);
			click(table.getTable(), r.x + 2, r.y + 2, MouseEvent.BUTTON1);
			return null;
		});
		String url = awaitUrl();
		assertTrue(url.contains("5%5C%5C%3A12") && url.contains("version=11.24"), url);
	}

	@Test
	void clientLabelSelectsTheClientAndCopiesItsName() throws Exception
	{
		EntityLabel label = find(s_window, EntityLabel.class);
		JTree tree = find(s_window, JTree.class);
		waitFor("the client label", () -> label.getPlainText().equals("beta"));
		// a comma list is no link, but the next single name is one again
		onEdt(() -> { label.setText("alpha,beta"); label.setText("beta"); return null; });
		onEdt(() -> { click(label, 2, 2, MouseEvent.BUTTON1); return null; });
		// A left click on the name selects beta's node under the Client Computers folder of cellE
		// in the browser tree.
		assertEquals("[cellE, Client Computers, beta]", String.valueOf(onEdt(tree::getSelectionPath)));

		// Seeding the clipboard with other text lets the last assertion prove that Copy wrote the
		// name.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("before"), null);
		JMenuItem copy = onEdt(() -> {
			click(label, 2, 2, MouseEvent.BUTTON3);
			// The right click opens the popup, which is first on MenuSelectionManager's selected
			// path, and its first item is taken.
			return (JMenuItem) ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponent(0);
		});
		assertEquals("Copy", copy.getText());
		onEdt(() -> { copy.doClick(); return null; });
		assertEquals("beta", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void fileSystemJobOfType60IsBlockLevelExactlyWhenItsSubclientSaysSo()
	{
		CXJob job = job(60, 202, 11, "alpha");
		job.setInstance(new IdNameItem(1, "DefaultInstanceName"));
		job.setBackupSet(new IdNameItem(2, "defaultBackupSet"));
		job.setSubClient(new IdNameItem(3, "default"));
		assertTrue(job.isblocklevelJob());
		job.setSubClient(new IdNameItem(4, "logs"));
		assertFalse(job.isblocklevelJob());
		// A subclient id that is absent from alpha's data counts as not block level.
		job.setSubClient(new IdNameItem(99, "unknown"));
		assertFalse(job.isblocklevelJob());
	}

	@Test
	void unixFileSystemJobAllowsCommitOnlyOnAnIndexingV2Client()
	{
		// The same request on app type 202 is kept for alpha, which has indexingV2, and dropped
		// for beta; app type 201 keeps it even on beta.
		CXJob onV2 = job(4, 202, 11, "alpha");
		onV2.setAllowCommit(true);
		assertTrue(onV2.isAllowCommit());
		CXJob onV1 = job(4, 202, 12, "beta");
		onV1.setAllowCommit(true);
		assertFalse(onV1.isAllowCommit());
		CXJob windows = job(4, 201, 12, "beta");
		windows.setAllowCommit(true);
		assertTrue(windows.isAllowCommit());
	}

	@Test
	void statusOptionsGiveTheMaskAndRejectNoneChecked() throws Exception
	{
		HistoryJobStatusOptionsPanel panel = onEdt(() -> new HistoryJobStatusOptionsPanel(HistoryJobStatusOptionsPanel.Source.Backup));
		JCheckBox[] boxes = onEdt(() -> java.util.Arrays.stream(panel.getComponents())
			.filter(c -> c instanceof JCheckBox).toArray(JCheckBox[]::new));
		// With the Backup source, the default selection gives the mask 0x0100.
		assertEquals(0x0100, (int) onEdt(panel::getSelectedStatus));
		onEdt(() -> { boxes[0].doClick(); return null; }); // All off clears the others
		onEdt(() -> { boxes[1].doClick(); boxes[3].doClick(); return null; }); // Completed, Killed
		// Each checked box adds its own bit: 0x0200 | 0x0800 = 0x0A00.
		assertEquals(0x0200 | 0x0800, (int) onEdt(panel::getSelectedStatus));
		// Clicking both boxes again leaves none checked, which is the case isSelected must reject.
		onEdt(() -> { boxes[1].doClick(); boxes[3].doClick(); return null; });

		// isSelected shows a modal error that would block onEdt, so it runs later on the event
		// thread inside a FutureTask while this thread looks for the dialog.
		FutureTask<Boolean> check = new FutureTask<Boolean>(panel::isSelected);
		SwingUtilities.invokeLater(check);
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++)
		{
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		}
		assertNotNull(dialog, "no error shown");
		JDialog shown = dialog;
		assertEquals(JobmanagerStringBank.JobStatusNotSelected.getI18n(), onEdt(() -> find(shown, JOptionPane.class).getMessage()));
		// Disposing the dialog ends its modal loop, so isSelected can return its false result
		// within the 10-second limit.
		SwingUtilities.invokeLater(shown::dispose);
		assertFalse(check.get(10, TimeUnit.SECONDS));
	}
}
