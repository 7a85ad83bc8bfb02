/*
 * Holds another separate SqlMapBase singleton, lazily created with double-checked locking on a
 * volatile field. Its client and config source are configured independently of the other managers.
 * destory nulls the client and the instance, and a later getSqlMap triggers a fresh build.
 */
package kr.co.elviren.pg.common.db;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlMapMgrS extends SqlMapBase{
    
	private static final Logger logger = LoggerFactory.getLogger(SqlMapMgrS.class);

	private static volatile SqlMapMgrS 	instance 		= null;
	
	private SqlMapMgrS(){
		// getInstance relies on this self-assignment rather than on the value of new.
		instance = this;
		logger.info("New");
	}
	
    public static SqlMapMgrS getInstance() {
        if( instance == null ){
            synchronized(SqlMapMgrS.class) {
                if( instance == null ) new SqlMapMgrS();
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
