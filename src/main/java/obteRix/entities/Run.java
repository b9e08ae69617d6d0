/*
 * JPA entity for the Runs table. Each row records an application name, a data file name, a model
 * file name and a time value, under a generated long id.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Runs")
public class Run implements Serializable {
	private static final long serialVersionUID = 4965432368019518159L;
	/**
	 * GenerationType.AUTO leaves the choice of id strategy to the persistence provider. runId has
	 * no accessor, so only JPA sets or reads it, through the field.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "\"runId\"")
	private long runId;

	@Column(name = "\"appName\"")
	private String appName;

	@Column(name = "\"dataFileName\"")
	private String dataFileName;

	@Column(name = "\"modelFileName\"")
	private String modelFileName;

	/**
	 * The time value is a plain long, and this class fixes no unit for it.
	 */
	@Column(name = "\"time\"")
	private long time;

	/**
	 * JPA needs this no-argument constructor, which leaves runId at 0 until the provider assigns
	 * one.
	 */
	public Run() {

	}

	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDataFileName() {
		return this.dataFileName;
	}

	public void setDataFileName(String dataFileName) {
		this.dataFileName = dataFileName;
	}

	public String getModelFileName() {
		return this.modelFileName;
	}

	public void setModelFileName(String modelFileName) {
		this.modelFileName = modelFileName;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
