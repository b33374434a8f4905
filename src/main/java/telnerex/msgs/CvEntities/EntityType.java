package telnerex.msgs.CvEntities;

/**
 * The kinds of CommCell entity a label can name.
 */
public enum EntityType
{
	CLIENT_ENTITY, APPTYPE_ENTITY, MEDIAAGENT_ENTITY, LIBRARY_ENTITY, STORAGE_POLICY_COPY_ENTITY
}
