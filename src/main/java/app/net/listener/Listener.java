/*
 * A single no-argument callback method for reporting completion.
 */
package app.net.listener;

public interface Listener {
    void onDone();
}
