/*
 * Builds a three-row NTable on the event thread and hides one of its columns. It checks that view
 * rows map back to model rows under sorting and filtering. It also checks that clicking the link
 * cell hands the LinkModel to the default visitor, that a right-button press reaches popupAction,
 * and that the clicked row ends up selected.
 */
package telnerex.cte.component.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import telnerex.cte.component.table.link.LinkModel;
import telnerex.table.NTableModel;

class NTableTest
{
	@Test
	void sortedFilteredRowsMapToTheModelAndLinksAreVisited() throws Exception
	{
		List<Object> visited = new ArrayList<Object>();
		List<MouseEvent> popups = new ArrayList<MouseEvent>();
		LinkModel link = new LinkModel(7, 12, "[7:12]", "_blank", new URL("http://example.invalid/7/12"));
		SwingUtilities.invokeAndWait(() -> {
			NTableModel model = new NTableModel();
			model.setColumnIdentifiers(new Vector<Object>(Arrays.asList("Name", "Link", "Hidden")));
			model.addRow(new Vector<Object>(Arrays.asList("b", "", "x")));
			model.addRow(new Vector<Object>(Arrays.asList("c", link, "y")));
			model.addRow(new Vector<Object>(Arrays.asList("a", "", "x")));
			NTable table = new NTable(model)
			{
				@Override
				public void popupAction(MouseEvent e)
				{
					popups.add(e);
				}
			};
			table.setAllowCustomFilter(true);
			// The flags hide the Hidden column, so the JTable shows two columns while the model
			// keeps three, and filters can still use model column 2.
			table.setModel(model, new boolean[] { true, true, false });
			JTable jtable = table.getTable();
			assertEquals(2, jtable.getColumnCount());
			jtable.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
			// Sorted by Name, the view reads a, b, c, which are model rows 2, 0, 1.
			assertArrayEquals(new int[] { 2, 0, 1 }, new int[] { table.getUnsortedRow(0), table.getUnsortedRow(1), table.getUnsortedRow(2) });

			// Keeping rows whose Hidden value is x drops model row 1 (c). View row 1 then maps to
			// model row 0, and model row 1 has no view row (-1).
			table.setColumnFilter(2, "x");
			assertEquals(2, jtable.getRowCount());
			assertEquals(0, table.getUnsortedRow(1));
			assertEquals(-1, table.getViewRow(1));
			// Clearing the filter brings the link row back before it is clicked.
			table.setColumnFilter(2, null);

			table.setDefaultLinkVisitor(e -> visited.add(e.getSource()));
			jtable.setSize(300, 100);
			jtable.doLayout();
			// Model row 1 holds the link, so its view row locates the cell after sorting.
			Rectangle cell = jtable.getCellRect(jtable.convertRowIndexToView(1), 1, true);
			jtable.dispatchEvent(new MouseEvent(jtable, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			// This press carries the popup-trigger flag and the right button.
			jtable.dispatchEvent(new MouseEvent(jtable, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
			assertEquals(List.of(1), Arrays.stream(table.getUnsortedSelectedRows()).boxed().toList());
		});
		// The visitor got the LinkModel itself as the event source.
		assertEquals(List.of(link), visited);
		assertEquals(1, popups.size());
	}
}
