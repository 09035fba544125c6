/*
 * Maps each proxy point to an ordered list of interceptor class names and turns those names into
 * chains. A chain calls initInterceptors with its point name; the registry records the chain on
 * that point, resolves the COMMON_PROXY names and then the point's own names into cached
 * instances, and in sampling mode wraps each one for timing. Adding or removing a name replaces
 * the point's list and rebuilds each chain registered with it, or with every point when
 * COMMON_PROXY changes. Each point's monitor guards its name list and chain set.
 */
package com.alipay.dexaop.perf;

import android.util.Pair;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.monitor.DexAOPMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 性能代理点注册表
 * 在注册表中会有各个代理点对应的拦截器名称
 */
public class PerfPointsRegistry {

    /**
     * One instance per class name, shared by every chain that names it; failed loads are not
     * cached, so they are tried again on the next lookup.
     */
    public static final Map<String, PerfInterceptor> interceptorCache = new ConcurrentHashMap<>();

    public static void addInterceptor(Points point, String interceptor) {
        addInterceptor(point, interceptor, false);
    }

    /**
     * atFirst only puts the name ahead of the point's own names; COMMON_PROXY interceptors still
     * come before it when chains are built.
     */
    public static void addInterceptor(Points point, String interceptor, boolean atFirst) {
        point.addInterceptorName(interceptor, atFirst);
    }

    public static PerfInterceptor getOrCreateInterceptor(String interceptorName) {
        // Blacklisted names return null, which initInterceptors skips, so chains are built without
        // them.
        if (DexAOPMonitor.isInBlackList(interceptorName)) {
            return null;
        }
        PerfInterceptor interceptor = interceptorCache.get(interceptorName);
        // Double-checked lookup: the concurrent map keeps the common path lock-free, and the
        // second get under the lock stops two threads from both creating an instance.
        if (interceptor == null) {
            synchronized (interceptorCache) {
                interceptor = interceptorCache.get(interceptorName);
                if (interceptor == null) {
                    try {
                        // Needs an accessible no-argument constructor; any failure, including a
                        // class that is not a PerfInterceptor, is logged and null is returned.
                        interceptor = (PerfInterceptor) Class.forName(interceptorName).newInstance();
                        interceptorCache.put(interceptorName, interceptor);
                    } catch (Throwable t) {
                        LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", t);
                    }

                }
            }
        }
        return interceptor;
    }

    /** 获取所有的代理点名称（不含COMMON_PROXY）.
     */
    public static Set<String> getPerfPoints() {
        return perfPoints;
    }

    /**
     * Built once at class load from the enum constants, so name changes made later do not affect
     * it.
     */
    public static final Set<String> perfPoints;

    static {
        Set<String> temp = new HashSet<>();
        for (Points point : Points.values()) {
            if (point != Points.COMMON_PROXY) {
                temp.add(point.name());
            }
        }
        perfPoints = Collections.unmodifiableSet(temp);
    }

    public static void initInterceptors(AbstractPerfChain perfChain, String pointName, List<PerfInterceptor> interceptors) {
        try {
            // An unknown point name makes valueOf throw; it is logged, the chain gets no registry
            // interceptors and is not registered for rebuilds.
            Points point = Points.valueOf(pointName);
            // Locking the enum constant uses the same monitor as its synchronized methods, so its
            // name list and chain set cannot change mid-build.
            synchronized (point) {
                // Recording the chain lets later name changes rebuild it; a rebuild registers it
                // again, which the set ignores.
                point.addChain(perfChain);
                // COMMON_PROXY names go first, so they run ahead of every point-specific
                // interceptor.
                for (String name : Points.COMMON_PROXY.interceptorNames) {
                    PerfInterceptor interceptor = getOrCreateInterceptor(name);
                    if (interceptor != null) {
                        interceptors.add(interceptor);
                    }
                }
                for (String name : point.interceptorNames) {
                    PerfInterceptor interceptor = getOrCreateInterceptor(name);
                    if (interceptor != null) {
                        interceptors.add(interceptor);
                    }
                }
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", t);
        }

        // 开启了现场取样分析. 启用此拦截器
        if (DexAOPCenter.isPerfSampleEnable()) {
            interceptors.add(new AnalyzablePerfInterceptor.OriginInterceptor());
            List<PerfInterceptor> originInterceptors = new ArrayList<>(interceptors);
            interceptors.clear();
            // Five slots, one per argument count 0 to 4, shared by all wrappers of this chain so
            // that their records land in the same per-thread lists.
            ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] startTimes = new ThreadLocal[5];
            ThreadLocal<List<Pair<PerfInterceptor, Long>>>[] endTimes = new ThreadLocal[5];
            for (int i = 0; i < 5; i++) {
                startTimes[i] = new ThreadLocal<>();
                endTimes[i] = new ThreadLocal<>();
            }
            for (PerfInterceptor interceptor : originInterceptors) {
                interceptors.add(new AnalyzablePerfInterceptor(pointName, interceptor, originInterceptors, startTimes, endTimes));
            }
        }
    }

