package telnerex.jobmanager;

import java.util.ArrayList;
import java.util.List;

/**
 * A named job filter: the agent types, clients and client groups it keeps (an empty list keeps all)
 * and the job category bits it keeps (0 keeps all).
 */
public class FilterOptions
{
	public final List<Integer> agentTypeList = new ArrayList<Integer>();
	public final List<Integer> clientIdList = new ArrayList<Integer>();
	public final List<Integer> clientGroupIdList = new ArrayList<Integer>();
	private final long m_jobCategoryMask;

	public FilterOptions(long jobCategoryMask)
	{
		m_jobCategoryMask = jobCategoryMask;
	}

	public boolean matchesJobType(long jobCategoryType)
	{
		return m_jobCategoryMask == 0 || (jobCategoryType & m_jobCategoryMask) != 0;
	}

	public boolean matchClient(int clientId)
	{
		return clientIdList.isEmpty() || clientIdList.contains(clientId);
	}

	public boolean isIDASelected(int appTypeId)
	{
		return agentTypeList.isEmpty() || agentTypeList.contains(appTypeId);
	}
}
