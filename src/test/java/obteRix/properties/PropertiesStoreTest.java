/*
 * Tests the two property stores in the test working folder. PropertiesStore is read, changed and
 * saved to properties/obterix-properties, and it also writes an ordered map to a named file.
 * PluginsPropertiesStore reads a plugins file written by the test and answers prefix queries in
 * key order. Both stores raise UnavailablePropertyException naming the missing key.
 */
package obteRix.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;

/**
 * Runs in the tests' copy of the working folder (target/work).
 */
public class PropertiesStoreTest {

	@Test
	public void propertiesAreReadSetAndSaved() throws Exception {
		PropertiesStore store = PropertiesStore.getInstance();
		assertEquals("Designer", store.getProperty("user.type"));
		try {
			store.getProperty("no.such.key");
			fail();
		} catch (UnavailablePropertyException e) {
			assertTrue(e.getMessage().contains("no.such.key"));
		}
		store.setProperty("user.type", "End-User");
		store.saveProperties();
		// A new getInstance call returns the changed value, and the file on disk holds it too.
		assertEquals("End-User", PropertiesStore.getInstance().getProperty("user.type"));
		assertTrue(new String(Files.readAllBytes(new File("properties/obterix-properties").toPath())).contains("user.type=End-User"));
		// each save closes its file
		int open = 0;
		// /proc/self/fd lists this process's open descriptors on Linux; any one that resolves to
		// the properties file means a save left it open.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalPath().endsWith("obterix-properties"))
				open++;
		assertEquals(0, open);

		LinkedHashMap<Object, Object> other = new LinkedHashMap<Object, Object>();
		other.put("b", "2");
		other.put("a", "1");
		store.saveProperties("other-properties", other);
		// Lines follow the map's insertion order, b before a, in "key = value" form.
		assertEquals(Arrays.asList("b = 2", "a = 1"), Files.readAllLines(new File("properties/other-properties").toPath()));
	}

	@Test
	public void pluginPropertiesAnswerPrefixQueriesInKeyOrder() throws Exception {
		// Written before the store is fetched; charts.2 comes first and its value has a trailing
		// space.
		Files.write(new File("properties/plugins-properties").toPath(),
				"charts.2 = common.jar \ncharts.1 = charts.jar\nstats.1 = stats.jar\n".getBytes());
		PluginsPropertiesStore store = PluginsPropertiesStore.getInstance();
		// Names come back sorted by key and values trimmed; an empty prefix matches all three
		// entries.
		assertEquals(Arrays.asList("charts.1", "charts.2"), new java.util.ArrayList<String>(store.getPropNamesStartingWith("charts.")));
		assertEquals(Arrays.asList("charts.jar", "common.jar"), store.getPropValuesForNamesStartingWith("charts."));
		assertEquals(3, store.getPropNamesStartingWith("").size());
		try {
			store.getProperty("none.1");
			fail();
		} catch (UnavailablePropertyException e) {
			assertTrue(e.getMessage().contains("none.1"));
		}
	}
}
