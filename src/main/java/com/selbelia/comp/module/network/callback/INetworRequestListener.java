package com.selbelia.comp.module.network.callback;

/**
 * Callers get a failure either as a message alone or as a message with a code.
 */
public interface INetworRequestListener {
    /**
     * 网络请求失败
     *
     * @param errorMsg 失败信息
     */
    void onFailure(String errorMsg);

    /**
     * 网络请求失败
     *
     * @param errorMsg 失败信息
     * @param errorCode 错误码
     */
    void onFailureWithCode(String errorMsg, int errorCode);
}
