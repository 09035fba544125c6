/*
 * Result-less login callback: onSuccess takes nothing, and onFailed gets a message.
 */
package app.shop.login;

public interface VoidLoginCallback {
    void onSuccess();        // 成功回调
    void onFailed(String msg); // 失败回调
}
