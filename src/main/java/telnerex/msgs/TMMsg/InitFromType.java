package telnerex.msgs.TMMsg;

/** Where a task was started from. */
public enum InitFromType
{
	GUI,
	SCHEDULER,
	COMMAND_LINE
}
