/*
 * LinkedHashMap-based property bag keyed by field name that keeps insertion order; it holds parsed
 * message fields and loop items. Its typed getters convert stored values on read. Number values
 * use Number conversions; other values go through getString and a parse, with a default returned
 * when the key is missing or the text does not parse. The put helpers add entries only when
 * absent, and isEmpty(id) tests a single key rather than the whole map.
 */
package kr.co.elviren.pg.document;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class Box extends LinkedHashMap<String, Object> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Returns null for a missing key or a null value. Any other object becomes its toString(), so
     * a Long 42 gives "42".
     */
    public String getString(String id) {
        Object obj = get(id);
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Long) {
            return ((Long) obj).toString();
        }
        if (obj instanceof Integer) {
            return ((Integer) obj).toString();
        }
        return obj.toString();
    }

    public String getString(String id, String defVal) {
        String val = getString(id);
        return val != null ? val : defVal;
    }

    public long getLong(String id) {
        return getLong(id, 0);
    }

    /**
     * Number values convert directly, so a Double 3.9 gives 3. Text is parsed: "123" gives 123,
     * while "12a" or a missing key gives defVal.
     */
    public long getLong(String id, long defVal) {

        Object valObject = get(id);
        if (valObject instanceof Number) {
            return ((Number) valObject).longValue();
        }

        String val = getString(id);
        if (val == null) {
            return defVal;
        }
        try {
            return Long.parseLong(val);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    public long getInt(String id) {
        return getInt(id, 0);
    }

    public int getInt(String id, int defVal) {

        Object valObject = get(id);
        if (valObject instanceof Number) {
            return ((Number) valObject).intValue();
        }

        String val = getString(id);
        if (val == null) {
            return defVal;
        }

        try {
            return Integer.parseInt(val);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * Unlike getInt, only null or "" fall back to defVal. Non-numeric text such as "x1" throws
     * NumberFormatException to the caller.
     */
    public int getParseInt(String id, int defVal) throws NumberFormatException {
        String val = getString(id);

        if(StringUtils.isEmpty(val)) return defVal;

        return Integer.parseInt(val);
    }

    public long getParseLong(String id, long defVal) throws NumberFormatException {
        String val = getString(id);

        if(StringUtils.isEmpty(val)) return defVal;

        return Long.parseLong(val);
    }

    /**
     * A key mapped to null counts as absent here and is overwritten. putAllIfNotExist instead
     * checks containsKey, so it keeps such a mapping.
     */
    public void putIfNotExist(String id, String value) {
        Object obj = get(id);
        if (obj == null) {
            put(id, value);
        }
    }

    public void putAllIfNotExist(Box box) {
        Set<Map.Entry<String, Object>> entrySet = box.entrySet();
        Iterator<Map.Entry<String, Object>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (!containsKey(entry.getKey())) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * True for a missing key or a null value; an empty string counts as present. DocumentValidator
     * uses this for its required-field checks.
     */
    public boolean isEmpty(String id) {
        Object obj = get(id);
        return obj == null;
    }

    public boolean isStringEmpty(String id) {
        String value = getString(id);
        return StringUtils.isEmpty(value);
    }

}
