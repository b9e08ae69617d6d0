package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

/**
 * Holds one multiplicity per recorded object. Every column except multiplicity is part of the key
 * and is matched field by field in SimulationRegisterPK.
 */
@IdClass(SimulationRegisterPK.class)
@Entity
@Table(name = "SIMULATION_REGISTERS")
public class SimulationRegister implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "\"appId\"")
	private int appId;
	@Id
	@Column(name = "\"environmentID\"")
	private String environmentID;
	@Id
	@Column(name = "\"membraneID\"")
	private int membraneID;
	@Id
	@Column(name = "\"labelID\"")
	private String labelID;
	/**
	 * multiplicity is the only non-key column. Every other field identifies the row rather than
	 * describing it.
	 */
	@Column(name = "\"multiplicity\"")
	private long multiplicity;
	@Id
	@Column(name = "\"object\"")
	private String object;
	@Id
	@Column(name = "\"simulation\"")
	private int simulation;
	@Id
	@Column(name = "\"cycle\"")
	private int cycle;
	@Id
	@Column(name = "\"step\"")
	private int step;

	/**
	 * Parameter order differs from field order: membraneID comes before environmentID, so callers
	 * must pass arguments in this order.
	 */
	public SimulationRegister(int appId, int membraneID,
			String environmentID, String labelID,
			long multiplicity, String object,
			int simulation, int cycle, int step) {
		this.appId = appId;
		this.environmentID = environmentID;
		this.membraneID = membraneID;
		this.labelID = labelID;
		this.multiplicity = multiplicity;
		this.object = object;
		this.simulation = simulation;
		this.cycle = cycle;
		this.step = step;
	}

	/**
	 * @return the multiplicity
	 */
	public long getMultiplicity() {
		return multiplicity;
	}

	/**
	 * @param multiplicity the multiplicity to set
	 */
	public void setMultiplicity(long multiplicity) {
		this.multiplicity = multiplicity;
	}

	/**
	 * @return the step
	 */
	public int getStep() {
		return step;
	}

	/**
	 * @param step the step to set
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public SimulationRegister() {

	}

	/**
	 * @return the appId
	 */
	public int getAppId() {
		return appId;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	/**
	 * @return the environmentID
	 */
	public String getEnvironmentID() {
		return environmentID;
	}

	/**
	 * @param environmentID the environmentID to set
	 */
	public void setEnvironmentID(String environmentID) {
		this.environmentID = environmentID;
	}

	/**
	 * @return the membraneID
	 */
	public int getMembraneID() {
		return membraneID;
	}

	/**
	 * @param membraneID the membraneID to set
	 */
	public void setMembraneID(int membraneID) {
		this.membraneID = membraneID;
	}

	/**
	 * @return the labelID
	 */
	public String getLabelID() {
		return labelID;
	}

	/**
	 * @param labelID the labelID to set
	 */
	public void setLabelID(String labelID) {
		this.labelID = labelID;
	}

	/**
	 * @return the object
	 */
	public String getObject() {
		return object;
	}

	/**
	 * @param object the object to set
	 */
	public void setObject(String object) {
		this.object = object;
	}

	/**
	 * @return the simulation
	 */
	public int getSimulation() {
		return simulation;
	}

	/**
	 * @param simulation the simulation to set
	 */
	public void setSimulation(int simulation) {
		this.simulation = simulation;
	}

	/**
	 * @return the cycle
	 */
	public int getCycle() {
		return cycle;
	}

	/**
	 * @param cycle the cycle to set
	 */
	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

}
