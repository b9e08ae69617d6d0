/*
 * Composite key of three integers: appId, tableId and extractionId. equals compares them field by
 * field, and hashCode folds them with genericHash. Because every field is an int, neither method
 * can throw on this object's own state.
 */
package obteRix.entities;

import java.io.Serializable;

public class PluginDaikonExtractionPK implements Serializable {
	private int appId;
	private int tableId;
	private int extractionId;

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

	@Override
	public boolean equals(Object obj) {
		// When obj is not this type, the identity check from Object.equals decides the result,
		// which gives false for null and for other types.
		boolean iguales = super.equals(obj);
		if (obj instanceof PluginDaikonExtractionPK) {
			PluginDaikonExtractionPK objAux = (PluginDaikonExtractionPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.tableId == objAux.tableId)
							&& (this.extractionId == objAux.extractionId);
		}
		return iguales;
	}

	/**
	 * For example, (1, 2, 3) gives 630, then 23312, then 862547, because each step multiplies the
	 * running result by 37 and adds the next value.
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
		return genericHash(this.appId, this.tableId,
						this.extractionId);
	}

}
