package app.api.service;

import android.app.Activity;
import android.content.Context;

import app.api.base.BaseService;
import app.hybrid.bridge.HuiPayHandler;

/**
 * 登录
 */
public interface LoginService extends BaseService {

    /**
     * Two login entry points: one takes a context, the other an activity.
     */
    void login(Context context, String gotoUrl);

    void startLogin(Activity activity, String link, String token, String header, HuiPayHandler listener);
}
