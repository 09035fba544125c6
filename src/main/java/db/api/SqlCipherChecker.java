/*
 * Checks once whether the sqlcrypto database class is on the classpath and keeps the answer in two
 * static flags for later calls.
 */
package db.api;

/**
 * Checks whether the sqlcrypto SQLiteDatabase class can be loaded
 */
public class SqlCipherChecker {

    public static boolean checked = false;

    public static boolean available = false;

    public static boolean isAvailable() {
        if (checked) {
            return available;
        }

        try {
            Class<?> clazz = Class.forName("com.alibaba.sqlcrypto.sqlite.SQLiteDatabase");
            available = clazz != null;
        } catch (Exception e) {
            available = false;
        } finally {
            // Set in finally, so later calls return the stored result even after a failed lookup.
            checked = true;
        }
        return available;
    }

}
