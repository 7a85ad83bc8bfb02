/*
 * Loads layout.xml and round-trips message 010100 through DocumentWriter and DocumentReader. The
 * writer fills the header's Length, pads fixed fields, prefixes Msg with its byte count and writes
 * the item loop after its count. The reader chooses the model by the message code and parses the
 * same fields back. It stops at Length, so the stream keeps whatever follows. The other tests
 * write EUC-KR to show that sizes count bytes, have validate reject missing required fields and a
 * non-loop value, and read an unknown code to an error.
 */
package kr.co.elviren.pg.document;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class DocumentTest {

    /**
     * Header: "0100" and "01" take 6 bytes, Length "64   " sits at offset 6 with size 5, then a
     * 14-digit EdiDate, giving 25. Body: MID 10, MsgLen 3, Msg 5, count 2, then items of a 4-byte
     * code, a 2-byte name length and the name (9 and 10). 25 + 39 = 64.
     */
    static final String WIRE = "0100" + "01" + "64   " + "20261217093000"
            + "M000000001" + "5  " + "hello" + "2 " + "A001" + "3 " + "pen" + "B002" + "4 " + "book";

    static DocumentManager manager() throws Exception {
        return DocumentManager.newInstance(DocumentTest.class.getResourceAsStream("/layout.xml"));
    }

    /**
     * ItemCnt holds a LoopValue of two Boxes; the writer turns its size into the count field "2 ".
     */
    static GiftBox request(DocumentManager mgr) {
        GiftBox req = mgr.newGiftBox("010100");
        req.put("MID", "M000000001");
        req.put("Msg", "hello");
        LoopValue items = new LoopValue();
        items.add(item("A001", "pen"));
        items.add(item("B002", "book"));
        req.put("ItemCnt", items);
        return req;
    }

    static Box item(String code, String name) {
        Box item = new Box();
        item.put("ItemCd", code);
        item.put("ItemNm", name);
        return item;
    }

    @Test
    void writesAndReadsBackALayout() throws Exception {
        DocumentManager mgr = manager();
        assertEquals(25, mgr.getHeader().getLength());
        assertEquals(6, mgr.getHeader().getLengthPosition());
        assertEquals(5, mgr.getHeader().getLengthPoSize());

        GiftBox req = request(mgr);
        // newGiftBox fills EdiDate with a 14-character value, which is then overwritten so the
        // output can be compared with WIRE.
        assertEquals(14, req.getString("EdiDate").length());
        req.put("EdiDate", "20261217093000");
        assertTrue(req.validate());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DocumentWriter(mgr).write(req, out);
        assertEquals(WIRE, out.toString());

        // readFull stops at Length; what follows belongs to the next message
        GiftBox rep = new DocumentReader(mgr).readFull(new ByteArrayInputStream((WIRE + "next").getBytes()));
        assertSame(mgr.getMessage("010100"), rep.getModel());
        assertEquals("64", rep.getString("Length"));
        assertEquals("M000000001", rep.getString("MID"));
        // MsgLen comes back as 5, the byte count written before Msg.
        assertEquals("5", rep.getString("MsgLen"));
        assertEquals("hello", rep.getString("Msg"));
        LoopValue items = (LoopValue) rep.get("ItemCnt");
        assertEquals(2, items.size());
        assertEquals("book", items.get(1).getString("ItemNm"));
        assertEquals("B002", items.get(1).getString("ItemCd"));

        // two messages back to back: reading the first leaves the second whole
        ByteArrayInputStream two = new ByteArrayInputStream((WIRE + WIRE).getBytes());
        DocumentReader reader = new DocumentReader(mgr);
        reader.readFull(two);
        assertEquals("book", ((LoopValue) reader.readFull(two).get("ItemCnt")).get(1).getString("ItemNm"));
    }

    @Test
    void padsCutsAndCountsInBytes() throws Exception {
        DocumentManager mgr = manager();
        GiftBox req = request(mgr);
        // The 14-character MID is cut to its 10-byte field, "가" takes 2 bytes in EUC-KR so MsgLen
        // is 2, and the empty loop writes count 0.
        req.put("MID", "M0000000012345");
        req.put("Msg", "가");
        req.put("ItemCnt", new LoopValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DocumentWriter(mgr, java.nio.charset.Charset.forName("EUC-KR")).write(req, out);
        // The body starts after the 25-byte header, so decoding from offset 25 leaves only the
        // fields compared here.
        String body = new String(out.toByteArray(), 25, out.size() - 25, "EUC-KR");
        assertEquals("M000000001" + "2  " + "가" + "0 ", body);
        // The writer stores the byte total back into the request: 25 + 10 + 3 + 2 + 2 = 42.
        assertEquals(String.valueOf(out.size()), req.getString("Length"));
    }

    @Test
    void requiredFieldsAreChecked() throws Exception {
        DocumentManager mgr = manager();
        GiftBox req = request(mgr);
        req.remove("MID");
        assertFalse(req.validate());

        req = request(mgr);
        ((LoopValue) req.get("ItemCnt")).get(0).remove("ItemCd");
        assertFalse(req.validate());

        req = request(mgr);
        req.put("ItemCnt", "not a loop");
        assertFalse(req.validate());
    }

    @Test
    void unknownDocumentIsRefused() throws Exception {
        DocumentManager mgr = manager();
        // Only the leading four-byte code changes, so no model matches 0999.
        String other = WIRE.replaceFirst("^0100", "0999");
        Exception ex = assertThrows(Exception.class,
                () -> new DocumentReader(mgr).read(new ByteArrayInputStream(other.getBytes())));
        assertTrue(ex.getMessage().startsWith("Not Found Document"));
    }
}
