/*
 * Tests DAOFacade against a new database holding the example application as application 1. The
 * database is made once for the class, so rows one test stores stay visible to the others. The
 * tests go through the facade's static methods and, for stored entities, through its entity
 * managers with JPQL queries and finds by key.
 */
package obteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import obteRix.entities.GeneralData;
import obteRix.entities.PLinguaParamPK;
import obteRix.entities.ParsedParameter;
import obteRix.entities.PlinguaParam;
import obteRix.entities.Repository;
import obteRix.entities.RepositoryPK;
import obteRix.entities.Run;
import obteRix.entities.SimulationRegister;
import obteRix.entities.SimulationRegisterPK;
import obteRix.entities.TableColumn;
import obteRix.entities.TableData;
import obteRix.parameterParser.Parameter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class DAOFacadeTest {

	/**
	 * Runs once before all tests, so every test shares one database.
	 */
	@BeforeClass
	public static void database() throws Exception {
		TestDatabase.fresh();
	}

	@Test
	public void generalDataOfTheOpenApplicationIsStoredAndReadBack() {
		GeneralData gd = DAOFacade.getGeneralData();
		assertEquals("Example ecosystem", gd.getAppName());
		// Stored with a backslash and read back with a forward slash.
		gd.setDataPath("sub\\example.txt");
		gd.setSimulatedCycles(12);
		DAOFacade.setGeneralData(gd);
		GeneralData stored = DAOFacade.getGeneralData();
		assertEquals("sub/example.txt", stored.getDataPath());
		assertEquals(12, stored.getSimulatedCycles());
		// Setting the data path and cycles leaves the stored mode as it was.
		assertEquals("Designer", stored.getMode());
	}

	@Test
	public void tablesComeWithTheirConfigurationAndColumnsInOrder() {
		List<TableData> inputs = DAOFacade.getTablesData(1, false);
		assertEquals(1, inputs.size());
		assertEquals("Species", inputs.get(0).getTableConfig().getNombre());
		assertEquals(3, inputs.get(0).getTableConfig().getNrows());
		List<String> names = new ArrayList<String>();
		for (TableColumn c : inputs.get(0).getColumns())
			names.add(c.getIdCol() + c.getNombreCol() + c.getSave());
		assertEquals(Arrays.asList("1Speciesfalse", "2Populationtrue", "3Growthtrue"), names);
		List<TableData> outputs = DAOFacade.getTablesData(1, true);
		assertEquals("Populations", outputs.get(0).getTableConfig().getNombre());
		assertTrue(outputs.get(0).getTableConfig().isOutput());
		// An id with no tables gives an empty list, not null.
		assertTrue(DAOFacade.getTablesData(2, false).isEmpty());
	}

	@Test
	public void numericAndTextParametersComeApartInOrderWithTheirIndexes() {
		List<String> numeric = new ArrayList<String>();
		for (Parameter p : DAOFacade.getParameters(1, true))
			numeric.add(p.getName() + p.getIndexes());
		assertEquals(Arrays.asList("n[]", "pop[1 .. n]", "growth[1 .. <@r 1>]", "total[]"), numeric);
		List<Parameter> text = DAOFacade.getParameters(1, false);
		assertEquals(1, text.size());
		assertEquals("\"species\".<1,$1,1>", text.get(0).getValue());
	}

	@Test
	public void refreshParametersReplacesTheStoredValues() {
		Map<String, Number> first = new LinkedHashMap<String, Number>();
		first.put("a", 1);
		first.put("b{2}", 2.5);
		// The first map has two entries; the second call must drop both and leave only c.
		DAOFacade.refreshParameters(1, first);
		Map<String, Number> second = new LinkedHashMap<String, Number>();
		second.put("c", 3);
		DAOFacade.refreshParameters(1, second);
		EntityManager em = DAOFacade.getEntityManager();
		List<ParsedParameter> stored = em.createQuery("SELECT p FROM ParsedParameter p", ParsedParameter.class).getResultList();
		em.close();
		assertEquals(1, stored.size());
		assertEquals("c", stored.get(0).getParamName());
		// Values are stored as text: the number 3 comes back as "3".
		assertEquals("3", stored.get(0).getParamValue());
	}

	@Test
	public void simulatorsComeFromTheModelTypeLine() throws Exception {
		Iterator<String> it = DAOFacade.getAvailableSimulatorsForModel(new File("model/example.pli"));
		assertEquals("membrane_division_simulator", it.next());
		assertEquals("membrane_division_step_simulator", it.next());
		assertFalse(it.hasNext());
		File untyped = File.createTempFile("untyped", ".pli");
		Files.write(untyped.toPath(), "def main() {}".getBytes());
		// A file without a model line gives null, while an unknown model type gives an empty
		// iterator, so callers must tell the two apart.
		assertNull(DAOFacade.getAvailableSimulatorsForModel(untyped));
		Files.write(untyped.toPath(), "@model<unknown>".getBytes());
		assertFalse(DAOFacade.getAvailableSimulatorsForModel(untyped).hasNext());
	}

	@Test
	public void everyEntityIsPersistedAndFoundByItsKey() {
		GeneralData gd = new GeneralData();
		// Id 7 keeps these rows apart from the example application 1.
		gd.setIdApp(7);
		gd.setAppName("Seven");
		PlinguaParam param = new PlinguaParam();
		param.setAppId(7);
		param.setParamName("k");
		param.setParamSec(2);
		param.setParamValue("3");
		Repository repository = new Repository();
		repository.setRepositoryPath("/repo");
		repository.setType("model");
		Run run = new Run();
		run.setAppName("Seven");
		// The constructor order, checked by the key below, is application 7, membrane 1,
		// environment, label, multiplicity 9, object a, simulation 1, cycle 2, step 3.
		SimulationRegister register = new SimulationRegister(7, 1, "env", "label", 9, "a", 1, 2, 3);
		EntityManager em = DAOFacade.getEntityManager();
		em.getTransaction().begin();
		for (Object o : new Object[] { gd, param, repository, run, register })
			em.persist(o);
		// One transaction commits all five entities together.
		em.getTransaction().commit();
		em.close();

		// A new entity manager, so the finds read what was committed rather than the first
		// manager's instances.
		em = DAOFacade.getEntityManager();
		assertEquals("Seven", em.find(GeneralData.class, 7).getAppName());
		PLinguaParamPK paramKey = new PLinguaParamPK();
		paramKey.setAppId(7);
		paramKey.setParamName("k");
		paramKey.setParamSec(2);
		assertEquals("3", em.find(PlinguaParam.class, paramKey).getParamValue());
		RepositoryPK repositoryKey = new RepositoryPK();
		repositoryKey.setRepositoryPath("/repo");
		repositoryKey.setType("model");
		assertNotNull(em.find(Repository.class, repositoryKey));
		// The test never sets a run id, so the run is found through the largest runId.
		assertEquals("Seven", em.find(Run.class, em.createQuery("SELECT MAX(r.runId) FROM Run r").getSingleResult()).getAppName());
		SimulationRegisterPK registerKey = new SimulationRegisterPK();
		registerKey.setAppId(7);
		registerKey.setMembraneID(1);
		registerKey.setEnvironmentID("env");
		registerKey.setLabelID("label");
		registerKey.setObject("a");
		registerKey.setSimulation(1);
		registerKey.setCycle(2);
		registerKey.setStep(3);
		assertEquals(9, em.find(SimulationRegister.class, registerKey).getMultiplicity());
		em.close();
	}
}
