/*
 * Key made of two strings, a path and a type. They are compared with String.equals and hashed from
 * their String hash codes through the same 17/37 fold.
 */
package obteRix.entities;

import java.io.Serializable;

public class RepositoryPK implements Serializable {
	private String repositoryPath;
	private String type;

	public String getRepositoryPath() {
		return this.repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		boolean iguales = super.equals(obj);
		if (obj instanceof RepositoryPK) {
			RepositoryPK objAux = (RepositoryPK) obj;
			// The other key's fields are read through its getters. This key's fields must be
			// non-null or a NullPointerException follows, while a null field on the other key just
			// gives false.
			iguales =
					this.repositoryPath.equals(objAux.getRepositoryPath())
							&& this.type.equals(objAux.getType());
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
		// Both fields must be non-null, since hashCode is called on each of them.
		return genericHash(this.repositoryPath.hashCode(), this.type.hashCode());
	}

}
