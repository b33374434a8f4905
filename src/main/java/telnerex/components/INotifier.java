package telnerex.components;

/** Receives what a component announces: a String (e.g. a filter) or the selected objects. */
public interface INotifier
{
	void notifyChanges(Object change);
}
