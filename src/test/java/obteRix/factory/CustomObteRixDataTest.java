/*
 * Tests CustomObteRixData made from the example application's general data, with a new database
 * before each test. It covers how table configuration shapes the blocks, opening and saving data
 * files, saving and loading the configuration through the database, choosing a simulator from a
 * model file, one-based cell reads for parameter expressions, and reset. It reads data/example.txt
 * and model/example.pli from the working folder.
 */
package obteRix.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import obteRix.DAOFacade;
import obteRix.TestDatabase;
import obteRix.data.DataBlockTableModel;
import obteRix.entities.GeneralData;
import obteRix.parameterParser.ParameterParserException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The example application's data, as SelectApplicationFrm makes it.
 */
public class CustomObteRixDataTest {
	private static final File EXAMPLE = new File("data/example.txt");
	private CustomObteRixData data;

	@Before
	public void open() throws Exception {
		TestDatabase.fresh();
		// A new database each time, so configuration saved by one test never reaches another.
		data = new CustomObteRixData(DAOFacade.getGeneralData());
	}

	@Test
	public void tablesBecomeBlocksShapedByTheirConfiguration() {
		DataBlockTableModel species = data.getDataBlock(1);
		assertEquals("Species", species.getName());
		assertEquals(3, species.getRowCount());
		assertEquals("Population", species.getColumnName(1));
		assertEquals("Growth rate by step", species.getColumnDescription(2));
		// In Species the first column is fixed while the second can be edited.
		assertFalse(species.isCellEditable(2, 0));
		assertTrue(species.isCellEditable(2, 1));
		DataBlockTableModel populations = data.getOutputDataBlock(2);
		assertEquals(4, populations.getRowCount());
		// Output blocks never allow editing.
		assertFalse(populations.isCellEditable(0, 2));
		// Id 2 is an output table, so it is not among the input blocks.
		assertNull(data.getDataBlock(2));

		// update(true) gives back the configured shape and keeps the cells that fit; update(false) keeps the shape
		species.setValueAt("x", 0, 1);
		species.setSize(5, 3);
		// After growing to 5 rows, update(false) keeps 5 rows and the new row 4 can be edited.
		species.update(false);
		assertEquals(5, species.getRowCount());
		assertTrue(species.isCellEditable(4, 1));
		species.update(true);
		// update(true) goes back to the configured 3 rows but keeps "x" at row 0, column 1, which
		// fits.
		assertEquals(3, species.getRowCount());
		assertEquals("x", species.getValueAt(0, 1));
		assertEquals("Growth", species.getColumnName(2));
	}

	@Test
	public void openedDataFileFillsTheBlocksAndSavedFileReadsBack() throws Exception {
		List<Object> states = new ArrayList<Object>();
		// Records the new value of each state change the data fires.
		data.addListener(e -> states.add(e.getNewValue()));
		assertTrue(data.open(EXAMPLE));
		// Opening fires exactly one change, to state 2, the state that enables the save item.
		assertEquals(List.of(2), states);
		assertEquals("deer", data.getDataBlock(1).getValueAt(1, 0));
		assertEquals(EXAMPLE, data.getDataFile());

		data.getDataBlock(1).setValueAt("12", 0, 1);
		File saved = File.createTempFile("saved", ".txt");
		assertTrue(data.save(saved, true));
		CustomObteRixData other = new CustomObteRixData(DAOFacade.getGeneralData());
		assertTrue(other.open(saved));
		assertEquals("12", other.getDataBlock(1).getValueAt(0, 1));
		assertEquals("grass", other.getDataBlock(1).getValueAt(2, 0));

		File foreign = File.createTempFile("foreign", ".txt");
		// A file of application 2 with validateAppId=true is refused and the data keeps its
		// previous file.
		Files.write(foreign.toPath(), "appId=2\nvalidateAppId=true\n1.1.1=x\n".getBytes());
		assertFalse(other.open(foreign));
		assertEquals(saved, other.getDataFile());
		Files.write(foreign.toPath(), "appId=2\nvalidateAppId=false\n1.1.1=x\n".getBytes());
		assertTrue(other.open(foreign));
		// With validation off the file is read: key 1.1.1 fills block 1's first cell, and cells
		// the file does not name are left empty.
		assertEquals("x", other.getDataBlock(1).getValueAt(0, 0));
		assertNull(other.getDataBlock(1).getValueAt(0, 1));
		// A missing file gives false.
		assertFalse(other.open(new File("data/missing.txt")));
	}

