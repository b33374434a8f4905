package telnerex.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Builds one message of the CommServe connection in the layout GUIMessageIterator describes; the
 * console writes its requests with it and the CommServe stand-in its messages.
 */
public final class Frame
{
	private final ByteArrayOutputStream m_frame = new ByteArrayOutputStream();
	private final DataOutputStream m_out = new DataOutputStream(m_frame);
	private ByteArrayOutputStream m_item;
	private DataOutputStream m_itemOut;
	private int m_itemType;

	public Frame(int type, int subType, int sqn)
	{
		try
		{
			m_out.writeInt(type);
			m_out.writeInt(subType);
			m_out.writeInt(sqn);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Starts the next item; the values written after it are its payload. */
	public Frame item(int itemType)
	{
		closeItem();
		m_item = new ByteArrayOutputStream();
		m_itemOut = new DataOutputStream(m_item);
		m_itemType = itemType;
		return this;
	}

	private void closeItem()
	{
		if (m_item == null)
			return;
		try
		{
			m_out.writeInt(m_itemType);
			m_out.writeInt(m_item.size());
			m_item.writeTo(m_out);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		m_item = null;
	}

	private interface Write
	{
		void to(DataOutputStream out) throws IOException;
	}

	private Frame put(Write w)
	{
		try
		{
			w.to(m_itemOut);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public Frame i(int v) { return put(o -> o.writeInt(v)); }
	public Frame l(long v) { return put(o -> o.writeLong(v)); }
	public Frame b(boolean v) { return put(o -> o.writeBoolean(v)); }
	public Frame f(float v) { return put(o -> o.writeInt(Float.floatToIntBits(v))); }

	public Frame s(String v)
	{
		byte[] b = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
		return put(o -> { o.writeInt(b.length); o.write(b); });
	}

	/** An IdNameItem: int id, string name. */
	public Frame n(int id, String name)
	{
		return i(id).s(name);
	}

	/** Writes the frame, its length first. */
	public void writeTo(OutputStream out) throws IOException
	{
		closeItem();
		new DataOutputStream(out).writeInt(m_frame.size());
		m_frame.writeTo(out);
		out.flush();
	}
}
