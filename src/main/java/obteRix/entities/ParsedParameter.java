/*
 * JPA entity for one row of PARSED_PARAMS, the table that refreshParameters empties and refills
 * for each application.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One generated parameter value of an application, such as k{2,5} = 3.5.
 */
@Entity
@Table(name = "PARSED_PARAMS")
public class ParsedParameter implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is generated on persist, so refreshParameters never sets it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "\"id\"")
	private long id;
	/**
	 * The escaped quotes make each column a quoted identifier, so the database matches its
	 * mixed-case name exactly.
	 */
	@Column(name = "\"appId\"")
	private int appId;
	@Column(name = "\"paramName\"")
	private String paramName;
	@Column(name = "\"paramValue\"")
	private String paramValue;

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

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
