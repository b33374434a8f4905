package telnerex.jobmanager;

import static org.junit.jupiter.api.Assertions.*;

import commserve.CommServe;
import telnerex.components.ComponentsStringBank;
import telnerex.components.Utilities;
import telnerex.cte.common.xml.XMLDecoder;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.JobManager.*;
import telnerex.msgs.TMMsg.GenericResp;
import telnerex.msgs.TMMsg.GetTaskDetailResp;
import telnerex.schedule.common.TaskDialog;
import telnerex.net.XMLServerObject;
import telnerex.sys.CommCellContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4, 13, 14 and 15: job XML details, summary, resubmission and events, against the stand-in. */
class XmlMessagesTest
{
	static final String BKP_XML = "<BkpJobDetailsXml><mssqlJob copyOption='1' compressionType='true'/>"
		+ "<compType name='LZO'/><vmJob backupType='2'/><clientGroups clientGroupName='Finance'/>"
		+ "<clientGroups clientGroupName='Servers'/><blkLevelJob volumeCount='3'/></BkpJobDetailsXml>";
	static final String JOB = "{\"jobTypeId\":4,\"jobTypeName\":\"Backup\",\"clientId\":11,\"clientName\":\"alpha\","
		+ "\"appTypeId\":81,\"appTypeName\":\"SQL Database\",\"backupSet\":\"defaultBackupSet\",\"subclient\":\"db\","
		+ "\"backupLevel\":1,\"user\":\"admin\",\"timestamp\":1,\"startTime\":1700000000,";
	static final String DATA = "{\"commCellName\":\"cellD\",\"commCellNumber\":77,\"userId\":1,\"userName\":\"admin\","
		+ "\"jobs\":[" + JOB + "\"jobId\":101,\"jobAttributes\":" + (128 * 8589934592L) + ",\"xmlItems\":{\"9368\":\""
		+ BKP_XML + "\",\"9832\":\"<JobDetail><detailInfo/></JobDetail>\"}}," + JOB + "\"jobId\":102}],"
		+ "\"events\":[{\"jobId\":101,\"time\":1700000100,\"severity\":\"Minor\",\"code\":\"19:17\","
		+ "\"description\":\"Backup started\"},{\"jobId\":102,\"time\":1700000200,\"severity\":\"Major\","
		+ "\"code\":\"7:51\",\"description\":\"Other job\"},{\"jobId\":101,\"time\":1700000300,"
		+ "\"severity\":\"Info\",\"code\":\"19:18\",\"description\":\"Backup phase done\"}]}";

	@TempDir
	static Path s_dir;
	static CommServe s_server;
	static IContext s_ctx;
	static final Map<Long, CXJob> s_jobs = new ConcurrentHashMap<>();

	@BeforeAll
	static void start() throws Exception
	{
		Path data = s_dir.resolve("data.json");
		Files.writeString(data, DATA);
		s_server = CommServe.start(0, data);
		s_ctx = CommCellContext.connect("localhost:" + s_server.getPort());
		JobUpdateObserver.instance(s_ctx).addJobUpdateListener(new JobUpdateListener()
		{
			public void jobUpdate(CXJob job, boolean initialUpdate)
			{
				s_jobs.put(job.getJobId(), job);
			}

			public void jobCacheUpdate(JobCacheUpdateEvent e)
			{
			}
		});
		awaitJob(102);
	}

	@AfterAll
	static void stop()
	{
		s_server.close();
	}

	static CXJob awaitJob(long id) throws Exception
	{
		for (int i = 0; i < 100 && !s_jobs.containsKey(id); i++)
			Thread.sleep(100);
		assertTrue(s_jobs.containsKey(id), "job " + id + " in the feed");
		return s_jobs.get(id);
	}

