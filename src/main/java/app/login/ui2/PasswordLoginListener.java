/*
 * Turns a password login result into a message for the presenter's handler: success sends what 200
 * with obj "pwdSuccess", failure sends what 400 with the error passed through
 * TextHelper.concatStrings with an empty second part. With no handler the result is dropped, and
 * the handler tells it apart from other 200s by obj.
 */
package app.login.ui2;

import android.os.Message;
import app.text.TextHelper;
import app.shop.login.VoidLoginCallback;

/**
 * 密码登录监听器
 * 把结果转发给 LoginPresenter 的 Handler
 */
public class PasswordLoginListener implements VoidLoginCallback {

    public final LoginPresenter presenter;

    public PasswordLoginListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(String errorMsg) {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 400;
            message.obj = TextHelper.concatStrings(errorMsg,"");
            presenter.handler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess() {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 200;
            message.obj = "pwdSuccess";
            presenter.handler.sendMessage(message);
        }
    }
}
