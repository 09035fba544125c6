/*
 * Callback contract that reports a message, a numeric code and a boolean flag together.
 */
package app.callback;

public interface StatusHandler {
    void onResult(String message, int code, boolean flag);
}
