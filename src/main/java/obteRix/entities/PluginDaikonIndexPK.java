/*
 * Composite key that adds extractionOrder to the appId, tableId and extractionId of
 * PluginDaikonExtractionPK. Several entries can therefore share one extraction and differ only by
 * order. All four fields are ints, so equals and hashCode never meet a null field.
 */
package obteRix.entities;

import java.io.Serializable;

public class PluginDaikonIndexPK implements Serializable {

	private int appId;
	private int tableId;
	private int extractionId;
	private int extractionOrder;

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

	public int getExtractionId() {
		return this.extractionId;
	}

	public void setExtractionId(int extractionId) {
		this.extractionId = extractionId;
	}

	public int getExtractionOrder() {
		return this.extractionOrder;
	}

	public void setExtractionOrder(int extractionOrder) {
		this.extractionOrder = extractionOrder;
	}

	@Override
	public boolean equals(Object obj) {
		boolean iguales = super.equals(obj);
		if (obj instanceof PluginDaikonIndexPK) {
			PluginDaikonIndexPK objAux = (PluginDaikonIndexPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.tableId == objAux.tableId)
							&& (this.extractionId == objAux.extractionId)
							&& (this.extractionOrder == objAux.extractionOrder);
		}
		return iguales;
	}

	/**
	 * The fold depends on argument order, so swapping the values of two fields changes the hash.
	 * For example, (1,2,3,4) and (1,3,2,4) hash differently.
	 */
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
		// Uses exactly the four fields that equals compares, which keeps equal keys in the same
		// hash bucket.
		return genericHash(this.appId, this.tableId,
						this.extractionId, this.extractionOrder);
	}

}
