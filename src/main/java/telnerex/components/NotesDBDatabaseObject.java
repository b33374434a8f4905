package telnerex.components;

/**
 * A database of a Notes instance.
 */
public class NotesDBDatabaseObject
{
	/** Separates the instance name from the database part in an instance name. */
	public static final String DB_SEPARATOR = "|";
}
