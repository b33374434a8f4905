package telnerex.cte.component.table;

import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.IFilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import telnerex.components.Utilities;
import telnerex.cte.component.table.link.LinkModel;
import telnerex.table.NTableModel;

/**
 * A JTable in a scroll pane, sortable by its column headers. When custom filters are allowed, a
 * filter model sits between the table model and the JTable, and (with table filters enabled in the
 * settings) a right click on a column header offers that column's values to filter by, or all.
 * Rows are passed to callers as model rows.
 */
public class NTable extends JPanel
{
	public interface ShowPopupInterface
	{
		void popupAction(MouseEvent e);
	}

	/** The viewport, which can show a message (e.g. "no items") over an empty table. */
	public static class CVJViewPort extends JViewport
	{
		private boolean m_show;
		private String m_message = "";

		public void setDisplayParams(boolean show, String message)
		{
			m_show = show;
			m_message = message;
			repaint();
		}

		public void setNoItemDisplay(boolean show)
		{
			m_show = show;
			repaint();
		}

		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
			if (m_show && m_message != null)
			{
				FontMetrics fm = g.getFontMetrics();
				g.setColor(Color.GRAY);
				g.drawString(m_message, Math.max(4, (getWidth() - fm.stringWidth(m_message)) / 2), fm.getHeight() * 2);
			}
		}
	}

	/** Cells of one class by their own ordering, any other pair by their text. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final Comparator<Object> CELL_ORDER = (a, b) -> {
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? -1 : 1);
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		return a.toString().compareToIgnoreCase(b.toString());
	};

	protected JPopupMenu popup = new JPopupMenu();
	protected ShowPopupInterface showPopupInterface;
	/** When false, a refresh of the filter model keeps the selected rows selected. */
	protected boolean isClearSelectionRequired = true;

	private final JTable m_table;
	private final CVJViewPort m_viewPort = new CVJViewPort();
	private NTableModel m_model;
	private boolean[] m_selectedColumns;
	private FilterableTreeTableModel m_filterModel;
	private boolean m_allowCustomFilter;
	private boolean m_filterChanged;
	private ActionListener m_linkVisitor;

	public NTable(NTableModel model)
	{
		super(new BorderLayout());
		m_table = new JTable()
		{
			@Override
			public TableCellRenderer getCellRenderer(int row, int column)
			{
				Object value = getValueAt(row, column);
				return value == null ? super.getCellRenderer(row, column) : getDefaultRenderer(value.getClass());
			}
		};
		m_table.setFillsViewportHeight(true);
		m_viewPort.setView(m_table);
		m_viewPort.setBackground(Color.WHITE);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewport(m_viewPort);
		add(scrollPane, BorderLayout.CENTER);
		m_table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				if (!SwingUtilities.isRightMouseButton(e))
					return;
				int row = m_table.rowAtPoint(e.getPoint());
				if (row >= 0 && !m_table.isRowSelected(row))
					m_table.setRowSelectionInterval(row, row);
				popupAction(e);
			}

			@Override
			public void mouseClicked(MouseEvent e)
			{
				int row = m_table.rowAtPoint(e.getPoint());
				int column = m_table.columnAtPoint(e.getPoint());
				if (!SwingUtilities.isLeftMouseButton(e) || row < 0 || column < 0)
					return;
				Object value = m_table.getValueAt(row, column);
				if (value instanceof LinkModel && m_linkVisitor != null)
					m_linkVisitor.actionPerformed(new ActionEvent(value, ActionEvent.ACTION_PERFORMED, "link"));
			}
		});
		m_table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				int column = m_table.columnAtPoint(e.getPoint());
				if (m_filterModel != null && Utilities.isTableFiltersEnabled() && SwingUtilities.isRightMouseButton(e) && column >= 0)
					showFilterMenu(m_table.convertColumnIndexToModel(column), e);
			}
		});
		setModel(model, null);
	}

	public JTable getTable()
	{
		return m_table;
	}

	public CVJViewPort getCVJViewPort()
	{
		return m_viewPort;
	}

	public NTableModel getModel()
	{
		return m_model;
	}

	public FilterableTreeTableModel getFilterModel()
	{
		return m_filterModel;
	}

	public ListSelectionModel getSelectionModel()
	{
		return m_table.getSelectionModel();
	}

	/** The right-click menu of a row, shown when it has items. */
	public JPopupMenu getPopup()
	{
		return popup;
	}

	/**
	 * Shows the model; columns whose entry in selectedColumns is false are hidden (null shows all).
	 */
	public void setModel(NTableModel model, boolean[] selectedColumns)
	{
		if (m_filterModel != null && m_model != null)
			m_model.removeTableModelListener(m_filterModel);
		m_model = model;
		m_selectedColumns = selectedColumns;
		model.setTable(this);
		TableModel shown = model;
		m_filterModel = null;
		if (m_allowCustomFilter)
		{
			m_filterModel = new FilterableTreeTableModel(model)
			{
				@Override
				public void refresh()
				{
					if (isClearSelectionRequired)
						super.refresh();
					else
					{
						List<Object> rows = getSelectedRowData();
						super.refresh();
						setSelectedRowData(rows);
					}
				}
			};
			shown = m_filterModel;
		}
		m_table.setModel(shown);
		m_table.setRowSorter(new TableRowSorter<TableModel>(shown)
		{
			@Override
			public Comparator<?> getComparator(int column)
			{
				return CELL_ORDER;
			}

			@Override
			protected boolean useToString(int column)
			{
				return false;
			}
		});
		for (int i = model.getColumnCount() - 1; selectedColumns != null && i >= 0; i--)
			if (i < selectedColumns.length && !selectedColumns[i])
				m_table.removeColumn(m_table.getColumnModel().getColumn(m_table.convertColumnIndexToView(i)));
	}

	public void setAllowCustomFilter(boolean allow)
	{
		m_allowCustomFilter = allow;
		setModel(m_model, m_selectedColumns);
	}

	/** Filters the model column by the value, or removes its filter for null. */
	public void setColumnFilter(int column, Object value)
	{
		if (value == null)
			m_filterModel.removeFilterItems(column);
		else
			m_filterModel.addFilterItem(new IFilterableTableModel.FilterItem(column, value));
		m_filterModel.refresh();
	}

	private void showFilterMenu(int column, MouseEvent e)
	{
		JPopupMenu menu = new JPopupMenu();
		menu.add(new JMenuItem("(All)")).addActionListener(a -> setColumnFilter(column, null));
		Map<String, Object> values = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
		for (int r = 0; r < m_model.getRowCount(); r++)
		{
			Object value = m_model.getValueAt(r, column);
			if (value != null && !value.toString().trim().isEmpty())
				values.putIfAbsent(value.toString(), value);
		}
		for (Map.Entry<String, Object> entry : values.entrySet())
			menu.add(new JMenuItem(entry.getKey())).addActionListener(a -> setColumnFilter(column, entry.getValue()));
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	public boolean isFilterChanged()
	{
		return m_filterChanged;
	}

	public void setFilterChanged(boolean changed)
	{
		m_filterChanged = changed;
	}

	public void setDefaultLinkVisitor(ActionListener visitor)
	{
		m_linkVisitor = visitor;
	}

	public void setHorizontalScrollEnabled(boolean enabled)
	{
		m_table.setAutoResizeMode(enabled ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	}

	/** Widens each column to its header and to the widest of its first 200 rows. */
	public void fitToData()
	{
		for (int v = 0; v < m_table.getColumnCount(); v++)
		{
			TableColumn column = m_table.getColumnModel().getColumn(v);
			TableCellRenderer header = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
					: m_table.getTableHeader().getDefaultRenderer();
			int width = header.getTableCellRendererComponent(m_table, column.getHeaderValue(), false, false, -1, v)
					.getPreferredSize().width;
			for (int r = 0; r < Math.min(m_table.getRowCount(), 200); r++)
				width = Math.max(width, m_table.prepareRenderer(m_table.getCellRenderer(r, v), r, v).getPreferredSize().width);
			column.setPreferredWidth(width + 8);
		}
	}

	/** The model row of a view row, -1 when there is none. */
	public int getUnsortedRow(int viewRow)
	{
		if (viewRow < 0 || viewRow >= m_table.getRowCount())
			return -1;
		int row = m_table.convertRowIndexToModel(viewRow);
		return m_filterModel == null ? row : m_filterModel.getActualRowAt(row);
	}

	/** The view row of a model row, -1 when it is filtered out. */
	public int getViewRow(int modelRow)
	{
		int row = modelRow;
		if (m_filterModel != null)
		{
			row = -1;
			for (int i = 0; i < m_filterModel.getRowCount() && row < 0; i++)
				if (m_filterModel.getActualRowAt(i) == modelRow)
					row = i;
		}
		return row < 0 || row >= m_table.getModel().getRowCount() ? -1 : m_table.convertRowIndexToView(row);
	}

	public int getSelectedRow()
	{
		return m_table.getSelectedRow();
	}

	public int[] getUnsortedSelectedRows()
	{
		int[] rows = m_table.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			rows[i] = getUnsortedRow(rows[i]);
		return rows;
	}

	/** The row vectors of the selected rows. */
	public List<Object> getSelectedRowData()
	{
		List<Object> rows = new ArrayList<Object>();
		for (int row : getUnsortedSelectedRows())
			if (row >= 0 && row < m_model.getRowCount())
				rows.add(m_model.getDataVector().get(row));
		return rows;
	}

	/** Selects the rows of these row vectors that are still shown. */
	public void setSelectedRowData(List<Object> rows)
	{
		ListSelectionModel selection = m_table.getSelectionModel();
		selection.setValueIsAdjusting(true);
		m_table.clearSelection();
		Vector<?> data = m_model.getDataVector();
		for (int m = 0; m < data.size(); m++)
		{
			int view = -1;
			for (Object row : rows)
				if (row == data.get(m))
					view = getViewRow(m);
			if (view >= 0)
				selection.addSelectionInterval(view, view);
		}
		selection.setValueIsAdjusting(false);
	}

	/** Called on a right click in the table, after its row is selected; subclasses show their popup. */
	public void popupAction(MouseEvent me)
	{
	}
}
