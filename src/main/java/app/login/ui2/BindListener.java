/*
 * Turns a bind result into a message for the presenter's handler: success sends what 200 with obj
 * "BindSuccess", failure sends what 400 with the error text. With no handler the result is
 * dropped. Several listeners share 200 and 400, so the handler tells them apart by obj.
 */
package app.login.ui2;

import android.os.Message;
import app.shop.login.VoidLoginCallback;

/**
 * 绑定监听器
 * 把绑定结果转发给 LoginPresenter 的 Handler
 */
public class BindListener implements VoidLoginCallback {

    public final LoginPresenter presenter;

    public BindListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 200;
            message.obj = "BindSuccess";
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
