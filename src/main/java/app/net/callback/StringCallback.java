package app.net.callback;

/**
 * http请求回调
 */
public interface StringCallback {

    /**
     * 请求成功回调
     *
     * @param response 响应内容
     */
    void onSuccess(String response);

    /**
     * 请求失败回调
     *
     * @param message 失败原因
     * @param errNo   错误码
     */
    void onError(String message, int errNo);
}
