package com.selbelia.comp.module.login.ui;

import com.selbelia.comp.module.login.LoginActivity;
import com.selbelia.comp.module.login.strategy.wx.WxObserver;

/**
 * A WeChat login observer whose page gets the open id of a user who still has to register.
 */
public abstract class WxLoginObserver implements WxObserver {
    public final LoginActivity host;

    public WxLoginObserver(LoginActivity host) {
        this.host = host;
    }
}
