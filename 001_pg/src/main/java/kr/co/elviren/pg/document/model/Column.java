package kr.co.elviren.pg.document.model;

import java.io.Serializable;

/**
 * One fixed-size field of a message: its name, its size in bytes on the wire, and whether a value
 * is required.
 */
public class Column implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name = null;
    private int size = 0;
    private boolean required = false;

    public Column(String name, int size, boolean required) {
        this.name = name;
        this.size = size;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public boolean isRequired() {
        return required;
    }

    public String toString() {
        return name + "(" + size + ")";
    }
}
