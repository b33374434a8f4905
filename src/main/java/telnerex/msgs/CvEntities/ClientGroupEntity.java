/*
 * A client group's id and name, held as a plain bean with a getter and setter for each.
 */
package telnerex.msgs.CvEntities;

public class ClientGroupEntity
{
	private int clientGroupId;
	private String clientGroupName;

	public int getClientGroupId()
	{
		return clientGroupId;
	}

	public void setClientGroupId(int clientGroupId)
	{
		this.clientGroupId = clientGroupId;
	}

	public String getClientGroupName()
	{
		return clientGroupName;
	}

	public void setClientGroupName(String clientGroupName)
	{
		this.clientGroupName = clientGroupName;
	}
}
