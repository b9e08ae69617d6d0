/*
 * Tests exporting application 1 into export/1 and the plugin listing read from
 * properties/plugins-properties. The class set-up makes a new database and writes three small jars
 * and two plugins, pa and pb, that each list one jar of their own plus shared.jar. The export test
 * runs two exports into the same folder one after the other, and the second's checks depend on
 * what the first left.
 */
package obteRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in the tests' copy of the working folder (target/work), with two plugins sharing a file.
 */
public class ExportTest {

	@BeforeClass
	public static void plugins() throws Exception {
		TestDatabase.fresh();
		DAOFacade.getApplications();
		new File("plugins").mkdirs();
		for (String jar : new String[] { "a.jar", "b.jar", "shared.jar" })
			Files.write(new File("plugins", jar).toPath(), jar.getBytes());
		// Numbered keys give each plugin's jars in order: pa has a.jar and shared.jar, pb has
		// b.jar and shared.jar.
		Files.write(new File("properties/plugins-properties").toPath(),
				"pa.1 = a.jar\npa.2 = shared.jar\npb.1 = b.jar\npb.2 = shared.jar\n".getBytes());
	}

	private static Properties properties(File f) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	private static List<String> list(File folder) {
		List<String> names = new ArrayList<String>(Arrays.asList(folder.list()));
		// Sorted because File.list gives its names in no set order.
		names.sort(null);
		return names;
	}

	@Test
	public void pluginsAndTheirFilesComeFromPluginsProperties() {
		assertEquals(new ArrayList<String>(Arrays.asList("pa", "pb")), new ArrayList<String>(DAOFacade.getPluginNames()));
		assertEquals(Arrays.asList("b.jar", "shared.jar"), DAOFacade.getPluginJars("pb"));
		// Each jar appears once, though both plugins list shared.jar.
		assertEquals(Arrays.asList("a.jar", "b.jar", "shared.jar"), DAOFacade.listPluginFiles());
	}

	@Test
	public void exportWritesACopyForTheApplicationAndUserType() throws Exception {
		// With b.jar and plugin pa passed, the copy holds a.jar and shared.jar and only pa's keys;
		// with these flags the data file and database are copied while model, userfiles and config
		// stay empty.
		DAOFacade.exportApp(1, "End-User", new HashSet<String>(Arrays.asList("b.jar")), new HashSet<String>(Arrays.asList("pa")),
				false, true, true, true, false);
		File export = new File("export/1");
		assertEquals(Arrays.asList("a.jar", "shared.jar"), list(new File(export, "plugins")));
		Properties settings = properties(new File(export, "properties/obterix-properties"));
		assertEquals("End-User", settings.getProperty("user.type"));
		assertEquals("1", settings.getProperty("app.id"));
		assertEquals("membrane_division_simulator, membrane_division_step_simulator", settings.getProperty("simulators.membrane_division"));
		assertEquals(new HashSet<String>(Arrays.asList("pa.1", "pa.2")), properties(new File(export, "properties/plugins-properties")).stringPropertyNames());
		assertEquals(Arrays.asList("example.txt"), list(new File(export, "data")));
		for (String empty : new String[] { "model", "userfiles", "config" })
			assertEquals(empty, 0, new File(export, empty).list().length);
		assertTrue(new File(export, "database/obterix.mv.db").isFile());
		// The export leaves the application in the working database as it was.
		assertEquals("Example ecosystem", DAOFacade.getApplications().get(0).getAppName());

		// A second export starts anew
		DAOFacade.exportApp(1, "Designer", new HashSet<String>(), new HashSet<String>(), true, false, true, true, true);
		// The first export's data file is gone, so the folder is emptied before each export; with
		// empty sets all three jars are copied and no plugin keys kept.
		assertEquals(0, new File(export, "data").list().length);
		assertEquals(Arrays.asList("example.pli"), list(new File(export, "model")));
		assertFalse(new File(export, "database/obterix.mv.db").exists());
		assertEquals(3, new File(export, "plugins").list().length);
		assertTrue(properties(new File(export, "properties/plugins-properties")).isEmpty());
		assertEquals("Designer", properties(new File(export, "properties/obterix-properties")).getProperty("user.type"));
	}
}
