/*
 * Holds a second independent SqlMapBase singleton, created lazily under double-checked locking,
 * with its own client and settings apart from SqlMapMgr. getSqlMap returns its client, building it
 * on first use. destory drops both client and instance for a later rebuild.
 */
package kr.co.elviren.pg.common.db;

import com.ibatis.sqlmap.client.SqlMapClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlMapMgrP extends SqlMapBase{

	private static final Logger logger = LoggerFactory.getLogger(SqlMapMgrP.class);

	private static volatile SqlMapMgrP 	instance 		= null;
	
	private SqlMapMgrP(){
		// Assigning here is what getInstance relies on, because it discards the result of new.
		instance = this;
		logger.info("New");
	}
	
    public static SqlMapMgrP getInstance() {
        if( instance == null ){
            synchronized(SqlMapMgrP.class) {
                if( instance == null ) new SqlMapMgrP();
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
