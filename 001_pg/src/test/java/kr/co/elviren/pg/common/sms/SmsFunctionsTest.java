/*
 * Saves two SMS through saveSimpleSMS and reads the rows back with TestDb. Each save gets its own
 * em_seq and a larger seq, and writes a tb_smt_tran row keyed by em_seq plus a tb_sms row with the
 * same seq and mid. Type 02 is stored with service_type 1 and, with an empty sender, callback "no
 * tel". Type 01 gives service_type 0 and keeps the sender number. saveSMS stores a message as
 * given and returns its em_seq.
 */
package kr.co.elviren.pg.common.sms;

import static org.junit.jupiter.api.Assertions.*;

import com.ibatis.sqlmap.client.SqlMapClient;

import kr.co.elviren.pg.common.db.SqlMapMgrS;
import kr.co.elviren.pg.common.db.TestDb;

import org.junit.jupiter.api.Test;

class SmsFunctionsTest {

    /**
     * The messages differ only by type and sender number; tid, mid, class, recipient and body stay
     * fixed so the row checks can compare them.
     */
    static Sms sms(String type, String sendTel) {
        Sms sms = new Sms();
        sms.setTid("TSMS1");
        sms.setMid("MSMS000001");
        sms.setSms_type(type);
        sms.setSms_cl(Sms.SMS_CL_00);
        sms.setRecv_tel("0101234");
        sms.setSend_tel(sendTel);
        sms.setBody("paid 1000");
        return sms;
    }

    @Test
    void saveSimpleSmsQueuesBothRows() throws Exception {
        SqlMapClient client = SqlMapMgrS.getSqlMap();

        Sms first = SmsFunctions.saveSimpleSMS(client, sms(Sms.SMS_TYPE_02, ""));
        assertNotNull(first.getEm_seq());
        assertTrue(first.getSeq() > 0);
        // em_seq is joined into the SQL as a quoted literal; it links the queue row in tb_smt_tran
        // to the record in tb_sms.
        String where = " WHERE em_seq = '" + first.getEm_seq() + "'";
        assertEquals("1", TestDb.query("SELECT service_type FROM tb_smt_tran" + where));
        assertEquals("no tel", TestDb.query("SELECT callback FROM tb_smt_tran" + where));
        assertEquals("0101234", TestDb.query("SELECT recipient_num FROM tb_smt_tran" + where));
        assertEquals("paid 1000", TestDb.query("SELECT content FROM tb_smt_tran" + where));
        assertEquals(String.valueOf(first.getSeq()), TestDb.query("SELECT seq FROM tb_sms" + where));

        Sms second = SmsFunctions.saveSimpleSMS(client, sms(Sms.SMS_TYPE_01, "0209999"));
        assertNotEquals(first.getEm_seq(), second.getEm_seq());
        assertTrue(second.getSeq() > first.getSeq());
        where = " WHERE em_seq = '" + second.getEm_seq() + "'";
        assertEquals("0", TestDb.query("SELECT service_type FROM tb_smt_tran" + where));
        assertEquals("0209999", TestDb.query("SELECT callback FROM tb_smt_tran" + where));
        assertEquals("MSMS000001", TestDb.query("SELECT mid FROM tb_sms" + where));

        SMSMessage msg = new SMSMessage();
        msg.setContent("direct");
        msg.setRecipient_num("0105555");
        msg.setMt_pr("1");
        // saveSMS returns an Object, here the em_seq string; the mt_pr set on the message is
        // stored unchanged.
        String emSeq = (String) SmsFunctions.saveSMS(client, msg);
        assertEquals("1", TestDb.query("SELECT mt_pr FROM tb_smt_tran WHERE em_seq = '" + emSeq + "'"));
    }
}
