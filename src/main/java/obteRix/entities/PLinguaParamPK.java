/*
 * Composite key for PlinguaParam, built from appId, paramName and paramSec. Its field names and
 * types match the @Id fields of that entity, which is how JPA pairs the two classes. equals
 * compares the three fields, and hashCode folds them with the 17/37 scheme, so keys that are equal
 * hash alike.
 */
package obteRix.entities;

import java.io.Serializable;

public class PLinguaParamPK implements Serializable {
	private int appId;
	private String paramName;
	private int paramSec;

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

	public int getParamSec() {
		return paramSec;
	}

	public void setParamSec(int paramSec) {
		this.paramSec = paramSec;
	}

	@Override
	public boolean equals(Object obj) {
		boolean iguales = super.equals(obj);
		if (obj instanceof PLinguaParamPK) {
			PLinguaParamPK objAux = (PLinguaParamPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& this.paramName.equals(objAux.paramName)
							&& this.paramSec == objAux.paramSec;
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
		// paramName must be non-null here. For example, appId 1, a name hash of 0 and paramSec 2
		// give 630, then 23310, then 862472.
		return genericHash(this.appId, this.paramName.hashCode(), this.paramSec);
	}

}
