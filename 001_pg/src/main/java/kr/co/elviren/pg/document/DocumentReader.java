/*
 * Parses a fixed-width byte message into a GiftBox, using the layouts held by DocumentManager.
 * readFull reads the header, takes the total message length from a digit field inside it, buffers
 * the rest of the message and hands the whole buffer to read. read first walks the header columns
 * and uses the parsed Version and ID to find the body Document. It then reads each body column in
 * model order, dispatching to the readColumn overload for loops, length-prefixed dynamic columns
 * or plain columns. Each fixed-size column is read into one shared 2048-byte buffer per call, so
 * every fixed column size must fit within it.
 */
package kr.co.elviren.pg.document;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

import kr.co.elviren.pg.document.model.Column;
import kr.co.elviren.pg.document.model.Document;
import kr.co.elviren.pg.document.model.DynamicColumn;
import kr.co.elviren.pg.document.model.Loop;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentReader extends DocumentCharset {
    private static final Logger logger = LoggerFactory.getLogger(DocumentReader.class);

    /**
     * READ_BUFFER_COLUMN_SIZE caps the chunk that readBytes allocates for a dynamic value.
     */
    private static final int READ_BUFFER_FULL_SIZE = 2048;
    private static final int READ_BUFFER_COLUMN_SIZE = 2048;

    private DocumentManager documentManager = null;

    public DocumentReader(DocumentManager documentManager) {
        this(documentManager, null);
    }

    public DocumentReader(DocumentManager documentManager, Charset charset) {
        this.documentManager = documentManager;
        this.charset = charset;
        logger.info("DocumentReader created");    
    }
    
    public synchronized GiftBox readFull(InputStream in) throws Exception {
        
        int headerSize = documentManager.getHeader().getLength() ;
        int lengthPosition = documentManager.getHeader().getLengthPosition();
        int lengthPoSize = documentManager.getHeader().getLengthPoSize();

        byte[] sbuf = new byte[ headerSize ];
        
        // The header must arrive complete; a stream that ends first gives EOFException.
        if (readFully(in, sbuf, sbuf.length) < 0) {
            throw new EOFException("End of stream in header");
        }
        
        // 전문 길이만큼 Full 사이즈 얻기
        
        char[] lengthByte = new char[lengthPoSize];
        for(int i=0;i< lengthPoSize;i++)
        { 
            // Each byte is cast straight to char, so the length field must be single-byte digits.
            // For example, with lengthPosition 2, lengthPoSize 4 and header bytes "AB0150...", the
            // field is "0150" and length is 150.
            lengthByte[i] = (char) sbuf[lengthPosition + i];
        }
        
        String lengthString = String.valueOf(lengthByte);
        logger.debug("Length s:{}",lengthString);
        // Surrounding spaces are trimmed; non-digit text throws NumberFormatException.
        int length = Integer.parseInt(lengthString != null ? lengthString.trim() : "0");
        logger.debug("Length:{}",length);
     
        ByteArrayOutputStream out =  new ByteArrayOutputStream();
        
        out.write(sbuf);
        
        // The length includes the header, because tr starts at the header size. With a 100-byte
        // header and length 150 the loop reads 50 more bytes, and a length no larger than the
        // header reads nothing more.
        int tr = sbuf.length;
        
        byte[] buff = new byte[ READ_BUFFER_FULL_SIZE ];
        int r=0;
        // Stops early if the stream ends, which leaves a shorter buffer for read to parse.
        while ( tr < length && (r=in.read(buff, 0, Math.min(buff.length, length - tr))) > 0 )             
        {         
            tr = tr + r;
            out.write(buff,0,r);
        }
        out.flush();
        logger.debug("read:{}",newString(out.toByteArray()));
        

        // read starts again from the first header byte, so the header is parsed a second time from
        // the buffered copy.
        ByteArrayInputStream ins = new ByteArrayInputStream(out.toByteArray());
        return read(ins);
    }
    
    
    /**
     * Expects the stream to start at the header. This method parses the header, finds the body
     * Document, fills every body column, then calls validate on the result.
     */
    public synchronized GiftBox read(InputStream in) throws Exception {

        long st = System.nanoTime();

        GiftBox data = new GiftBox();

        Column column = null;

        Iterator<Column> it = documentManager.getHeader().values().iterator();
        logger.debug("Reader 1-1 time: {}", System.nanoTime() - st);

        byte[] buff = new byte[READ_BUFFER_FULL_SIZE];
        while (
                it.hasNext()
               ) {
            long st1 = System.nanoTime();
            
            column = it.next();

            long st2 = System.nanoTime();
            readFully(in, buff, column.getSize());
            logger.debug("Reader 2-1 time: {} - {}", column.getName(), System.nanoTime() - st2);
            
            // Header values are stored trimmed, so padded fields such as ID and Version are looked
            // up without spaces.
            data.put(column.getName(),  newString(buff,0,column.getSize()).trim());

            logger.debug("Reader 2-2 time: {} - {}", column.getName(), System.nanoTime() - st1);

        }

        logger.debug("Reader 1-2 time: {}", System.nanoTime() - st);

        String id = data.getString("ID");
        String version = data.getString("Version");

        // Documents are keyed by version followed by ID, so Version "01" and ID "1000" look up
        // "011000".
        Document document = documentManager.getMessage(version + id);
        if (document == null) {
            throw new Exception("Not Found Document version:"+version+" id:"+id+" ==>" + data.toString() );
        }        
        
        
        data.setModel(document);

        logger.debug("Reader 1-3 time: {}", System.nanoTime() - st);

        Iterator<Column> it2 = document.values().iterator();

        // Body columns are consumed strictly in the Document's iteration order, since the byte
        // stream carries no field names.
        while (it2.hasNext()) {
            column = it2.next();

            if (column instanceof Loop) {
                readColumn(in, (Loop) column, buff, data);
            } else if (column instanceof DynamicColumn) {
                readColumn(in, (DynamicColumn) column, buff, data);
            } else {
                readColumn(in, column, buff, data);
            }

        }

        data.validate();

        logger.debug("Reader time: {}", System.nanoTime() - st);

        return data;
    }

    public void readColumn(InputStream in, Column column, byte[] buff, Box data)
            throws IOException {
        logger.debug("column name : {}",column.getName());
        logger.debug("column size : {}",column.getSize());
        logger.debug("buff : {}",new String(buff));        
        int n = readFully(in, buff, column.getSize());
        // A zero-size column never throws. n < 0 with a positive size means the stream ended
        // before the column was full.
        if (n < 0 && column.getSize() > 0) {
            throw new EOFException("End of stream at column " + column.getName());
        }
        logger.debug("string : {}",newString(buff,0,column.getSize()).trim());              
        data.put(column.getName(), newString(buff,0,column.getSize()).trim());
    }

    public void readColumn(InputStream in, DynamicColumn dcolumn, byte[] buff,
            Box data) throws IOException {
        Column vcolumn = dcolumn.getColumn();
        int n = readFully(in, buff, dcolumn.getSize());
        if (n < 0 && dcolumn.getSize() > 0) {
            throw new EOFException("End of stream at column " + dcolumn.getName());
        }
        // The length digits are decoded with the platform charset, while the value uses the
        // configured one. For example, a 3-byte field "012" makes dynSize 12, and the next 12
        // bytes become the value.
        String dynSizeStr = new String(buff, 0, dcolumn.getSize()).trim();
        int dynSize = Integer.parseInt(dynSizeStr);
        
        data.put(dcolumn.getName(), dynSizeStr);
        // With size 0 the value column's key is never put, so DocumentValidator reports it as
        // missing if that column is required.
        if (dynSize > 0) {
            byte[] buff2 = readBytes(in, dynSize);
            data.put(vcolumn.getName(), newString(buff2).trim());
        }
    }

    // Reads size bytes into buff, going on after a short read; -1 when the stream ends first.
    private static int readFully(InputStream in, byte[] buff, int size) throws IOException {
        int n = 0;
        int r;
        while (n < size && (r = in.read(buff, n, size - n)) > 0) {
            n += r;
        }
        // For example, size 10 with a stream that yields 6 bytes and then ends returns -1, not 6.
        return n < size ? -1 : n;
    }

    private static byte[] readBytes(InputStream in, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The chunk is capped at 2048 bytes, and the loop returns fewer than size bytes if the
        // stream ends early.
        byte[] chunk = new byte[Math.min(size, READ_BUFFER_COLUMN_SIZE)];
        int remaining = size;
        int r;
        while (remaining > 0 && (r = in.read(chunk, 0, Math.min(remaining, chunk.length))) > 0) {
            out.write(chunk, 0, r);
            remaining -= r;
        }
        return out.toByteArray();
    }

    public void readColumn(InputStream in, Loop loop, byte[] buff, Box data)
            throws IOException {
        LoopValue lv = new LoopValue();
        if (readFully(in, buff, loop.getSize()) < 0) { // LoopSize
            throw new EOFException("End of stream at column " + loop.getName());
        }
        // The count field comes before the items, so "003" yields three item Boxes and "000" an
        // empty LoopValue.
        long loopCount = Long.parseLong(new String(buff, 0, loop.getSize())
                .trim()); // LoopCount

        // The LoopValue is put into data before its items are read, so items added later appear
        // under the loop's name.
        data.put(loop.getName(), lv);
        for (int l = 0; l < loopCount; l++) {
            // Each iteration gets its own Box, so item keys never clash with body keys. Only
            // dynamic and plain columns are dispatched inside an item.
            Box loopItem = new Box();

            Iterator<Column> it3 = loop.values().iterator();
            Column iColumn = null;
            while (it3.hasNext()) {
                iColumn = it3.next();
                if (iColumn instanceof DynamicColumn) {
                    readColumn(in, (DynamicColumn) iColumn, buff, loopItem);
                } else {
                    readColumn(in, iColumn, buff, loopItem);
                }

            }
            lv.add(loopItem);
        }

    }

}
