/*
 * Pins MPGUtils rules with hand-built Boxes. These cover no-interest installment strings of the
 * form (card-months,card-months), card lists and their ordering, map and HTML form helpers, and
 * two database-backed cases: the day's event check and AES with a key looked up by id. The
 * database tests clear their tables through TestDb before inserting, so each run sees only its own
 * rows.
 */
package kr.co.elviren.pg.common;

import static kr.co.elviren.pg.document.TestBoxes.box;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.elviren.pg.common.db.SqlMapMgrP;
import kr.co.elviren.pg.common.db.TestDb;
import kr.co.elviren.pg.document.Box;

import org.junit.jupiter.api.Test;

class MPGUtilsTest {

    @Test
    void noInterestInstallmentRules() throws Exception {
        // Only the text inside the parentheses is returned; without them the result is empty.
        assertEquals("02-03:06", MPGUtils.noIntStr("(02-03:06)"));
        assertEquals("", MPGUtils.noIntStr("02-03"));

        // card events first, cut at the limit; merchant months are added where the card has none
        Hashtable<String, String> merged = MPGUtils.mergeNoIntHash("(02-02:03:06:12,04-03)", "(02-09:04:10,06-02:03:12)", "9");
        // Traced with limit 9: card 02 keeps 02, 03 and 06 and drops 12, then the merchant's 09
        // and 04 follow and its 10 is dropped. Card 04 comes only from the card list and card 06
        // only from the merchant's, with its 12 dropped.
        assertEquals("02:03:06:09:04", merged.get("02"));
        assertEquals("03", merged.get("04"));
        assertEquals("02:03", merged.get("06"));
        assertEquals(3, merged.size());
        // An empty card string and an empty merchant list both give an empty table.
        assertTrue(MPGUtils.mergeNoIntHash("", "()", "12").isEmpty());
        // lists need not be in ascending order: a month over the limit is passed over, the rest still count
        merged = MPGUtils.mergeNoIntHash("(57-21:10:9:8:6:5:4,51-00,55-00,59-00,56-00,03-09:08:07)", "", "12");
        // 21 is over 12 and dropped, while 10, 9, 8, 6, 5 and 4 stay in their given order as
        // written, with no leading zero added to 9.
        assertEquals("10:9:8:6:5:4", merged.get("57"));
        assertEquals("09:08:07", merged.get("03"));
        assertEquals("10:03", MPGUtils.mergeNoIntHash("(57-21:10)", "(57-03)", "12").get("57"));
        // When the card's only month is over the limit, the merchant's 03 alone is left.
        assertEquals("03", MPGUtils.mergeNoIntHash("(57-21)", "(57-03)", "12").get("57"));
        merged = MPGUtils.mergeNoIntHash("(02-03)", "(02-12:06,06-12:03)", "9");
        // The merchant's 12 is over 9, so card 02 becomes the card's 03 plus the merchant's 06.
        assertEquals("03:06", merged.get("02"));
        assertEquals("03", merged.get("06"));

        List<Box> events = Arrays.asList(box("fn_cd", "02", "event_amt", "50000", "instmn_mm", "03"),
                box("fn_cd", "04", "event_amt", "100000", "instmn_mm", "06"),
                box("fn_cd", "02", "event_amt", "10000", "instmn_mm", "02:03"));
        Box req = box("amt", "50000", "fn_cd", "02");
        // Both events of card 02 have amounts of at most 50000, so each appears as fn_cd-months in
        // list order; card 04's event is left out.
        assertEquals("(02-03,02-02:03)", MPGUtils.mkEventCard(events, req));
        assertEquals("(02-03,02-02:03)", MPGUtils.mkEventMerchant(events, req));
        // A null event list gives an empty string, not empty parentheses.
        assertEquals("", MPGUtils.mkEventCard(null, req));

        // the last event of the card whose amount is reached
        assertSame(events.get(2), MPGUtils.isEventCard(events, req));
        assertSame(events.get(2), MPGUtils.isEventMerchant(events, req));
        // An amount of 5000 is below both events of card 02, so nothing is found.
        assertNull(MPGUtils.isEventCard(events, box("amt", "5000", "fn_cd", "02")));
        assertNull(MPGUtils.isEventMerchant(null, req));

        assertTrue(MPGUtils.isBetweenInstmnNm("04:06:09", "6"));
        // 6 is accepted though the list holds 06, while 05, which lies between 04 and 09 but is
        // not listed, is refused.
        assertFalse(MPGUtils.isBetweenInstmnNm("04:06:09", "05"));
        assertFalse(MPGUtils.isBetweenInstmnNm(null, "05"));
        assertTrue(MPGUtils.isMatchInstmnNm("04:06:09", "09"));
        assertFalse(MPGUtils.isMatchInstmnNm("04:06:09", "12"));
    }

