/*
 * Maps each job controller key to its English label through getI18n. A constant built without a
 * label has a null m_label, so getI18n falls back to the constant's own name. Labels containing
 * {0} are patterns meant for MessageFormat; Throughput fills the GB/hr one with a formatted value.
 */
package telnerex.jobmanager;

/**
 * Labels of the job controller. Keys written without a label show their own name. The constant
 * System hides java.lang.System inside this type.
 */
public enum JobmanagerStringBank
{
	Abnormal_Termination("Abnormal Termination"),
	Cache_Updated("Cache Updated"),
	Change_Journal("Change Journal"),
	Classic("Classic"),
	Completed_w26_one_or_more_errors("Completed w/ one or more errors"),
	Completed_w26_one_or_more_warnings("Completed w/ one or more warnings"),
	Discovery("Discovery"),
	Error_Code3s47("Error Code(s):"),
	Error_Code7("Error Code:"),
	Exception_while_launching_browser6("Exception while launching the browser."),
	Failed_to_Start("Failed to Start"),
	Flags("Flags"),
	Idle("Idle"),
	Inactive("Inactive"),
	Incremental_Volume_Update("Incremental Volume Update"),
	Interactive("Interactive"),
	Interrupt_Pending("Interrupt Pending"),
	JobDetailSummaryError("The job summary could not be read."),
	JobStatusNotSelected("Select at least one job status."),
	/**
	 * The {0} is filled with the job id by the caller's formatting.
	 */
	Job_ID_8_1005_number12("Job ID {0}"),
	Kill_Pending("Kill Pending"),
	Maximum("Maximum"),
	Mixed("Mixed"),
	Multiple("Multiple"),
	New_Index("New Index"),
	New_Volume_Creation("New Volume Creation"),
	Offline_Full("Offline Full"),
	Online_Full("Online Full"),
	Online_Incremental("Online Incremental"),
	Optimized_Scan("Optimized Scan"),
	Queued("Queued"),
	Running_3Cannot_be_verified4("Running (Cannot be verified)"),
	Scheduled("Scheduled"),
	Suspend_Pending("Suspend Pending"),
	System("System"),
	System_Kill_Pending("System Kill Pending"),
	Table_Update("Table Update"),
	There_are_no_jobs_currently_running6("There are no jobs currently running."),
	Third_Party("Third Party"),
	/**
	 * MessageFormat pattern; Throughput puts the two-decimal value in {0}.
	 */
	_10012_GB26hr("{0} GB/hr"),
	/**
	 * These four constants have no label, so getI18n returns their names, such as "dummy".
	 */
	dummy,
	jobmanager_JobUpdateObserver_key37,
	jobmanager_JobUpdateObserver_key38,
	jobmanager_JobUpdateObserver_key39,
	performance_job_type(" (Performance)");

	/**
	 * Null for constants declared without a label.
	 */
	private final String m_label;

	JobmanagerStringBank()
	{
		m_label = null;
	}

	JobmanagerStringBank(String label)
	{
		m_label = label;
	}

	public String getI18n()
	{
		// For example, Flags gives "Flags", while dummy falls back to its name "dummy".
		return m_label != null ? m_label : name();
	}
}
