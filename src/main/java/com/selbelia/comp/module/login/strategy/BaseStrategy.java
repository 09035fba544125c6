/*
 * Base for login strategies. Each execute builds a fresh interceptor chain with the strategy
 * first, then DeviceInterceptor and StateRefreshInterceptor, and starts it at index 0.
 */
package com.selbelia.comp.module.login.strategy;

import com.selbelia.comp.module.login.Interceptor.DeviceInterceptor;
import com.selbelia.comp.module.login.Interceptor.ILoginInterceptor;
import com.selbelia.comp.module.login.Interceptor.InterceptorChain;
import com.selbelia.comp.module.login.Interceptor.Request;
import com.selbelia.comp.module.login.Interceptor.Response;
import com.selbelia.comp.module.login.Interceptor.StateRefreshInterceptor;

import java.util.ArrayList;

public abstract class BaseStrategy implements                  Strategy {
    public final Request request;
    public BaseStrategy(Request request){
        // Links the request back to its strategy before storing it, so an interceptor holding only
        // the request can reach the strategy.
        request.strategy = this;
        this.request = request;
    }
    public void execute(){
        ArrayList<ILoginInterceptor> interceptors = new ArrayList<>();
        interceptors.add(this);
        interceptors.add(new DeviceInterceptor());
        interceptors.add(new StateRefreshInterceptor());
        // createResponse is called anew on each execute, so every run gets a fresh response built
        // by the subclass.
        new InterceptorChain(interceptors,0,request,createResponse()).proceed();
    }
    public abstract Response createResponse();
}
