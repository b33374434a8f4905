// Stand-in for the CommServe's client records: a client of the data file with its agents,
// instances, backup sets and subclients (bound by Jackson from the "clients" list).
package commserve;

import java.util.ArrayList;
import java.util.List;

public class ClientData
{
	public int clientId;
	public String clientName = "";
	public boolean indexingV2;
	public List<Agent> agents = new ArrayList<Agent>();

	public static class Agent
	{
		public int appTypeId;
		public String appName = "";
		public List<Node> instances = new ArrayList<Node>();
	}

	/** An instance (its children are backup sets), a backup set (subclients) or a subclient. */
	public static class Node
	{
		public int id;
		public String name = "";
		public boolean useBlockLevelBackups;
		public List<Node> backupSets = new ArrayList<Node>();
		public List<Node> subclients = new ArrayList<Node>();
	}
}
