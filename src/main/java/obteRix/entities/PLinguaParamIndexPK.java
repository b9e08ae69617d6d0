/*
 * Composite key made of an application id, a parameter name, a parameter index string, a section
 * number and one more integer. equals compares all five fields, and hashCode folds the same five
 * through genericHash, so equal keys always get equal hashes. paramName and paramIndex must be
 * non-null before equals or hashCode runs, because both call methods on them directly.
 */
package obteRix.entities;

import java.io.Serializable;

public class PLinguaParamIndexPK implements Serializable {
	private int appId;
	private String paramName;
	private String paramIndex;
	private int paramSec;
	private int paramI;

	public int getAppId() {
		return this.appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getParamName() {
		return this.paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamIndex() {
		return this.paramIndex;
	}

	public void setParamIndex(String paramIndex) {
		this.paramIndex = paramIndex;
	}

	public int getParamSec() {
		return this.paramSec;
	}

	public void setParamSec(int paramSec) {
		this.paramSec = paramSec;
	}

	@Override
	public boolean equals(Object obj) {
		// The result of the identity check from super.equals is kept only when obj is not a
		// PLinguaParamIndexPK. This makes null or an object of another type compare as false.
		boolean iguales = super.equals(obj);
		if (obj instanceof PLinguaParamIndexPK) {
			PLinguaParamIndexPK objAux = (PLinguaParamIndexPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& this.paramName.equals(objAux.paramName) && this.paramIndex.equals(objAux.paramIndex)
							&& (this.paramSec == objAux.paramSec)
							&& (this.paramI == objAux.paramI);
		}
		return iguales;
	}

	/**
	 * Starts at 17, then multiplies by 37 and adds each value in turn. For example, (1, 2) gives
	 * 37*17+1 = 630, then 37*630+2 = 23312. Overflow simply wraps.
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
		return genericHash(this.appId, this.paramName.hashCode(),
						this.paramIndex.hashCode(), this.paramSec,
						this.paramI);
	}

	/**
	 * @param paramI the paramI to set
	 */
	public void setParamI(int paramI) {
		this.paramI = paramI;
	}

	/**
	 * @return the paramI
	 */
	public int getParamI() {
		return paramI;
	}

}
