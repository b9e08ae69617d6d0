/*
 * JPA entity for PLINGUA_PARAM_INDEXES. getParameters reads the rows that match a parameter's
 * appId, paramName and paramSec, ordered by paramI.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * One index expression (paramIndex) of a parameter, at position paramI.
 */
@IdClass(PLinguaParamIndexPK.class)
@Entity
@Table(name = "PLINGUA_PARAM_INDEXES")
public class PlinguaParamIndex implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All five fields together form the key, with PLinguaParamIndexPK as its id class. Because the
	 * annotations sit on the fields, JPA reads and writes the fields directly, not the accessors.
	 */
	@Id
	@Column(name = "\"appId\"")
	private int appId;
	@Id
	@Column(name = "\"paramName\"")
	private String paramName;
	@Id
	@Column(name = "\"paramIndex\"")
	private String paramIndex;
	@Id
	@Column(name = "\"paramSec\"")
	private int paramSec;
	@Id
	@Column(name = "\"paramI\"")
	private int paramI;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamIndex() {
		return paramIndex;
	}

	public void setParamIndex(String paramIndex) {
		this.paramIndex = paramIndex;
	}

	public int getParamSec() {
		return paramSec;
	}

	public void setParamSec(int paramSec) {
		this.paramSec = paramSec;
	}

	public int getParamI() {
		return paramI;
	}

	public void setParamI(int paramI) {
		this.paramI = paramI;
	}
}
