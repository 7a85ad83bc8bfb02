package kr.co.elviren.pg.document.model;

import java.util.LinkedHashMap;

/**
 * One message body: its columns in wire order, keyed by name. DocumentManager keeps it under
 * version + id.
 */
public class Document extends LinkedHashMap<String, Column> {
    private static final long serialVersionUID = 1L;

    private String id = null;
    private String version = null;
    private Header header = null;

    public Document(String id, String version, Header header) {
        this.id = id;
        this.version = version;
        this.header = header;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public Header getHeader() {
        return header;
    }
}
