package kr.co.elviren.pg.document.model;

/**
 * A field of varying length. Its own name and size are those of the length field that comes first
 * on the wire; getColumn() is the value that follows, as many bytes as that length says.
 */
public class DynamicColumn extends Column {
    private static final long serialVersionUID = 1L;

    private Column column = null;

    public DynamicColumn(String name, int size, boolean required, Column column) {
        super(name, size, required);
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
