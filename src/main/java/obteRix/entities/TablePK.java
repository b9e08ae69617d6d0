/*
 * Composite key of an application id and a table id, with equality and hashing over both ints. It
 * mirrors TabPK field for field but is a separate type, so a TablePK never equals a TabPK.
 */
package obteRix.entities;

import java.io.Serializable;

/**
 * The primary key class for the table database table.
 * 
 */
public class TablePK implements Serializable {
	private int idApp;

	private int idTabla;

	public TablePK() {
	}

	public TablePK(int idApp, int idTable) {
		this.idApp = idApp;
		this.idTabla = idTable;
	}
	
	public int getIdApp() {
		return this.idApp;
	}

	public int getIdTable() {
		return this.idTabla;
	}

	public boolean equals(Object obj){
		boolean iguales = super.equals(obj);
		if(obj instanceof TablePK){
			TablePK objAux = (TablePK) obj;
			
			iguales = this.idApp == objAux.idApp
				&& this.idTabla == objAux.idTabla;
		}
		
		return iguales;
	}
	
	/**
	 * Ids 1 and 2 hash to (17*37+1)*37+2 = 23312; larger ids can overflow and wrap silently.
	 */
	public int genericHash(int... fieldHashes) {
		int result = 17;
		
		for (int hash : fieldHashes) {
			result = 37 * result + hash;
		}
	
		return result;
	}

	public int hashCode(){
		return genericHash(this.idApp, this.idTabla);
	}
}
