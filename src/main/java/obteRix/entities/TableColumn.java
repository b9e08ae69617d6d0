/*
 * JPA entity for one row of TABLE_COLUMNS, keyed by idApp, idTabla and idCol through
 * TableColumnPK. getTablesData reads a table's columns ordered by idCol.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * One column of a table; idCol is 1-based and save tells whether its cells are editable.
 */
@IdClass(TableColumnPK.class)
@Entity
@Table(name = "TABLE_COLUMNS")
public class TableColumn implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "\"idApp\"")
	private int idApp;
	@Id
	@Column(name = "\"idTabla\"")
	private int idTabla;
	@Id
	@Column(name = "\"idCol\"")
	private int idCol;
	@Column(name = "\"nombreCol\"")
	private String nombreCol;
	@Column(name = "\"tooltip\"")
	private String tooltip;
	/**
	 * Quoted like every column here, so the database keeps each name's exact case.
	 */
	@Column(name = "\"save\"")
	private boolean save;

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

	public int getIdCol() {
		return idCol;
	}

	public void setIdCol(int idCol) {
		this.idCol = idCol;
	}

	public String getNombreCol() {
		return nombreCol;
	}

	public void setNombreCol(String nombreCol) {
		this.nombreCol = nombreCol;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Named getSave rather than isSave. With the annotations on the fields, JPA does not depend on
	 * accessor names.
	 */
	public boolean getSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}
}
