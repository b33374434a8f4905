package telnerex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import telnerex.cte.component.dock.IContext;
import telnerex.jobmanager.JobControllerWindow;
import telnerex.sys.CommCellContext;
import telnerex.sys.RuntimeContext;

/** The console's start: telnerex.CX host:port [host:port ...] opens the Job Controller. */
public class CX
{
	public static class ConsoleParams
	{
		/** Set when more than one CommCell is loaded. */
		public static boolean multiCommCell;
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.err.println("Usage: telnerex.CX host:port [host:port ...]");
			System.exit(2);
		}
		try
		{
			JobControllerWindow window = start(args);
			SwingUtilities.invokeLater(() -> window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE));
		}
		catch (IOException e)
		{
			System.err.println("Cannot connect: " + e.getMessage());
			System.exit(1);
		}
	}

	/** Connects to each CommServe and shows the Job Controller window with the jobs of all of them. */
	public static JobControllerWindow start(String... hostPorts) throws Exception
	{
		ConsoleParams.multiCommCell = hostPorts.length > 1;
		List<IContext> contexts = new ArrayList<IContext>();
		for (String hostPort : hostPorts)
			contexts.add(CommCellContext.connect(hostPort));
		JobControllerWindow[] window = new JobControllerWindow[1];
		SwingUtilities.invokeAndWait(() -> {
			window[0] = new JobControllerWindow(RuntimeContext.instance().getMasterCSContext());
			window[0].setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			window[0].setVisible(true);
		});
		for (IContext context : contexts)
			window[0].addCommCell(context);
		return window[0];
	}
}
