/*
 * Static access point for an application's stored data, the two properties stores and export. The
 * data lives in an embedded H2 database read through JPA. One lazily opened EntityManagerFactory
 * serves the whole program. Each data method takes a fresh EntityManager from getEntityManager and
 * closes it in a finally block, so the entities it returns are detached. setDatabaseDir closes the
 * factory so the next call reopens it, which exportApp uses before copying the database files. The
 * static appId set by setAppId is read only by getGeneralData; the other methods take the
 * application id as an argument.
 */
package obteRix;

import obteRix.entities.GeneralData;
import obteRix.entities.ParsedParameter;
import obteRix.entities.PlinguaParam;
import obteRix.entities.PlinguaParamIndex;
import obteRix.entities.TableColumn;
import obteRix.entities.TableConfig;
import obteRix.entities.TableData;
import obteRix.parameterParser.Parameter;
import obteRix.properties.PluginsPropertiesStore;
import obteRix.properties.PropertiesStore;
import obteRix.properties.UnavailablePropertyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Static access to the database, the properties stores and the working folders.
 */
public class DAOFacade {
	/**
	 * These folder paths, like databaseDir, are relative, so they resolve against the working
	 * directory of the process.
	 */
	public static final String PROPERTIES_DIR_PATH = "properties/";
	public static final String PLUGINS_DIR_PATH = "plugins/";
	public static final String EXPORT_DIR_PATH = "export/";
	public static final String NUMERIC_PARAM = "numeric";
	public static final String TEXT_PARAM = "text";
	// obterix-properties keys
	public static final String SKIN = "skin";
	public static final String USER_TYPE = "user.type";
	public static final String APP_ID = "app.id";
	public static final String SIMULATORS = "simulators.";

	private static final Pattern MODEL_TYPE = Pattern.compile("@model\\s*<\\s*([^>\\s]+)\\s*>");

	private static File databaseDir = new File("database");
	/**
	 * Null until the first getEntityManager call and again after setDatabaseDir; both methods are
	 * synchronized on the class, so they never interleave.
	 */
	private static EntityManagerFactory emf;
	/**
	 * Shadowed by the appId parameters of the other methods.
	 */
	private static int appId;

	/**
	 * Points the program at another database folder; the next access opens it.
	 */
	public static synchronized void setDatabaseDir(File dir) {
		// Closing the old factory releases the H2 files before the folder changes.
		if (emf != null)
			emf.close();
		emf = null;
		databaseDir = dir;
	}

	/**
	 * A database folder that does not exist yet gets the tables and the example application.
	 */
	public static synchronized EntityManager getEntityManager() {
		// The factory is built once per database folder; later calls only open a new
		// EntityManager, which the caller must close.
		if (emf == null) {
			Map<String, String> props = new HashMap<String, String>();
			props.put("javax.persistence.jdbc.url", "jdbc:h2:" + new File(databaseDir, "obterix").getAbsolutePath() + ";TRACE_LEVEL_FILE=0");
			// The check must come before the factory is created, since opening the database writes
			// its files into the folder; so the schema and example data are loaded only on the
			// first open of a folder.
			if (!databaseDir.exists()) {
				props.put("javax.persistence.schema-generation.database.action", "create");
				props.put("javax.persistence.sql-load-script-source", "META-INF/example-app.sql");
			}
			// The map overrides the URL of the "obterix" persistence unit and, for a new folder,
			// its schema creation settings.
			emf = Persistence.createEntityManagerFactory("obterix", props);
		}
		return emf.createEntityManager();
	}

	/**
	 * The application now open, read by getGeneralData.
	 */
	public static void setAppId(int id) {
		// Not synchronized; it is set before an application is opened so that later getGeneralData
		// calls read that application.
		appId = id;
	}

	public static List<GeneralData> getApplications() {
		EntityManager em = getEntityManager();
		try {
			return em.createQuery("SELECT g FROM GeneralData g ORDER BY g.idApp", GeneralData.class).getResultList();
		} finally {
			em.close();
		}
	}

	public static GeneralData getGeneralData() {
		EntityManager em = getEntityManager();
		try {
			// find returns null when no application has the current appId; before any setAppId
			// call that id is 0.
			return em.find(GeneralData.class, appId);
		} finally {
			em.close();
		}
	}

