/*
 * Composite key of application, table and column ids; equals and hashCode cover all three. The
 * two-argument constructor leaves the column id at 0 until setIdCol is called.
 */
package obteRix.entities;

import java.io.Serializable;

/**
 * The primary key class for the tablemodels database table.
 * 
 */
public class TableColumnPK implements Serializable {
	private int idApp;

	private int idTabla;
	
	private int idCol;
	
	
	
	public int getIdCol() {
		return idCol;
	}

	/**
	 * idCol feeds hashCode, so changing it while the key sits in a hash-based collection leaves
	 * the key filed under its old hash.
	 */
	public void setIdCol(int idCol) {
		this.idCol = idCol;
	}

	public TableColumnPK() {
	}

	public TableColumnPK(int idApp, int idTable) {
		this.idApp = idApp;
		this.idTabla = idTable;
	}
	
	public TableColumnPK(int idApp, int idTable, int idCol) {
		this.idApp = idApp;
		this.idTabla = idTable;
		this.idCol = idCol;
	}
	
	public int getIdApp() {
		return this.idApp;
	}

	public int getIdTable() {
		return this.idTabla;
	}

	public boolean equals(Object obj){
		boolean iguales = super.equals(obj);
		if(obj instanceof TableColumnPK){
			TableColumnPK objAux = (TableColumnPK) obj;
			
			iguales = this.idApp == objAux.idApp
				&& this.idTabla == objAux.idTabla
				&& this.idCol == objAux.idCol;
		}
		
		return iguales;
	}
	
	/**
	 * Uses the same 17/37 fold as the other keys: ids 1, 2 and 3 give ((17*37+1)*37+2)*37+3 =
	 * 862547, and int overflow simply wraps.
	 */
	public int genericHash(int... fieldHashes) {
		int result = 17;
		
		for (int hash : fieldHashes) {
			result = 37 * result + hash;
		}
	
		return result;
	}

	public int hashCode(){
		return genericHash(this.idApp, this.idTabla, this.idCol);
	}
}
