/*
 * Loads UTF-8 properties files from the classpath once and keeps each one in a map keyed by its
 * location, so later lookups of the same location return the same Properties object. Callers use
 * the static getProperties, which is synchronized and creates the single instance on first use. A
 * file that cannot be found or read yields null and is not cached, so the next call tries to load
 * it again.
 */
package kr.co.elviren.pg.common;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CashProperties {

	private static final Logger logger = LoggerFactory.getLogger(CashProperties.class);

	private static CashProperties instance = null;

	private Hashtable<String, Properties> propertiesMap = new Hashtable<String, Properties>();

	/**
	 * 캐쉬된 Properties를 불러온다. 읽을 수 없는 경우 null 을 반환한다.
	 * 
	 * @param location
	 *            Properties ClassPath
	 */
	public static synchronized Properties getProperties(String location) {
		return getInstance().getCashProperties(location);
	}

	private CashProperties() {
		instance = this;
	}

	private Properties initProperties(String location) {
		try {
			Properties prop = new Properties();
			InputStream iin = CashProperties.class.getResourceAsStream(location);

			if (iin == null)
				throw new Exception("Not Found Message Properties:" + location);

			try {
				// Reads the file as UTF-8 instead of the ISO-8859-1 that
				// Properties.load(InputStream) assumes.
				prop.load(new InputStreamReader(iin, "UTF-8"));
			} finally {
				iin.close();
			}
			propertiesMap.put(location, prop);

			return prop;
		} catch (Exception ex) {
			logger.error("Prop Load Error",ex);
			return null;
		}
	}

	/**
	 * CashProperties 인스턴스를 반환한다.
	 * 
	 * @return CashProperties
	 */
	protected static CashProperties getInstance() {
		if (instance == null)
			new CashProperties();
		return instance;
	}

	public Properties getCashProperties(String location) {
		if (StringUtils.isEmpty(location))
			return null;

		Properties prop = propertiesMap.get(location);
		if (prop == null)
			return initProperties(location);

		return prop;
	}
}
