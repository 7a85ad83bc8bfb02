/*
 * Application settings held in one Properties singleton, built when the class is first
 * initialized. The classpath file /xpg.properties is loaded first, then a file named by the
 * xpg.properties system property is merged over it, so that file's keys win. addResourceProperties
 * merges further classpath files the same way. Load failures are logged and keep whatever was
 * already merged.
 */
package kr.co.elviren.pg.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Config extends Properties {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** Logger */
	private static final Logger logger = LoggerFactory.getLogger(Config.class);

	private static Config instance = null;

	static {
		// 초기화를 위해서 강제로 호출함
		getInstance();
	}

	private Config() {
		instance = this;
		
		init();
	}

	/**
	 * The static block calls this during class initialization, so instance is normally set before
	 * any outside caller arrives.
	 */
	public static Config getInstance() {
		if (instance == null) {
			synchronized (Config.class) {
				new Config();
			}
		}
		return instance;
	}

	private void init() {
		try {
			// default
			String defaultName = "/xpg.properties";
			
			InputStream iin = Config.class.getResourceAsStream(defaultName);

			if (iin != null) {
				Properties prop = new Properties();
				try {
					prop.load(new InputStreamReader(iin, "UTF-8"));
				} finally {
					iin.close();
				}
				this.putAll(prop);
			} else {
				logger.info("Not Found Properties:" + defaultName);
			}
		} catch (Exception ex) {
			logger.error("Configuration Init [1] Error",ex);
		}
		
		try{
			// Skipped when the system property is unset or empty, or when the named file does not
			// exist.
			String xpgConfigProperties = System.getProperty("xpg.properties");
			if(StringUtils.isNotEmpty(xpgConfigProperties)){
				File file = new File(xpgConfigProperties);
				
				if(file.exists()){
					Properties prop = new Properties();
					FileInputStream fis = new FileInputStream(xpgConfigProperties);
					try {
						prop.load(new InputStreamReader(fis, "UTF-8"));
					} finally {
						fis.close();
					}
					if(prop!=null){
						this.putAll(prop);
					}
				}
			}
		}catch (Exception ex) {
			logger.error("Configuration Init [2] Error",ex);
		}
	}

	private Properties initResourceProperties(String location) throws Exception {
		Properties prop = new Properties();
		InputStream iin = Config.class.getResourceAsStream(location);

		if (iin == null)
			throw new Exception("Not Found Message Properties:" + location);

		try {
			prop.load(new InputStreamReader(iin, "UTF-8"));
		} finally {
			iin.close();
		}

		return prop;
	}

	public boolean addResourceProperties(String location) {
		boolean re = false;

		try {
			this.putAll(initResourceProperties(location));
			re = true;
		} catch (Exception ex) {
			logger.error("Error Add Resource Properties");
		}

		return re;
	}

	/**
	 * A missing key gives null, which parseInt rejects, so both missing and non-numeric values
	 * yield defaultValue. For example, "30" gives 30 and "30s" gives the default.
	 */
	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(this.getProperty(key));
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	public String getString(String id) {
		return this.getProperty(id);
	}
}
