/*
 * Result sink: onResult delivers a string, onFail a numeric code with a message.
 */
package app.api.callback;

public interface HybridCallback {
    void onResult(String result);

    void onFail(int i, String msg);
}
