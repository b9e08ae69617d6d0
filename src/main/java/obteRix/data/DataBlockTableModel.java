/*
 * Table model for one block. It keeps cells, per-cell editability and per-column names,
 * descriptions and classes in parallel arrays that setSize resizes together. A block starts with
 * no rows or columns. The column and cell setters index the arrays directly, so setSize must come
 * first.
 */
package obteRix.data;

import javax.swing.table.AbstractTableModel;

/**
 * The cells of one table of an application, with the names, descriptions, classes and
 * editability of its columns.
 */
public abstract class DataBlockTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private String name;
	private Object[][] cells = new Object[0][0];
	private boolean[][] editable = new boolean[0][0];
	private String[] columnNames = new String[0];
	private String[] columnDescriptions = new String[0];
	private Class<?>[] columnClasses = new Class<?>[0];

	public DataBlockTableModel(String name, AbstractObteRixData data) {
		this.name = name;
	}

	/**
	 * keepData true shapes the block after its configuration; false only reapplies
	 * editability.
	 */
	public abstract void update(boolean keepData);

	public String getName() {
		return name;
	}

	/**
	 * Cells and column settings that still fit are kept.
	 */
	public void setSize(int rows, int cols) {
		// A 3x2 block resized to 2x4 keeps the four cells in rows 0-1, columns 0-1. New cells are
		// null and not editable, and new columns have no name, description or class until set.
		Object[][] newCells = new Object[rows][cols];
		boolean[][] newEditable = new boolean[rows][cols];
		for (int i = 0; i < Math.min(rows, cells.length); i++) {
			for (int j = 0; j < Math.min(cols, cells[i].length); j++) {
				newCells[i][j] = cells[i][j];
				newEditable[i][j] = editable[i][j];
			}
		}
		cells = newCells;
		editable = newEditable;
		columnNames = java.util.Arrays.copyOf(columnNames, cols);
		columnDescriptions = java.util.Arrays.copyOf(columnDescriptions, cols);
		columnClasses = java.util.Arrays.copyOf(columnClasses, cols);
		// Tells listening tables to rebuild their columns, since the count may have changed.
		fireTableStructureChanged();
	}

	public void setColumnName(int col, String name) {
		columnNames[col] = name;
	}

	public void setColumnDescription(int col, String description) {
		columnDescriptions[col] = description;
	}

	public String getColumnDescription(int col) {
		return columnDescriptions[col];
	}

	public void setColumnClass(int col, Class<?> clazz) {
		columnClasses[col] = clazz;
	}

	public void setCellEditable(int row, int col, boolean isEditable) {
		editable[row][col] = isEditable;
	}

	public int getRowCount() {
		return cells.length;
	}

	public int getColumnCount() {
		// Taken from the name array, which setSize keeps the same length as each row.
		return columnNames.length;
	}

	public Object getValueAt(int row, int col) {
		return cells[row][col];
	}

	public void setValueAt(Object value, int row, int col) {
		cells[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public String getColumnName(int col) {
		// An unnamed column falls back to AbstractTableModel's letter names A, B, C.
		return columnNames[col] != null ? columnNames[col] : super.getColumnName(col);
	}

	public Class<?> getColumnClass(int col) {
		// A column with no class set is treated as Object.
		return columnClasses[col] != null ? columnClasses[col] : Object.class;
	}

	public boolean isCellEditable(int row, int col) {
		return editable[row][col];
	}
}
