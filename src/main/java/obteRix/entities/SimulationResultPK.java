/*
 * Composite key of two integers, appId and resultTableId. equals compares them field by field, and
 * hashCode folds them with the same 17/37 scheme, so equal keys hash alike.
 */
package obteRix.entities;

import java.io.Serializable;

public class SimulationResultPK implements Serializable {
	private int appId;
	private int resultTableId;

	public int getAppId() {
		return this.appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getResultTableId() {
		return this.resultTableId;
	}

	public void setResultTableId(int resultTableId) {
		this.resultTableId = resultTableId;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity check from Object.equals decides only when obj has another type or is null,
		// and in both cases it gives false.
		boolean iguales = super.equals(obj);
		if (obj instanceof SimulationResultPK) {
			SimulationResultPK objAux = (SimulationResultPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.resultTableId == objAux.resultTableId);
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
		// For example, appId 1 and resultTableId 2 give 37*(37*17+1)+2 = 23312.
		return genericHash(this.appId, this.resultTableId);
	}

}
