/*
 * Holds a single process-wide static switch, false until assigned.
 */
package h5.plugin;

public class WebContentFlags {
    public static boolean enabled;
}
