package telnerex.jobmanager;

import java.awt.Window;

import javax.swing.Timer;

import telnerex.sys.Settings;

/**
 * After the delay of the setting jobController.autoCloseSeconds, removes a completed job from the
 * table model it was handed with, or closes a completion dialog.
 */
public class JobCompleteDialogAutoCloser
{
	private static final JobCompleteDialogAutoCloser m_instance = new JobCompleteDialogAutoCloser();

	public static JobCompleteDialogAutoCloser instance()
	{
		return m_instance;
	}

	/** listener: a JobControllerTableModel (with its job) or a dialog window (job null). */
	public void addTickerListener(Object listener, CXJob job)
	{
		Timer timer = new Timer(Settings.getInt("jobController.autoCloseSeconds", 5) * 1000, e -> {
			if (listener instanceof JobControllerTableModel && job != null)
				((JobControllerTableModel) listener).removeJob(job);
			else if (listener instanceof Window)
				((Window) listener).dispose();
		});
		timer.setRepeats(false);
		timer.start();
	}
}
