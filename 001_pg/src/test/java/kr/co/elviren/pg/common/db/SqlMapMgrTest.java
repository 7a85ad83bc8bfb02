/*
 * Checks the three SQL map managers and SqlMapBase. Each manager's static getSqlMap yields a
 * client: P and S give different clients, the plain and S managers give different ones, and the
 * plain manager returns the same client until destory drops it. With dev mode on, SqlMapMgrS hands
 * out a new client on each call. SqlMapBase is then built from a copied config file and from a
 * classpath stream, and its argument-less init fails once the named file is missing.
 */
package kr.co.elviren.pg.common.db;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.ibatis.sqlmap.client.SqlMapClient;

import kr.co.elviren.pg.common.Config;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SqlMapMgrTest {

    @Test
    void eachManagerBuildsAClientFromTheDefaultConfiguration() throws Exception {
        SqlMapClient p = SqlMapMgrP.getSqlMap();
        SqlMapClient s = SqlMapMgrS.getSqlMap();
        SqlMapClient m = SqlMapMgr.getSqlMap();
        assertNotNull(p);
        assertNotSame(p, s);
        assertNotSame(m, s);
        assertSame(m, SqlMapMgr.getSqlMap());
        // TestDb connects with Config's jdbc settings, so this expects those settings to log in as
        // user sa.
        assertEquals("sa", TestDb.query("SELECT CURRENT_USER").toLowerCase());
        assertNotNull(m.queryForList("mnbank.pg.common.biz.vbank_info.select.by_all"));

        SqlMapMgr.destory();
        assertNotSame(m, SqlMapMgr.getSqlMap());

        SqlMapMgrS mgr = SqlMapMgrS.getInstance();
        // Dev mode is turned off in finally so a failing assertion does not leave it on for later
        // tests.
        mgr.setModeDev(true);
        try {
            assertNotSame(mgr.getSqlMapClient(), mgr.getSqlMapClient());
        } finally {
            mgr.setModeDev(false);
        }
        SqlMapMgrS.destory();
        assertNotSame(mgr, SqlMapMgrS.getInstance());
    }

    @Test
    void configurationFromAFileOrAStream(@TempDir File dir) throws Exception {
        File file = new File(dir, "SqlMapConfig.xml");
        Files.copy(getClass().getResourceAsStream("/SqlMapConfig.xml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);

        SqlMapBase base = new SqlMapBase();
        base.setSqlMapConfigFile(file);
        assertNotNull(base.getSqlMapClient().queryForList("mnbank.pg.common.biz.vbank_info.select.by_all"));

        // Builds the client again from the classpath stream and Config; the same statement must
        // still run against it.
        base.init(getClass().getResourceAsStream("/SqlMapConfig.xml"), Config.getInstance());
        assertNotNull(base.getSqlMapClient().queryForList("mnbank.pg.common.biz.vbank_info.select.by_all"));

        base.setSqlMapConfigFile(new File(dir, "missing.xml"));
        // With a file that does not exist, the argument-less init throws.
        assertThrows(Exception.class, base::init);
    }
}
