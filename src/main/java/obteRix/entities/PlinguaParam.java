/*
 * JPA entity for one PLINGUA_PARAMS row: a named parameter value, with its order and type, for one
 * application. Its key is appId, paramName and paramSec together, so one name can appear more than
 * once for an application as long as paramSec differs.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@IdClass(PLinguaParamPK.class)
@Entity
@Table(name = "PLINGUA_PARAMS")
public class PlinguaParam implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "\"appId\"")
	private int appId;
	/**
	 * paramOrder is not part of the key, so several rows can share the same order value.
	 */
	@Column(name = "\"paramOrder\"")
	private int paramOrder;
	@Id
	@Column(name = "\"paramName\"")
	private String paramName;
	/**
	 * The value is stored as text whatever paramType says, and this class does no conversion based
	 * on the type.
	 */
	@Column(name = "\"paramValue\"")
	private String paramValue;
	@Id
	@Column(name = "\"paramSec\"")
	private int paramSec;
	@Column(name = "\"paramType\"")
	private String paramType;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getParamOrder() {
		return paramOrder;
	}

	public void setParamOrder(int paramOrder) {
		this.paramOrder = paramOrder;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public int getParamSec() {
		return paramSec;
	}

	public void setParamSec(int paramSec) {
		this.paramSec = paramSec;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

}
