/*
 * Defines the listener that fence requests report success or failure to.
 */
package app.alsavan.api;

public interface FenceOperations {
    interface FenceResultListener {
        public void onSuccess(String result);

        public void onFailed(int errCode, String errMsg);
    }
}
