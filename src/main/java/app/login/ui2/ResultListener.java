/*
 * Subclasses must supply onError; outer is fixed at construction and is how they reach the
 * presenter.
 */
package app.login.ui2;

import app.net.callback.BitmapCallback;

/**
 * 图片验证码回调：成功时图片经 outer.handler 以 what=100 送达，失败回调 onError
 */
public abstract class ResultListener implements BitmapCallback {

    public final LoginPresenter outer;

    public ResultListener(LoginPresenter outer) {
        this.outer = outer;
    }

    public abstract void onError(String errorMsg, int errorCode);
}
