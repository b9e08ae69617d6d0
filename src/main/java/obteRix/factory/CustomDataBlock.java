/*
 * Table model whose row and column counts, column names, tooltips and per-column editability all
 * come from a TableData definition. The constructor applies that layout at once through clear.
 * update can later either rebuild the layout or only reapply editability to the rows already
 * present.
 */
package obteRix.factory;

import obteRix.data.AbstractObteRixData;
import obteRix.data.DataBlockTableModel;
import obteRix.entities.TableColumn;
import obteRix.entities.TableData;

import java.util.List;

public class CustomDataBlock extends DataBlockTableModel {

	private static final long serialVersionUID = 8428360612990021163L;

	private TableData data = null;

	public CustomDataBlock(TableData data, AbstractObteRixData simulatorData) {
		super(data.getTableConfig().getNombre(), simulatorData);

		if (data == null) {
			throw new NullPointerException();
		} else {
			this.data = data;		
			clear();
		}
	}

	public void clear() {
		// Rebuilds the layout from the configuration rather than emptying cells in place.
		update(true);
	}

	/**
	 * With keepData true, the table is resized to the configured rows and columns and every column
	 * is relabelled. With false, only the editable flags of the current rows are refreshed.
	 */
	@Override
	public void update(boolean keepData) {
		if (data != null) {
			if (keepData) {
				final int nRows = data.getTableConfig().getNrows();

				this.setSize(nRows, data.getTableConfig().getNcols());

				final List<TableColumn> columns = data.getColumns();
				int iCol = 0;

				for (TableColumn cdata : columns) {
					// TableColumn ids are 1-based while model indexes start at 0, so column id 1
					// lands at index 0.
					setColumnName(cdata.getIdCol() - 1, cdata.getNombreCol());
					setColumnDescription(cdata.getIdCol() - 1, cdata.getTooltip());

					// Every column is typed as String, whatever its content.
					setColumnClass(cdata.getIdCol() - 1, String.class);
					
					for (int i = 0; i < nRows; i++) {
						// order changes because of setValueAt specifications
						setCellEditable(i, iCol, cdata.getSave());
					}
					
					++iCol;
				}
			} else {
				final List<TableColumn> columns = data.getColumns();
				final int rows = this.getRowCount();

				for (TableColumn cdata : columns) {
					for (int i = 0; i < rows; i++) {
						// order changes because of setValueAt specifications
						setCellEditable(i, cdata.getIdCol() - 1, cdata.getSave());
					}
				}
			}
		}
	}

	public void setEditable() {
	}
	
	/**
	 * getTableData and getData return the same TableData.
	 */
	public TableData getTableData(){
		return data;
	}

	public TableData getData() {
		return data;
	}
}
