/*
 * Composite key pairing an application id with a tab id. equals and hashCode both use exactly
 * these two ints, so equal pairs hash alike in hash-based collections.
 */
package obteRix.entities;

import java.io.Serializable;

/**
 * The primary key class for the tab database table.
 * 
 */
public class TabPK implements Serializable {
	private int idApp;

	private int idTab;

	public TabPK() {
	}

	public TabPK(int idApp, int idTable) {
		this.idApp = idApp;
		this.idTab = idTable;
	}
	
	public int getIdApp() {
		return this.idApp;
	}

	public int getIdTab() {
		return this.idTab;
	}

	public boolean equals(Object obj){
		// Any argument that is not a TabPK, null included, keeps this identity result, which is
		// false.
		boolean iguales = super.equals(obj);
		if(obj instanceof TabPK){
			TabPK objAux = (TabPK) obj;
			
			iguales = this.idApp == objAux.idApp
				&& this.idTab == objAux.idTab;
		}
		
		return iguales;
	}
	
	/**
	 * Folds each value into a seed of 17 with multiplier 37. For idApp 1 and idTab 2 the result is
	 * (17*37+1)*37+2 = 23312.
	 */
	public int genericHash(int... fieldHashes) {
		int result = 17;
		
		for (int hash : fieldHashes) {
			result = 37 * result + hash;
		}
	
		return result;
	}

	public int hashCode(){
		return genericHash(this.idApp, this.idTab);
	}
}