	public static void setGeneralData(GeneralData gd) {
		EntityManager em = getEntityManager();
		try {
			em.getTransaction().begin();
			// merge inserts the row or updates the one with the same id; gd itself stays detached.
			em.merge(gd);
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	/**
	 * The application's input (output false) or output tables, each with its columns in order.
	 */
	public static List<TableData> getTablesData(int appId, boolean output) {
		EntityManager em = getEntityManager();
		try {
			List<TableData> tables = new ArrayList<TableData>();
			// One query for the tables, then one column query per table, all on the same
			// EntityManager.
			List<TableConfig> configs = em.createQuery("SELECT t FROM TableConfig t WHERE t.idApp = :app AND t.output = :out ORDER BY t.idTabla", TableConfig.class)
					.setParameter("app", appId).setParameter("out", output).getResultList();
			for (TableConfig config : configs) {
				List<TableColumn> columns = em.createQuery("SELECT c FROM TableColumn c WHERE c.idApp = :app AND c.idTabla = :tab ORDER BY c.idCol", TableColumn.class)
						.setParameter("app", appId).setParameter("tab", config.getIdTabla()).getResultList();
				tables.add(new TableData(config, columns));
			}
			return tables;
		} finally {
			em.close();
		}
	}

	/**
	 * The numeric or the text parameters of the application in paramOrder, each with its index
	 * expressions in paramI order.
	 */
	public static List<Parameter> getParameters(int appId, boolean areNumeric) {
		EntityManager em = getEntityManager();
		try {
			List<Parameter> parameters = new ArrayList<Parameter>();
			List<PlinguaParam> rows = em.createQuery("SELECT p FROM PlinguaParam p WHERE p.appId = :app AND p.paramType = :type ORDER BY p.paramOrder", PlinguaParam.class)
					.setParameter("app", appId).setParameter("type", areNumeric ? NUMERIC_PARAM : TEXT_PARAM).getResultList();
			for (PlinguaParam row : rows) {
				Parameter parameter = new Parameter(row.getParamName());
				parameter.setValue(row.getParamValue());
				parameter.setSec(row.getParamSec());
				List<PlinguaParamIndex> indexes = em.createQuery("SELECT i FROM PlinguaParamIndex i WHERE i.appId = :app AND i.paramName = :name AND i.paramSec = :sec ORDER BY i.paramI", PlinguaParamIndex.class)
						.setParameter("app", appId).setParameter("name", row.getParamName()).setParameter("sec", row.getParamSec()).getResultList();
				// paramI order keeps the positions of the index expressions; k{i,j} gets i before
				// j when their paramI values are 1 and 2.
				for (PlinguaParamIndex index : indexes)
					parameter.getIndexes().add(index.getParamIndex());
				parameters.add(parameter);
			}
			return parameters;
		} finally {
			em.close();
		}
	}

	/**
	 * Replaces the application's stored parameter values with the given ones.
	 */
	public static void refreshParameters(int appId, Map<String, Number> parameters) {
		EntityManager em = getEntityManager();
		try {
			// The delete and the inserts share one transaction, so the whole set is replaced at
			// commit; an empty map leaves the application with no stored values.
			em.getTransaction().begin();
			em.createQuery("DELETE FROM ParsedParameter p WHERE p.appId = :app").setParameter("app", appId).executeUpdate();
			for (Map.Entry<String, Number> e : parameters.entrySet()) {
				ParsedParameter p = new ParsedParameter();
				p.setAppId(appId);
				p.setParamName(e.getKey());
				// Values are stored as text through Number.toString, so a Double 3.5 becomes "3.5"
				// and an Integer 3 becomes "3".
				p.setParamValue(e.getValue().toString());
				em.persist(p);
			}
			em.getTransaction().commit();
		} finally {
			em.close();
		}
	}

	/**
	 * The simulators that obterix-properties lists for the type of the file's @model line; null
	 * when the file names no type.
	 */
	public static Iterator<String> getAvailableSimulatorsForModel(File model) {
		String text;
		try {
			// An unreadable file gives null, the same result as a file with no @model line.
			text = new String(Files.readAllBytes(model.toPath()));
		} catch (IOException e) {
			return null;
		}
		Matcher m = MODEL_TYPE.matcher(text);
		// find stops at the first @model match, so any later ones are ignored.
		if (!m.find())
			return null;
		List<String> simulators = new ArrayList<String>();
		try {
			// The list is split on commas and each entry is trimmed, so "a, b,,c" yields a, b and
			// c. A type with no key gives an empty iterator, not null.
			for (String s : PropertiesStore.getInstance().getProperty(SIMULATORS + m.group(1)).split(","))
				if (!s.trim().isEmpty())
					simulators.add(s.trim());
		} catch (UnavailablePropertyException e) {
			// no simulator for this type
		}
		return simulators.iterator();
	}

	public static String getCurrentSkinClass() {
		return getProperty(SKIN);
	}

	/**
	 * The value kept in obterix-properties, or null.
	 */
	public static String getProperty(String name) {
		try {
			// Values are trimmed, so trailing spaces in the properties file do not reach callers.
			return PropertiesStore.getInstance().getProperty(name).trim();
		} catch (UnavailablePropertyException e) {
			return null;
		}
	}

	/**
	 * The plugins that plugins-properties lists, from its "plugin.n = file" keys.
	 */
	public static Set<String> getPluginNames() {
		Set<String> names = new LinkedHashSet<String>();
		try {
			// The empty prefix takes every key, and each key is cut at its last dot. So solver.1
			// and solver.2 both give solver, and the set keeps one copy in first-seen order.
			for (String key : PluginsPropertiesStore.getInstance().getPropNamesStartingWith(""))
				names.add(key.substring(0, key.lastIndexOf('.')));
		} catch (UnavailablePropertyException e) {
			// no plugins
		}
		return names;
	}

	public static List<String> getPluginJars(String plugin) {
		try {
			// The dot in the prefix stops solver from also matching the keys of a plugin named
			// solverX.
			return PluginsPropertiesStore.getInstance().getPropValuesForNamesStartingWith(plugin + ".");
		} catch (UnavailablePropertyException e) {
			return new ArrayList<String>();
		}
	}

	public static List<String> listPluginFiles() {
		// list returns null when the folder is missing or unreadable; that case gives an empty
		// list.
		String[] files = new File(PLUGINS_DIR_PATH).list();
		List<String> names = new ArrayList<String>(files == null ? new ArrayList<String>() : Arrays.asList(files));
		Collections.sort(names);
		return names;
	}

	/**
	 * Writes a runnable copy of the installation into export/appId: the program's jars, its
	 * properties for the user type and the application, the plugins but filesToDelete, and the
	 * working folders, each excluded one left empty.
	 */
	public static void exportApp(int appId, String userType, Set<String> filesToDelete, Set<String> selectedPlugins,
			boolean excludeData, boolean excludeModel, boolean excludeUserfiles, boolean excludeConfig, boolean excludeDatabase) {
		// The export folder is named after the application id, for example export/7.
		File target = new File(EXPORT_DIR_PATH, String.valueOf(appId));
		try {
			// Deleting first keeps files from an earlier export of the same application out of the
			// new copy.
			delete(target);
			// This is where the class was loaded from: the program jar in a packaged run, a
			// classes folder otherwise.
			File program = new File(DAOFacade.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			// The jar and its sibling lib folder are copied only when the program runs from a jar.
			if (program.isFile()) {
				copy(program, new File(target, program.getName()), null);
				copy(new File(program.getParentFile(), "lib"), new File(target, "lib"), null);
			}
			copy(new File(PROPERTIES_DIR_PATH), new File(target, PROPERTIES_DIR_PATH), null);
			File props = new File(target, PROPERTIES_DIR_PATH + "obterix-properties");
			// A missing file loads as empty, so the two keys are still written. store rewrites the
			// whole file, dropping its comments.
			Properties p = loadProperties(props);
			// main reads app.id to open this application at once in the exported copy.
			p.setProperty(USER_TYPE, userType);
			p.setProperty(APP_ID, String.valueOf(appId));
			storeProperties(p, props);
			File pluginProps = new File(target, PROPERTIES_DIR_PATH + "plugins-properties");
			p = loadProperties(pluginProps);
			// Each key is cut at its last dot, as in getPluginNames. stringPropertyNames returns a
			// separate set, so removing keys inside the loop is allowed.
			for (String key : p.stringPropertyNames())
				if (!selectedPlugins.contains(key.substring(0, key.lastIndexOf('.'))))
					p.remove(key);
			storeProperties(p, pluginProps);
			// filesToDelete matches only entries directly inside plugins/, since copy passes no
			// skip set further down.
			copy(new File(PLUGINS_DIR_PATH), new File(target, PLUGINS_DIR_PATH), filesToDelete);
			copyFolder("data", target, excludeData);
			copyFolder("model", target, excludeModel);
			copyFolder("userfiles", target, excludeUserfiles);
			copyFolder("config", target, excludeConfig);
			// Closing the factory finishes H2's files before they are copied; the next
			// getEntityManager reopens the same folder.
			if (!excludeDatabase)
				setDatabaseDir(databaseDir); // closed, so that its files are complete
			// The target folder takes the last name of the database path, so the default folder
			// becomes database.
			copyFolder(databaseDir.getPath(), target, excludeDatabase);
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("The application could not be exported: " + e.getMessage(), e);
		}
	}

	/**
	 * An excluded folder is still created, empty, so the exported copy has every working folder.
	 */
	private static void copyFolder(String folder, File target, boolean exclude) throws IOException {
		File to = new File(target, new File(folder).getName());
		if (!exclude)
			copy(new File(folder), to, null);
		to.mkdirs();
	}

	/**
	 * A path that is neither a file nor a folder, such as a missing one, is ignored.
	 */
	private static void copy(File from, File to, Set<String> skip) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles())
				if (skip == null || !skip.contains(f.getName()))
					copy(f, new File(to, f.getName()), null);
		} else if (from.isFile()) {
			// Parent folders are made first because Files.copy does not create them.
			to.getParentFile().mkdirs();
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Children are deleted first because File.delete fails on a non-empty folder; a missing path
	 * does nothing.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	private static Properties loadProperties(File f) throws IOException {
		Properties p = new Properties();
		if (f.exists())
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			}
		return p;
	}

	private static void storeProperties(Properties p, File f) throws IOException {
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
	}
}
