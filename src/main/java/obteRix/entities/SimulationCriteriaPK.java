/*
 * Composite key of three integers: appId, resultTableId and criteriaId. equals compares the same
 * three fields that hashCode folds through genericHash, so equal keys always hash alike. Every
 * field is an int, so neither method can meet a null field.
 */
package obteRix.entities;

import java.io.Serializable;

public class SimulationCriteriaPK implements Serializable {
	private int appId;
	private int resultTableId;
	private int criteriaId;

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

	public int getCriteriaId() {
		return this.criteriaId;
	}

	public void setCriteriaId(int criteriaId) {
		this.criteriaId = criteriaId;
	}

	@Override
	public boolean equals(Object obj) {
		// If obj is not a SimulationCriteriaPK, the identity result from Object.equals is
		// returned, which is false for null.
		boolean iguales = super.equals(obj);
		if (obj instanceof SimulationCriteriaPK) {
			SimulationCriteriaPK objAux = (SimulationCriteriaPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.resultTableId == objAux.resultTableId)
							&& (this.criteriaId == objAux.criteriaId);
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
		// For example, (1, 2, 3) gives 630, then 23312, then 862547, from the seed 17 and the
		// multiplier 37.
		return genericHash(this.appId, this.resultTableId,
						this.criteriaId);
	}
}
