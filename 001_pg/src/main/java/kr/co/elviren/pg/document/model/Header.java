package kr.co.elviren.pg.document.model;

import java.util.LinkedHashMap;

/**
 * The columns that every message starts with, in wire order, keyed by name.
 */
public class Header extends LinkedHashMap<String, Column> {
    private static final long serialVersionUID = 1L;

    public static final String LENGTH = "Length";

    /**
     * The header's size in bytes.
     */
    public int getLength() {
        int length = 0;
        for (Column column : values()) {
            length += column.getSize();
        }
        return length;
    }

    /**
     * The offset of the Length column.
     */
    public int getLengthPosition() {
        int position = 0;
        for (Column column : values()) {
            if (LENGTH.equals(column.getName())) {
                break;
            }
            position += column.getSize();
        }
        return position;
    }

    /**
     * The size of the Length column, 0 when the header has none.
     */
    public int getLengthPoSize() {
        Column column = get(LENGTH);
        return column != null ? column.getSize() : 0;
    }
}
