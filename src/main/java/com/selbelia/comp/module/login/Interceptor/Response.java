/*
 * Output shared along a login chain: the user info that interceptors fill in, plus the observers
 * told about strategy changes and events.
 */
package com.selbelia.comp.module.login.Interceptor;

import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应response
 */

public class Response {
    public UserInfo userInfo;


    public List<ResultObserver> observers;

    public final void addObserver(ResultObserver resultObserver){
        if(observers==null){
            observers = new ArrayList<>();
        }
        // Null observers and ones already added are skipped, so each observer hears an event once;
        // duplicates are judged by the observer's equals.
        if(resultObserver!=null&&!observers.contains(resultObserver)){
            observers.add(resultObserver);
        }
    }

    public final void notifyObservers(StrategyType type,ILoginInterceptor interceptor,String params){
        // Does nothing until some observer has been added.
        if(observers!=null&&observers.size()>0){
            for (ResultObserver observer: observers) {
                observer.onStrategyEvent(type,interceptor,params);
            }
        }
    }

    public interface ResultObserver {

        void onStrategyChanged(StrategyType type);

        void onStrategyEvent(StrategyType type, ILoginInterceptor interceptor, String params);
    }
}
