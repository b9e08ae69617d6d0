package obteRix.properties;

import obteRix.DAOFacade;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Shared store read from PROPERTIES_DIR_PATH + "plugins-properties". No separator is added here,
 * unlike in PropertiesStore.
 */
public class PluginsPropertiesStore 
{
	//Configuration file name.
	private static final String PLUGINS_FILE = "plugins-properties";
	
	//Unique class instance.
	private static PluginsPropertiesStore instance;
	/**
	 * This map stays as it was, empty at first, if loading fails.
	 */
	private static SortedMap<?,?> properties = new TreeMap<Object, Object>();
	
	/**
	 * Private constructor
	 */
	private PluginsPropertiesStore()
	{
		try
		{
			InputStream f = new FileInputStream(DAOFacade.PROPERTIES_DIR_PATH + PLUGINS_FILE);			
			Properties propiedadesTemporales=new Properties();
			propiedadesTemporales.load(f);
			f.close();
			// The TreeMap keeps keys sorted, so prefix queries return results in ascending key
			// order.
			properties = new TreeMap<Object, Object>(propiedadesTemporales);
		}
		catch(Exception e)
		{
			System.err.println("Some exception!");
		}
	}
	
	/**
	 * Returns the unique class instance
	 * @return Unique class instance
	 */
	public static PluginsPropertiesStore getInstance()
	{
		if(instance==null)
			instance=new PluginsPropertiesStore();
		return instance;
	}
		
	/**
	 * Searches for a given property in the properties store
	 * @param name Name of the property to search
	 * @return Value of the property found
	 * @throws UnavailablePropertyException When the property searched could not be found
	 */
	public String getProperty(String name) throws UnavailablePropertyException{
		String value=(String)properties.get(name);
		if (value==null) throw new UnavailablePropertyException(name);
		// Values are returned without surrounding whitespace.
		return value.trim();
	}
	
	/**
	 * An empty prefix matches every key.
	 */
	public Set<String> getPropNamesStartingWith(String name) throws UnavailablePropertyException{
		SortedSet<String> propertyNames = new TreeSet<String>();
		for (Object o : properties.keySet()) {
			String k = (String) o;
			if (k.startsWith(name)) propertyNames.add(k);
		}
		return propertyNames;
	}
	
	/**
	 * Values are trimmed by getProperty and come back in ascending key order.
	 */
	public List<String> getPropValuesForNamesStartingWith(String name) throws UnavailablePropertyException{
		List<String> propertyValues = new LinkedList<String>();
		for (Object o : properties.keySet()) {
			String k = (String) o;
			if (k.startsWith(name)) propertyValues.add(getProperty(k));
		}
		return propertyValues;
	}
}
