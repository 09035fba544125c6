package app.ui.model;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.bean.BaseBean;
import app.shop.analytics.UserTracker;

/**
 * Parses the response as a BaseBean. Success calls onSuccess. Otherwise onError gets the whole
 * response string as its text, with code 500.
 */
public class LoginSuccessRunnable implements Runnable{
    public final LoginCallback owner;

    public final String response;

    public LoginSuccessRunnable(LoginCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // A parse error or a null bean ends in the catch, which prints and then calls onError with
        // the response and code 500.
        try {
            final BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
            boolean isSuccess = baseBean.isSuccess();
            if (isSuccess) {
                owner.listener.onSuccess();
            } else {
                owner.listener.onError(response, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.listener.onError(response, 500);
            UserApi.getTag();
            e.getMessage();
            // result is not used
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }
}
