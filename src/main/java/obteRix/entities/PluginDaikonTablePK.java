/*
 * Composite key of two integers, appId and tableId, compared field by field and hashed with the
 * 17/37 fold.
 */
package obteRix.entities;

import java.io.Serializable;

public class PluginDaikonTablePK implements Serializable {
	private int appId;
	private int tableId;

	public int getAppId() {
		return this.appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getTableId() {
		return this.tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	@Override
	public boolean equals(Object obj) {
		boolean iguales = super.equals(obj);
		if (obj instanceof PluginDaikonTablePK) {
			PluginDaikonTablePK objAux = (PluginDaikonTablePK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.tableId == objAux.tableId);
		}
		return iguales;
	}

	public int genericHash(final int... fieldHashes) {
		final int seed = 17;
		final int multiplier = 37;
		int result = seed;
		for (final int hash : fieldHashes) {
			result = multiplier * result + hash;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// For example, appId 1 and tableId 2 give 37*(37*17+1)+2 = 23312.
		return genericHash(this.appId, this.tableId);
	}

}
