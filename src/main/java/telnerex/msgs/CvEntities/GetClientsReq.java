package telnerex.msgs.CvEntities;

/**
 * Asks the CommServe for its clients tree: of one client, or of all clients when clientId is 0.
 */
public class GetClientsReq
{
	public int clientId;

	public GetClientsReq()
	{
	}

	public GetClientsReq(int clientId)
	{
		this.clientId = clientId;
	}
}
