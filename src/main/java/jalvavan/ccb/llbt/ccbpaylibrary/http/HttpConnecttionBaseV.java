package jalvavan.ccb.llbt.ccbpaylibrary.http;

/**
 * Every method defaults to a no-op, so an implementer overrides only the outcomes it handles. All
 * are called on the handler's thread.
 */
public interface HttpConnecttionBaseV{
    /**
     * 请求失败后的回调方法
     * @param requestType
     * @param data
     */
     default void onFailure(String requestType, Object data){};

    /**
     * 网络异常时的回调方法
     * @param requestType
     * @param data
     */
     default void onNetworkError(String requestType, Object data){};

    /**
     * 请求成功后的回调方法
     * @param requestType
     * @param responseCode
     * @param data
     */
     default void onSuccess(String requestType, Object responseCode, Object data) {};

}
