/*
 * Looks up result messages by id from a fixed classpath properties file, loaded once through the
 * CashProperties cache into a lazily created singleton.
 */
package kr.co.elviren.pg.common;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TXSVRResultMessage {
	private static final Logger LOGGER = LoggerFactory.getLogger(TXSVRResultMessage.class);
	
	private static TXSVRResultMessage instance;
	private Properties prop = new Properties();

	/**
	 * Load errors are only logged, so the instance is still created and lookups fall back to null
	 * or the given default.
	 */
	private TXSVRResultMessage() {
		try{
			initialize();
		}catch(Exception e){
			LOGGER.error("Common Message init Error",e);
		}
	}

	public void initialize() throws Exception {
		Properties prop2 = CashProperties.getProperties("/net/infobank/mnbank/pg/common/txsvr_message.properties");
		if (prop2 != null) {
			// This is the same object CashProperties keeps in its cache, shared with any other
			// caller of that location.
			prop = prop2;
		} else {
			throw new Exception("Not Found Properties");
		}
	}

	public static TXSVRResultMessage getInstance() {
		synchronized (TXSVRResultMessage.class) {
			if(instance==null){
				instance = new TXSVRResultMessage();
			}
			return instance;
		}
	}

	public String getMessage(String id) {
		if(StringUtils.isEmpty(id))
			return null;

		return prop.getProperty(id);
	}

	public String getMessage(String id,String def) {
		if(StringUtils.isEmpty(id))
			return def;

		return prop.getProperty(id, def);
	}

}
