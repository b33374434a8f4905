package telnerex.msgs.CvEntities;

/**
 * An entity of the CommCell's clients tree, named by its path: client, agent (app type), instance,
 * backup set and subclient. An id of 0 ends the path. The clients reply sends one per subclient (or
 * per shorter path where nothing lies below), with the client's and the subclient's settings.
 */
public class GenericEntity
{
	public int clientId;
	public String clientName = "";
	public boolean indexingV2;
	public int appTypeId;
	public String appName = "";
	public int instanceId;
	public String instanceName = "";
	public int backupSetId;
	public String backupSetName = "";
	public int subclientId;
	public String subclientName = "";
	public boolean useBlockLevelBackups;
}