	@Test
	public void configurationIsSavedRelativeToItsFoldersAndLoadedBack() {
		data.setPlinguaFile(new File("model/example.pli").getAbsoluteFile());
		data.open(EXAMPLE.getAbsoluteFile());
		data.setSimulatedCycles(20);
		data.setSimulationsByCycle(3);
		data.setStepsByCycle(4);
		data.setSimulationAlgorithm("membrane_division_simulator");
		assertTrue(data.saveCnfFile());
		GeneralData gd = DAOFacade.getGeneralData();
		// Stored as names relative to their folders, not as the absolute paths that were set.
		assertEquals("example.pli", gd.getModelPath());
		assertEquals("example.txt", gd.getDataPath());
		assertEquals("Designer", gd.getMode());
		assertEquals(20, gd.getSimulatedCycles());

		CustomObteRixData reopened = new CustomObteRixData(gd);
		assertTrue(reopened.loadCnfFile());
		// Loading resolves the stored name against the model folder back to an absolute file.
		assertEquals(new File("model/example.pli").getAbsoluteFile(), reopened.getPlinguaFile());
		assertEquals("wolves", reopened.getDataBlock(1).getValueAt(0, 0));
		assertEquals(3, reopened.getSimulationsByCycle());
		assertEquals(4, reopened.getStepsByCycle());
		// The stored simulator replaces the default that the model file brings
		assertEquals("membrane_division_simulator", reopened.getSimulationAlgorithm());
		// Stored mode Designer reads as not user mode; User reads as user mode.
		assertFalse(reopened.isUserMode());

		reopened.setUserMode(true);
		reopened.saveCnfFile();
		assertEquals("User", DAOFacade.getGeneralData().getMode());
		reopened.loadCnfFile();
		assertTrue(reopened.isUserMode());
	}

	@Test
	public void modelFileBringsTheLastSimulatorOfferedWhenNoneIsSet() {
		data.setPlinguaFile(new File("model/example.pli"));
		// With no simulator set, the last of the two offered is taken and also stored in the
		// database.
		assertEquals("membrane_division_step_simulator", data.getSimulationAlgorithm());
		assertEquals("membrane_division_step_simulator", DAOFacade.getGeneralData().getCurrentSimulator());
		data.setSimulationAlgorithm("membrane_division_simulator");
		data.setPlinguaFile(new File("model/example.pli"));
		// Once a simulator is set, a later model file keeps it.
		assertEquals("membrane_division_simulator", data.getSimulationAlgorithm());
	}

	@Test
	public void cellsRowsAndColumnsAreReadOneBased() throws Exception {
		data.open(EXAMPLE);
		// Table 1, row 3, column 1 is the block's row 2, column 0, the same "grass" read through
		// getValueAt.
		assertEquals("grass", data.getCellValue(1, 3, 1));
		assertEquals("0.5", data.getCellValue(1, 2, 3));
		assertEquals(3, data.getRows(1));
		// Row and column counts cover output tables too.
		assertEquals(4, data.getRows(2));
		assertEquals(3, data.getColumns(2));
		// In turn: unknown table 9, row 0, row 4 of 3, column 4 of 3, and an empty cell of the
		// unfilled output table.
		String[][] wrong = { { "9", "1", "1" }, { "1", "0", "1" }, { "1", "4", "1" }, { "1", "1", "4" }, { "2", "1", "1" } };
		for (String[] cell : wrong) {
			try {
				data.getCellValue(Integer.parseInt(cell[0]), Integer.parseInt(cell[1]), Integer.parseInt(cell[2]));
				fail();
			} catch (ParameterParserException e) {
				// unknown table, row or column out of range, empty cell
			}
		}
		try {
			data.getRows(9);
			fail();
		} catch (ParameterParserException e) {
			assertEquals("The id 9 is not a valid table id", e.getMessage());
		}
	}

	@Test
	public void resetEmptiesTheBlocksAndForgetsTheDataFile() {
		data.open(EXAMPLE);
		data.reset();
		assertNull(data.getDataFile());
		assertNull(data.getDataBlock(1).getValueAt(0, 0));
		// Reset empties the cells but keeps the configured 3 rows.
		assertEquals(3, data.getDataBlock(1).getRowCount());
	}
}
