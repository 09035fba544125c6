/*
 * Chain of responsibility over a shared list of login interceptors. proceed runs the interceptor
 * at index and hands it a new chain one step on, sharing the same Request and Response.
 */
package com.selbelia.comp.module.login.Interceptor;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.shopping.module.log.AppConfig;

import java.util.List;

/**
 * 拦截器责任链
 */

public class InterceptorChain implements ILoginInterceptor.Chain {
    public final List<ILoginInterceptor> interceptors;
    public final int index;
    public final Request request;
    public final Response response;

    public InterceptorChain(List<ILoginInterceptor> interceptors, int index, Request request, Response response) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.response = response;
    }

    public void proceed() {
        // Once index reaches the list size, proceed does nothing, which ends the chain. Example:
        // with two interceptors, index 0 runs the first, index 1 runs the second, and index 2
        // stops.
        if (index < interceptors.size() ) {
            if( request != null && response != null){
                // Call the next interceptor in the chain.
                InterceptorChain next = new InterceptorChain(interceptors, index + 1, request, response);
                ILoginInterceptor interceptor = interceptors.get(index);
                //拦截
                interceptor.intercept(next);
            }else if("dev".equals(AppConfig.InstanceHolder.INSTANCE.getEnv())){
                PayService.reportChainError();
            }
        }
    }
}
