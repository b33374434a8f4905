/*
 * Builds a small non-modal dialog reporting a job's id, type name and end status, with an OK
 * button that disposes it.
 */
package telnerex.dialog;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import telnerex.jobmanager.CXJob;

/** The non-modal popup telling that a job ended, with its end status. */
public class MessageDialog extends JDialog
{
	public MessageDialog(CXJob job)
	{
		setTitle("Job completed");
		setModal(false);
		String type = job.getJobTypeName() == null ? "" : job.getJobTypeName().getName() + " ";
		// A null type name leaves empty parentheses, e.g. "Job 42 () ended: Completed"; the job's
		// status must not be null.
		JLabel message = new JLabel("Job " + job.getJobId() + " (" + type.trim() + ") ended: " + job.getJobStatus().getName());
		message.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		getContentPane().add(message, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// pack sizes the dialog first, so centring it on screen uses its final size.
		pack();
		setLocationRelativeTo(null);
	}
}
