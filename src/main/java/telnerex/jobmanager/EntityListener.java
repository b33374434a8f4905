package telnerex.jobmanager;

import telnerex.commcell.CommCellFactory;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Logger;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.net.CvEntity;
import telnerex.net.IdNameItem;
import telnerex.treenode.ClientsNode;
import telnerex.treenode.CommNetBrowserRootNode;
import telnerex.treenode.CommNetTreeNode;


import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Navigates a CommCell's browser tree to the entity an EntityLabel names.
 */
public class EntityListener
{
	private final IContext m_context;

	private EntityListener(IContext context)
	{
		m_context = context;
	}

	public static EntityListener getInstance(IContext context)
	{
		return (EntityListener) CommCellFactory.instance(context).createInstance(EntityListener.class);
	}

	/**
	 * Selects the entity's node in the browser tree. With a job the entity is the job's one of that
	 * type (its client, or the destination client when EntityLabel blanked the client; its media
	 * agent; its client's agent); otherwise the path entityObj names. Entities the tree does not hold
	 * (libraries, storage policy copies) and names not found leave the selection as it is.
	 */
	public void navigator(EntityType entity, CXJob job, GenericEntity entityObj, Object unused)
	{
		JTree tree = CommNetBrowserRootNode.getTree(m_context);
		if (tree == null)
			return;
		ClientsNode clients = ClientsNode.instance(m_context);
		CommNetTreeNode node = null;
		if (job == null)
		{
			node = clients.getTreeNodeOfAppIdItem(new CvEntity(m_context, entityObj.clientId, entityObj.appTypeId,
					entityObj.instanceId, entityObj.backupSetId, entityObj.subclientId));
			if (node == null)
				node = clients.getClientNode(entityObj.clientName);
		}
		else if (entity == EntityType.CLIENT_ENTITY || entity == EntityType.APPTYPE_ENTITY)
		{
			IdNameItem client = job.getClient().getName().isEmpty() ? job.getDstClient() : job.getClient();
			int appTypeId = entity == EntityType.APPTYPE_ENTITY ? job.getAppType().getId() : 0;
			node = clients.getTreeNodeOfAppIdItem(new CvEntity(m_context, client.getId(), appTypeId, 0, 0, 0));
			if (node == null)
				node = clients.getClientNode(client.getName());
		}
		else if (entity == EntityType.MEDIAAGENT_ENTITY)
		{
			for (String name : new String[] {job.getMAName(), job.getSrcMaName(), job.getDestMaName()})
			{
				if (node == null && !name.isEmpty())
					node = clients.getClientNode(name);
			}
		}
		if (node == null)
		{
			Logger.instance().println(new Object[] {"No browser node for the " + entity + " of the label"});
			return;
		}
		TreePath path = new TreePath(node.getPath());
		tree.setSelectionPath(path);
		tree.scrollPathToVisible(path);
	}
}