    @Test
    void cardLists() throws Exception {
        List<Box> major = Arrays.asList(box("code1", "02", "desc1", "KB", "auth_type", "1", "key_in_cl", "0", "order_no", "2"),
                box("code1", "04", "desc1", "SS", "auth_type", "1", "key_in_cl", "1", "order_no", "1"));
        List<Box> other = Arrays.asList(box("code1", "11", "desc1", "CT", "auth_type", "0", "key_in_cl", "0"));

        // Codes are joined by colons in list order; the hash maps code1 to desc1 and, given two
        // lists, holds the codes of both.
        assertEquals("02:04", MPGUtils.mkCardCdStr(major));
        assertEquals("KB", MPGUtils.mkCardCdHash(major).get("02"));
        assertEquals("CT", MPGUtils.mkCardCdHash(major, other).get("11"));

        // used cards must be major cards, other cards are always in, blocked ones are left out
        assertEquals("02:11:12", MPGUtils.mkUseCardCdStr("01:02:04", "11:12", "02:04:06", "04"));
        // With a null last argument the result is empty.
        assertEquals("", MPGUtils.mkUseCardCdStr("01:02:04", "11:12", "02:04:06", null));

        Hashtable<String, String> events = new Hashtable<String, String>();
        events.put("02", "03:06");
        ArrayList<Box> cards = MPGUtils.mkUseCardHash("04:02:11", major, other, events);
        // by auth_type, then order_no (other cards are 99), then fn_cd
        assertEquals("11", cards.get(0).getString("fn_cd"));
        assertEquals("99", cards.get(0).getString("order_no"));
        assertEquals("04", cards.get(1).getString("fn_cd"));
        // A card with no entry in the events table gets an empty instmn, as every card does when
        // the table is null.
        assertEquals("", cards.get(1).getString("instmn"));
        Box kb = cards.get(2);
        // desc1 is returned as fn_nm, and instmn is the events table's entry for 02.
        assertEquals("KB", kb.getString("fn_nm"));
        assertEquals("0", kb.getString("key_in_cl"));
        assertEquals("03:06", kb.getString("instmn"));
        assertEquals("", MPGUtils.mkUseCardHash("02", major, other, null).get(0).getString("instmn"));
    }

    @Test
    void mobilePaymentClient() {
        Map<String, String> trans = new LinkedHashMap<String, String>();
        trans.put("Command", "ITEMSEND");
        // Besides ItemInfo this adds ItemType and ItemCount, as the MakeParam string shows, which
        // writes key=value; for each entry in the map's insertion order.
        MPGUtils.MakeItemInfo(trans, "1000", "A001", "pen");
        assertEquals("A|1000|1|A001|pen", trans.get("ItemInfo"));
        assertEquals("Command=ITEMSEND;ItemType=Amount;ItemCount=1;ItemInfo=A|1000|1|A001|pen;", MPGUtils.MakeParam(trans));
        assertEquals("|TelNum=0101234|Iden=900101", MPGUtils.AddInfo("0101234", "900101"));

        Map<String, String> out = MPGUtils.CallTeledit("TeleditClient", trans);
        assertEquals("ITEMSEND", out.get("Command"));
        assertEquals("A|1000|1|A001|pen", out.get("ItemInfo"));
        assertEquals("0000", out.get("Result"));
        // An unknown client name gives null instead of throwing.
        assertNull(MPGUtils.CallTeledit("NoSuchClient", trans));

        Map<String, String> parsed = MPGUtils.Parsor(" a = 1 ;b=;c=3", ";");
        assertEquals("1", parsed.get("a"));
        // Keys and values are trimmed; three pairs, one of them with an empty value, give two
        // entries.
        assertEquals(2, parsed.size());
    }

