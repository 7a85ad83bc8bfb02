package kr.co.elviren.pg.document.model;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A repeated group. Its own name and size are those of the repeat-count field; values() are the
 * columns of one repetition, in wire order.
 */
public class Loop extends Column {
    private static final long serialVersionUID = 1L;

    private Map<String, Column> columns = new LinkedHashMap<String, Column>();

    public Loop(String name, int size, boolean required) {
        super(name, size, required);
    }

    public void add(Column column) {
        columns.put(column.getName(), column);
    }

    public Collection<Column> values() {
        return columns.values();
    }
}
