package obteRix.factory;

import obteRix.data.AbstractObteRixData;
import obteRix.entities.TableData;

/**
 * An output table: shaped like an input table, its cells hold results and are never edited.
 */
public class CustomOutputDataBlock extends CustomDataBlock {

	private static final long serialVersionUID = 1L;

	public CustomOutputDataBlock(TableData data, AbstractObteRixData simulatorData) {
		super(data, simulatorData);
	}

	/**
	 * Always false, whatever the row or column, so no cell of an output table takes typed input.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
