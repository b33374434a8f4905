package telnerex.msgs.JobManager;

/** A part of the job XML details that the console only keeps; its content is not read. */
public class MySQLBkp
{
}
