/*
 * Runs CommonBiz lookups against the test database through TestDb. Each test first deletes the
 * rows carrying its own ids and then inserts fixtures, so reruns start from the same state.
 * Lookups are checked by the column names of the Boxes they return, and the single-row ones give
 * null when nothing matches. The last test covers the input checks that need no database: TID
 * parts, price floor, card number length, expiry, installment months and the amount they require.
 */
package kr.co.elviren.pg.common.biz;

import static kr.co.elviren.pg.document.TestBoxes.box;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import kr.co.elviren.pg.common.db.TestDb;
import kr.co.elviren.pg.document.Box;

import org.junit.jupiter.api.Test;

class CommonBizTest {

    @Test
    void merchantLookups() throws Exception {
        TestDb.exec("DELETE FROM tb_merchant WHERE mid = 'MBIZ000001'",
                "DELETE FROM tb_mer_svc WHERE mid = 'MBIZ000001'",
                "DELETE FROM tb_card_member WHERE mid = 'MBIZ000001'",
                "DELETE FROM tb_cpid WHERE mid = 'MBIZ000001'",
                "DELETE FROM tb_ninst_fee WHERE mid = 'MBIZ000001'",
                "DELETE FROM tb_user WHERE emp_no = 'E01'",
                "INSERT INTO tb_merchant VALUES ('MBIZ000001', 'Shop', '0', 'KEY1', 'FN01', '06')",
                "INSERT INTO tb_mer_svc VALUES ('MBIZ000001', '01', '01', '1'), ('MBIZ000001', '05', '02', '1')",
                "INSERT INTO tb_card_member VALUES ('MBIZ000001', '02', '01', '1'), ('MBIZ000001', '04', '02', '0')",
                "INSERT INTO tb_cpid VALUES ('MBIZ000001', '02', '01', 'CP01')",
                "INSERT INTO tb_ninst_fee VALUES ('MBIZ000001', '02', 1.50)",
                "INSERT INTO tb_user VALUES ('E01', 'pw')");
        Box mid = box("mid", "MBIZ000001");

        // Each of these single-row lookups keys on mid alone and returns the merchant's columns by
        // name, such as co_nm, limit_instmn, mer_key and fn_no.
        assertEquals("Shop", CommonBiz.getMemberInfo(mid).getString("co_nm"));
        assertEquals("06", CommonBiz.getMemberInfoForMpg(mid).getString("limit_instmn"));
        assertEquals("KEY1", CommonBiz.getMemberKey(mid).getString("mer_key"));
        assertEquals("FN01", CommonBiz.getCPIDInfo(mid).getString("fn_no"));
        assertEquals("06", CommonBiz.getMerchantLimitInstNmByMid(mid).getString("limit_instmn"));
        // svc_cd 05 selects the second service row, whose product code is 02.
        assertEquals("02", CommonBiz.getMerSvc(box("mid", "MBIZ000001", "svc_cd", "05")).getString("svc_prdt_cd"));
        assertEquals(2, CommonBiz.getMerSvcSvcCd(mid).size());
        // A list lookup: mid, fn_cd and cp_cd together pick the one CP01 row.
        assertEquals("CP01", CommonBiz.selectCPID(box("mid", "MBIZ000001", "fn_cd", "02", "cp_cd", "01")).get(0).getString("cpid"));
        List<Box> members = CommonBiz.getMajorCardMember(mid);
        // Both card rows come back, with 04 second after 02.
        assertEquals("04", members.get(1).getString("fn_cd"));
        assertEquals("02", CommonBiz.selectAuthTypeAndKeyInClByMid(mid).get(1).getString("auth_type"));
        assertEquals("1", CommonBiz.getCardKeyincl(box("mid", "MBIZ000001", "fn_cd", "02")).getString("key_in_cl"));
        // Uses compareTo, not equals, because the stored 1.50 and the literal 1.5 differ in scale,
        // and BigDecimal.equals counts scale.
        assertEquals(0, new java.math.BigDecimal("1.5").compareTo(
                (java.math.BigDecimal) CommonBiz.getNinstFee(box("mid", "MBIZ000001", "fn_cd", "02")).get("fee")));
        assertEquals("pw", CommonBiz.getUserPasswordByEmp(box("emp_no", "E01")).getString("user_pw"));
        // An unknown mid gives null rather than an empty Box.
        assertNull(CommonBiz.getMemberInfo(box("mid", "NONE")));
    }

