package telnerex.net;

/**
 * Marks the classes that read or build CommServe messages.
 */
public interface GUIMessageConstants
{
}
