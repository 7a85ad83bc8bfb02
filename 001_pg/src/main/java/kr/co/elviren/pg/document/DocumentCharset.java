/*
 * Base class that holds an optional Charset and converts between strings and bytes with it. When
 * the field is null it falls back to the platform default charset; DocumentReader sets the field
 * in its constructor.
 */
package kr.co.elviren.pg.document;

import java.nio.charset.Charset;

public class DocumentCharset {
    protected Charset charset = null;


    /**
     * A null string gives null rather than throwing.
     */
    protected byte[] getBytes(String str) {
        if(str == null) return null;
        return charset != null ? str.getBytes(charset): str.getBytes();
    }

    protected String newString(byte[] bytes) {
        return charset != null ? new String(bytes, charset) : new String(bytes);
    }

    protected String newString(byte[] bytes, int offset, int length) {
        return charset !=null ? new String(bytes, offset, length, charset) : new String(bytes, offset, length);
    }

}
