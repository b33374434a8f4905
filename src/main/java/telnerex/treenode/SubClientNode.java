/*
 * A browser tree node for a subclient that also records whether it uses block-level backups, a
 * value fixed at construction.
 */
package telnerex.treenode;

public class SubClientNode extends CommNetTreeNode
{
	private static final long serialVersionUID = 1L;

	private final boolean m_useBlockLevelBackups;

	public SubClientNode(int id, String name, boolean useBlockLevelBackups)
	{
		super(id, name);
		m_useBlockLevelBackups = useBlockLevelBackups;
	}

	public boolean isUseBlockLevelBackups()
	{
		return m_useBlockLevelBackups;
	}
}