	/** The first showing window of the class, waited for. */
	static <T extends Window> T awaitWindow(Class<T> cls) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (cls.isInstance(w) && w.isShowing())
					return cls.cast(w);
			}
			Thread.sleep(100);
		}
		return fail("no " + cls.getSimpleName() + " shown");
	}

	static <T extends Component> T find(Container c, Class<T> cls, String text)
	{
		for (Component child : c.getComponents())
		{
			if (cls.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return cls.cast(child);
			if (child instanceof Container && find((Container) child, cls, text) != null)
				return find((Container) child, cls, text);
		}
		return null;
	}

	/** Runs submitJob on its own thread (the dialogs are modal) and presses the button of the window shown. */
	static void submit(int jobId, Class<? extends Window> shown, String button) throws Exception
	{
		Thread t = new Thread(() -> CXJob.submitJob(s_ctx, jobId));
		t.start();
		Window w = awaitWindow(shown);
		if (w instanceof TaskDialog)
		{
			String html = find(w, JEditorPane.class, null).getText();
			assertTrue(html.contains("alpha") && html.contains("Full"), html);
		}
		else
			assertEquals(JOptionPane.ERROR_MESSAGE, find(w, JOptionPane.class, null).getMessageType());
		SwingUtilities.invokeAndWait(() -> find(w, JButton.class, button).doClick());
		t.join(10000);
		assertFalse(t.isAlive());
	}

	@Test
	void backupXmlDetailsReachTheJob() throws Exception
	{
		CXJob job = awaitJob(101);
		assertEquals("Finance,Servers", job.getClientGroup());
		assertTrue(job.isCopyBackup());
		assertTrue(job.isSQlNativeCompression());
		assertEquals("LZO", job.isCompType().getName());
		assertEquals(ComponentsStringBank.Volume_Level.getI18n(), job.getVmBackupLevel());
		assertNotNull(job.getJobDetailDetails());
		CXJob plain = awaitJob(102);
		assertFalse(plain.isCopyBackup());
		assertNull(plain.isCompType());
	}

	@Test
	void summaryIsTheTaskOfTheJobOrAnError() throws Exception
	{
		String summary = awaitJob(101).getSummaryString();
		assertTrue(summary.startsWith("<html>") && summary.contains("alpha") && summary.contains("SQL Database")
			&& summary.contains("Full") && summary.contains("db"), summary);
		CXJob unknown = new CXJob(s_ctx);
		unknown.setJobId(999);
		assertEquals(Utilities.wrapStringInHtml(JobmanagerStringBank.JobDetailSummaryError.getI18n()),
			unknown.getSummaryString());
	}

	@Test
	void resubmitOkStartsANewJobCancelSendsNothing() throws Exception
	{
		int before = s_server.getData().jobs.size();
		submit(101, TaskDialog.class, "Cancel");
		assertEquals(before, s_server.getData().jobs.size());
		submit(101, TaskDialog.class, "OK");
		long newId = s_server.getData().jobs.get(before).jobId;
		assertTrue(newId > 102);
		CXJob started = awaitJob(newId);
		assertEquals("alpha", started.getClient().getName());
	}

	@Test
	void resubmitOfAnUnknownJobShowsAnError() throws Exception
	{
		int before = s_server.getData().jobs.size();
		submit(999, JDialog.class, "OK");
		assertEquals(before, s_server.getData().jobs.size());
	}

	@Test
	void eventsDialogListsTheJobsEvents() throws Exception
	{
		CXJob job = awaitJob(101);
		SwingUtilities.invokeAndWait(job::showEvents);
		JobEventDialog dialog = awaitWindow(JobEventDialog.class);
		JTable table = find(dialog, JTable.class, null);
		assertEquals(2, table.getRowCount());
		assertEquals("Minor", table.getValueAt(0, 1));
		assertEquals("19:18", table.getValueAt(1, 2));
		assertEquals("Backup phase done", table.getValueAt(1, 3));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	void anUnreachableCommServeIsARemoteException() throws Exception
	{
		CommServe gone = CommServe.start(0, s_dir.resolve("data.json"));
		IContext ctx = CommCellContext.connect("localhost:" + gone.getPort());
		gone.close();
		assertThrows(RemoteException.class, () -> XMLServerObject.getInstance(ctx).requestServer(new GetJobEventsReq()));
	}

	@Test
	void decoderKnowsEachMessageRoot() throws Exception
	{
		BkpJobDetailsXml bkp = (BkpJobDetailsXml) XMLDecoder.decode("<?xml version='1.0'?>" + BKP_XML);
		assertEquals(3, bkp.getBlkLevelJob().getVolumeCount());
		assertEquals(2, bkp.getVmJob().getBackupType());
		assertNull(bkp.getExchJob(false));
		assertEquals(0, bkp.getExchJob().getIdaVersion());
		assertNull(bkp.getPatchUpdateInfo(false));
		RstJobDetailsXml rst = (RstJobDetailsXml) XMLDecoder.decode(
			"<RstJobDetailsXml><clientGroups clientGroupName='g'/><other a='1'/></RstJobDetailsXml>");
		assertEquals("g", rst.getClientGroups(false).get(0).getClientGroupName());
		assertNull(rst.getBlkLevelJob(false));
		AdminJobDetailsXml admin = (AdminJobDetailsXml) XMLDecoder.decode("<AdminJobDetailsXml><compPolicyJobInfo/>"
			+ "<patchUpdateInfo vmStatus='done'/><exchOnePass><ciJob itemsFailed='4'/></exchOnePass></AdminJobDetailsXml>");
		assertEquals("done", admin.getPatchUpdateInfo().getVmStatus());
		assertEquals(4, admin.getExchOnePass().getCIJob().getItemsFailed());
		assertInstanceOf(compliancePolicyJobInfo.class, XMLDecoder.decode("<compliancePolicyJobInfo/>"));
		assertInstanceOf(ForeCastInfo.class, XMLDecoder.decode("<ForeCastInfo><days>3</days></ForeCastInfo>"));
		assertNotNull(((JobDetail) XMLDecoder.decode("<JobDetail><detailInfo/></JobDetail>")).getDetailInfo());
		assertEquals("c", ((GetTaskDetailResp) XMLDecoder.decode(
			"<GetTaskDetailResp><taskInfo><clientName>c</clientName></taskInfo></GetTaskDetailResp>")).getTaskInfo()
			.getClientName());
		assertEquals("x", ((GenericResp) XMLDecoder.decode("<GenericResp errorCode='1' errorMessage='x'/>"))
			.getErrorMessage());
		assertThrows(IllegalArgumentException.class, () -> XMLDecoder.decode("<NoSuchMessage/>"));
	}
}
