package app.net.callback;

/**
 * 网络请求接口
 */
public interface NetworkRequester {
}
