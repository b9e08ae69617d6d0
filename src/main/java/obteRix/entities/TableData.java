/*
 * Plain holder that pairs a TableConfig with its TableColumn rows, as getTablesData builds it.
 */
package obteRix.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A table's configuration with its columns in idCol order.
 */
public class TableData implements Serializable {
	private static final long serialVersionUID = 1L;
	private TableConfig tableConfig;
	private List<TableColumn> columns;

	public TableData(TableConfig tableConfig, List<TableColumn> columns) {
		this.tableConfig = tableConfig;
		// The list is stored as given, so later changes to it show through getColumns.
		this.columns = columns;
	}

	public TableConfig getTableConfig() {
		return tableConfig;
	}

	public List<TableColumn> getColumns() {
		return columns;
	}
}
