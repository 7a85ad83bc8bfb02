/*
 * Holds one shared set of messages, read through CashProperties from a fixed classpath file, and
 * looks them up by id. getInstance builds it on the first call while holding the class lock.
 */
package kr.co.elviren.pg.common;

import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonMessage {
	private static final Logger logger = LoggerFactory.getLogger(CommonMessage.class);
	
	private static CommonMessage instance = null;
	private Properties prop = new Properties();

	/**
	 * 메시지 처리
	 */
	private CommonMessage() {
		// Set before init, so a failed load still leaves a usable instance whose empty Properties
		// makes getMessage return null or the default.
		instance = this;

		try{
			init();
		}catch(Exception ex){
			logger.error("Common Message init Error",ex);
		}
	}

	public void init() throws Exception {
		Properties prop2 = CashProperties.getProperties("/net/infobank/mnbank/pg/common/message.properties");
		if (prop2 != null) {
			prop = prop2;
		} else {
			throw new Exception("Not Found Properties");
		}
	}

	public static CommonMessage getInstance() {
		synchronized (CommonMessage.class) {
			if (instance == null) {
				new CommonMessage();
			}
			return instance;
		}
	}

	public String getMessage(String id) {
		if(StringUtils.isEmpty(id))
			return null;

		return prop.getProperty(id);
	}

	public String getMessage(String id, String def) {
		if(StringUtils.isEmpty(id))
			return def;

		return prop.getProperty(id, def);
	}
}
