/*
 * Holds one open application's input and output blocks by id, plus its simulation settings. It
 * moves the input cells to and from a data file in properties format. load and save walk every
 * cell of every input block, using keys such as 2.3.1. Output blocks are only emptied, by reset.
 * setState reports each change to the registered listeners, and subclasses supply the
 * configuration file handling.
 */
package obteRix.data;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * One open application: its data blocks, its data and model files and its simulation settings.
 * A data file holds the application id and one "table.row.column = value" line per filled cell
 * of the input tables (1-based).
 */
public abstract class AbstractObteRixData implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Keys of the two header entries that save writes beside the cell entries.
	 */
	private static final String APP_ID = "appId";
	private static final String VALIDATE_APP_ID = "validateAppId";

	private int appId;
	private String appName;
	private String version;
	/**
	 * Insertion order is kept, so blocks are walked in the order they were added; adding a block
	 * under an existing id replaces the old one.
	 */
	private Map<Integer, DataBlockTableModel> dataBlocks = new LinkedHashMap<Integer, DataBlockTableModel>();
	private Map<Integer, DataBlockTableModel> outputDataBlocks = new LinkedHashMap<Integer, DataBlockTableModel>();
	private File dataFile;
	private File plinguaFile;
	private String simulationAlgorithm;
	private boolean userMode;
	private int simulatedCycles;
	private int simulationsByCycle;
	private int stepsByCycle;
	/**
	 * Set to 0 by reset.
	 */
	private int state;
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public AbstractObteRixData(String name, int appId, String appName, String version, String permission) {
		this.appId = appId;
		this.appName = appName;
		this.version = version;
	}

	public abstract boolean loadCnfFile();

	public abstract boolean saveCnfFile();

	public String getApplicationName() {
		return appName;
	}

	public String getApplicationVersion() {
		return version;
	}

	public void addDataBlock(int id, DataBlockTableModel block) {
		dataBlocks.put(id, block);
	}

	public void addOutputDataBlock(int id, DataBlockTableModel block) {
		outputDataBlocks.put(id, block);
	}

	public DataBlockTableModel getDataBlock(int id) {
		return dataBlocks.get(id);
	}

	public DataBlockTableModel getOutputDataBlock(int id) {
		return outputDataBlocks.get(id);
	}

	public Set<Integer> dataBlockIndexes() {
		return dataBlocks.keySet();
	}

	public Set<Integer> outputDataBlockIndexes() {
		return outputDataBlocks.keySet();
	}

	/**
	 * Opens a data file, as the menu does.
	 */
	public boolean open(File file) {
		return loadEcoFile(file);
	}

	/**
	 * open goes through this overridable step, so a subclass can change how a data file is read.
	 */
	protected boolean loadEcoFile(File file) {
		return load(file);
	}

	/**
	 * Fills the input blocks with the file's cells. A file saved with validateAppId is refused
	 * when it belongs to another application.
	 */
	public boolean load(File file) {
		Properties p = new Properties();
		// A missing or unreadable file returns false before any cell changes.
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			return false;
		}
		// Only files saved with validateAppId true are checked. A file with appId 4 is refused in
		// application 5, while a file without that key loads anywhere.
		if (Boolean.parseBoolean(p.getProperty(VALIDATE_APP_ID)) && !String.valueOf(appId).equals(p.getProperty(APP_ID)))
			return false;
		// A cell absent from the file is set to null, so loading clears the cells the file does
		// not name. Key 2.3.1 fills row index 2, column index 0 of block 2. Values arrive as
		// strings whatever the column class.
		for (int id : dataBlocks.keySet()) {
			DataBlockTableModel block = dataBlocks.get(id);
			for (int i = 0; i < block.getRowCount(); i++)
				for (int j = 0; j < block.getColumnCount(); j++)
					block.setValueAt(p.getProperty(id + "." + (i + 1) + "." + (j + 1)), i, j);
		}
		// Remembered only after a successful load.
		dataFile = file;
		return true;
	}

	public boolean save(File file, boolean validateAppId) {
		Properties p = new Properties();
		p.setProperty(APP_ID, String.valueOf(appId));
		p.setProperty(VALIDATE_APP_ID, String.valueOf(validateAppId));
		// Null cells are left out, and load reads them back as null.
		for (int id : dataBlocks.keySet()) {
			DataBlockTableModel block = dataBlocks.get(id);
			for (int i = 0; i < block.getRowCount(); i++)
				for (int j = 0; j < block.getColumnCount(); j++)
					if (block.getValueAt(i, j) != null)
						p.setProperty(id + "." + (i + 1) + "." + (j + 1), block.getValueAt(i, j).toString());
		}
		try (OutputStream out = new FileOutputStream(file)) {
			// The application name becomes the file's header comment; on a write failure false is
			// returned and dataFile keeps its old value.
			p.store(out, appName);
		} catch (IOException e) {
			return false;
		}
		dataFile = file;
		return true;
	}

	/**
	 * Empties every block and forgets the data file.
	 */
	public void reset() {
		// Input and output blocks alike are cut to zero size first, so update(true) rebuilds them
		// with no old cells left.
		for (Map<Integer, DataBlockTableModel> blocks : List.of(dataBlocks, outputDataBlocks))
			for (DataBlockTableModel block : blocks.values()) {
				block.setSize(0, 0);
				block.update(true);
			}
		dataFile = null;
		setState(0);
	}

	public File getDataFile() {
		return dataFile;
	}

	public int getState() {
		return state;
	}

	/**
	 * Records the state (2: data loaded) and tells the listeners.
	 */
	public void setState(int state) {
		this.state = state;
		// The old value is passed as null, so the event fires even when the state has not changed.
		listeners.firePropertyChange(new PropertyChangeEvent(this, "state", null, state));
	}

	public void addListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public File getPlinguaFile() {
		return plinguaFile;
	}

	public void setPlinguaFile(File plinguaFile) {
		this.plinguaFile = plinguaFile;
	}

	/**
	 * Resolved against the working directory at call time.
	 */
	public File getDefaultPlinguaFile() {
		return new File("model", "model.pli").getAbsoluteFile();
	}

	public File getDefaultDataFile() {
		return new File("data", "data.txt").getAbsoluteFile();
	}

	public String getSimulationAlgorithm() {
		return simulationAlgorithm;
	}

	public void setSimulationAlgorithm(String simulationAlgorithm) {
		this.simulationAlgorithm = simulationAlgorithm;
	}

	public boolean isUserMode() {
		return userMode;
	}

	public void setUserMode(boolean userMode) {
		this.userMode = userMode;
	}

	public int getSimulatedCycles() {
		return simulatedCycles;
	}

	public void setSimulatedCycles(int simulatedCycles) {
		this.simulatedCycles = simulatedCycles;
	}

	public int getSimulationsByCycle() {
		return simulationsByCycle;
	}

	public void setSimulationsByCycle(int simulationsByCycle) {
		this.simulationsByCycle = simulationsByCycle;
	}

	public int getStepsByCycle() {
		return stepsByCycle;
	}

	public void setStepsByCycle(int stepsByCycle) {
		this.stepsByCycle = stepsByCycle;
	}
}
