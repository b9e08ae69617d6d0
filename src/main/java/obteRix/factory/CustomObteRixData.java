/*
 * Application data whose input and output tables and saved configuration come from DAOFacade.
 * Construction with a GeneralData registers one CustomDataBlock per input table and one
 * CustomOutputDataBlock per output table, keyed by table id. The parameter-parser methods then
 * read those blocks by id using 1-based rows and columns. The configuration methods copy mode,
 * model and data paths, cycle counts and the chosen simulator between the superclass state and the
 * stored GeneralData, and each change of simulator is written back through DAOFacade.
 */
package obteRix.factory;

import obteRix.DAOFacade;
import obteRix.data.AbstractObteRixData;
import obteRix.data.DataBlockTableModel;
import obteRix.entities.GeneralData;
import obteRix.entities.TableData;
import obteRix.parameterParser.IParameterParserInputData;
import obteRix.parameterParser.Parameter;
import obteRix.parameterParser.ParameterParserException;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A specialization of AbstractObteRixData whose tables and configuration come
 * from the database.
 *
 */
public class CustomObteRixData extends AbstractObteRixData implements
		IParameterParserInputData {

	private static final long serialVersionUID = 1069831473365175568L;

	/**
	 * Application record given at construction. It is null after the no-argument constructor, and
	 * then no data blocks are added.
	 */
	private GeneralData gd = null;
	 
	/**
	 * Insertion-ordered map from parameter names to their values.
	 */
	private Map<String, Number> parsedParameters;
	
	public CustomObteRixData(GeneralData gd) {
		super("CustomObteRix", gd.getIdApp(), gd.getAppName(),
				gd.getVersionType(), "designer");

		// FIXME get permission value from database and use it
		this.gd = gd;
		this.parsedParameters = new LinkedHashMap<>();
		addDataBlocks();
	}
	
	public CustomObteRixData() {

		// FIXME get permission value from database and use it
		super("CustomObteRix", 1, "Custom Ecosystem Eco-Sim", "beta", "designer");
		this.parsedParameters = new LinkedHashMap<>();
		addDataBlocks();
	}

	/**
	 * getTablesData with false gives the input tables and with true the output tables. Each block
	 * is registered under its idTabla, the same id that getCellValue and the row and column
	 * queries receive.
	 */
	private void addDataBlocks(){
		if(gd != null){
			int appId = gd.getIdApp();
			{
				List<TableData> inputTablesData = DAOFacade.getTablesData(appId, false);
				for(TableData tdata : inputTablesData){
					super.addDataBlock(tdata.getTableConfig().getIdTabla(), new CustomDataBlock(tdata, this));
				}
			}
			
			{
				List<TableData> outputTablesData = DAOFacade.getTablesData(appId, true);
				for(TableData tdata : outputTablesData){
					super.addOutputDataBlock(tdata.getTableConfig().getIdTabla(), new CustomOutputDataBlock(tdata, this));
				}				
			}
		}
	}

	@Override
	protected boolean loadEcoFile(File file) {
		// After a successful load, each input block is refreshed with update(true) to reapply its
		// configured size, names and editable flags. An exception there is only printed and the
		// state is still set to 2. A failed load leaves the state untouched.
		boolean loaded = super.load(file);

		if (loaded) {
			try {
				for (int blockId : dataBlockIndexes()) {
					DataBlockTableModel dblock = this.getDataBlock(blockId);
					dblock.update(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			super.setState(2);
		}

		return loaded;
	}

	// type and id of a table are equivalent
	// BEGIN IParameterParserInputData DELEGATION
	public String getCellValue(int id, int row, int column) throws ParameterParserException {

		// Supports Input and Output tables
		DataBlockTableModel data = this.getDataBlock(id);

		// isInput records which group the block came from, so the range checks below query that
		// same table.
		boolean isInput = true;

		// Input blocks are tried first, so an id present in both groups resolves to the input
		// table.
		if (data == null) {
			data = this.getOutputDataBlock(id);
			isInput = false;

			if (data == null) {
				// The id is not valid
				throw new ParameterParserException("The id " + id + " is not a valid table id");
			}
		}

		if (row < 1 || row > this.getRows(id, isInput)) {
			throw new ParameterParserException("Row " + row + " out of index");
		} else if (column < 1 || column > this.getColumns(id, isInput)) {
			throw new ParameterParserException("Column " + column + " out of index");
		} else {
			// Indexes are checked as 1-based and shifted to the model's 0-based cells: row 1,
			// column 1 reads cell (0, 0). A null cell throws instead of returning text.
			Object obj = data.getValueAt(row - 1, column - 1);
			
			if (obj == null) {
				throw new ParameterParserException("Empty data at table " + id + ", row " + row + ", column " + column);
			} else {
				return data.getValueAt(row - 1, column - 1).toString();
			}
		}
	}
	
	/**
	 * Looks only in the group chosen by isInput; an unknown id throws.
	 */
	public int getColumns(int id, boolean isInput) throws ParameterParserException {
		DataBlockTableModel data = null;
		if (isInput) {
			data = this.getDataBlock(id);
		} else {
			data = this.getOutputDataBlock(id);
		}

		if (data == null) {
			// The id is not valid
			throw new ParameterParserException("The id " + id + " is not a valid table id");
		} else {
			return data.getColumnCount();
		}
	}

	/**
	 * Without the flag, input blocks are tried before output blocks.
	 */
	public int getColumns(int id) throws ParameterParserException {
		DataBlockTableModel data = this.getDataBlock(id);

		if (data == null) {
			data = this.getOutputDataBlock(id);

			if (data == null) {
				// The id is not valid
				throw new ParameterParserException("The id " + id + " is not a valid table id");
			} else {
				return data.getColumnCount();
			}
		} else {
			return data.getColumnCount();
		}
	}

	/**
	 * Row-count counterpart of getColumns(int, boolean).
	 */
	public int getRows(int id, boolean isInput) throws ParameterParserException {
		DataBlockTableModel data = null;
		if (isInput) {
			data = this.getDataBlock(id);
		} else {
			data = this.getOutputDataBlock(id);
		}

		if (data == null) {
			// The id is not valid
			throw new ParameterParserException("The id " + id + " is not a valid table id");
		} else {
			return data.getRowCount();
		}
	}

	/**
	 * Same input-then-output lookup as getColumns(int).
	 */
	public int getRows(int id) throws ParameterParserException {
		DataBlockTableModel data = this.getDataBlock(id);

		if (data == null) {
			data = this.getOutputDataBlock(id);

			if (data == null) {
				// The id is not valid
				throw new ParameterParserException("The id " + id + " is not a valid table id");
			} else {
				return data.getRowCount();
			}
		} else {
			return data.getRowCount();
		}
	}

	// END IParameterParserInputData DELEGATION

	public List<Parameter> getParameters(boolean areNumeric) {
		// Reads the parameters for the application in gd, so gd must be set.
		List<Parameter> params = DAOFacade.getParameters(gd.getIdApp(), areNumeric);

		return params;
	}

	public void setPlinguaFile(File plinguaFile) {
		super.setPlinguaFile(plinguaFile);

		// Pick a default simulator when none has been selected yet
		if (this.getSimulationAlgorithm() == null || this.getSimulationAlgorithm().equals("none")) {
			// The default chosen here is persisted through the overriding setSimulationAlgorithm.
			setDefaultSimulationAlgorithm(plinguaFile);
		}
	}

	@Override
	public boolean save(File ec2file, boolean validateAppId) {
		return super.save(ec2file, validateAppId);
	}
	
	@Override
	public boolean loadCnfFile() {
		GeneralData data = DAOFacade.getGeneralData();

		// Any stored mode other than exactly "Designer" switches to user mode.
		boolean userModeAux = !data.getMode().equals("Designer");

		if (userModeAux) {
			// TODO load the static model and the tables
			setUserMode(true);
		} else {
			setUserMode(false);
		}

		String modelPath = data.getModelPath();
		String dataPath;

		if (modelPath != null && !modelPath.equals("")) {
			File f = new File(modelPath);

			if (f != null && (!f.exists() || !f.isFile())) {
				// model path relative to the default plingua file's directory
				String def = getDefaultPlinguaFile().getParent();
				// For modelPath "m/eco.pli" and default directory "/base" this yields
				// "/base/m/eco.pli". The rebuilt file is used even if it does not exist either.
				String path = def + "/" + modelPath;
				f = new File(path);
			}

			// This may pick and persist a default simulator, but the stored simulator applied at
			// the end of this method overrides it.
			setPlinguaFile(f);			
			// If no simulation algorithm was selected the simulator is set and saved in the data base 
		}

		dataPath = data.getDataPath();

		if (dataPath != null && !dataPath.equals("")) {
			File f = new File(dataPath);

			if (f != null && (!f.exists() || !f.isFile())) {
				// data path relative to the default data file's directory
				String def = getDefaultDataFile().getParent();
				String path = def + "/" + dataPath;
				f = new File(path);
			}

			// The load result is ignored, and the method still returns true.
			load(f);
		}

		setSimulatedCycles(data.getSimulatedCycles());
		setSimulationsByCycle(data.getSimulationsByCycle());
		setStepsByCycle(data.getStepsByCycle());

		// This goes through the overriding setter, so the value just read is written back to the
		// database.
		setSimulationAlgorithm(data.getCurrentSimulator());		
		
		return true;
	}
	
	@Override
	public boolean saveCnfFile() {
		GeneralData data = DAOFacade.getGeneralData();

		// In user mode the stored model path is left as it was; only designer mode rewrites it.
		if (isUserMode()) {
			data.setMode("User");
		} else {
			data.setMode("Designer");

			// Stored relative to the default plingua file's directory when possible
			if (getPlinguaFile() != null && !getPlinguaFile().getPath().equals("")) {
				String abs = getPlinguaFile().getAbsolutePath();
				String def = getDefaultPlinguaFile().getParent();

				String path = abs;

				// With default directory "/base", the path "/base/m/eco.pli" is stored as
				// "m/eco.pli", and a path outside that directory stays absolute. Appending the
				// separator keeps "/baseline/x" from being cut.
				if (abs.startsWith(def + File.separator)) {
					path = abs.substring(def.length() + 1);
				}

				data.setModelPath(path);
			}
		}

		data.setSimulatedCycles(getSimulatedCycles());
		data.setSimulationsByCycle(getSimulationsByCycle());
		data.setStepsByCycle(getStepsByCycle());
		data.setCurrentSimulator(getSimulationAlgorithm());
		
		// Stored relative to the default data file's directory when possible
		if (getDataFile() != null) {
			String abs = getDataFile().getAbsolutePath();
			String def = getDefaultDataFile().getParent();

			String path = abs;

			if (abs.startsWith(def + File.separator)) {
				path = abs.substring(def.length() + 1);
			}

			data.setDataPath(path);
		}

		// All field changes reach the database in this single call.
		DAOFacade.setGeneralData(data);		
			
		return true;
	}

	public Map<String, Number> getParsedParameters() {
		return parsedParameters;
	}

	public void setParsedParameters(Map<String, Number> parsedParameters) {
		// Replaces the map by reference and pushes the new values to the database for the
		// application in gd.
		this.parsedParameters = parsedParameters;
		DAOFacade.refreshParameters(gd.getIdApp(), parsedParameters);
	}

	public String getDataPath() {
		// Reads the stored path from the database on each call, not the data file currently
		// loaded.
		GeneralData data = DAOFacade.getGeneralData();
		String dataPath = data.getDataPath();

		return dataPath;
	}
	
	@Override
	public void setSimulationAlgorithm(String simulationAlgorithm) {
		// The superclass takes the value first, then the change is persisted immediately.
		super.setSimulationAlgorithm(simulationAlgorithm);
		
		GeneralData data = DAOFacade.getGeneralData();
		data.setCurrentSimulator(simulationAlgorithm);
		
		DAOFacade.setGeneralData(data);
	}
	
	private void setDefaultSimulationAlgorithm(File f) {

		// Only existing files that are not directories are considered.
		if(f != null && f.exists() && !f.isDirectory()){
			// Set default simulator only if the implementation file exists 
			
			Iterator<String> it = DAOFacade.getAvailableSimulatorsForModel(f);
			
			String candidateAlgorithm = "none";
			
			if (it != null) {
				// Only the last simulator the iterator yields is kept. An empty iterator stores
				// "none", while a null iterator leaves the algorithm unchanged.
				while (it.hasNext()) {
					candidateAlgorithm = it.next();
				}
	
				setSimulationAlgorithm(candidateAlgorithm);
			}
		}
	}

	public boolean isSaveParameters() {
		return gd.isSaveParameters();
	}

	public GeneralData getGeneralData() {
		return gd;
	}
}
