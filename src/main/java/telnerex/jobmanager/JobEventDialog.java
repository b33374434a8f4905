/*
 * Shows the events of one job in a read-only table. The constructor builds the dialog and calls
 * load, which asks the server for the events synchronously and adds one row for each event. Below
 * the table, a status label shows the event count, the error text of a GenericResp, or the message
 * of a failed request.
 */
package telnerex.jobmanager;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import telnerex.cte.component.dock.IContext;
import telnerex.msgs.JobManager.GetJobEventsReq;
import telnerex.msgs.JobManager.GetJobEventsResp;
import telnerex.msgs.JobManager.JobEvent;
import telnerex.msgs.TMMsg.GenericResp;
import telnerex.net.XMLServerObject;

/** Lists the events of one job as the CommServe reports them: time, severity, code and description. */
public class JobEventDialog extends JDialog
{
	/**
	 * No cell can be edited; rows are only added by load.
	 */
	private final DefaultTableModel m_model = new DefaultTableModel(
		new Object[] { "Time", "Severity", "Code", "Description" }, 0)
	{
		@Override
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};

	private final JLabel m_status = new JLabel(" ");

	public JobEventDialog(IContext context, long jobId, int commcellId)
	{
		setTitle("Events of job " + jobId);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(new JScrollPane(new JTable(m_model)), BorderLayout.CENTER);
		getContentPane().add(m_status, BorderLayout.SOUTH);
		setSize(720, 320);
		setLocationRelativeTo(null);
		// Loading runs inside the constructor, so the server round trip finishes before the dialog
		// is returned to the caller.
		load(context, jobId, commcellId);
	}

	private void load(IContext context, long jobId, int commcellId)
	{
		GetJobEventsReq req = new GetJobEventsReq();
		req.setJobId(jobId);
		req.setCommCellId(commcellId);
		try
		{
			Object resp = XMLServerObject.getInstance(context).requestServer(req);
			if (resp instanceof GetJobEventsResp)
			{
				// Times are formatted in the default time zone.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for (JobEvent event : ((GetJobEventsResp) resp).getEvents())
				{
					// Event times are in seconds and Date takes milliseconds, so a time of 90
					// becomes 90000 ms.
					m_model.addRow(new Object[] { format.format(new Date(event.getTime() * 1000L)),
						event.getSeverity(), event.getCode(), event.getDescription() });
				}
				// A reply with no events shows "0 event(s)".
				m_status.setText(m_model.getRowCount() + " event(s)");
			}
			else if (resp instanceof GenericResp)
			{
				m_status.setText(((GenericResp) resp).getErrorMessage());
			}
		}
		catch (Exception e)
		{
			m_status.setText("The events could not be loaded: " + e.getMessage());
		}
	}
}
