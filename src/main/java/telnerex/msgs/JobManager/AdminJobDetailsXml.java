/*
 * Holds the three optional parts of an admin job's details. Each getter returns null for a part
 * that was never set; unlike BkpJobDetailsXml, no getter here creates a missing part.
 */
package telnerex.msgs.JobManager;

/** Item 9368 of an admin job. Absent parts are null. */
public class AdminJobDetailsXml
{
	private compliancePolicyJobInfo compPolicyJobInfo;
	private JMQinetixUpdateStatus patchUpdateInfo;
	private ExchangeOnePass exchOnePass;

	public compliancePolicyJobInfo getCompPolicyJobInfo()
	{
		return compPolicyJobInfo;
	}

	public void setCompPolicyJobInfo(compliancePolicyJobInfo compPolicyJobInfo)
	{
		this.compPolicyJobInfo = compPolicyJobInfo;
	}

	public JMQinetixUpdateStatus getPatchUpdateInfo()
	{
		return patchUpdateInfo;
	}

	public void setPatchUpdateInfo(JMQinetixUpdateStatus patchUpdateInfo)
	{
		this.patchUpdateInfo = patchUpdateInfo;
	}

	public ExchangeOnePass getExchOnePass()
	{
		return exchOnePass;
	}

	public void setExchOnePass(ExchangeOnePass exchOnePass)
	{
		this.exchOnePass = exchOnePass;
	}
}
