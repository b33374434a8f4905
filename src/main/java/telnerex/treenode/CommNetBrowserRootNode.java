package telnerex.treenode;

import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.sys.Settings;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The root of a CommCell's browser tree, named after the CommCell. Its clients are loaded when the
 * window registers its tree (setTree), never on the thread that reads the job feed.
 */
public class CommNetBrowserRootNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 1L;

	private static final Map<IContext, JTree> s_trees = new HashMap<IContext, JTree>();

	private CommNetBrowserRootNode(IContext context)
	{
		super(String.valueOf(context));
	}

	public static CommNetBrowserRootNode instance(IContext context)
	{
		return (CommNetBrowserRootNode) CommCellFactory.instance(context).createInstance(CommNetBrowserRootNode.class);
	}

	public boolean isShowAuxCopyJobDetailsInApplicationSize()
	{
		return Settings.getBoolean("showAuxCopyJobDetailsInApplicationSize");
	}

	/**
	 * Registers the tree that shows the context's root, and adds the CommCell's clients to the root.
	 */
	public static void setTree(IContext context, JTree tree)
	{
		synchronized (CommNetBrowserRootNode.class)
		{
			s_trees.put(context, tree);
		}
		CommNetBrowserRootNode root = instance(context);
		if (root.getChildCount() == 0)
		{
			root.add(ClientsNode.instance(context));
			if (tree.getModel() instanceof DefaultTreeModel)
				((DefaultTreeModel) tree.getModel()).reload();
		}
	}

	/** The tree registered for the context, null before setTree. */
	public static synchronized JTree getTree(IContext context)
	{
		return s_trees.get(context);
	}
}
