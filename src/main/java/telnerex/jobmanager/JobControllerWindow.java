/*
 * Builds the job controller frame and keeps its detail area current. The constructor lays out the
 * browser tree and the job table in a split pane, wires the filter chooser, pause toggle, remove
 * button and row menu to the table, and starts a half-second timer that rewrites the status line.
 * addCommCell subscribes the table to one CommCell's JobUpdateObserver and records the context so
 * that close can unsubscribe it later. notifyChanges takes the selected jobs and column filters it
 * is told about and passes them on to showJob and refresh.
 */
package telnerex.jobmanager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.Timer;

import telnerex.components.INotifier;
import telnerex.cte.component.dock.IContext;
import telnerex.jobmanager.columnsview.JobControllerColumnsView;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.treenode.CommNetBrowserRootNode;

/**
 * The Job Controller window: the CommCell browser tree beside the job table, a filter chooser, a
 * pause/play toggle, the selected job's client and delay reason, and a status line with the counts.
 */
public class JobControllerWindow extends JFrame implements INotifier
{
	private final JobControllerTable m_table;
	private final JComboBox<String> m_filterChooser;
	private final JToggleButton m_pauseButton = new JToggleButton("Pause");
	private final JLabel m_statusLine = new JLabel(" ");
	private final EntityLabel m_clientLabel;
	private final DelayReasonPane m_delayReason;
	/**
	 * A Swing timer, so refresh runs on the event thread every 500 ms; it starts as the
	 * constructor's last step and stops in close.
	 */
	private final Timer m_statusTimer = new Timer(500, e -> refresh());
	/**
	 * Each context passed to addCommCell, kept so that close can remove the table's listeners from
	 * every observer it joined.
	 */
	private final List<IContext> m_contexts = new ArrayList<IContext>();
	/**
	 * The last column filter text reported through notifyChanges, empty when none; the status line
	 * shows it only while the table applies a filter.
	 */
	private String m_columnFilter = "";
	/**
	 * The job last shown in the detail area, null until a job is selected; refresh re-reads its
	 * pending cause on every tick.
	 */
	private CXJob m_shownJob;

