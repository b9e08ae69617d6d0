/*
 * Holds one row of the GENERAL_DATA table as a JPA entity keyed by idApp. The row carries an
 * application's name, its data and model paths, cycle, simulation and step counts, a mode, a
 * version type, the current simulator, three boolean flags and a timestamp. Every column name is
 * wrapped in escaped double quotes, so it reaches the database as a quoted identifier, which SQL
 * matches case-sensitively. The two path setters turn backslashes into forward slashes before
 * storing. Every other setter stores its argument as given.
 */
package obteRix.entities;

import obteRix.IGeneralData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "GENERAL_DATA")
public class GeneralData implements Serializable, IGeneralData {
	private static final long serialVersionUID = -8194520453254085964L;
	@Column(name = "\"appName\"")
	private String appName;
	@Column(name = "\"dataPath\"")
	private String dataPath;
	@Id
	@Column(name = "\"idApp\"")
	private int idApp;
	@Column(name = "\"modelPath\"")
	private String modelPath;
	@Column(name = "\"simulatedCycles\"")
	private int simulatedCycles;
	@Column(name = "\"simulationsByCycle\"")
	private int simulationsByCycle;
	@Column(name = "\"stepsByCycle\"")
	private int stepsByCycle;
	@Column(name = "\"mode\"")
	private String mode;

	@Column(name = "\"versionType\"")
	private String versionType;

	@Column(name = "\"currentSimulator\"")
	private String currentSimulator;

	@Column(name = "\"saveParameters\"")
	private boolean saveParameters;

	@Column(name = "\"showLog\"")
	private boolean showLog;

	@Column(name = "\"saveLast\"")
	private boolean saveLast;

	@Column(name = "\"timestamp\"")
	private String timestamp;

	/**
	 * JPA needs this public no-argument constructor to create instances when it loads rows.
	 */
	public GeneralData() {
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public String getAppName() {
		return this.appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDataPath() {
		return this.dataPath;
	}

	public void setDataPath(String dataPath) {
		// A null path is stored as null. Otherwise every backslash becomes a slash, so
		// C:\data\in.txt is stored as C:/data/in.txt.
		if (dataPath != null)
			dataPath = dataPath.replace("\\", "/");
		this.dataPath = dataPath;
	}

	@Override
	public int getIdApp() {
		return this.idApp;
	}

	public void setIdApp(int idApp) {
		this.idApp = idApp;
	}

	@Override
	public String getModelPath() {
		return this.modelPath;
	}

	public void setModelPath(String modelPath) {
		// Uses the same normalisation as setDataPath: a\b\model.pli is stored as a/b/model.pli,
		// and null is kept as null.
		if (modelPath != null)
			modelPath = modelPath.replace("\\", "/");
		this.modelPath = modelPath;
	}

	@Override
	public int getSimulatedCycles() {
		return this.simulatedCycles;
	}

	public void setSimulatedCycles(int simulatedCycles) {
		this.simulatedCycles = simulatedCycles;
	}

	public int getSimulationsByCycle() {
		return this.simulationsByCycle;
	}

	public void setSimulationsByCycle(int simulationsByCycle) {
		this.simulationsByCycle = simulationsByCycle;
	}

	@Override
	public int getStepsByCycle() {
		return this.stepsByCycle;
	}

	public void setStepsByCycle(int stepsByCycle) {
		this.stepsByCycle = stepsByCycle;
	}

	public void setCurrentSimulator(String currentSimulator) {
		this.currentSimulator = currentSimulator;
	}

	public String getCurrentSimulator() {
		return this.currentSimulator;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public void setSaveParameters(boolean saveParameters) {
		this.saveParameters = saveParameters;
	}

	public boolean isSaveParameters() {
		return this.saveParameters;
	}

	public void setShowLog(boolean showLog) {
		this.showLog = showLog;
	}

	/**
	 * This accessor and saveLast have no is or get prefix. The mapping does not depend on them,
	 * because JPA uses field access here.
	 */
	public boolean showLog() {
		return this.showLog;
	}

	public String getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean saveLast() {
		return this.saveLast;
	}

	public void setSaveLast(boolean saveLast) {
		this.saveLast = saveLast;
	}

}
