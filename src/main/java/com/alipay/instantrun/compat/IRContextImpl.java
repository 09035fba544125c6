/*
 * Supplies the host-side hooks for hot patching: resource setup, CPU list, process checks, native
 * library patch directories, watching and pausing native library loads, per-method AOP listeners,
 * and error logging. One static interceptor is registered on the four System and Runtime load
 * proxy points. It records library names in two concurrent sets that isLibLoaded reads, and it
 * blocks loads on a latch from pauseLibLoad until resumeLibLoad opens it. Each method listener is
 * wrapped in an IRInterceptor that is registered through DexAOPHookUtil and kept in a
 * member-to-listener map, so the same interceptor can be unregistered later. Recording and pausing
 * only take effect once initLibLoadInterceptor has run; pauseLibLoad, resumeLibLoad and
 * toggleLibLoadRecord each call it first.
 */
package com.alipay.instantrun.compat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.dexaop.Chain;
import com.alipay.dexaop.ChainInterceptor;
import com.alipay.dexaop.InterceptorCategory;
import com.alipay.dexaop.InterceptorCenter;
import com.alipay.instantrun.IRContext;
import com.alipay.instantrun.aop.IMethodAOPListener;
import com.alipay.instantrun.compat.util.ClassUtil;
import com.alipay.instantrun.compat.util.ConfigUtil;
import com.alipay.instantrun.compat.util.SoUtil;
import com.alipay.instantrun.compat.util.SystemUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.LauncherApplication;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import java.io.File;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class IRContextImpl implements IRContext {

    public static final String TAG = "IR.IRContextImpl";

    /**
     * Maps each hooked member to its listeners and to the interceptor registered for each
     * listener. Unregistering must hand DexAOPHookUtil that exact interceptor instance back.
     * Registration and removal both run while holding a lock on this map.
     */
    public final Map<Member, Map<IMethodAOPListener, IRInterceptor>> mMemberInterceptorMap;

    /**
     * Reflective handle to the IRBridge class, resolved on first use in loadByDefaultClassLoader.
     * It stays null if the lookup fails, and the lookup is then retried on the next call.
     */
    public Class mClazz_IRBridge;

    public IRContextImpl(Context context) {
        mMemberInterceptorMap =  new ConcurrentHashMap<Member, Map<IMethodAOPListener, IRInterceptor>>();
        // Load recording is switched on only in the main process and only when the config key
        // reads "on". Switching it on also registers the load interceptor.
        if (LoggerFactory.getProcessInfo().isMainProcess()
                && ConfigUtil.isConfigOn(context, "ir_toggleLibLoadRecord", "on")) {
            toggleLibLoadRecord(true);
        }
    }

    @Override
    public void customFixRes(Context base) {
        // Resources are rebuilt only through a LauncherApplication. Any other context, or any
        // failure inside setupResources, just logs a warning.
        if (base instanceof LauncherApplication) {
            try {
                ((LauncherApplication) base).setupResources(false);
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().warn(TAG, "use quionx fix res have problem :" + tr);
            }
        } else {
            LoggerFactory.getTraceLogger().warn(TAG, "context not instanceof LauncherApplication");
        }
    }

    @Override
    public String[] getSupportCpuList() {
        return SystemUtil.getSupportCpuList();
    }

    @Override
    public boolean isResCustomFix(Context context) {
        // Returns true only when the package name equals one fixed package and the current process
        // name matches it, ignoring case. An empty name on either side, or any exception, gives
        // false.
        try {
            String packageName = context.getApplicationInfo().packageName;
            String currentProcessName = com.alipay.mobile.quinox.utils.SystemUtil.getProcessName();
            if (TextUtils.isEmpty(currentProcessName) || TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (packageName.equals("com.eg.android.AlipayGphone") && packageName.equalsIgnoreCase(currentProcessName)) {
                return true;
            }
        } catch (Throwable tr) {
            // ignored
        }
        return false;

    }

    @Override
    public boolean loadByDefaultClassLoader(String soName) {
        // If the class is still unresolved after this attempt, getDeclaredMethod below throws a
        // NullPointerException. The catch handles it and the method returns false.
        if (mClazz_IRBridge == null) {
            try {
                mClazz_IRBridge = Class.forName("com.alipay.mobile.quinox.hotpath.IRBridge");
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().warn(TAG, tr);
            }
        }
        try {
            Method method_isDynamic = mClazz_IRBridge.getDeclaredMethod("isDynamic", String.class);

            // The answer is the negation of IRBridge.isDynamic, so a dynamic library is not loaded
            // by the default class loader. A null result fails on unboxing and also ends in the
            // catch, returning false.
            Boolean isDynamic = (Boolean) method_isDynamic.invoke(null, soName);
            LoggerFactory.getTraceLogger().info(TAG, "isDynamic got="+isDynamic);
            return !isDynamic;
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().warn(TAG, tr);
        }
        return false;
    }

    @Override
    public boolean isPureProcess() {
        try {
            // Any process other than the main one counts as pure. If the process query throws, the
            // process is treated as pure.
            return !LoggerFactory.getProcessInfo().isMainProcess();
        } catch (Throwable tr) {
            LoggerFactory.getTraceLogger().warn(TAG, tr);
            return true;
        }
    }

    // so patch begin
    @Override
    public boolean customSoPatch(ClassLoader cl, List<String> libPaths) {
        if (cl == null) {
            return  false;
        } else {
            try {
                String clName = cl.getClass().getName();
                // Matches the exact class name, so subclasses of the bundle class loader and all
                // other loaders return false without being touched.
                if (clName.equals("com.alipay.mobile.quinox.classloader.BundleClassLoader")) {
                    if (libPaths == null || libPaths.isEmpty()) {
                        // A null or empty list becomes an empty array, so
                        // setPatchNativeLibraryDirectories is still called, with zero entries.
                        libPaths = new ArrayList<String>(0);
                    }
                    String[] libPathArr = (String[]) libPaths.toArray(new String[0]);
                    File[] libFiles = new File[libPathArr.length];
                    for (int i = 0; i < libPathArr.length; i++) {
                        libFiles[i] = new File(libPathArr[i]);
                    }
                    // Patch directories are applied by reflection. Any reflective failure is
                    // logged as an error and the method returns false.
                    ReflectUtil.invokeMethod(cl, "setPatchNativeLibraryDirectories", new Class[] {File[].class}, new Object[] {libFiles});
                    return true;
                } else {
                    return false;
                }
            } catch (Throwable tr) {
                LoggerFactory.getTraceLogger().error(TAG, tr);
            }
            return false;
        }
    }

    @Override
    public boolean isLibLoaded(Set<String> libsToPatch) {
        LoggerFactory.getTraceLogger().info(TAG, "isLibLoaded, libsToPatch = " + StringUtil.collection2String(libsToPatch));

        // A null or empty set means there is nothing to wait for, so it is reported as already
        // loaded.
        if (libsToPatch == null || libsToPatch.isEmpty()) {
            return true;
        }

        boolean isLibLoading = false;
        // Names are normalized with formatSoName, the same way the interceptor stores them. A
        // single library that is loading or recorded as loaded is enough to return true. Both sets
        // only fill while recording is on.
        for (String lib : libsToPatch) {
            if (!TextUtils.isEmpty(lib) && (sLibLoadingRecordSet.contains(SoUtil.formatSoName(lib))
                    || sLibLoadRecordSet.contains(SoUtil.formatSoName(lib)))) {
                isLibLoading = true;
                break;
            }
        }

        if (isLibLoading) {
            return true;
        }

        // When none of the libraries is found in the record sets, the answer comes from
        // SoUtil.isSoLoadedByMaps for the whole set.
        return SoUtil.isSoLoadedByMaps(libsToPatch);
    }
    // record current loading so
    public static final Set<String> sLibLoadingRecordSet = new CopyOnWriteArraySet<String>();
    // record so has loaded
    public static final Set<String> sLibLoadRecordSet = new CopyOnWriteArraySet<String>();
    // flag record switch
    public static volatile boolean sEnableLibLoadRecord = false;
    // flag AOP init
    public static volatile boolean sLibLoadAOPInit = false;
    // pause state for lib loading
    public static final AtomicBoolean sPauseLibLoad = new AtomicBoolean(false);
    /**
     * When true, every intercepted load waits, not just the loads named in sLibsToPause.
     */
    public static volatile boolean sPauseLibLoadAll = false;
    /**
     * Normalized names of the libraries whose loads wait during a partial pause.
     */
    public static final Set<String> sLibsToPause = new CopyOnWriteArraySet<String>();
    /**
     * Opened by resumeLibLoad, or by a later pause replacing it. Waiting loads block on this latch
     * with no timeout.
     */
    public static volatile CountDownLatch sPauseLibLatch = null;
    /**
     * The thread that called pauseLibLoad. Its own loads skip the wait, so it cannot block on its
     * own latch.
     */
    public static volatile Thread sPauseLibThread = null;
    // hook api list
    public static final String SYSTEM_LOAD_LIB = "java_lang_System_loadLibrary_proxy";
    public static final String SYSTEM_LOAD = "java_lang_System_load_proxy";
    public static final String RUNTIME_LOAD_LIB = "java_lang_Runtime_loadLibrary_proxy";
    public static final String RUNTIME_LOAD = "java_lang_Runtime_load_proxy";
    // load interceptor
    public static final ChainInterceptor sLibLoadInterceptor = new ChainInterceptor() {
        @NonNull
        private String getSoName(Chain chain) {
            // Used when the first argument is missing or is not a String. This name still goes
            // through formatSoName and is recorded like any real name.
            String ret = "InvalidSoName";
            if (chain != null) {
                Object[] args = chain.getParams();
                if (args != null && args.length > 0 && args[0] instanceof String) {
                    ret = (String) args[0];
                }
            }
            return ret;
        }

        // Steps run in order: mark the library as loading, wait if paused, mark it as loaded, run
        // the real load, then clear the loading mark. The name enters sLibLoadRecordSet before
        // proceed runs, so isLibLoaded reports it even if the load then throws.
        @Override
        public final Object intercept(Chain chain) {
            // record lib loading
            if (sEnableLibLoadRecord) {
                try {
                    sLibLoadingRecordSet.add(SoUtil.formatSoName(getSoName(chain)));
                } catch (Throwable tr) {
                    LoggerFactory.getTraceLogger().warn(TAG, tr);
                }
            }

            // wait while loading of this lib is paused
            if (sPauseLibLoad.get()) {
                try {
                    String lib = SoUtil.formatSoName(getSoName(chain));
                    // For example, after pauseLibLoad(false, {"foo"}), a load of "foo" waits and a
                    // load of "bar" passes straight through. After pauseLibLoad(true, null), both
                    // loads wait.
                    boolean shouldPause = sPauseLibLoadAll || sLibsToPause.contains(lib);

                    // The latch is read once into a local. A concurrent resume that nulls the
                    // field therefore cannot make the await fail, and since resume counts the
                    // latch down before clearing it, this waiter is still released.
                    CountDownLatch latch = sPauseLibLatch;
                    if (shouldPause && latch != null && sPauseLibThread != Thread.currentThread()) {
                        LoggerFactory.getTraceLogger().info(TAG, "libLoad await for " + getSoName(chain));

                        // While parked, the lib is taken out of the loading set, so isLibLoaded
                        // does not report a paused load as in progress. It is put back, when
                        // recording is on, once the latch opens or the wait is interrupted.
                        sLibLoadingRecordSet.remove(lib);
                        try {
                            // Blocks until resumeLibLoad, or a later pause, counts this latch
                            // down. An interrupt also ends the wait, and the load then goes ahead.
                            latch.await();
                        } catch (Throwable tr) {
                            LoggerFactory.getTraceLogger().info(TAG, "libLoad await interrupted, tr=" + Log.getStackTraceString(tr));
                        }
                        if (sEnableLibLoadRecord) {
                            sLibLoadingRecordSet.add(lib);
                        }

                        LoggerFactory.getTraceLogger().info(TAG, "libLoad await for " + getSoName(chain) + " done");
                    }
                } catch (Throwable tr) {
                    LoggerFactory.getTraceLogger().warn(TAG, tr);
                }
            }

            // record lib loaded
            if (sEnableLibLoadRecord) {
                try {
                    String lib = SoUtil.formatSoName(getSoName(chain));
                    LoggerFactory.getTraceLogger().info(TAG, "libLoad record = " + lib);
                    sLibLoadRecordSet.add(lib);
                } catch (Throwable tr) {
                    LoggerFactory.getTraceLogger().warn(TAG, tr);
                }
            }

            // The finally block clears the loading mark whether the real load returns or throws.
            try {
                return chain.proceed();
            } finally {
                // remove loading state
                if (sEnableLibLoadRecord) {
                    try {
                        sLibLoadingRecordSet.remove(SoUtil.formatSoName(getSoName(chain)));
                    } catch (Throwable tr) {
                        LoggerFactory.getTraceLogger().warn(TAG, tr);
                    }
                }
            }
        }
    };

    public static void initLibLoadInterceptor() {
        // Once the flag is set, later calls return at once. The flag is set only after all four
        // registrations have completed.
        if (sLibLoadAOPInit) return;

        LoggerFactory.getTraceLogger().info(TAG, "initLibLoadInterceptor");

        // The same interceptor instance goes on all four load entry points, with the same category
        // and priority.
        InterceptorCenter.registerPointInterceptor(SYSTEM_LOAD, sLibLoadInterceptor, InterceptorCategory.Intercept, (short) 10000);
        InterceptorCenter.registerPointInterceptor(SYSTEM_LOAD_LIB, sLibLoadInterceptor, InterceptorCategory.Intercept, (short) 10000);
        InterceptorCenter.registerPointInterceptor(RUNTIME_LOAD, sLibLoadInterceptor, InterceptorCategory.Intercept, (short) 10000);
        InterceptorCenter.registerPointInterceptor(RUNTIME_LOAD_LIB, sLibLoadInterceptor, InterceptorCategory.Intercept, (short) 10000);

        sLibLoadAOPInit = true;
    }

    @Override
    public synchronized void pauseLibLoad(boolean entire, Set<String> libsToPatch) {
        LoggerFactory.getTraceLogger().info(TAG, "pauseLibLoad"
                + ", all=" + entire
                + ", libsToPatch=" + StringUtil.collection2String(libsToPatch));

        initLibLoadInterceptor();

        // Only the change from unpaused to paused sets up state. A second pause while already
        // paused is ignored and keeps the first library list and latch.
        if (sPauseLibLoad.compareAndSet(false, true)) {
            if (sPauseLibLatch != null) {
                // release threads still waiting on an old latch
                sPauseLibLatch.countDown();
            }

            sPauseLibLoadAll = entire;
            // Names are stored normalized so that the lookup in intercept, which also normalizes,
            // can match them.
            sLibsToPause.clear();
            if (libsToPatch != null && !libsToPatch.isEmpty()) {
                for (String e : libsToPatch) {
                    if (!TextUtils.isEmpty(e)) {
                        sLibsToPause.add(SoUtil.formatSoName(e));
                    }
                }
            }
            // A fresh closed latch makes matching loads wait. The caller is recorded so that its
            // own loads are exempt.
            sPauseLibLatch = new CountDownLatch(1);
            sPauseLibThread = Thread.currentThread();
        }
    }
    @Override
    public synchronized void resumeLibLoad() {
        LoggerFactory.getTraceLogger().info(TAG, "resumeLibLoad");

        initLibLoadInterceptor();

        // Does nothing unless a pause is active. Counting the latch down wakes every waiting load,
        // and then all pause state is reset.
        if (sPauseLibLoad.compareAndSet(true, false)) {
            if (sPauseLibLatch != null)
                sPauseLibLatch.countDown();
            sPauseLibLoadAll = false;
            sLibsToPause.clear();
            sPauseLibLatch = null;
            sPauseLibThread = null;
        }
    }

    @Override
    public synchronized void toggleLibLoadRecord(boolean enabled) {
        LoggerFactory.getTraceLogger().info(TAG, "toggleLibLoadRecord = " + enabled);

        if (enabled) {
            sEnableLibLoadRecord = true;
            initLibLoadInterceptor();
        } else {
            // Turning recording off stops new entries but leaves the interceptor registered and
            // the existing records in both sets.
            sEnableLibLoadRecord = false;
        }
    }
    // so patch end

    public static class IRInterceptor implements ChainInterceptor {

        public IMethodAOPListener methodAOPListener = null;

        public IRInterceptor (IMethodAOPListener methodAOPListener) {
            this.methodAOPListener = methodAOPListener;
        }

        @Override
        public Object intercept(Chain chain) {

            // If there is no hook target or no listener, the original call runs unchanged.
            Member method = DexAOPHookUtil.getHookTargetFromChain(chain);

            if (method != null && methodAOPListener != null) {
                String[] paramTypesString = chain.getParamTypes();
                String returnTypeString = chain.getReturnType();

                // The chain gives parameter and return types as strings, and ClassUtil turns each
                // one into a Class before the listener is called.
                Class[] paramTypes = new Class[paramTypesString.length];
                for (int i = 0; i < paramTypes.length; i++) {
                    paramTypes[i] = ClassUtil.getClass(paramTypesString[i]);
                }
                Class returnType = ClassUtil.getClass(returnTypeString);

                IMethodAOPListener.InterceptResult interceptResult = methodAOPListener.intercept(
                        method,
                        chain.getParams(),
                        chain.getInstance(),
                        Modifier.isStatic(method.getModifiers()),
                        paramTypes,
                        returnType);
                // When the listener marks the call as supported, its result replaces the call and
                // the original method never runs. Otherwise the chain proceeds to the original.
                if (interceptResult.isSupported) {
                    return interceptResult.result;
                } else {
                    return chain.proceed();
                }
            } else {
                return chain.proceed();
            }
        }
    }

    @Override
    public void registerMethodAOPListener(Member method, IMethodAOPListener methodAOPListener) {
        if (method == null || methodAOPListener == null) {
            return;
        }
        synchronized (mMemberInterceptorMap) {
            Map<IMethodAOPListener, IRInterceptor> iMethodAOPListenerIRInterceptorMap = mMemberInterceptorMap.get(method);
            // The inner map for a member is created on its first listener. It is removed again in
            // unregisterMethodAOPListener once it is empty.
            if (iMethodAOPListenerIRInterceptorMap == null) {
                iMethodAOPListenerIRInterceptorMap = new ConcurrentHashMap<IMethodAOPListener, IRInterceptor>();
                mMemberInterceptorMap.put(method, iMethodAOPListenerIRInterceptorMap);
            }
            // Registering the same listener again for the same member does nothing, so each
            // member-listener pair has exactly one interceptor.
            if (!iMethodAOPListenerIRInterceptorMap.containsKey(methodAOPListener)) {
                IRInterceptor interceptor = new IRInterceptor(methodAOPListener);
                DexAOPHookUtil.registerPointInterceptor(method, interceptor);
                iMethodAOPListenerIRInterceptorMap.put(methodAOPListener, interceptor);
            }
        }
    }

    @Override
    public void unregisterMethodAOPListener(Member method, IMethodAOPListener methodAOPListener) {
        if (method == null || methodAOPListener == null) {
            return;
        }
        synchronized (mMemberInterceptorMap) {
            Map<IMethodAOPListener, IRInterceptor> iMethodAOPListenerIRInterceptorMap = mMemberInterceptorMap.get(method);
            if (iMethodAOPListenerIRInterceptorMap != null) {
                if (iMethodAOPListenerIRInterceptorMap.containsKey(methodAOPListener)) {
                    // The stored interceptor is passed back, because that instance is the one
                    // DexAOPHookUtil registered.
                    DexAOPHookUtil.unregisterPointInterceptor(method, iMethodAOPListenerIRInterceptorMap.get(methodAOPListener));
                    iMethodAOPListenerIRInterceptorMap.remove(methodAOPListener);
                }
                // An empty inner map is dropped, so a member with no listeners leaves no entry
                // behind.
                if (iMethodAOPListenerIRInterceptorMap.size() <= 0) {
                    mMemberInterceptorMap.remove(method);
                }
            }
        }
    }
    @Override
    public void writeLog(String errorPoint,Map<String,String> errorExtInfo) {
        // Nothing is logged when the error point is empty or the info map is null or empty.
        if(TextUtils.isEmpty(errorPoint) || errorExtInfo == null || errorExtInfo.size() == 0){
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Each key is written directly followed by its value and a comma. For example, the map
        // {a=1, b=2} becomes "a1,b2," in the map's iteration order.
        for(String key : errorExtInfo.keySet()){
            builder.append(key).append(errorExtInfo.get(key)).append(",");
        }
        LoggerFactory.getTraceLogger().warn(TAG, "state:" + errorPoint + ",content:" + builder);
        // Sends the error point and the unchanged info map to DynamicReleaseBehaveLogger under the
        // HOTPATCH business type.
        DynamicReleaseBehaveLogger.writeInstantRunLog(DynamicResourceBizType.HOTPATCH.name(), "", "", 2, errorPoint,"", errorExtInfo);

    }

}