	public JobControllerWindow(IContext masterContext)
	{
		super("Job Controller");
		m_table = new JobControllerTable(null, new JobControllerColumnsView(), this);
		JTree tree = new JTree(CommNetBrowserRootNode.instance(masterContext));
		CommNetBrowserRootNode.setTree(masterContext, tree);

		m_filterChooser = new JComboBox<String>(JobControllerFiltersList.instance(masterContext).getFilterNames().toArray(new String[0]));
		// Every change in the chooser is forwarded to the table as a FilterChangeEvent carrying
		// the selected filter name.
		m_filterChooser.addActionListener(e -> m_table.filterChanged(new FilterChangeEvent(m_filterChooser.getSelectedItem())));
		m_pauseButton.addActionListener(e -> {
			boolean paused = m_pauseButton.isSelected();
			m_pauseButton.setText(paused ? "Play" : "Pause");
			// Selected means paused, so the button's text names the action that undoes it, and
			// state 0 pauses while 1 plays; refresh runs at once so that "Paused" shows without
			// waiting for the timer.
			m_table.pausePlayActionPerformed(new PausePlayEvent(paused ? 0 : 1));
			refresh();
		});
		JPanel tools = new JPanel();
		tools.add(new JLabel("Filter:"));
		tools.add(m_filterChooser);
		tools.add(m_pauseButton);
		JButton removeCompleted = new JButton("Remove Completed Jobs");
		removeCompleted.addActionListener(e -> m_table.removeAllCompletedJobs());
		tools.add(removeCompleted);

		JPopupMenu rowMenu = m_table.getPopup();
		// Each row menu action works on the first selected job.
		rowMenu.add("View Events").addActionListener(e -> m_table.getSelectedJobs()[0].showEvents());
		rowMenu.add("Summary").addActionListener(e -> JOptionPane.showMessageDialog(this,
				m_table.getSelectedJobs()[0].getSummaryString(), "Summary", JOptionPane.INFORMATION_MESSAGE));
		// The job id is narrowed to int for submitJob.
		rowMenu.add("Resubmit").addActionListener(e -> CXJob.submitJob(m_table.getSelectedJobs()[0].getContext(),
				(int) m_table.getSelectedJobs()[0].getJobId()));

		m_clientLabel = new EntityLabel(masterContext, true, EntityType.CLIENT_ENTITY);
		m_delayReason = new DelayReasonPane(masterContext);
		m_table.getSelectionModel().addListSelectionListener(e -> {
			CXJob[] jobs = m_table.getSelectedJobs();
			// Intermediate events while the selection is still changing are skipped, and so is an
			// empty selection, so the detail area keeps the last job when the selection is
			// cleared.
			if (!e.getValueIsAdjusting() && jobs.length > 0)
				showJob(jobs[0]);
		});
		JPanel client = new JPanel(new BorderLayout(6, 0));
		client.add(new JLabel("Client:"), BorderLayout.WEST);
		client.add(m_clientLabel, BorderLayout.CENTER);
		JPanel details = new JPanel(new BorderLayout());
		details.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		details.add(client, BorderLayout.NORTH);
		details.add(new JScrollPane(m_delayReason), BorderLayout.CENTER);
		details.add(m_statusLine, BorderLayout.SOUTH);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), m_table);
		split.setDividerLocation(200);
		getContentPane().add(tools, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(details, BorderLayout.SOUTH);
		setSize(new Dimension(1100, 650));
		// windowClosed fires once the frame is disposed; close then stops the timer and detaches
		// the table from every observer.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				close();
			}
		});
		// Any model change, whether a row is added, removed or updated, makes the table refresh
		// its contents.
		m_table.getModel().addTableModelListener(e -> m_table.updateTableContents());
		// Runs after the model listener is attached, so model changes made here already reach
		// updateTableContents.
		m_table.initJobs();
		m_statusTimer.start();
	}

	public JobControllerTable getTable()
	{
		return m_table;
	}

	/** Registers the table for the jobs of the CommCell. */
	public void addCommCell(IContext context)
	{
		m_contexts.add(context);
		JobUpdateObserver observer = JobUpdateObserver.instance(context);
		// The table joins both feeds of this context, the job updates and the requests to refresh
		// the view; close removes both.
		observer.addJobUpdateListener(m_table);
		observer.addJobControllerTableUpdateListener(m_table);
	}

	private void close()
	{
		m_statusTimer.stop();
		for (IContext context : m_contexts)
		{
			JobUpdateObserver.instance(context).removeJobControllerTableUpdateListener(m_table);
			JobUpdateObserver.instance(context).removeJobUpdateListener(m_table);
		}
	}

	/** The table announces the named filter, the column filters ("columnFilter=...") or the selected jobs. */
	@Override
	public void notifyChanges(Object change)
	{
		// A non-empty CXJob array shows its first job, and an empty string or one starting with
		// the table's FILTER prefix becomes the column filter; any other change only refreshes.
		if (change instanceof CXJob[] && ((CXJob[]) change).length > 0)
			showJob(((CXJob[]) change)[0]);
		else if (change instanceof String && (((String) change).isEmpty() || ((String) change).startsWith(JobControllerTable.FILTER)))
			m_columnFilter = (String) change;
		refresh();
	}

	private void showJob(CXJob job)
	{
		m_shownJob = job;
		m_clientLabel.setJob(job, EntityLabel.entityType.CLIENT);
		m_clientLabel.setText(job.getClient() == null ? "" : job.getClient().getName());
		m_delayReason.setJob(job);
		m_delayReason.setText(job.getPendingCause());
	}

	/** The status line: the counts of the filtered view while a column filter is applied. */
	public String getStatusText()
	{
		// With no column filter the counts cover all jobs; with one they cover the filtered rows,
		// and the stream count and the filter text are added at the end.
		boolean overall = !m_table.isFilterApplied();
		String text = "Running: " + m_table.getRunningJobCount(overall) + "   Pending: " + m_table.getPendingJobCount(overall)
				+ "   Waiting: " + m_table.getWaitingJobCount(overall) + "   Suspended: " + m_table.getSuspendedJobCount(overall)
				+ "   Queued: " + m_table.getQueuedJobCount(overall) + "   Total: " + m_table.getTotalJobCount(overall);
		if (!overall)
			text += "   Streams: " + m_table.getNumberOfStreamsCount(false) + "   (" + m_columnFilter + ")";
		return m_pauseButton.isSelected() ? text + "   Paused" : text;
	}

	private void refresh()
	{
		m_statusLine.setText(getStatusText());
		// The pending cause can change while the same job stays selected, so it is read again on
		// each refresh.
		if (m_shownJob != null)
			m_delayReason.setText(m_shownJob.getPendingCause());
	}
}
