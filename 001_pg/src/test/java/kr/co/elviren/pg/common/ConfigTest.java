/*
 * Checks Config lookups and the message tables built on properties resources from the classpath.
 */
package kr.co.elviren.pg.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigTest {

    static final String MESSAGES = "/net/infobank/mnbank/pg/common/message.properties";

    @Test
    void fileNamedByXpgPropertiesIsLaidOverTheDefault() {
        Config config = Config.getInstance();
        // classpath default says false, the file given by -Dxpg.properties says true
        assertEquals("true", config.getString("mail.template.cash"));
        assertEquals("org.h2.Driver", config.getString("jdbc.driver"));

        // Adding a resource returns true only when it is found, and its keys then resolve through
        // the same Config.
        assertTrue(config.addResourceProperties(MESSAGES));
        assertEquals("카드", config.getString("01"));
        assertFalse(config.addResourceProperties("/missing.properties"));

        config.setProperty("test.int", "12");
        assertEquals(12, config.getInt("test.int", 0));
        assertEquals(7, config.getInt("test.missing", 7));
        config.setProperty("test.int", " 5");
        // A value with a leading space is not parsed and falls back to the default, 7 here, just
        // as a missing key does.
        assertEquals(7, config.getInt("test.int", 7));
    }

    @Test
    void messageTablesFindEntriesAndFallBack() {
        // The same path gives the same object, so tables are cached; a missing or an empty path
        // gives null.
        assertSame(CashProperties.getProperties(MESSAGES), CashProperties.getProperties(MESSAGES));
        assertNull(CashProperties.getProperties("/missing.properties"));
        assertNull(CashProperties.getProperties(""));

        CommonMessage common = CommonMessage.getInstance();
        assertEquals("휴대폰", common.getMessage("05"));
        assertNull(common.getMessage("99"));
        assertEquals("def", common.getMessage("99", "def"));
        // A null code takes the default, as an unknown one does.
        assertEquals("def", common.getMessage(null, "def"));

        TXSVRResultMessage txsvr = TXSVRResultMessage.getInstance();
        assertEquals("정상 승인", txsvr.getMessage("00"));
        assertEquals("잔액부족", txsvr.getMessage("30", "def"));
        assertEquals("def", txsvr.getMessage("99", "def"));
        // An empty code gives null when no default is passed.
        assertNull(txsvr.getMessage(""));
    }
}