    @Test
    void transactionLookups() throws Exception {
        TestDb.exec("DELETE FROM tb_escrow_trans WHERE tid = 'TBIZ1'", "DELETE FROM tb_trans_req WHERE tid = 'TBIZ1'",
                "DELETE FROM tb_card_trans WHERE mid = 'MBIZ000002'", "DELETE FROM tb_bank_trans WHERE tid = 'TBIZ1'",
                "DELETE FROM tb_rcpt_trans WHERE tid = 'TBIZ2'", "DELETE FROM tb_cellphone_trans WHERE tid = 'TBIZ1'",
                "DELETE FROM tb_payreq_trans WHERE rid = 'RBIZ1'",
                "INSERT INTO tb_escrow_trans VALUES ('TBIZ1', 'MBIZ000002', '10')",
                "INSERT INTO tb_trans_req VALUES ('TBIZ1', 'MBIZ000002', 'ORDER-1', 1000)",
                "INSERT INTO tb_card_trans VALUES ('TBIZ1', 'MBIZ000002', 'U1', '02', '03', 1000, 'A1', '3'),"
                        + " ('TBIZ3', 'MBIZ000002', 'U1', '02', '00', 2000, 'A2', '3')",
                "INSERT INTO tb_bank_trans VALUES ('TBIZ1', 'MBIZ000002', '004', 1000, '3')",
                "INSERT INTO tb_rcpt_trans VALUES ('TBIZ2', 'TBIZ1', 1000)",
                "INSERT INTO tb_cellphone_trans VALUES ('TBIZ1', 'MBIZ000002', '0101234', 1000, '3')",
                "INSERT INTO tb_payreq_trans VALUES ('RBIZ1', 'MBIZ000002', 1000)");
        Box tid = box("tid", "TBIZ1");

        assertEquals("10", CommonBiz.getEscrowTransByTid(tid).getString("escrow_status"));
        assertEquals("ORDER-1", CommonBiz.checkOID(tid).getString("moid"));
        // amt comes back as a number and is read here with getLong.
        assertEquals(1000L, CommonBiz.getCardTransInfo(tid).getLong("amt"));
        assertEquals("004", CommonBiz.getBankTransInfo(tid).getString("bank_cd"));
        // Looked up by the original tid, the result is the receipt's own tid, TBIZ2.
        assertEquals("TBIZ2", CommonBiz.getRcptTrans(box("org_tid", "TBIZ1")).getString("tid"));
        assertEquals("0101234", CommonBiz.getMobileTransInfo(tid).getString("phone_no"));
        // Both card rows of user U1, TBIZ1 and TBIZ3, count, whatever their other values.
        assertEquals(2, CommonBiz.getPayCardTransDuplicateHist(box("mid", "MBIZ000002", "mall_user_id", "U1")).size());
        assertEquals(1000L, CommonBiz.selectPayReqTransByRid(box("rid", "RBIZ1")).getLong("goods_amt"));
    }

