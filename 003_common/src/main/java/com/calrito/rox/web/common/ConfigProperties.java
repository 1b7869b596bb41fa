/*
 * Loads every file in a config directory into one static Properties the first time the class is
 * used, then answers key lookups from it. The directory is tried in up to three places, and a file
 * loaded later overwrites any key an earlier file already set.
 */
package com.calrito.rox.web.common;

import com.calrito.rox.web.common.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigProperties {

	public static Properties prop= new Properties();

	static{
		String configPath=FileUtil.getClassPathFilePath()+"config/";
		File f=new File(configPath);
		//去jar包里面找
		if(!f.exists()){
			// Every "/lib" occurrence is removed, so a path such as /app/lib/ becomes /app/ and
			// the directory tried is /app/config/.
			configPath=FileUtil.getClassPathFilePath().replaceAll("/lib","")+"config/";
			f=new File(configPath);
		}
		//调试时common工程无包，适应common工程在test时
		if(!f.exists() && configPath.indexOf("/common/target/classes/config")!=-1){
			configPath = configPath.replaceAll("/classes", "");
			f=new File(configPath);
		}
		File[] files = f.listFiles();
		for(File file:files){
			InputStream inStream = null;
			try {
				// The file path is built by plain concatenation, so configPath must end with "/";
				// each of the three branches keeps that ending.
				inStream = new FileInputStream(new File(configPath+file.getName()));
				try {
					prop.load(inStream);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if(inStream!=null){
					try {
						inStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        }

	}

	public static String getStringValue( String Key){
		return prop.getProperty(Key);
	}

}
