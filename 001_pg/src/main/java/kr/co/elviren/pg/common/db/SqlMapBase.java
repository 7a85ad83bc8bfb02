/*
 * Builds and holds one iBatis SqlMapClient, reading the SQL map configuration either from an
 * explicitly set file or from a classpath resource, and in both cases passing the shared Config
 * instance as the properties used to resolve placeholders in that configuration. getSqlMapClient
 * builds the client on first use, and in dev mode rebuilds it on every call so configuration edits
 * are picked up without a restart. The stream-based init overloads build from caller-supplied
 * input instead. Every init logs a failure and rethrows it.
 */
package kr.co.elviren.pg.common.db;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.util.Properties;

import kr.co.elviren.pg.common.Config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlMapBase {
    
	private static final Logger logger = LoggerFactory.getLogger(SqlMapBase.class);
	
    private static final String IBATIS_CONFIG_XML_KEY = "ibatis.config";
    private static final String IBATIS_CONFIG_XML_NAME = "SqlMapConfig.xml";

    private SqlMapClient 		sqlMapClient;
    /**
     * When null, init falls back to the classpath resource named by the ibatis.config system
     * property.
     */
    private File         		sqlMapConfigFile 	= null;
    /**
     * When true, getSqlMapClient rebuilds the client on every call instead of only while it is
     * null.
     */
    private boolean 			modeDev 			= false;
    
    public void init() throws Exception {
        try {
            if( sqlMapConfigFile != null){
                InputStream fin = new FileInputStream(sqlMapConfigFile);
                try {
                    sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(fin, Config.getInstance() );
                } finally {
                    fin.close();
                }
                logger.info("init(F)");
            }else{
                // Starting the JVM with -Dibatis.config=other.xml loads that resource; without the
                // property, SqlMapConfig.xml is looked up on the classpath.
                String configXml = System.getProperty(IBATIS_CONFIG_XML_KEY, IBATIS_CONFIG_XML_NAME );
                Reader rd = Resources.getResourceAsReader(configXml);
                try {
                    sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(rd, Config.getInstance() );
                } finally {
                    rd.close();
                }
                logger.info("init(D)");
            }
        } catch (Exception ex) {
        	logger.error("iBatis init Failure", ex);
            throw ex;
        }
    }
    
    /**
     * The caller owns the stream and must close it. No Config properties are applied here, unlike
     * the no-argument init.
     */
    public void init(InputStream in) throws Exception {
        try{
            sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(in);
            logger.info("init(I)");
        }catch( Exception ex ){
            logger.error("iBatis init Failure", ex);
            throw ex;
        }
    }
    
    public void init(InputStream in, Properties props) throws Exception {
        try{
            sqlMapClient = SqlMapClientBuilder.buildSqlMapClient(in, props);
            logger.info("init(I,P)");
        }catch( Exception ex ){
            logger.error("iBatis init Failure", ex);
            throw ex;
        }
    }
    
    /**
     * SqlMap 객체를 가져온다. <br>
     * @return SqlMapClient
     */
    public synchronized SqlMapClient getSqlMapClient() {
        // The method is synchronized, so concurrent first callers cannot build the client twice.
        if( sqlMapClient == null || modeDev ) {
            try {
                // Failures are swallowed here because init already logged them. The field is
                // assigned only when a build succeeds, so the caller gets the previous client, or
                // null if none was ever built.
                init();
            } catch(Exception ex) { }
        }
        return sqlMapClient;
    }
    
    /**
     * SqlMap 객체를 SET해준다.
     * @param sqlMapClient SqlMapClient 
     */
    public void setSqlMapClient(SqlMapClient sqlMapClient) { this.sqlMapClient = sqlMapClient; }

    /**
     * SqlMap 설정 file을 셋팅한다.
     */
    public void setSqlMapConfigFile( File sqlMapConfigFile ){ this.sqlMapConfigFile = sqlMapConfigFile; }

    public void setModeDev(boolean modeDev) { this.modeDev = modeDev; }

    public boolean isModeDev() { return modeDev; }
    
}
