package kr.co.elviren.pg.document;

/**
 * Boxes for tests, from key, value pairs.
 */
public class TestBoxes {

    public static Box box(String... kv) {
        Box box = new Box();
        for (int i = 0; i < kv.length; i += 2) {
            box.put(kv[i], kv[i + 1]);
        }
        return box;
    }
}
