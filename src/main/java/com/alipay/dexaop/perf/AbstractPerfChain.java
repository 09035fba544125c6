/*
 * Base for a proxy point's interceptor chain: each instance fills its interceptor list from
 * PerfPointsRegistry under its proxyMethodName() and joins a static list of chains, so one switch
 * can enable or disable them all. Disabling swaps the active list for the shared empty list but
 * keeps the full list, so enabling restores it without a rebuild. Subclasses override the proceedN
 * method that matches their parameter count; the others throw.
 */
package com.alipay.dexaop.perf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PERF AOP 拦截器链基础抽象类
 */
public abstract class AbstractPerfChain implements PerfChain {

    /**
     * Every constructed chain; its own monitor also orders registration against
     * setAllPerfChainEnable.
     */
    public static final List<AbstractPerfChain> allChains = new ArrayList<>();

    public static boolean globalEnable;
    public String[] PARAM_EMPTY = new String[0];
    public List<PerfInterceptor> allInterceptors;
    public List<PerfInterceptor> interceptors;

    static {
        globalEnable = true;
    }

    /**
     * initInterceptors() runs before the subclass constructor body, so proxyMethodName() must not
     * rely on subclass field initialisers.
     */
    public AbstractPerfChain() {
        allInterceptors = new ArrayList<>();
        interceptors = allInterceptors;
        //创建各自的拦截器链，并放到拦截器链表中
        initInterceptors();
        // Reapplied under the lock so a global toggle made between initInterceptors() and
        // registration is not lost.
        synchronized (allChains) {
            allChains.add(this);
            setInterceptorsEnable(globalEnable);
        }
    }

    public static void setAllPerfChainEnable(boolean enable) {
        synchronized (allChains) {
            for (AbstractPerfChain chain : allChains) {
                chain.setInterceptorsEnable(enable);
            }
            // Set inside the same lock, so a chain created after this sees the new value.
            globalEnable = enable;
        }
    }

    /**
     * 期望的参数个数
     */
    public int expectParamSize() {
        return paramTypes().length;
    }
    /**
     * 默认实现：直接抛出参数个数错误异常
     */
    @Override
    public Object proceed0(Object target, int flag) {
        throwParamSizeErrorException(0);
        return null;
    }

    @Override
    public Object proceed1(Object target, Object p1, int flag) {
        throwParamSizeErrorException(1);
        return null;
    }

    @Override
    public Object proceed2(Object target, Object p1, Object p2, int flag) {
        throwParamSizeErrorException(2);
        return null;
    }

    @Override
    public Object proceed3(Object target, Object p1, Object p2, Object p3, int flag) {
        throwParamSizeErrorException(3);
        return null;
    }

    @Override
    public Object proceed4(Object target, Object p1, Object p2, Object p3, Object p4, int flag) {
        throwParamSizeErrorException(4);
        return null;
    }
    /**
     * 初始化拦截器链
     */
    public void initInterceptors() {
        // A fresh list each time: the active list keeps pointing at the old one until the enable
        // state is reapplied below.
        allInterceptors = new ArrayList<>();
        //根据代理方法名从注册表中取出该切入点的所有拦截器
        PerfPointsRegistry.initInterceptors(this, proxyMethodName(), allInterceptors);
        synchronized (allChains) {
            setInterceptorsEnable(globalEnable);
        }
    }
    /**
     * 获取该拦截器链是否开启，空链表代表关闭
     */
    public synchronized boolean isInterceptorsEnable() {
        // Disabled means interceptors is the Collections.emptyList() singleton, compared by
        // identity; an enabled chain with no interceptors still reports true.
        return interceptors != Collections.EMPTY_LIST;
    }

    public synchronized void setInterceptorsEnable(boolean enable) {
        if (enable) {
            interceptors = allInterceptors;
        } else {
            interceptors = Collections.emptyList();
        }
    }

    /**
     * 参数个数错误
     */
    public void throwParamSizeErrorException(int paramSize) {
        // Always throws; e.g. a chain whose paramTypes() has 2 entries, called through proceed1,
        // reports expected 2, got 1.
        throw new ParamSizeErrorException("expect param size is " + expectParamSize()
                +" but got param size "+paramSize+", please call proceed() method with "
                +expectParamSize()+" param size.");
    }
}
