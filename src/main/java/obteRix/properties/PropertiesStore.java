package obteRix.properties;

import obteRix.DAOFacade;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Class <CODE>PropertiesStore</CODE> implements the access to application properties contained in properties files.
 * <BR> The class follows the Singleton pattern: the instance is created lazily on first access.
 */
public class PropertiesStore 
{
	//Configuration file name.
	private static final String CONFIGURATION_FILE = "obterix-properties";
				
	/**
	 * A "/" is appended here, so file names are joined directly to this path.
	 */
	private static String PROPS_DIR = DAOFacade.PROPERTIES_DIR_PATH + "/";
	
	//Unique class instance.
	private static PropertiesStore instance;
	/**
	 * HashMap keeps no order, so a file written by saveProperties(String) is not kept in key or
	 * file order.
	 */
	private static HashMap<Object, Object> properties = new HashMap<Object, Object>();
		
	/**
	 * Private constructor
	 */
	private PropertiesStore()
	{
		try
		{
			// If loading fails, the properties read before, none at first, stay.
			InputStream f = new FileInputStream(PROPS_DIR + CONFIGURATION_FILE);		
			Properties propiedadesTemporales=new Properties();
			propiedadesTemporales.load(f);
			f.close();
			properties = new HashMap<Object, Object>(propiedadesTemporales);
		}
		catch(Exception e)
		{
			System.err.println("Some exception!");
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the unique class instance
	 * @return Unique class instance
	 */
	public static PropertiesStore getInstance()
	{
		if(instance==null)
			instance=new PropertiesStore();
		return instance;
	}
		
	/**
	 * Searches for a given property in the properties store
	 * @param name Name of the property to search
	 * @return Valor de la propiedad encontrada
	 * @throws UnavailablePropertyException Exception launched when the property searched could not be found
	 */
	public String getProperty(String name) throws UnavailablePropertyException{
		// Unlike the plugins store, the value is returned untrimmed.
		String valor=(String)properties.get(name);
		if (valor==null) throw new UnavailablePropertyException(name);
		return valor;
	}

	public void setProperty(String name,String value){
		// The change lives only in memory until saveProperties is called.
		properties.put(name, value);
	}
	
	public void saveProperties() {
		saveProperties(CONFIGURATION_FILE);
	}
	
	public void saveProperties(String fileName) {
		Properties prop=new Properties();
		prop.putAll(properties);
		try {
			// store writes in Properties format with a header comment. The new instance rereads
			// obterix-properties whatever fileName was, and replaces the shared map. After saving
			// to another file, unsaved changes not present in obterix-properties are dropped.
			FileOutputStream out = new FileOutputStream(PROPS_DIR + fileName);
			prop.store(out,"Updated: " + new Date());
			out.close();
			instance = new PropertiesStore();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Overwrites the file with "key = value" lines in the map's insertion order. It applies no
	 * Properties escaping and neither reads nor reloads the in-memory properties.
	 */
	public void saveProperties(String fileName, LinkedHashMap<Object, Object> fromProps)
    {
        try{    
            BufferedWriter bw = new BufferedWriter(new FileWriter(PROPS_DIR + fileName));
            Set<Map.Entry<Object, Object>> entries = fromProps.entrySet();
            for(Map.Entry<Object, Object> e : entries)
            {
                Object key = e.getKey();
                Object value = e.getValue();
                bw.write(key + " = " + value + "\n");
            }
            bw.close();
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
    }
}
