/*
 * Builds a panel split vertically between a tabbed pane of tables and a tabbed pane of two
 * read-only text areas. The table tabs are filled from the GUI's data, input blocks first and
 * output blocks after, and the index where the outputs begin is kept so that showOutput can select
 * it. Each text area is wrapped in a ConsolePrintStream and put in the GUI's print-stream map
 * under CONSOLE or LOG, so those streams exist only once this view has been built.
 */
package obteRix.gui;

import obteRix.data.AbstractObteRixData;
import obteRix.data.DataBlockTableModel;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

/**
 * The body of an application window: a tab per input and per output table, and the console and
 * log areas below them.
 */
public class AbstractObteRixView extends JPanel {
	private static final long serialVersionUID = 1L;
	public static final String CONSOLE = "console";
	public static final String LOG = "log";

	private AbstractObteRixGUI gui;
	private JTabbedPane tablesTabs = null;
	private JSplitPane tablesSPn = null;
	private JTabbedPane consoleTabs = null;
	/**
	 * Tab index of the first output table, which is the number of input tabs; it equals the tab
	 * count when there are no output tables.
	 */
	private int firstOutputTab;

	public AbstractObteRixView(AbstractObteRixGUI gui) {
		super(new BorderLayout());
		this.gui = gui;
		tablesSPn = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getTablesTabs(), getConsoleTabs());
		// The tables take three quarters of any extra height when the split is resized.
		tablesSPn.setResizeWeight(0.75);
		add(tablesSPn, BorderLayout.CENTER);
	}

	private JTabbedPane getTablesTabs() {
		if (tablesTabs == null) {
			tablesTabs = new JTabbedPane();
			AbstractObteRixData data = gui.getData();
			for (int id : data.dataBlockIndexes())
				addTableTab(data.getDataBlock(id));
			// Read between the two loops: with 2 input blocks it is 2, so the first output table
			// is tab 2.
			firstOutputTab = tablesTabs.getTabCount();
			for (int id : data.outputDataBlockIndexes())
				addTableTab(data.getOutputDataBlock(id));
		}
		return tablesTabs;
	}

	private void addTableTab(final DataBlockTableModel block) {
		JTable table = new JTable(block) {
			private static final long serialVersionUID = 1L;

			// The column's description is its header's tooltip
			protected JTableHeader createDefaultTableHeader() {
				return new JTableHeader(columnModel) {
					private static final long serialVersionUID = 1L;

					public String getToolTipText(MouseEvent e) {
						int col = columnAtPoint(e.getPoint());
						// columnAtPoint gives -1 outside any column, which yields no tooltip; the
						// view index is converted because columns can be moved.
						return col < 0 ? null : block.getColumnDescription(convertColumnIndexToModel(col));
					}
				};
			}
		};
		tablesTabs.addTab(block.getName(), new JScrollPane(table));
	}

	private JTabbedPane getConsoleTabs() {
		if (consoleTabs == null) {
			consoleTabs = new JTabbedPane();
			consoleTabs.addTab("Console", getTextArea(CONSOLE));
			consoleTabs.addTab("Log", getTextArea(LOG));
		}
		return consoleTabs;
	}

	private JScrollPane getTextArea(String name) {
		JTextArea area = new JTextArea(6, 80);
		area.setEditable(false);
		gui.getPrintStreams().put(name, new ConsolePrintStream(area));
		return new JScrollPane(area);
	}

	/**
	 * Brings the first output table to the front.
	 */
	public void showOutput() {
		// With no output tables firstOutputTab equals the tab count, which is out of range, so
		// nothing is selected.
		if (firstOutputTab < tablesTabs.getTabCount())
			tablesTabs.setSelectedIndex(firstOutputTab);
	}
}
