package telnerex.net;

import java.util.Observer;

/**
 * An observer of the CommServe connection: update(null, GUIMessageIterator) for each feed message.
 */
public interface ObserverEx extends Observer
{
}