    @Test
    void codeAndEventLookups() throws Exception {
        TestDb.exec("DELETE FROM tb_code WHERE code_cl = 'BIZCARD'", "DELETE FROM tb_vbank", "DELETE FROM tb_bank",
                "DELETE FROM tb_day", "DELETE FROM tb_event_card", "DELETE FROM tb_event_merchant",
                "INSERT INTO tb_code VALUES ('BIZCARD', '02', 'KB', '2', '1', '0', '0'), ('BIZCARD', '04', 'SS', '1', '1', '1', '0'),"
                        + " ('BIZCARD', '11', 'CT', NULL, '0', '0', '0'), ('BIZCARD', '25', 'VISA', NULL, '0', '0', '1')",
                "INSERT INTO tb_vbank VALUES ('004', 'KB'), ('011', 'NH')",
                "INSERT INTO tb_bank VALUES ('004', 'KB')",
                "INSERT INTO tb_day VALUES ('20261225', '1')",
                "INSERT INTO tb_event_card (fn_cd, event_amt, instmn_mm, event_fr_dt, event_to_dt)"
                        + " VALUES ('02', 50000, '03', '20000101', '29991231'), ('04', 50000, '03', '20000101', '20001231')",
                "INSERT INTO tb_event_merchant (mid, fn_cd, event_amt, instmn_mm, event_fr_dt, event_to_dt)"
                        + " VALUES ('MBIZ000003', '06', 10000, '02:03', '20000101', '29991231')");
        Box cl = box("code_cl", "BIZCARD");

        // All four BIZCARD rows are returned, whatever their other values.
        assertEquals(4, CommonBiz.getCode(cl).size());
        assertEquals("KB", CommonBiz.getFnNmCode1(box("col_nm", "BIZCARD", "code1", "02")).getString("desc1"));
        List<Box> major = CommonBiz.getMajorCardCode(cl);
        // Only the two codes with a fourth value are expected as major, 04 ahead of 02, matching
        // their fourth values '1' and '2'.
        assertEquals("04", major.get(0).getString("code1"));
        assertEquals(2, major.size());
        assertEquals("11", CommonBiz.getOtherCardCode(cl).get(0).getString("code1"));
        // VISA is the only row whose last value is '1'.
        assertEquals("VISA", CommonBiz.getForeignCardCode(cl).get(0).getString("desc1"));
        assertEquals(2, CommonBiz.getVbankInfo().size());
        assertEquals("NH", CommonBiz.getVBankInfo(box("fn_cd", "011")).getString("fn_nm"));
        assertEquals("KB", CommonBiz.getBankName(box("bank_cd", "004")).getString("bank_nm"));
        assertEquals("1", CommonBiz.getDay(box("day", "20261225")).getString("holiday_yn"));

        Box today = box("today_dt", "20261217", "fn_cd", "02", "mid", "MBIZ000003");
        // Card 02's event runs across the given day and counts; card 04's ended long before and is
        // left out, as the last check here shows.
        assertEquals(1, CommonBiz.getEventCard(today).size());
        assertEquals(1, CommonBiz.getEventCardCode(today).size());
        assertEquals(50000L, CommonBiz.getEventCardCode(today).get(0).getLong("event_amt"));
        // The only merchant row is for card 06 though the box names 02, so the box's fn_cd is not
        // part of this lookup's match.
        assertEquals("02:03", CommonBiz.getEventMerchant(today).get(0).getString("instmn_mm"));
        assertTrue(CommonBiz.getEventCardCode(box("today_dt", "20261217", "fn_cd", "04")).isEmpty());
    }

    @Test
    void authRecordsAreCommitted() throws Exception {
        TestDb.exec("DELETE FROM tb_isp_auth", "DELETE FROM tb_visa_auth");
        CommonBiz.insertISPAuth(box("tid", "TAUTH1", "mid", "MBIZ000004", "fn_cd", "02", "amt", "1000", "auth_data", "kvp"));
        CommonBiz.insertVisaAuth(box("tid", "TAUTH2", "mid", "MBIZ000004", "fn_cd", "25", "amt", "2000", "eci", "05"));
        // Read back through TestDb, the rows are there, so both inserts are committed.
        assertEquals("kvp", TestDb.query("SELECT auth_data FROM tb_isp_auth WHERE tid = 'TAUTH1'"));
        assertEquals("05", TestDb.query("SELECT eci FROM tb_visa_auth WHERE tid = 'TAUTH2'"));
        // A second insert with tid TAUTH1 and no other fields must fail with SQLException.
        assertThrows(java.sql.SQLException.class, () -> CommonBiz.insertISPAuth(box("tid", "TAUTH1")));
    }

