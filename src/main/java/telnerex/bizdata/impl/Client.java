/*
 * Holds one client as ClientsUtil.getClient builds it from a CommServe entity: its id, its name
 * and the indexingV2 flag, all fixed at construction.
 */
package telnerex.bizdata.impl;

import telnerex.bizdata.IClient;

public class Client implements IClient
{
	private final int m_id;
	private final String m_name;
	private final boolean m_indexingV2;

	public Client(int id, String name, boolean indexingV2)
	{
		m_id = id;
		m_name = name;
		m_indexingV2 = indexingV2;
	}

	public int getId()
	{
		return m_id;
	}

	public String getName()
	{
		return m_name;
	}

	public boolean isIndexingV2()
	{
		return m_indexingV2;
	}
}
