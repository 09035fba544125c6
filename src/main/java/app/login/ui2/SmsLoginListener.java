/*
 * Turns an SMS login result into a message for the presenter's handler: success sends what 200
 * with obj "smsSuccess", failure sends what 400 with the error text. With no handler the result is
 * dropped. Other listeners share 200 and 400, so the handler tells them apart by obj.
 */
package app.login.ui2;

import android.os.Message;
import app.shop.login.VoidLoginCallback;

/**
 * 短信登录监听器
 * 把结果转发给 LoginPresenter 的 Handler
 */
public class SmsLoginListener implements VoidLoginCallback {

    public final LoginPresenter presenter;

    public SmsLoginListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 200;
            message.obj = "smsSuccess";
            presenter.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 400;
            message.obj = errorMsg;
            presenter.handler.sendMessage(message);
        }
    }
}
