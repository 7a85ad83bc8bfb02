/*
 * Pins CodecUtils behaviour with fixed inputs: Base64 to and from strings and bytes, digest values
 * for abc, hex encoding and decoding, and the row layout of hexdump.
 */
package kr.co.elviren.pg.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CodecUtilsTest {

    @Test
    void encodesAndDecodes() throws Exception {
        assertEquals("YWJj", CodecUtils.encodeBase64("abc"));
        assertEquals("YWJj", CodecUtils.encodeBase64("abc".getBytes()));
        assertEquals("abc", CodecUtils.decodeBase64("YWJj"));
        assertEquals("abc", CodecUtils.decodeBase64("YWJj".getBytes()));
        assertArrayEquals("abc".getBytes(), CodecUtils.decodeBase64Bytes("YWJj"));

        assertEquals("kAFQmDzST7DWlj99KOF/cg==", CodecUtils.encodeMD5Base64("abc"));
        assertEquals(CodecUtils.encodeBase64("900150983cd24fb0d6963f7d28e17f72"), CodecUtils.encodeMD5HexBase64("abc"));
        assertEquals("3a81oZNherrMQXNJriBBMRLm+k6JqX6iCp7u5ktV05ohkpkqJ0/BqDa6PCOj/uu9RU1EI2Q86A4qmslPpUyknw==",
                CodecUtils.encodeSHA512Base64("abc"));

        // Encoding gives lowercase hex and decoding accepts uppercase; the byte -1 is shown as ff.
        assertEquals("00ff10", CodecUtils.encodeHex(new byte[] { 0, -1, 16 }));
        assertArrayEquals(new byte[] { 0, -1, 16 }, CodecUtils.decodeHex("00FF10"));
        // An odd number of hex digits must throw.
        assertThrows(Exception.class, () -> CodecUtils.decodeHex("0"));
    }

    @Test
    void hexdumpRowsAndPartialLastRow() {
        byte[] data = "ABCDEFGHIJKLMNOPQ-S".getBytes();
        String[] lines = CodecUtils.hexdump("T", data, data.length).split("\n");
        assertEquals("T", lines[1]);
        // A row shows 16 bytes as two groups of eight split by a dash, then the text; offsets are
        // 1-based, so the second row starts at 0017.
        assertEquals("0001 41 42 43 44 45 46 47 48 - 49 4A 4B 4C 4D 4E 4F 50   ABCDEFGHIJKLMNOP", lines[3]);
        // The 3 bytes of the last row are padded by 41 spaces: 5 empty slots of 3, the 2-character
        // separator and 8 more slots; the dash shows as a dot in the text.
        assertEquals("0017 51 2D 53 " + " ".repeat(5 * 3 + 2 + 8 * 3) + "  Q.S", lines[4]);

        String[] eight = CodecUtils.hexdump("T", data, 8).split("\n");
        // With a length of 8 only the first eight bytes are dumped, and eight[4] is a closing line
        // of six digits in brackets followed by dashes.
        assertEquals("0001 41 42 43 44 45 46 47 48 - " + " ".repeat(8 * 3) + "  ABCDEFGH", eight[3]);
        assertTrue(eight[4].matches("\\[\\d{6}\\]-+"));
    }
}
