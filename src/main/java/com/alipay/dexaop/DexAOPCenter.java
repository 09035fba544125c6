/*
 * Keeps a process-wide registry of method interceptors keyed by injection-point signature, plus
 * global interceptors that apply to every point, and runs them as a chain when an instrumented
 * call reaches processInvoke. Registration turns each interceptor into a SortChainInterceptor
 * whose sort key combines a category and a priority, then inserts it into sorted lists by binary
 * search. Global interceptors are copied into every point list, both when a point list is first
 * created and when a global one is added later. Locks are taken in the order globalInterceptors,
 * pointInterceptors, then the single list, wherever more than one is held. Separate listener lists
 * are notified when instances of a given class signature are created.
 */
package com.alipay.dexaop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.dexaop.proxy.DeadLoopListener;
import com.alipay.dexaop.proxy.NewInstanceListener;
import com.alipay.dexaop.proxy.NewInstanceListenerV2;
import com.alipay.dexaop.proxy.PointAround;
import com.alipay.dexaop.proxy.PointAroundInterceptor;
import com.alipay.dexaop.proxy.PointInterceptor;
import com.alipay.dexaop.utils.ClassNamePredicate;
import com.alipay.dexaop.utils.Predicate;
import com.alipay.dexaop.utils.PrefixPredicate;
import com.alipay.dexaop.utils.ReflectUtil;
import com.alipay.dexaop.utils.StackTraceHolder;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class DexAOPCenter {
    /**
     * Short-range priorities passed through the short priority parameters; the int MAX and MIN
     * values lie outside the short range.
     */
    public static final short HIGH_PRIORITY = 10000;
    public static final short LOW_PRIORITY = -10000;
    public static final int DEFAULT_PRIORITY = 0;
    public static final int MAX_PRIORITY = Integer.MAX_VALUE;
    public static final int MIN_PRIORITY = Integer.MIN_VALUE;

    /**
     * 全局优先级计数器，按 InternalCategory 保存下一个可用的通用优先级
     */
    public static final AtomicIntegerArray globalPriorityCounters = new AtomicIntegerArray(InternalCategory.LENGTH);

    /**
     * Listeners per class signature; the map is written only while holding its own lock, and
     * notifyNewInstance iterates the copy-on-write lists without locking.
     */
    public static final Map<String, CopyOnWriteArrayList<NewInstanceListener>>
            newInstanceListeners = new ConcurrentHashMap<>();

    /**
     * 同一个 point 上各个 InternalCategory 拦截器的优先级计数器，保存下一个可用的通用优先级
     */
    public static final Map<String, AtomicIntegerArray> pointPriorityCounters = new ConcurrentHashMap<>();

    /**
     * 同一个 point 上的拦截器，key 为注入点标识
     */
    public static final Map<String, CopyOnWriteArrayList<SortChainInterceptor<?, ?>>>
            pointInterceptors = new ConcurrentHashMap<>();

    /**
     * 包含了需要作为最高优先级的拦截器的包名前缀列表
     * 这部分的拦截器注册之后，需要作为 Max 类型
     */
    public static final Set<String> maxPriorityInterceptorPackages = new HashSet<>();

    /**
     * 占用最高优先级的拦截器 缓存
     * 避免重复匹配包名前缀
     */
    public static final Map<String, Boolean> maxPriorityCache = new ConcurrentHashMap<>();

    /**
     * The same SortChainInterceptor object placed here is also inserted into every point list, so
     * equal entries across lists are identical objects.
     */
    public static final CopyOnWriteArrayList<SortChainInterceptor<?, ?>>
            globalInterceptors = new CopyOnWriteArrayList<>();
    /**
     * Kept equal to globalInterceptors.size() under the globalInterceptors lock, so the invoke
     * paths can check for globals without locking.
     */
    public static int globalInterceptorCount = 0;

    /**
     * Class-name prefixes filled once by the static block; isBlackListed rejects any registration
     * whose runtime class name starts with one of them.
     */
    public static final List<String> blackInterceptorPackages = new ArrayList<>();

    public static DeadLoopListener deadLoopListener = null;

    /**
     * Stored and reported by isEnable; nothing else in this class reads it.
     */
    public static boolean sEnable = false;

    public static boolean sPerfSampleEnable = false;

    // 栈过滤器
    public static final List<Predicate<StackTraceElement>> entryStackFilters
            = Collections.<Predicate<StackTraceElement>>singletonList(
            new PrefixPredicate("com.alipay.dexaop.DexAOPEntry", null));
    /**
     * Used by processInvokeManual, where the chain is entered from this class instead of from the
     * generated entry class matched by entryStackFilters.
     */
    public static final List<Predicate<StackTraceElement>> centerStackFilters
            = Collections.<Predicate<StackTraceElement>>singletonList(
            new ClassNamePredicate(InterceptorCenter.class.getName()));

    public static int sFlag = 0;

    static {
        // 未使用的实例
        new ConcurrentHashMap<>();
        // Load max priority interceptor packages
        try {
            // Each monitor call is guarded on its own, so a missing monitor class or a failing
            // method only prints a message and leaves the corresponding set or list empty.
            String[] packages = (String[]) ReflectUtil.invokeMethod("com.alipay.dexaop.monitor.DexAOPMonitor", "getMaxPriorityInterceptors");
            if (packages != null && packages.length > 0) {
                maxPriorityInterceptorPackages.addAll(Arrays.asList(packages));
            }
        } catch (Throwable t) {
            System.out.println("DexAOPCenter: DexAOPMonitor.getMaxPriorityInterceptors error " + t.toString());
        }
        // Load blacklisted interceptor packages
        try {
            String[] packages =  (String[]) ReflectUtil.invokeMethod("com.alipay.dexaop.monitor.DexAOPMonitor", "blackInterceptorPackages");
            if (packages != null && packages.length > 0) {
                blackInterceptorPackages.addAll(Arrays.asList(packages));
            }
        } catch (Throwable t) {
            System.out.println("DexAOPCenter: DexAOPMonitor.blackInterceptors error " + t.toString());
        }
        // Init Monitor
        try {
            ReflectUtil.invokeMethod("com.alipay.dexaop.monitor.DexAOPMonitor", "init");
        } catch (Throwable t) {
            System.out.println("DexAOPCenter: DexAOPMonitor.init error " + t.toString());
        }
        // Init globalPriorityCounters
        for (int i = 0, size = globalPriorityCounters.length(); i < size; i++) {
            globalPriorityCounters.set(i, DEFAULT_PRIORITY);
        }
    }

    /**
     * 切面注册
     *
     * @param pointSign          注入点标识
     * @param pointAroundFactory 注入点类型拦截器工厂
     */
    @Deprecated
    public static void registerPointAround(String pointSign, PointAround<?> pointAroundFactory) {
        // The factory is checked here because the check inside addPointInterceptor only sees the
        // PointAroundInterceptor wrapper class, whose name would not match a blacklisted factory
        // package.
        if (isBlackListed(pointAroundFactory)) return;
        PointAroundInterceptor interceptor = new PointAroundInterceptor<>(pointAroundFactory);
        // Deprecated path: fixed HIGH_PRIORITY in the PointAround category with no conflict
        // reporting, so a clash with an equal entry is silently inserted.
        addPointInterceptor(pointSign, interceptor, InternalCategory.PointAround, HIGH_PRIORITY, false);
    }

    public static void registerPointAround(String pointSign, PointAround<?> pointAroundFactory, InterceptorCategory category, short priority) {
        if (isBlackListed(pointAroundFactory)) return;
        PointAroundInterceptor interceptor = new PointAroundInterceptor<>(pointAroundFactory);
        registerPointInterceptor(pointSign, interceptor, category, priority);
    }

    @Deprecated
    public static void registerGlobalPointInterceptor(ChainInterceptor<?, ?> interceptor) {
        // Deprecated overloads register as Inner with isOuterPriority false; only the
        // category-taking overloads pass true and so can trigger conflict reports.
        addGlobalInterceptor(interceptor, InternalCategory.Inner, (short) DEFAULT_PRIORITY, false);
    }

    public static void registerGlobalPointInterceptor(ChainInterceptor<?, ?> interceptor, InterceptorCategory category, short priority) {
        // Same pattern as the point variant: the public category is mapped to its internal
        // category and the caller's priority counts as explicitly chosen.
        addGlobalInterceptor(interceptor, category.toInternal(), priority, true);
    }

    /**
     * 全局拦截器注册
     *
     * @param pointInterceptor 拦截器
     */
    @Deprecated
    public static void registerGlobalPointInterceptor(ChainInterceptor<?, ?> pointInterceptor, short priority) {
        addGlobalInterceptor(pointInterceptor, InternalCategory.Inner, priority, false);
    }

    /**
     * 切面注册
     *
     * @param pointInterceptorFactory 拦截器工厂
     */
    @Deprecated
    public static void registerPointInterceptor(String pointSign, PointInterceptor<?, ?> pointInterceptorFactory) {
        if (isBlackListed(pointInterceptorFactory)) return;
        // Wrapped in ChainInterceptorCompat, which is how the deprecated
        // unregisterPointInterceptor(String) later finds and removes these entries.
        ChainInterceptor pointInterceptor = new ChainInterceptorCompat<>(pointInterceptorFactory);
        registerPointInterceptor(pointSign, pointInterceptor);
    }

    @Deprecated
    public static void registerPointInterceptor(String pointSign, ChainInterceptor<?, ?> pointInterceptor) {
        addPointInterceptor(pointSign, pointInterceptor, InternalCategory.Inner, (short) DEFAULT_PRIORITY, false);
    }

    public static void registerPointInterceptor(String pointSign, ChainInterceptor<?, ?> pointInterceptor, InterceptorCategory category, short priority) {
        // Passing DEFAULT_PRIORITY here still gets an auto-assigned value, and that case drops the
        // explicit flag inside addPointInterceptor.
        addPointInterceptor(pointSign, pointInterceptor, category.toInternal(), priority, true);
    }

    /**
     * 拦截器注册
     *
     * @param pointInterceptor 拦截器
     */
    @Deprecated
    public static void registerPointInterceptor(String pointSign, ChainInterceptor<?, ?> pointInterceptor, short priority) {
        addPointInterceptor(pointSign, pointInterceptor, InternalCategory.Inner, priority, false);
    }

    public static void registerNewInstanceListener(String classSignature, NewInstanceListener newInstanceListener) {
        // isBlackListed returns false for null, so a null listener passes this check and is
        // rejected by the exception below.
        if (isBlackListed(newInstanceListener)) return;
        synchronized (newInstanceListeners) {
            if (newInstanceListener == null) {
                throw new IllegalArgumentException("newInstanceListener can't be null.");
            }
            CopyOnWriteArrayList<NewInstanceListener> instanceListenerList = newInstanceListeners.get(classSignature);
            if (instanceListenerList == null) {
                instanceListenerList = new CopyOnWriteArrayList<>();
                newInstanceListeners.put(classSignature, instanceListenerList);
            }
            // The perf flag is read at registration time, so a listener added while sampling is on
            // stays wrapped after sampling is turned off; unregisterNewInstanceListener accounts
            // for the wrapper.
            if (sPerfSampleEnable) {
                instanceListenerList.add(new PerfNewInstanceListener(newInstanceListener, classSignature));
            } else {
                instanceListenerList.add(newInstanceListener);
            }
        }
    }

    /**
     * 设置拦截器死循环的监听
     *
     * @param listener 拦截器死循环的监听
     */
    public static void setDeadLoopListener(DeadLoopListener listener) {
        deadLoopListener = listener;
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    public static void setPerfSampleEnable(boolean enable) {
        sPerfSampleEnable = enable;
    }

    public static void setFlag(int flag) {
        sFlag = flag;
    }

    public static boolean isEnable() {
        return sEnable;
    }

    public static boolean isPerfSampleEnable() {
        return sPerfSampleEnable;
    }

    public static void addGlobalInterceptor(ChainInterceptor<?, ?> chainInterceptor,
            InternalCategory category, short priority, boolean isOuterPriority) {
        // Unlike addPointInterceptor, no max-priority package check happens here, so a global
        // interceptor keeps the category it was given.
        if (isBlackListed(chainInterceptor)) return;
        // 区分逻辑优先级和物理优先级
        if (priority == DEFAULT_PRIORITY) {
            // A priority of 0 means "not chosen": the category counter hands out 0, -1, -2, and so
            // on in registration order, so later defaults sort as lower priorities, and the auto
            // value never counts as an outer priority.
            priority = (short) globalPriorityCounters.getAndDecrement(category.ordinal());
            isOuterPriority = false;
        }
        // Category and priority are folded into one int so a single comparison orders entries
        // first by category and then by priority within it.
        int sortPriority = InternalPriority.toInternalPriority(category, priority);
        // 拦截器列表串行化
        synchronized (globalInterceptors) {
            SortChainInterceptor<?, ?> inter = new SortChainInterceptor<>(chainInterceptor, sortPriority, isOuterPriority);
            // 先向 pointInterceptor 广播，避免遗漏
            synchronized (pointInterceptors) {
                for (List<SortChainInterceptor<?, ?>> interceptorList : pointInterceptors.values()) {
                    synchronized (interceptorList) {
                        insertSorted(null, interceptorList, inter, isOuterPriority);
                    }
                }
            }
            // 再添加到 globalInterceptors
            insertSorted(null, globalInterceptors, inter, isOuterPriority);
            // Refreshed while still under the lock so readers of the counter never see a size from
            // before this insertion.
            globalInterceptorCount = globalInterceptors.size();
        }
    }

    public static void addPointInterceptor(String pointSign, ChainInterceptor<?, ?> chainInterceptor,
            InternalCategory category, short priority, boolean isOuterPriority) {
        if (isBlackListed(chainInterceptor)) return;
        // The class-name lookup is cached per class, so the prefix scan over
        // maxPriorityInterceptorPackages runs once per interceptor class, storing both matches and
        // misses.
        String chainName = chainInterceptor.getClass().getName();
        Boolean cacheMatch = maxPriorityCache.get(chainName);
        if (cacheMatch == null) {
            boolean matched = false;
            for (String pkg : maxPriorityInterceptorPackages) {
                if (chainInterceptor.getClass().getName().startsWith(pkg)) {
                    matched = true;
                    category = InternalCategory.Max;
                    break;
                }
            }
            maxPriorityCache.put(chainName, matched);
        } else if (cacheMatch) {
            category = InternalCategory.Max;
        }
        // 区分逻辑优先级和物理优先级
        if (priority == DEFAULT_PRIORITY) {
            // Counters are per point, so two points each hand out 0, -1, -2 independently; the
            // double-checked creation under the map lock keeps two racing registrations from
            // getting separate counters.
            AtomicIntegerArray priorities = pointPriorityCounters.get(pointSign);
            if (priorities == null) {
                synchronized (pointPriorityCounters) {
                    priorities = pointPriorityCounters.get(pointSign);
                    if (priorities == null) {
                        priorities = new AtomicIntegerArray(InternalCategory.LENGTH);
                        for (int i = 0, size = priorities.length(); i < size; i++) {
                            priorities.set(i, DEFAULT_PRIORITY);
                        }
                        pointPriorityCounters.put(pointSign, priorities);
                    }
                }
            }
            // Decrements the counter of the possibly upgraded category, so a class forced to Max
            // draws from the Max counter, not from the one it was registered with.
            priority = (short) priorities.getAndDecrement(category.ordinal());
            isOuterPriority = false;
        }
        int sortPriority = InternalPriority.toInternalPriority(category, priority);
        SortChainInterceptor<?, ?> inter = new SortChainInterceptor<>(chainInterceptor, sortPriority, isOuterPriority);
        // 找到注入点对应的拦截器列表
        CopyOnWriteArrayList<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(pointSign);
        // The new point list starts as a copy of the current globals; taking the
        // globalInterceptors lock first matches addGlobalInterceptor's order and keeps a
        // concurrent global registration from being lost or applied twice.
        if (interceptors == null) {
            synchronized (globalInterceptors) {
                synchronized (pointInterceptors) {
                    interceptors = pointInterceptors.get(pointSign);
                    if (interceptors == null) {
                        interceptors = new CopyOnWriteArrayList<>(globalInterceptors);
                        pointInterceptors.put(pointSign, interceptors);
                    }
                }
            }
        }
        // 拦截器列表串行化
        synchronized (interceptors) {
            // 如果 interceptors 为空，则初始化为全局拦截器列表
            if (interceptors.isEmpty()) {
                // A list emptied by unregistering all its entries is reseeded with the current
                // globals before insertion, so the point keeps running the global interceptors.
                interceptors.addAll(globalInterceptors);
            }
            // 添加到列表并排序
            insertSorted(pointSign, interceptors, inter, isOuterPriority);
        }
    }

    // 将 拦截器 按优先级插入列表，并保持有序
    public static void insertSorted(String point, List<SortChainInterceptor<?, ?>> interceptors, SortChainInterceptor<?, ?> inter, boolean isOuterPriority) {
        // Relies on SortChainInterceptor's natural ordering; the list must already be sorted by
        // it, which every insertion through this method maintains.
        int idx = Collections.binarySearch(interceptors, inter);
        if (idx < 0) {
            // Not found: binarySearch returns -(insertionPoint) - 1, e.g. -3 becomes index 2.
            idx = -idx - 1;
        } else if (isOuterPriority) {
            // 对于外部指定的逻辑优先级，检查优先级冲突
            ErrorReporter.checkPriorityConflict(point, inter, interceptors);
        }
        // On an equal key the new entry goes at the found index, ahead of that equal entry; a
        // conflict is only reported, never rejected.
        interceptors.add(idx, inter);
    }

    public static boolean isBlackListed(Object listener) {
        // An empty blacklist answers without touching the listener, and null is never blacklisted.
        if (listener == null || blackInterceptorPackages.isEmpty()) {
            return false;
        }
        // blackPkg 过滤
        String classNamePrefix = listener.getClass().getName();
        for (String blackPkg : blackInterceptorPackages) {
            if (classNamePrefix.startsWith(blackPkg)) {
                return true;
            }
        }
        return false;
    }

    public static void dumpAllInterceptor(PrintWriter pw) {
        InterceptorDumper dumper = new InterceptorDumper(pointInterceptors, globalInterceptors);
        dumper.dumpAll(pw);
    }

    public static void dumpInterceptor(String pointSign, PrintWriter pw) {
        InterceptorDumper dumper = new InterceptorDumper(pointInterceptors, globalInterceptors);
        dumper.dumpInterceptor(pointSign, pw);
    }

    /**
     * Builds a fresh context and chain per call; the perf-sampling chain is chosen by the flag at
     * call time.
     */
    public static <T/*InstanceType*/> Object invokeChain(String point, T instance, PointInterceptor.Invoker<T> invoker, Object[] args, List<SortChainInterceptor<?, ?>> interceptors) {
        ChainContext context = new ChainContext(new StackTraceHolder(entryStackFilters, null));
        Chain<T> chain;
        if (sPerfSampleEnable) {
            chain = new PerfSampleInterceptorChain<>(point, instance, args, invoker, interceptors, context);
        } else {
            chain = new InterceptorChain<>(point, instance, args, invoker, interceptors, context);
        }
        Object result;
        try {
            // Any throwable from the chain is passed to ErrorReporter with the chain state and
            // then rethrown unchanged; on success the same check runs with no throwable.
            result = chain.proceed();
        } catch (Throwable t) {
            ErrorReporter.checkIntercepted(chain, interceptors, null, t);
            throw t;
        }
        ErrorReporter.checkIntercepted(chain, interceptors, null, null);
        return result;
    }

    /**
     * Returns 0 when no listener is set; the field is read once into a local so a concurrent
     * setDeadLoopListener(null) cannot clear it between the check and the call.
     */
    public static int notifyDeadLoop(String point) {
        DeadLoopListener listener = deadLoopListener;
        if (listener != null) {
            return listener.maybeDeadLoop(point);
        }
        return 0;
    }

    public static void notifyNewInstance(String point, Object newInstance) {
        CopyOnWriteArrayList<NewInstanceListener> instanceListenerList = newInstanceListeners.get(point);
        if (instanceListenerList != null) {
            for (NewInstanceListener instanceListener : instanceListenerList) {
                // V2 listeners also receive the point signature, which lets one listener tell
                // apart the classes it is registered for.
                if (instanceListener instanceof NewInstanceListenerV2) {
                    ((NewInstanceListenerV2) instanceListener).onNewInstance(newInstance, point);
                } else {
                    instanceListener.onNewInstance(newInstance);
                }
            }
        }
    }

    public static void notifyNewInstance(String[] points, Object newInstance) {
        for (String point : points) {
            notifyNewInstance(point, newInstance);
        }
    }

    /**
     * Looks up the point's own list first; globals are used as a fallback only when the point has
     * no list at all, so an existing but empty point list leads to a plain invoker call even when
     * globals exist.
     */
    public static <T/*InstanceType*/> Object processInvoke(String point, T instance,
                                                           PointInterceptor.Invoker<T> invoker, Object[] args) {
        // 查找 point 上的 Interceptor
        List<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(point);
        if (interceptors == null && globalInterceptorCount > 0) {
            interceptors = globalInterceptors;
        }
        // With no interceptors the invoker is called directly, without building a chain or
        // context.
        boolean needProcessInvoke = interceptors != null && !interceptors.isEmpty();
        if (needProcessInvoke) {
            return invokeChain(point, instance, invoker, args, interceptors);
        }
        // 正常反射调用
        return invoker.invokeMethod(instance, args);
    }

    public static <T/*InstanceType*/> InvokeResult processInvokeManual(@NonNull String point, @Nullable T instance,
                                                                       @NonNull PointInterceptor.Invoker<T> invoker, @NonNull Object[] args) {
        // Same lookup and fallback as processInvoke, but every outcome is returned in an
        // InvokeResult instead of being returned or thrown.
        List<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(point);
        if (interceptors == null && globalInterceptorCount > 0) {
            interceptors = globalInterceptors;
        }
        boolean needProcessInvoke = interceptors != null && !interceptors.isEmpty();
        InvokeResult result;
        if (needProcessInvoke) {
            // The stack filter matches InterceptorCenter, the frame from which this path enters
            // the chain.
            ChainContext context = new ChainContext(new StackTraceHolder(centerStackFilters, null));
            Chain<T> chain = new InterceptorChain<>(point, instance, args, invoker, interceptors, context);
            try {
                chain.proceed();
            } catch (Throwable t) {
                // The throwable is stored in the result together with the context's intercept
                // state and reported, but it is not rethrown.
                result = new InvokeResult(context.getInterceptResult());
                result.mThrowable = t;
                ErrorReporter.checkIntercepted(chain, interceptors, result, t);
                return result;
            }
            result = new InvokeResult(context.getInterceptResult());
            result.mThrowable = null;
            ErrorReporter.checkIntercepted(chain, interceptors, result, null);
        } else {
            // Without interceptors a fresh InterceptResult records that the invoker ran, and any
            // exception it throws is stored in both the intercept result and the invoke result.
            InterceptResult interResult = new InterceptResult();
            result = new InvokeResult(interResult);
            try {
                interResult.invokerCalled = true;
                invoker.invokeMethod(instance, args);
            } catch (Throwable t) {
                interResult.invokerException = t;
                result.mThrowable = t;
            }
        }
        return result;
    }

    /**
     * Merges the lists of several points into one sorted list; points[0] serves as the point name
     * for conflict checks and the chain, so the array must be non-empty whenever interceptors or
     * globals are found.
     */
    public static <T/*InstanceType*/> Object processInvoke(String[] points, T instance,
                                                           PointInterceptor.Invoker<T> invoker, Object[] args) {
        // 查找 point 上的 Interceptor
        List<SortChainInterceptor<?, ?>> interceptors = new ArrayList<>();
        // Globals appear as the same object in each point list, so an identity set keeps them from
        // running once per point; e.g. a global G in lists for points A and B is added only once.
        Set<SortChainInterceptor<?, ?>> seen = Collections.newSetFromMap(new IdentityHashMap<SortChainInterceptor<?, ?>, Boolean>());
        for (String point : points) {
            List<SortChainInterceptor<?, ?>> interceptors2 = pointInterceptors.get(point);
            if (interceptors2 != null) {
                for (SortChainInterceptor<?, ?> inter : interceptors2) {
                    if (seen.add(inter)) {
                        // Passed false for the outer flag, so merging equal entries from different
                        // points never produces a conflict report.
                        insertSorted(points[0], interceptors, inter, false);
                    }
                }
            }
        }
        // Globals are used only when none of the points has any interceptor, mirroring the
        // single-point fallback.
        if (interceptors.isEmpty() && globalInterceptorCount > 0) {
            interceptors = globalInterceptors;
        }
        boolean needProcessInvoke = !interceptors.isEmpty();
        if (needProcessInvoke) {
            return invokeChain(points[0], instance, invoker, args, interceptors);
        }
        // 正常反射调用
        return invoker.invokeMethod(instance, args);
    }

    // 从注入点的拦截器列表中移除匹配的拦截器
    public static void unregisterPointInterceptor(String pointSign, ChainInterceptor<?, ?> chainInterceptor) {
        // Removes only the first entry whose match returns true for the given interceptor; holding
        // the list's lock keeps this from interleaving with insertSorted on the same list.
        List<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(pointSign);
        if (interceptors != null) {
            synchronized (interceptors) {
                // 匹配 chainInterceptor
                SortChainInterceptor<?, ?> matchChainInterceptor = null;
                for (SortChainInterceptor<?, ?> inter : interceptors) {
                    if (inter.match(chainInterceptor)) {
                        matchChainInterceptor = inter;
                        break;
                    }
                }
                if (matchChainInterceptor != null) {
                    interceptors.remove(matchChainInterceptor);
                }
            }
        }
    }

    @Deprecated
    public static void unregisterPointInterceptor(String pointSign) {
        List<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(pointSign);
        if (interceptors != null) {
            synchronized (interceptors) {
                List<SortChainInterceptor<?, ?>> matchChainInterceptors = new ArrayList<>();
                // Matches on the ChainInterceptorCompat wrapper class, which covers every
                // interceptor registered through the deprecated PointInterceptor overload,
                // whatever the factory.
                for (SortChainInterceptor<?, ?> inter : interceptors) {
                    // 匹配 ChainInterceptorCompat
                    ChainInterceptor<?, ?> chainInterceptor = inter.getChainInterceptor();
                    if (chainInterceptor instanceof ChainInterceptorCompat) {
                        matchChainInterceptors.add(inter);
                    }
                }
                // 移除所有匹配的拦截器
                for (SortChainInterceptor<?, ?> inter : matchChainInterceptors) {
                    interceptors.remove(inter);
                }
            }
        }
    }

    /**
     * Takes the same lock order as addGlobalInterceptor, so a global cannot be added and removed
     * concurrently in a way that leaves it in some point lists.
     */
    public static void unregisterGlobalPointInterceptor(ChainInterceptor<?, ?> chainInterceptor) {
        // 拦截器列表串行化
        synchronized (globalInterceptors) {
            // 先从各 point 的拦截器列表中移除
            synchronized (pointInterceptors) {
                // Each call removes at most the first matching entry in that point list, whether
                // it arrived as a global copy or was registered on the point directly.
                for (Map.Entry<String, CopyOnWriteArrayList<SortChainInterceptor<?, ?>>> entry : pointInterceptors.entrySet()) {
                    String pointSign = entry.getKey();
                    unregisterPointInterceptor(pointSign, chainInterceptor);
                }
            }
            // 匹配 chainInterceptor
            SortChainInterceptor<?, ?> matchChainInterceptor = null;
            for (SortChainInterceptor<?, ?> inter : globalInterceptors) {
                if (inter.match(chainInterceptor)) {
                    matchChainInterceptor = inter;
                    break;
                }
            }
            if (matchChainInterceptor != null) {
                globalInterceptors.remove(matchChainInterceptor);
            }
            // Kept in step with the list size so processInvoke stops falling back to globals once
            // the last one is gone.
            globalInterceptorCount = globalInterceptors.size();
        }
    }

    /**
     * Shares the map lock with registration, so an add and a remove on the same signature cannot
     * interleave.
     */
    public static void unregisterNewInstanceListener(String classSignature, NewInstanceListener newInstanceListener) {
        synchronized (newInstanceListeners) {
            CopyOnWriteArrayList<NewInstanceListener> instanceListenerList = newInstanceListeners.get(classSignature);
            if (instanceListenerList == null) return;
            // Direct removal handles listeners stored as-is; when that fails and wrappers have
            // been used, the PerfNewInstanceListener whose origin is the same object is searched
            // for and removed instead.
            boolean removed = instanceListenerList.remove(newInstanceListener);
            if (!removed && PerfNewInstanceListener.sUsed) {
                NewInstanceListener listener = null;
                for (NewInstanceListener inter : instanceListenerList) {
                    if (inter instanceof PerfNewInstanceListener
                            && ((PerfNewInstanceListener) inter).mOrigin == newInstanceListener) {
                        listener = inter;
                        break;
                    }
                }
                if (listener != null) {
                    instanceListenerList.remove(listener);
                }
            }
        }
    }

    /**
     * Matches on the exact factory object held by a PointAroundInterceptor and removes only the
     * first such entry at this point.
     */
    public static void unregisterPointAround(String pointSign, PointAround<?> pointAroundFactory) {
        List<SortChainInterceptor<?, ?>> interceptors = pointInterceptors.get(pointSign);
        if (interceptors != null) {
            // Iterates the copy-on-write snapshot without locking; the removal itself happens
            // under the list's lock inside unregisterPointInterceptor.
            for (SortChainInterceptor<?, ?> inter : interceptors) {
                ChainInterceptor<?, ?> interceptor = inter.getChainInterceptor();
                if (interceptor instanceof PointAroundInterceptor
                        && ((PointAroundInterceptor<?>) interceptor).getPointAround() == pointAroundFactory) {
                    unregisterPointInterceptor(pointSign, interceptor);
                    break;
                }
            }
        }
    }
}
