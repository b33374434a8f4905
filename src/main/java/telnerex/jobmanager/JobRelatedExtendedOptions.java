package telnerex.jobmanager;

/**
 * The extended options of a job's task (item 2594): option names separated by commas,
 * semicolons or blanks, for example "skipAndContinue,verify". Names are matched ignoring case.
 */
public class JobRelatedExtendedOptions
{
	public static final String SKIP_AND_CONTINUE = "skipAndContinue";

	private final String m_options;

	public JobRelatedExtendedOptions()
	{
		this("");
	}

	public JobRelatedExtendedOptions(String options)
	{
		m_options = options == null ? "" : options;
	}

	public boolean isSkipAndContinueOptionExists()
	{
		for (String option : m_options.split("[,;\\s]+"))
		{
			if (option.equalsIgnoreCase(SKIP_AND_CONTINUE))
				return true;
		}
		return false;
	}
}
