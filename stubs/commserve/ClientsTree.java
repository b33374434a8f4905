// Stand-in for the CommServe's answer to the console's clients tree request: it flattens the data
// file's clients into one entity per subclient (or per shorter path where nothing lies below).
package commserve;

import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.msgs.CvEntities.GetClientsReq;
import telnerex.msgs.CvEntities.GetClientsResp;

import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;

public class ClientsTree
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The reply to a GetClientsReq (clientId 0 = all clients); null for any other request. */
	public static Object answer(CommServe cs, Object request)
	{
		if (!(request instanceof GetClientsReq))
			return null;
		int clientId = ((GetClientsReq) request).clientId;
		GetClientsResp resp = new GetClientsResp();
		List<ClientData> clients = cs.getData().clients;
		for (ClientData client : clients == null ? List.<ClientData>of() : clients)
		{
			if (clientId != 0 && client.clientId != clientId)
				continue;
			GenericEntity base = new GenericEntity();
			base.clientId = client.clientId;
			base.clientName = client.clientName;
			base.indexingV2 = client.indexingV2;
			int before = resp.entities.size();
			for (ClientData.Agent agent : client.agents)
			{
				GenericEntity e = copy(base);
				e.appTypeId = agent.appTypeId;
				e.appName = agent.appName;
				addInstances(resp.entities, e, agent.instances);
			}
			if (resp.entities.size() == before)
				resp.entities.add(base);
		}
		return resp;
	}

	private static void addInstances(List<GenericEntity> out, GenericEntity agent, List<ClientData.Node> instances)
	{
		if (instances.isEmpty())
			out.add(agent);
		for (ClientData.Node instance : instances)
		{
			GenericEntity i = copy(agent);
			i.instanceId = instance.id;
			i.instanceName = instance.name;
			if (instance.backupSets.isEmpty())
				out.add(i);
			for (ClientData.Node backupSet : instance.backupSets)
			{
				GenericEntity b = copy(i);
				b.backupSetId = backupSet.id;
				b.backupSetName = backupSet.name;
				if (backupSet.subclients.isEmpty())
					out.add(b);
				for (ClientData.Node subclient : backupSet.subclients)
				{
					GenericEntity s = copy(b);
					s.subclientId = subclient.id;
					s.subclientName = subclient.name;
					s.useBlockLevelBackups = subclient.useBlockLevelBackups;
					out.add(s);
				}
			}
		}
	}

	private static GenericEntity copy(GenericEntity from)
	{
		return MAPPER.convertValue(from, GenericEntity.class);
	}
}
