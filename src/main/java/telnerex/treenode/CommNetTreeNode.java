package telnerex.treenode;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the CommCell browser tree: an entity with its id, shown by its name.
 */
public class CommNetTreeNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 1L;

	private final int m_id;

	public CommNetTreeNode(int id, String name)
	{
		super(name);
		m_id = id;
	}

	public int getId()
	{
		return m_id;
	}

	/** The child with that id, null when there is none. */
	public CommNetTreeNode getChild(int id)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			CommNetTreeNode child = (CommNetTreeNode) getChildAt(i);
			if (child.m_id == id)
				return child;
		}
		return null;
	}
}
