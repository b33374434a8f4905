package telnerex.msgs.JobManager;

/** The software compression used by a backup. */
public class SWCompressionType
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name == null ? "" : name;
	}
}
