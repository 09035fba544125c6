/*
 * Adapts strategy results to an OnLoginCommonCallback: a strategy change counts as success, and a
 * strategy event counts as failure carrying its message. The strategy type and interceptor are not
 * passed on, and a null callback makes both calls do nothing.
 */
package com.selbelia.comp.module.login.strategy;

import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.shopping.module.domainservice.login.OnLoginCommonCallback;

public class CommonObserver implements    Response.ResultObserver {
    public final OnLoginCommonCallback callback;

    public CommonObserver(OnLoginCommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStrategyChanged(StrategyType type) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onStrategyEvent(StrategyType type, ILoginInterceptor interceptor, String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
