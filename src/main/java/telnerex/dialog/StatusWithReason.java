package telnerex.dialog;

import telnerex.net.IdNameItem;

/**
 * A stream's status with the reason it failed: shows "status: reason" (the status alone without
 * a reason), sorted by status name.
 */
public class StatusWithReason implements Comparable<StatusWithReason>
{
	public IdNameItem status;
	private final String m_reason;

	public StatusWithReason(IdNameItem status, String reason)
	{
		this.status = status;
		m_reason = reason;
	}

	@Override
	public int compareTo(StatusWithReason o)
	{
		int c = status.compareTo(o.status);
		return c != 0 ? c : toString().compareTo(o.toString());
	}

	@Override
	public String toString()
	{
		String name = status == null ? "" : status.toString();
		return m_reason == null || m_reason.trim().isEmpty() ? name : name + ": " + m_reason.trim();
	}
}
