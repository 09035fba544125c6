/*
 * Contract for one login step, which receives the chain to continue from.
 */
package com.selbelia.comp.module.login.Interceptor;

/**
 * 拦截器
 */

public interface ILoginInterceptor {

    void intercept(Chain chain);

    interface Chain {
    }
}
