/*
 * Receives a login check's outcome: success carries no data, failure a message and code.
 */
package app.ui.model;

public interface ResponseListener {

    public void onSuccess();

    public void onError(String string, int code);
}