    @Test
    void formHelpers() throws Exception {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("skip", "1");
        map.put("q", "a\"<&>");
        // Double quote, less-than, ampersand and greater-than are escaped, and the skipped key is
        // removed from the caller's map, not only from the output.
        assertEquals("<INPUT TYPE=\"HIDDEN\" NAME=\"q\" VALUE=\"a&quot;&lt;&amp;&gt;\">\n",
                MPGUtils.MakeFormInput(map, new String[] { "skip" }));
        assertFalse(map.containsKey("skip"));

        Map<String, String[]> http = new LinkedHashMap<String, String[]>();
        http.put("ItemName", new String[] { new String("연필".getBytes("EUC-KR"), "ISO-8859-1") });
        http.put("Amt", new String[] { "1", "2" });
        http.put("skip", new String[] { "x" });
        // The ItemName value is EUC-KR bytes held in an ISO-8859-1 string and comes out as the
        // Korean text; each of Amt's two values gets its own input.
        assertEquals("<INPUT TYPE=\"HIDDEN\" NAME=\"ItemName\" VALUE=\"연필\">\n"
                + "<INPUT TYPE=\"HIDDEN\" NAME=\"Amt\" VALUE=\"1\">\n"
                + "<INPUT TYPE=\"HIDDEN\" NAME=\"Amt\" VALUE=\"2\">\n", MPGUtils.MakeFormInputHTTP(http, "skip"));
        assertEquals("", MPGUtils.toEuckr(null));

        Map<String, String> trans = new HashMap<String, String>();
        MPGUtils.MakeAddtionalInput(trans, http, new String[] { "Amt", "None" });
        // Only the first Amt value is copied, and None, which is absent from the request, adds
        // nothing.
        assertEquals("1", trans.get("Amt"));
        assertEquals(1, trans.size());
    }

    @Test
    void eventProcessChecksTheDaysEvents() throws Exception {
        TestDb.exec("DELETE FROM tb_event_card", "DELETE FROM tb_event_merchant",
                "INSERT INTO tb_event_card (fn_cd, event_amt, instmn_mm, event_fr_dt, event_to_dt)"
                        + " VALUES ('04', 10000, '03', '20000101', '29991231')",
                "INSERT INTO tb_event_merchant (mid, fn_cd, event_amt, instmn_mm, event_fr_dt, event_to_dt)"
                        + " VALUES ('MEVT000001', '02', 10000, '02:03', '20000101', '29991231'),"
                        + " ('MEVT000001', '04', 10000, '03', '20000101', '29991231'),"
                        + " ('MEVT000001', '06', 10000, '03', '20000101', '20001231')");
        Box payreq = box("mid", "MEVT000001", "goods_amt", "50000");

        // A goods amount of 50000 reaches the merchant's 10000 for card 02, and 03 is among 02:03;
        // 06 is not among them, and 5000 is below the amount.
        assertTrue(MPGUtils.eventProcess(box("instmn", "03", "card_cd", "02"), payreq));
        assertFalse(MPGUtils.eventProcess(box("instmn", "06", "card_cd", "02"), payreq));
        assertFalse(MPGUtils.eventProcess(box("instmn", "03", "card_cd", "02"), box("mid", "MEVT000001", "goods_amt", "5000")));
        // a card company event is not the merchant's no-interest
        assertFalse(MPGUtils.eventProcess(box("instmn", "03", "card_cd", "04"), payreq));
        // an event that has ended
        assertFalse(MPGUtils.eventProcess(box("instmn", "03", "card_cd", "06"), payreq));
    }

    @Test
    void aesWithAKeyFromTheDatabase() throws Exception {
        TestDb.exec("DELETE FROM tb_inter_key",
                "INSERT INTO tb_inter_key VALUES ('defaultKey', '000102030405060708090a0b0c0d0e0f1011')");
        String enc = MPGUtils.encOrDecDataWithAes(SqlMapMgrP.getSqlMap(), "defaultKey", "0", "카드번호 1234");
        // The ciphertext decodes to 32 bytes, a multiple of the 16-byte AES block; mode 0 encrypts
        // and mode 1 decrypts back to the same text.
        assertEquals(32, CodecUtils.decodeBase64Bytes(enc).length);
        assertNotEquals("카드번호 1234", enc);
        assertEquals("카드번호 1234", MPGUtils.encOrDecDataWithAes(SqlMapMgrP.getSqlMap(), "defaultKey", "1", enc));
        // A key id with no row in tb_inter_key throws.
        assertThrows(Exception.class, () -> MPGUtils.encOrDecDataWithAes(SqlMapMgrP.getSqlMap(), "otherKey", "0", "x"));

        // ff becomes -1 because Java bytes are signed.
        assertArrayEquals(new byte[] { 10, -1, 0 }, MPGUtils.hexToBytes("0aff00"));
    }
}
