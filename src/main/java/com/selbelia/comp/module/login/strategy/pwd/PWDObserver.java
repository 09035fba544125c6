/*
 * Adapts login Response events to an OnLoginCommonCallback: onStrategyChanged becomes onSuccess
 * and onStrategyEvent becomes onFailure with the message, ignoring the strategy type and
 * interceptor arguments; a null callback makes both no-ops.
 */
package com.selbelia.comp.module.login.strategy.pwd;

import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.login.OnLoginCommonCallback;

public class PWDObserver implements Response.ResultObserver {
    public final OnLoginCommonCallback callback;

    public PWDObserver(OnLoginCommonCallback loginCallback) {
        callback = loginCallback;
    }

    @Override
    public void onStrategyChanged(StrategyType type) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onStrategyEvent(StrategyType type, ILoginInterceptor next, String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
