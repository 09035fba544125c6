/*
 * Login interceptor that also reports which StrategyType it runs.
 */
package com.selbelia.comp.module.login.strategy;

import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;

public interface Strategy extends ILoginInterceptor {

    StrategyType getType();
}
