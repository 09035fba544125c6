package app.common.text.builder;

import java.util.HashMap;

import app.text.TextHelper;

/**
 * The text and map helper (TextHelper) under the name these callers use, plus the map and path
 * builders they call by other names.
 */
public class SpanTextBuilder extends TextHelper {

    public static HashMap<String, Object> singleEntryMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, Object> toParamMap(String key, Object value) {
        return singleEntryMap(key, value);
    }

    public static HashMap<String, Object> twoEntryMap(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static HashMap<String, Object> mapOfTwo(String key1, Object value1, String key2, Object value2) {
        return twoEntryMap(key1, value1, key2, value2);
    }

    /** The web root followed by the page path. */
    public static String joinPath(String root, String path) {
        return root + (path == null ? "" : path);
    }
}
