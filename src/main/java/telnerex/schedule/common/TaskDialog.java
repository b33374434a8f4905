package telnerex.schedule.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import telnerex.cte.common.xml.Summary;
import telnerex.schedule.CVTask;

/** A modal dialog that shows a task for review; the user confirms it with OK or drops it with Cancel. */
public class TaskDialog extends JDialog
{
	public static final int OK = 0;
	public static final int CANCEL = 2;

	private int m_result = CANCEL;

	private TaskDialog(CVTask task)
	{
		super((java.awt.Frame) null, task.isResubmitJob() ? "Resubmit Job" : "Task", true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JEditorPane summary = new JEditorPane("text/html",
			Summary.getHtmlSummary(task.getTaskInfo(), true, null, null, true));
		summary.setEditable(false);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> close(OK));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(CANCEL));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(new JScrollPane(summary), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		setSize(420, 360);
		setLocationRelativeTo(null);
	}

	private void close(int result)
	{
		m_result = result;
		dispose();
	}

	/** Shows the task and blocks until the dialog closes; closing the window counts as CANCEL. */
	public static int showDialog(CVTask task)
	{
		TaskDialog dialog = new TaskDialog(task);
		dialog.setVisible(true);
		return dialog.m_result;
	}
}
