package telnerex.treenode;

import telnerex.bizdata.ClientsUtil;
import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.net.CvEntity;


/**
 * The clients of a CommCell with their agents, instances, backup sets and subclients, loaded from
 * the CommServe when first asked for. A level whose id is 0 (an agent without instances or backup
 * sets) is skipped, both when loading and when looking up.
 */
public class ClientsNode extends CommNetTreeNode
{
	private static final long serialVersionUID = 1L;

	private ClientsNode(IContext context)
	{
		super(0, "Client Computers");
		for (GenericEntity entity : ClientsUtil.getInstance(context).getEntities(0))
		{
			CommNetTreeNode node = child(this, entity.clientId, entity.clientName, null);
			int[] ids = {entity.appTypeId, entity.instanceId, entity.backupSetId, entity.subclientId};
			String[] names = {entity.appName, entity.instanceName, entity.backupSetName, entity.subclientName};
			for (int i = 0; i < ids.length; i++)
			{
				if (ids[i] != 0)
					node = child(node, ids[i], names[i], i == ids.length - 1 ? entity.useBlockLevelBackups : null);
			}
		}
	}

	public static ClientsNode instance(IContext context)
	{
		return (ClientsNode) CommCellFactory.instance(context).createInstance(ClientsNode.class);
	}

	/** The child of that id, added when missing: a SubClientNode when blockLevel is given. */
	private static CommNetTreeNode child(CommNetTreeNode parent, int id, String name, Boolean blockLevel)
	{
		CommNetTreeNode node = parent.getChild(id);
		if (node == null)
		{
			node = blockLevel == null ? new CommNetTreeNode(id, name) : new SubClientNode(id, name, blockLevel);
			parent.add(node);
		}
		return node;
	}

	/** The node of the entity's last nonzero id; null without a client or when the path leaves the tree. */
	public CommNetTreeNode getTreeNodeOfAppIdItem(CvEntity entity)
	{
		int[] path = entity.getPath();
		CommNetTreeNode node = path[0] == 0 ? null : this;
		for (int i = 0; i < path.length && node != null; i++)
		{
			if (path[i] != 0)
				node = node.getChild(path[i]);
		}
		return node;
	}

	/** The client node of that name, null when there is none. */
	public CommNetTreeNode getClientNode(String name)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			if (getChildAt(i).toString().equals(name))
				return (CommNetTreeNode) getChildAt(i);
		}
		return null;
	}
}
