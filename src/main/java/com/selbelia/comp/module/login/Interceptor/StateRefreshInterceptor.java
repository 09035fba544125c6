/*
 * Publishes the login result and then continues the chain. When user info is present, it is saved
 * through ToastUtils2, set in LoginEnvironment and announced with a LoginStatusChangedBean on
 * EventBus. Each observer is then given the request strategy's type, and proceed runs.
 */
package com.selbelia.comp.module.login.Interceptor;

import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.login.LoginEnvironment;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.List;

import app.route.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 状态刷新拦截器
 */

public class StateRefreshInterceptor implements ILoginInterceptor {
    @Override
    public void intercept(final Chain chain) {
        final Response response = ((InterceptorChain)chain).response;
        UserInfo userInfo = response.userInfo;
        // Without user info nothing is saved or posted, but observers are still notified and the
        // chain still proceeds. request.strategy must be set either way.
        if(userInfo!=null){
            ToastUtils2.saveUserInfo(((InterceptorChain)chain).request.getActivity(),userInfo);
            LoginEnvironment.userInfo = userInfo;
            //post流程结束
            LoginStatusChangedBean bean = new LoginStatusChangedBean();
            bean.setLogin(1);
            bean.setTicketTokenid(userInfo.getToken());
            EventBus.getDefault().post(bean);
        }

        //通知相关需要状态改变的业务
        StrategyType type = ((InterceptorChain)chain).request.strategy.getType();
        List<Response.ResultObserver> observers = response.observers;
        if(observers!=null&&observers.size()>0){
            // Calls onStrategyChanged, not onStrategyEvent, so notifyObservers listeners see
            // nothing from this step.
            for (Response.ResultObserver observer: response.observers) {
                observer.onStrategyChanged(type);
            }
        }

        //继续执行
        ((InterceptorChain)chain).proceed();


    }
}
