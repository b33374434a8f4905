/*
 * Maps each constant to a fixed English label given to its constructor; getI18n hands that label
 * back unchanged, so the text shown is exactly what the constant lists.
 */
package telnerex.components;

/**
 * Labels shared by the console's panels.
 */
public enum StringBank
{
	ALL("All"),
	ALL_COPIES_1("All Copies"),
	ANALYSIS("Analysis"),
	ARCHIVE_PRUNING_FORECAST_1("Archive Pruning Forecast"),
	ASR_1("ASR"),
	BASIC_RETENTION("Basic Retention"),
	COMMITTED("Committed"),
	COMPLETED("Completed"),
	CompletedWithErrors("Completed w/ one or more errors"),
	CompletedWithWarnings("Completed w/ one or more warnings"),
	DESCRIPTION_2("Description:"),
	DIFFERENTIAL("Differential"),
	EXTENDED_RETENTION("Extended Retention"),
	FAILED("Failed"),
	FULL("Full"),
	INCREMENTAL("Incremental"),
	JOB_STATUS_1("Job Status"),
	KILLED("Killed"),
	LOADING_DOTS("Loading..."),
	MoreToCopy("More to Copy"),
	NO("No"),
	N_SLASH_A("N/A"),
	PENDING("Pending"),
	RUNNING("Running"),
	SNAPSHOT_2("Snapshot"),
	SUSPENDED_1("Suspended"),
	SYNTHETIC_FULL("Synthetic Full"),
	TRANSACTION_LOG("Transaction Log"),
	UNKNOWN_1("Unknown"),
	WAITING_1("Waiting"),
	YES("Yes"),
	logOnly("Log Only");

	private final String m_label;

	StringBank(String label)
	{
		m_label = label;
	}

	/**
	 * No locale is consulted here, so code that compares against these labels must use the exact
	 * text, for example "Completed w/ one or more errors".
	 */
	public String getI18n()
	{
		return m_label;
	}
}
