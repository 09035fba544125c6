package app.support;

import app.util.CollectionUtils;

/**
 * The collection helper (CollectionUtils) under the name these callers use.
 */
public class ListUtils extends CollectionUtils {

    private ListUtils() {
    }
}
