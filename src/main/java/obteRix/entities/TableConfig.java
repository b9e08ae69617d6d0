/*
 * JPA entity for one row of TABLES_CONFIG, keyed by idApp and idTabla through TablePK.
 * getTablesData selects rows by application and output flag, in idTabla order, and pairs each with
 * its columns.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * Configuration of one input or output table of an application.
 */
@IdClass(TablePK.class)
@Entity
@Table(name = "TABLES_CONFIG")
public class TableConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both key columns are quoted identifiers, so their mixed case is kept in the database.
	 */
	@Id
	@Column(name = "\"idApp\"")
	private int idApp;
	@Id
	@Column(name = "\"idTabla\"")
	private int idTabla;
	@Column(name = "\"nombre\"")
	private String nombre;
	@Column(name = "\"nrows\"")
	private int nrows;
	@Column(name = "\"ncols\"")
	private int ncols;
	/**
	 * Separates input tables, read with output false, from output tables.
	 */
	@Column(name = "\"output\"")
	private boolean output;

	public int getIdApp() {
		return idApp;
	}

	public void setIdApp(int idApp) {
		this.idApp = idApp;
	}

	public int getIdTabla() {
		return idTabla;
	}

	public void setIdTabla(int idTabla) {
		this.idTabla = idTabla;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getNrows() {
		return nrows;
	}

	public void setNrows(int nrows) {
		this.nrows = nrows;
	}

	public int getNcols() {
		return ncols;
	}

	public void setNcols(int ncols) {
		this.ncols = ncols;
	}

	public boolean isOutput() {
		return output;
	}

	public void setOutput(boolean output) {
		this.output = output;
	}
}
