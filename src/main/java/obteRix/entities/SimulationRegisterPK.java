package obteRix.entities;

import java.io.Serializable;
import java.util.Objects;

public class SimulationRegisterPK implements Serializable {
	private int appId;
	private int simulation;
	private int cycle;
	private int step;
	private String environmentID;
	private String labelID;
	private int membraneID;
	private String object;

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
	 * String fields are compared with Objects.equals, which accepts nulls, so two keys that both
	 * have a null labelID can still be equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean iguales = super.equals(obj);
		if (obj instanceof SimulationRegisterPK) {
			SimulationRegisterPK objAux = (SimulationRegisterPK) obj;
			iguales =
					(this.appId == objAux.appId)
							&& (this.simulation == objAux.simulation)
							&& (this.cycle == objAux.cycle)
							&& (this.step == objAux.step)
							&& Objects.equals(this.environmentID, objAux.environmentID)
							&& Objects.equals(this.labelID, objAux.labelID)
							&& (this.membraneID == objAux.membraneID) && Objects.equals(this.object, objAux.object);
		}
		return iguales;
	}

	/**
	 * The eight values are folded in the order listed in hashCode, so reordering the arguments
	 * changes every hash.
	 */
	public int genericHash(final int... fieldHashes) {
		final int seed = 17;
		final int multiplier = 37;
		int result = seed;
		for (final int hash : fieldHashes) {
			result = multiplier * result + hash;
		}
		return result;
	}

	/**
	 * This calls hashCode on environmentID, labelID and object directly, so a null in any of them
	 * throws NullPointerException. Keys used in hashed collections need all three set.
	 */
	@Override
	public int hashCode() {
		return genericHash(this.appId, this.simulation,
						this.cycle, this.step, this.environmentID.hashCode(),
						this.labelID.hashCode(), this.membraneID, this.object.hashCode());
	}
}