    /**
     * Removing a name that is not present only logs.
     */
    public static void removeInterceptor(PerfPointsRegistry.Points point, String interceptor) {
        point.removeInterceptorName(interceptor);
    }

    /**
     * Toggles every existing chain and sets the default for chains created later.
     */
    public static void setPerfInterceptorEnable(boolean enable) {
        AbstractPerfChain.setAllPerfChainEnable(enable);
    }

    public enum Points {

        /**
         * Names here come ahead of every other point's names; changing them rebuilds all chains.
         */
        COMMON_PROXY(
        ),
        //点名，拦截器
        // ---Thread---
        java_lang_Runnable_newInstance_Created(
                "com.alipay.mobile.framework.aop.RunnableNewInstancePerfInterceptor"),
        juc_Callable_newInstance_Created(
                "com.alipay.mobile.framework.aop.RunnableNewInstancePerfInterceptor"
        ),
        java_lang_Runnable_run_proxy(
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor",
                "com.alipay.mobile.framework.aop.PointAroundPerfInterceptor",
                "com.alipay.mobile.framework.aop.TaskMonitorPerfInterceptor"
        ),
        bg_java_lang_Runnable_run_proxy(
                "com.alipay.dexaop.power.interceptors.RunningSippersInterceptor",
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor",
                "com.alipay.mobile.framework.aop.TaskMonitorPerfInterceptor"
        ),
        java_util_concurrent_Callable_call_proxy(
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor",
                "com.alipay.mobile.framework.aop.PointAroundPerfInterceptor",
                "com.alipay.mobile.framework.aop.TaskMonitorPerfInterceptor"
        ),
        bg_java_util_concurrent_Callable_call_proxy(
                "com.alipay.dexaop.power.interceptors.RunningSippersInterceptor",
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor",
                "com.alipay.mobile.framework.aop.TaskMonitorPerfInterceptor"
        ),
        executorExecuteProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.SwitchThreadFirstParamRunnableInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        android_os_Handler_handleMessage_proxy(
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor"
        ),
        bg_android_os_Handler_handleMessage_proxy(
                "com.alipay.dexaop.power.interceptors.RunningSippersInterceptor",
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor"
        ),
        android_os_Handler_Callback_handleMessage_proxy(
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor"
        ),
        bg_android_os_Handler_Callback_handleMessage_proxy(
                "com.alipay.dexaop.power.interceptors.RunningSippersInterceptor",
                "com.alipay.dexaop.monitor.chain.interceptors.RunningObjectInterceptor"
        ),
        hanlerPostProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.HandlerSwitchThreadInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        hanlerPostDelayedProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.HandlerSwitchThreadInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        hanlerPostAtTimeProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.HandlerSwitchThreadInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        hanlerPostAtFrontOfQueueProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.HandlerSwitchThreadInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        threadStartProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.SelfSwitchThreadInterceptor",
                "com.alipay.mobile.framework.aop.ThreadStartPerfInterceptor"
        ),
        scheduledExecutorServiceProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.SwitchThreadFirstParamRunnableInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        executorServiceSubmitProxy(
                "com.alipay.dexaop.monitor.chain.interceptors.SwitchThreadFirstParamRunnableInterceptor",
                "com.alipay.mobile.framework.aop.ColoringPerfInterceptor"
        ),
        // 广播接收
        android_content_BroadcastReceiver_onReceive_proxy(
                "com.alipay.fusion.intercept.interceptor.privacy.PrivacyPerfInterceptor",
                "com.alipay.dexaop.monitor.chain.interceptors.BroadcaseOnReceiveInterceptor"
        ),
        android_webkit_CookieManager_setCookie_proxy(
                "com.alipay.fusion.intercept.interceptor.privacy.PrivacyPerfInterceptor"
        ),
        //ant_sp hook
        android_content_Context_getSharedPreferences_ANTSP_proxy(
                "com.alipay.android.phone.mobilesdk.antsp.interceptor.SharedPreferencesGetInterceptor"
        );

