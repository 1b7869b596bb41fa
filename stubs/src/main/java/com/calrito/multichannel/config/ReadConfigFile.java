// Small replacement for the maker's library class ReadConfigFile, written from its caller
// (OperateDBUtil): reads the settings file config/dbconfig.properties from the class path root
// (keys db_name, table_space, temp_table_space).
package com.calrito.multichannel.config;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Reads the database settings file. */
public class ReadConfigFile {

	/** Every key of the settings file; empty when the file is missing. */
	public Map<String, String> getConfig() {
		Map<String, String> config = new HashMap<String, String>();
		Properties props = new Properties();
		try (InputStream in = ReadConfigFile.class.getClassLoader().getResourceAsStream("config/dbconfig.properties")) {
			if (in != null) {
				props.load(in);
			}
		} catch (Exception e) {
			throw new IllegalStateException("config/dbconfig.properties can't be read", e);
		}
		for (String name : props.stringPropertyNames()) {
			config.put(name, props.getProperty(name).trim());
		}
		return config;
	}
}
