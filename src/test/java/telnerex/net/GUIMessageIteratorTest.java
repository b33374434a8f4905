/*
 * Builds one message frame by hand in the wire layout and reads it back with GUIMessageIterator.
 * The test checks the header fields and each item reader, including an empty item and an item read
 * only in part.
 */
package telnerex.net;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class GUIMessageIteratorTest
{
	static void string(DataOutputStream out, String s) throws Exception
	{
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeInt(b.length);
		out.write(b);
	}

	@Test
	void readsItemsInTheWireLayout() throws Exception
	{
		ByteArrayOutputStream items = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(items);
		// Each item is a type, a payload length and the payload. Here id 7 plus the string gives 4
		// + 4 + 5 = 13.
		out.writeInt(2025); out.writeInt(4 + 4 + 5); out.writeInt(7); string(out, "h\u00e9st");
		// This is a fixed 8-byte field padded with NULs, which getUTFString(8) returns without the
		// padding.
		out.writeInt(16090); out.writeInt(8); out.write("ma1\0\0\0\0\0".getBytes(StandardCharsets.UTF_8));
		out.writeInt(2029); out.writeInt(0);
		out.writeInt(19001); out.writeInt(8 + 4 + 1); out.writeLong(1L << 40); string(out, "a");
		out.writeInt(8561); out.writeInt(9); out.writeInt(3); out.writeInt(4); out.writeBoolean(true);
		out.writeInt(99); out.writeInt(0);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream f = new DataOutputStream(frame);
		// The first int counts the three header ints and the items, but not itself. The items
		// total 91 bytes, so the value is 103.
		f.writeInt(12 + items.size()); f.writeInt(9); f.writeInt(1148); f.writeInt(2);
		items.writeTo(f);

		GUIMessageIterator gmi = new GUIMessageIterator(GUIMessageIterator.readFrame(
			new DataInputStream(new ByteArrayInputStream(frame.toByteArray()))));
		assertEquals(9, gmi.getType());
		assertEquals(1148, gmi.getSubType());
		assertEquals(2, gmi.getSqn());
		assertTrue(gmi.next());
		assertEquals(2025, gmi.getItemType());
		IdNameItem client = gmi.getIdNameItem();
		assertEquals(7, client.getId());
		assertEquals("h\u00e9st", client.getName());
		assertTrue(gmi.next());
		assertEquals("ma1", gmi.getUTFString(8));
		assertTrue(gmi.next());
		assertNull(gmi.getIdNameItem(false));
		// Item 2029 has no payload, so reading from it throws instead of reading into the next
		// item.
		assertThrows(IllegalStateException.class, () -> gmi.readInt());
		assertTrue(gmi.next());
		assertEquals("a", gmi.getLongIdNameItem().getName());
		assertTrue(gmi.next());
		// an item read only in part: next() still lands on the following item
		assertEquals(3, gmi.getIdIdItem().getFirstId());
		assertTrue(gmi.next());
		assertEquals(99, gmi.getItemType());
		assertFalse(gmi.next());
	}
}