    @Test
    void inputChecks() throws Exception {
        // 30 characters: a 10-character mid, two 2-character codes, a 6-digit day and a 10-digit
        // serial.
        String tid = "M000000001" + "01" + "10" + "261217" + "0123456789";
        assertEquals("00", CommonBiz.isValidTID(tid, "M000000001", "01", "10", "261217"));
        // The result codes are 01 for a wrong length (31 characters here), 02 for the mid, 03 and
        // 04 for the two codes and 05 for the day.
        assertEquals("01", CommonBiz.isValidTID(tid + "0", "M000000001", "01", "10", "261217"));
        // Both the mid and the day differ and 02 is returned, so the mid is checked before the
        // day.
        assertEquals("02", CommonBiz.isValidTID(tid, "M000000002", "01", "10", "261218"));
        assertEquals("03", CommonBiz.isValidTID(tid, "M000000001", "02", "10", "261217"));
        assertEquals("04", CommonBiz.isValidTID(tid, "M000000001", "01", "11", "261217"));
        assertEquals("05", CommonBiz.isValidTID(tid, "M000000001", "01", "10", "261218"));

        assertTrue(CommonBiz.isBelowPrice("9999", 10000));
        // Strictly below: an equal price is not below, and a comma makes parsing throw.
        assertFalse(CommonBiz.isBelowPrice("10000", 10000));
        assertThrows(NumberFormatException.class, () -> CommonBiz.isBelowPrice("10,000", 1));
        assertFalse(CommonBiz.isBelowPrice(10000L, 10000L));

        // Type 0 needs 16 digits and 13 fails; type 1 accepts 13 digits, and type 2 accepts even
        // 2.
        assertTrue(CommonBiz.isValidCardLength("1234567890123456", "0"));
        assertFalse(CommonBiz.isValidCardLength("1234567890123", "0"));
        assertTrue(CommonBiz.isValidCardLength("1234567890123", "1"));
        assertTrue(CommonBiz.isValidCardLength("12", "2"));

        // 03 gives false and null gives true.
        assertFalse(CommonBiz.isInsideCard("03"));
        assertTrue(CommonBiz.isInsideCard(null));
        assertTrue(CommonBiz.isValidCardTypeLength("1234567890123", "05"));
        assertFalse(CommonBiz.isValidCardTypeLength("1234567890123", "01"));

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat yyMM = new SimpleDateFormat("yyMM");
        // The current month is valid, the month before is not, and the month 23 months ahead is.
        assertTrue(CommonBiz.isValidCardExp(yyMM.format(cal.getTime())));
        cal.add(Calendar.MONTH, -1);
        assertFalse(CommonBiz.isValidCardExp(yyMM.format(cal.getTime())));
        cal.add(Calendar.YEAR, 2);
        assertTrue(CommonBiz.isValidCardExp(yyMM.format(cal.getTime())));

        // 12 passes; 13 and -1 fail.
        assertTrue(CommonBiz.isValidCardQuota(12));
        assertFalse(CommonBiz.isValidCardQuota(13));
        assertFalse(CommonBiz.isValidCardQuota(-1));
        // 0 months passes at any price, while 3 months needs at least 50000.
        assertTrue(CommonBiz.isValidCardQuotaPrice(0, 100));
        assertFalse(CommonBiz.isValidCardQuotaPrice(3, 49999));
        assertTrue(CommonBiz.isValidCardQuotaPrice(3, 50000));

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // main's output is captured by swapping System.out, which is restored in finally so later
        // tests print to the console again; main is expected to print false.
        System.setOut(new PrintStream(buf));
        try {
            CommonBiz.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("false", buf.toString().trim());
    }
}
