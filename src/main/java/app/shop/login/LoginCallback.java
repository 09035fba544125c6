package app.shop.login;

/**
 * Generic result callback: onSuccess gets a T, onFailed an error string.
 */
public interface LoginCallback<T> {
    /**
     * Called on success.
     * 成功回调
     */
    void onSuccess(T result);

    /**
     * Called on failure.
     * 失败回调
     */
    void onFailed(String error);
}
