/*
 * Keeps one lazily created SqlMapBase for the process, using double-checked locking on a volatile
 * field. getSqlMap is the static shortcut to its client. destory clears both the client and the
 * instance, so the next getInstance creates and initializes a fresh one.
 */
package kr.co.elviren.pg.common.db;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlMapMgr extends SqlMapBase{
    
	private static final Logger logger = LoggerFactory.getLogger(SqlMapMgr.class);

	private static volatile SqlMapMgr 	instance 		= null;
	
	private SqlMapMgr(){
		// The constructor publishes itself, so the bare new in getInstance is enough to set the
		// field.
		instance = this;
		logger.info("New");
	}
	
    public static SqlMapMgr getInstance() {
        if( instance == null ){
            synchronized(SqlMapMgr.class) {
                if( instance == null ) new SqlMapMgr();
            }
        }
        return instance;
    }
    
    public static SqlMapClient getSqlMap(){
        return getInstance().getSqlMapClient();
    }

    public static void destory(){
    	logger.info("destory");
        if( instance != null ) instance.setSqlMapClient(null);    
        instance = null;
    }
}