        //切入点的拦截器类名列表
        public List<String> interceptorNames;
        /**
         * Chains built for this point, rebuilt whenever its names change.
         */
        public final Set<AbstractPerfChain> perfChainSet = new HashSet<>();

        Points(String... interceptorName) {
            // Arrays.asList gives a fixed-size list, so the changes below copy it first;
            // COMMON_PROXY, with no names, gets an empty list.
            interceptorNames = Arrays.asList(interceptorName);
        }
        /*
         * 重构执行链表，当添加或删除了拦截器后重构执行链表
         */
        private synchronized void rebuildChains() {
            // A change to COMMON_PROXY affects every chain, so each other point rebuilds its own,
            // taking that point's lock while this one is held.
            if (this == COMMON_PROXY) {
                Points[] points = Points.values();
                for (Points point : points) {
                    if (point != COMMON_PROXY) {
                        point.rebuildChains();
                    }
                }
            } else {
                for (AbstractPerfChain chain : perfChainSet) {
                    LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", chain + " rebuild interceptor.");
                    // Re-entering initInterceptors replaces the chain's lists and reapplies the
                    // global enable state.
                    chain.initInterceptors();
                }
            }
        }
        //添加拦截器链入切入点中
        private synchronized void addChain(AbstractPerfChain perfChain) {
            perfChainSet.add(perfChain);
        }
        /*
        * 从切入点中删除一个拦截器名称
        * 删除后需要重新构建拦截器执行链
        * */
        private synchronized void removeInterceptorName(String interceptor) {
            if (interceptorNames.contains(interceptor)) {
                List<String> tempList = new ArrayList<String>(interceptorNames);
                tempList.remove(interceptor);
                // Assigning a fresh copy leaves an iteration over the old list undisturbed, such
                // as one over COMMON_PROXY's names in initInterceptors, which holds a different
                // point's lock.
                interceptorNames = tempList;
                LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", this.name() + " remove interceptor:" + interceptor);
                rebuildChains();
            } else {
                LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", this.name() + " had not contain interceptor:" + interceptor);
            }
        }
        /*
        * 添加一个拦截器名称到切入点中，添加后，需要重构执行链
        * @param interceptor
        * atFirst拦截器添加位置：是否添加到最前面
        * */
        private synchronized void addInterceptorName(String interceptor, boolean atFirst) {
            // Duplicates are refused, so each name appears once per point and a repeated add only
            // logs.
            if (!interceptorNames.contains(interceptor)) {
                List<String> tempList = new ArrayList<String>(interceptorNames);
                if (atFirst) {
                    //这里需要将自己定制的拦截器插入拦截器链表的最前面
                    tempList.add(0, interceptor);
                } else {
                    tempList.add(interceptor);
                }
                interceptorNames = tempList;
                LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", this.name() + " add interceptor:" + interceptor);
                rebuildChains();
            } else {
                LoggerFactory.getTraceLogger().warn("PerfPointsRegistry", this.name() + " already contain interceptor:" + interceptor);
            }
        }
    }

}
