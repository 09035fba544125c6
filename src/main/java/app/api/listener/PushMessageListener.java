/*
 * Receives the raw push JSON string that PushReceiver2 routes to it by type.
 */
package app.api.listener;

public interface PushMessageListener {
    void onMessage(String pushMsg);
}
