/*
 * Turns WeChat login strategy callbacks into messages for the presenter's handler. A finished
 * strategy becomes what 1002 with obj "wxSuccess"; any step report becomes what 400 carrying its
 * error string, whatever the step. The strategy type and step object are not passed to the
 * handler, and with no handler both callbacks do nothing.
 */
package app.login.ui2;

import android.os.Message;
import app.login.flow.LoginStep;
import com.selbelia.comp.module.login.strategy.StrategyType;

/**
 * 微信登录监听器
 * 把结果转发给 LoginPresenter 的 Handler
 */
public class WeChatLoginListener implements app.login.wechat.WeChatLoginListener {

    public final LoginPresenter presenter;

    public WeChatLoginListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStrategy(StrategyType type) {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 1002;
            message.obj = "wxSuccess";
            presenter.handler.sendMessage(message);
        }
    }

    @Override
    public void onStrategyStep(StrategyType type,
                               LoginStep step,
                               String error) {
        if (presenter.handler != null) {
            Message message = Message.obtain();
            message.what = 400;
            message.obj = error;
            presenter.handler.sendMessage(message);
        }
    }
}
