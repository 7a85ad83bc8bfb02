/*
 * Seeds one template row and merges it into a MailMessage through MailTemplateManager, filling the
 * $ and #if markers from a Box. A title changed in the database is not seen while the kept
 * template is marked for today. It is read again once its cash date is moved to another day. An
 * unknown id gives a null template, and merging it throws.
 */
package kr.co.elviren.pg.common.mail;

import static org.junit.jupiter.api.Assertions.*;

import com.ibatis.sqlmap.client.SqlMapClient;

import kr.co.elviren.pg.common.db.SqlMapMgrS;
import kr.co.elviren.pg.common.db.TestDb;
import kr.co.elviren.pg.document.Box;

import org.junit.jupiter.api.Test;

class MailTemplateManagerTest {

    @Test
    void mergesTemplatesAndKeepsThemForTheDay() throws Exception {
        TestDb.exec("DELETE FROM tb_mail_template",
                "INSERT INTO tb_mail_template VALUES ('PAY', 'Order $oid', 'Dear $name, #if($amt > 0)paid $amt#end')");
        SqlMapClient client = SqlMapMgrS.getSqlMap();
        // mail.template.cash=true comes from the test settings
        MailTemplateManager.instance = null;
        MailTemplateManager mgr = MailTemplateManager.getInstance();

        Box box = new Box();
        box.put("oid", "A-1");
        box.put("name", "Kim");
        // amt is an Integer, so #if($amt > 0) compares a number; with 1000 the body ends "paid
        // 1000".
        box.put("amt", 1000);
        MailMessage mail = new MailMessage();
        mgr.mergeMail(client, "PAY", mail, box);
        assertEquals("Order A-1", mail.getSubject());
        assertEquals("Dear Kim, paid 1000", mail.getContent());

        TestDb.exec("UPDATE tb_mail_template SET title = 'Changed' WHERE id = 'PAY'");
        mgr.mergeMail(client, "PAY", mail, box);
        // The subject still shows the cached title, because the kept template is marked for today.
        assertEquals("Order A-1", mail.getSubject());

        // kept from another day: read again
        mgr.getTemplate(client, "PAY").setCashDate("20000101");
        mgr.mergeMail(client, "PAY", mail, box);
        assertEquals("Changed", mail.getSubject());

        assertNull(mgr.getTemplate(client, "NONE"));
        assertThrows(Exception.class, () -> mgr.mergeMail(client, "NONE", new MailMessage(), box));
    }
}
