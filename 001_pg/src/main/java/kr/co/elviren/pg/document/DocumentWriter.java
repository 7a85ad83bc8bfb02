/*
 * Turns a GiftBox into one fixed-layout byte message. write encodes the body into a buffer first,
 * because the header's Length field needs the body's byte count. It then records the total in the
 * GiftBox and writes the header columns and the buffered body into a second buffer. Only after
 * that is the result copied to the stream, so nothing reaches out if encoding fails. writeColumns
 * walks the columns in order, recursing into loop repetitions, and every field goes through
 * writeValue.
 */
package kr.co.elviren.pg.document;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;

import kr.co.elviren.pg.document.model.Column;
import kr.co.elviren.pg.document.model.Document;
import kr.co.elviren.pg.document.model.DynamicColumn;
import kr.co.elviren.pg.document.model.Header;
import kr.co.elviren.pg.document.model.Loop;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encodes a GiftBox as DocumentReader decodes it: the header columns, then the body. Each value is
 * left-aligned and padded with spaces to its column's size in bytes, or cut to it.
 */
public class DocumentWriter extends DocumentCharset {
    private static final Logger logger = LoggerFactory.getLogger(DocumentWriter.class);

    private DocumentManager documentManager = null;

    public DocumentWriter(DocumentManager documentManager) {
        this(documentManager, null);
    }

    public DocumentWriter(DocumentManager documentManager, Charset charset) {
        this.documentManager = documentManager;
        this.charset = charset;
        logger.info("DocumentWriter created");
    }

    /**
     * Puts the whole message's length, header included, into Length before writing it.
     */
    public synchronized void write(GiftBox gbox, OutputStream out) throws Exception {
        Header header = documentManager.getHeader();
        Document document = gbox.getModel();

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeColumns(body, document.values(), gbox);

        // Must come before the header is written, since the Length column is read from gbox like
        // any other field; any Length the caller put is replaced. Example: a 20-byte header and a
        // 35-byte body give "55".
        gbox.put(Header.LENGTH, String.valueOf(header.getLength() + body.size()));

        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        writeColumns(msg, header.values(), gbox);
        body.writeTo(msg);
        logger.debug("write:{}", newString(msg.toByteArray()));
        msg.writeTo(out);
    }

    private void writeColumns(OutputStream out, Collection<Column> columns, Box data) throws IOException {
        for (Column column : columns) {
            if (column instanceof Loop) {
                Object obj = data.get(column.getName());
                // A missing or non-LoopValue entry counts as zero repetitions: the count field
                // gets "0" and no items follow.
                LoopValue lv = obj instanceof LoopValue ? (LoopValue) obj : new LoopValue();
                writeValue(out, String.valueOf(lv.size()), column.getSize());
                for (Box item : lv) {
                    writeColumns(out, ((Loop) column).values(), item);
                }
            } else if (column instanceof DynamicColumn) {
                String value = data.getString(((DynamicColumn) column).getColumn().getName());
                // The length field holds the byte count in the charset, not the character count;
                // "hello" with a 4-byte length field writes "5   " and then the five value bytes
                // with no padding.
                byte[] bytes = value != null ? getBytes(value) : new byte[0];
                writeValue(out, String.valueOf(bytes.length), column.getSize());
                out.write(bytes);
            } else {
                writeValue(out, data.getString(column.getName()), column.getSize());
            }
        }
    }

    private void writeValue(OutputStream out, String value, int size) throws IOException {
        // Example with size 4: "AB" gives "AB  ", "ABCDEF" is cut to "ABCD" and null gives four
        // spaces; size 0 writes nothing.
        byte[] field = new byte[size];
        Arrays.fill(field, (byte) ' ');
        if (value != null) {
            byte[] bytes = getBytes(value);
            System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, size));
        }
        out.write(field);
    }
}
