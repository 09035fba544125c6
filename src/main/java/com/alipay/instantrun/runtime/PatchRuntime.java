/*
 * Installs one named patch from a Patch into the running app, and can later undo its Java part.
 * installPatch swaps resources first, then pauses library loading and adds so directories to a
 * class loader's native search path. It then loads each package's PatchesInfoImpl through a patch
 * class loader and either sets each target class's static ChangeQuickRedirect field or registers a
 * MethodInterceptor per described method. The outcome is cached in mInstallResult, and rollback
 * clears those fields and unregisters the interceptors kept in mMethodInterceptorMap. mAOPWorking
 * is shared with every MethodInterceptor and decides whether it dispatches at all.
 */
package com.alipay.instantrun.runtime;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.IRContext;
import com.alipay.instantrun.InstantRunManager;
import com.alipay.instantrun.Patch;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchedClassInfo;
import com.alipay.instantrun.PatchesInfo;
import com.alipay.instantrun.aop.IMethodAOPListener;
import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.runtime.resFix.ResPatchInfo;
import com.alipay.instantrun.runtime.sofix.NativeLibs;
import com.alipay.instantrun.runtime.sofix.SoHelper;
import com.alipay.instantrun.util.FileUtil;
import com.alipay.instantrun.util.ReflectUtil;
import com.alipay.instantrun.utils.ToolsUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatchRuntime {
    public static final String TAG = "IR.PatchRuntime";
    /**
     * Appended to each entry of mPatchesInfoImplPackages to form the class loaded in
     * patchJavaByPPN and rollbackByPPN; for example package "a.b" gives "a.b.PatchesInfoImpl".
     */
    public static final String PPN_SUFFIX = ".PatchesInfoImpl";

    /**
     * Codes are 0 for not yet attempted, 1 for failure and 16 for success; once nonzero,
     * installPatch returns it without redoing any work, so a failed install is not retried on the
     * same instance.
     */
    public int mInstallResult = 0;

    public final Patch mPatch;
    public final String mPatchName;
    public final IRContext mIRContext;

    public final ClassLoader mClassLoader;
    /**
     * Created lazily from mPatch by the first patchJava or rollback call and reused afterwards;
     * both patch classes and target classes are loaded through it.
     */
    public DexClassLoader mPatchClassLoader;
    /**
     * Read once in the constructor; an empty set makes both patchJava and rollback fail before any
     * class is touched.
     */
    public final Set<String> mPatchesInfoImplPackages;

    public final File mLibDir;
    public final File mResDir;
    /**
     * Holds the directories added by the last successful patchSo, so installPatch can pass them to
     * rollbackSo when the Java step fails.
     */
    public final List<String> mFixedSoPathList;

    /**
     * Lets rollbackByPPN unregister exactly the listeners that patchJavaByPPN registered; entries
     * are added but never removed in this class, not even on rollback.
     */
    public Map<Member, MethodInterceptor> mMethodInterceptorMap = new ConcurrentHashMap<Member, MethodInterceptor>();

    // for runtime aop
    public boolean mAOPWorking = false;

    /**
     * mPatch is dereferenced here to read the package names, so a null patch throws at
     * construction; the IRContext is taken from the InstantRunManager singleton once and kept.
     */
    public PatchRuntime(Patch patch, String pn, ClassLoader clazzLoader, File libDir, File resDir) {
        this.mPatch = patch;
        this.mPatchName = pn;
        this.mClassLoader = clazzLoader;
        this.mPatchesInfoImplPackages = mPatch.getPatchPackageNames(mPatchName);
        this.mLibDir = libDir;
        this.mResDir = resDir;
        this.mIRContext = InstantRunManager.getInstance().getIRContext();
        this.mFixedSoPathList = new ArrayList<String>();
    }

    public int getInstallResult() {
        return mInstallResult;
    }

    /**
     * 安装补丁（资源、so、java），结果：0 未安装，1 失败，16 成功
     *
     * @param mode 为1时总是检查so是否已被加载
     */
    public int installPatch(int mode) {
        // Makes installation run at most once per instance: a second call, even after failure,
        // just reports the first result.
        if (getInstallResult() != 0) {
            return getInstallResult();
        }
        // The four flags pick the steps: resources when hasRes or bundleNeedRes, so files when
        // hasSo, Java when hasJava; with none of them set the install is marked as failed.
        boolean hasJava = !mPatch.getNoJava(mPatchName);
        boolean hasSo = mPatch.hasSoPatch(mPatchName);
        boolean hasRes = mPatch.hasResPatch(mPatchName);
        boolean bundleNeedRes = mPatch.isBundleNeedRes(mPatchName);

        // Resources are handled before the try/finally, so a resource failure returns before
        // library loading is paused and there is nothing to resume.
        if (hasRes || bundleNeedRes) {
            ResPatchInfo info = mPatch.getResPatchInfo();
            if (info == null) {
                final String msg = "not find respatchinfo!";
                Log.d(TAG, msg);
                mInstallResult = 1;
                return getInstallResult();
            }
            File f = info.resApk;
            boolean successFlag = InstantRunManager.getInstance().getResReplace(f);
            if (!successFlag) {
                final String msg = "patch res not success!";
                Log.d(TAG, msg);
                mInstallResult = 1;
                return getInstallResult();
            }
        }
        // Any step failing below sets result 1 and returns at once, so later steps never run after
        // an earlier one fails.
        if (hasJava || hasSo || hasRes || bundleNeedRes) {
            try {
                if (hasSo) {
                    Set<String> soNameSet = mPatch.getSoNameSet(mPatchName);
                    if (soNameSet == null || soNameSet.isEmpty()) {
                        Log.i(TAG, "installPatch, hasSo but soNameSet is null");
                        mInstallResult = 1;
                        return getInstallResult();
                    }
                    // Loading of the listed libraries is paused before they are checked and
                    // redirected; the finally block resumes it on every exit from this try,
                    // including failures and thrown exceptions.
                    mIRContext.pauseLibLoad(mPatch.isSoLoadPauseAll(mPatchName), soNameSet);

                    boolean installTimeSoLoaded = false;
                    // The loaded check runs only when mode is 1 or the patch asks for it;
                    // otherwise installTimeSoLoaded stays false and patchSo runs straight away.
                    if (mode == 1 || mPatch.isSoCheckLoaded(mPatchName)) {
                        installTimeSoLoaded = mIRContext.isLibLoaded(soNameSet);
                    }
                    // Short-circuit order matters: when isLibLoaded reports the set as loaded,
                    // patchSo is not called and the search path is left unchanged.
                    if (installTimeSoLoaded || !patchSo()) {
                        Log.i(TAG, "installPatch, patch so failed");
                        mInstallResult = 1;
                        return getInstallResult();
                    }
                }
                // A patch with only so or resource parts succeeds here without ever creating the
                // patch class loader.
                if (!hasJava) {
                    Log.d(TAG, "patch finished with noJava");
                    mInstallResult = 16;
                    return getInstallResult();
                }
                // A Java failure removes the so directories added above, but the resource
                // replacement done earlier is not undone.
                if (!patchJava()) {
                    if (hasSo) {
                        rollbackSo(mFixedSoPathList);
                    }
                    mInstallResult = 1;
                    return getInstallResult();
                }
                Log.d(TAG, "patch finished");
                mInstallResult = 16;
                return getInstallResult();
            } finally {
                if (hasSo) {
                    mIRContext.resumeLibLoad();
                }
            }
        } else {
            Log.i(TAG, "installPatch, no Java and no So and no Res, make result failed and return");
            mInstallResult = 1;
            return getInstallResult();
        }
    }

    /**
     * Builds one directory per so file as mLibDir/ABI/newMD5 and requires
     * mLibDir/ABI/newMD5/soName to be a legal file; for ABI "x86", MD5 "abc" and name "libfoo.so"
     * the directory mLibDir/x86/abc is collected. Every file must pass before any directory is
     * added, and any thrown exception is logged and yields false.
     */
    private boolean patchSo() {
        try {
            List<String> soList = mPatch.getSoList(mPatchName);
            List<String> fixedSoPathList = new ArrayList<String>();
            for (String currentSofile : soList) {
                // Only a null fingerprint is rejected here; the fingerprint value is not compared
                // with the MD5 read by SoHelper.
                String md5Set = InstantRunManager.getInstance().getSecurityChecker().getFingerprint(currentSofile);
                if (md5Set != null) {
                    SoHelper curSo = new SoHelper(currentSofile);
                    String currentName = curSo.getSoName();
                    String currentMD5 = curSo.getNewMD5();
                    File fixed = new File(mLibDir, mPatch.getRuntimeAbi() + File.separator + currentMD5 + File.separator + currentName);

                    if (FileUtil.isLegalFile(fixed)) {
                        File fixedSoFileDir = new File(mLibDir, mPatch.getRuntimeAbi() + File.separator + currentMD5);
                        // The directory rather than the file is recorded, because directories are
                        // what get added to the native library search path.
                        fixedSoPathList.add(fixedSoFileDir.getAbsolutePath());
                    } else {
                        Log.i(TAG, "patchSo newSo is illegal for " + currentSofile);
                        return false;
                    }
                } else {
                    Log.i(TAG, "patchSo md5 is empty for " + currentSofile);
                    return false;
                }
            }
            boolean hasAddNativeLibraryDirectories = false;
            // loadByDefaultClassLoader decides the target: the application context's class loader
            // via NativeLibs, or mClassLoader through IRContext.customSoPatch.
            if (mIRContext.loadByDefaultClassLoader(mPatchName)) {
                ClassLoader classLoader = InstantRunManager.getInstance().getContext().getClassLoader();
                hasAddNativeLibraryDirectories = NativeLibs
                        .addExtraNativeLibraryDirectories(classLoader, fixedSoPathList);
            } else {
                hasAddNativeLibraryDirectories = mIRContext.customSoPatch(mClassLoader, fixedSoPathList);
            }
            if (hasAddNativeLibraryDirectories) {
                // mFixedSoPathList is replaced only on success, so a failed attempt leaves the
                // earlier list as it was.
                mFixedSoPathList.clear();
                mFixedSoPathList.addAll(fixedSoPathList);
                Log.i(TAG, "patchSo success");
                return true;
            }
            Log.i(TAG, "patchSo failed to addExtraNativeLibraryDirectories");
            return false;
        } catch (Throwable throwable) {
            Log.w(TAG, throwable);
        }
        return false;
    }

    /**
     * Mirrors patchSo's choice of class loader: the default path removes the given directories,
     * while the custom path calls customSoPatch with a null list instead of the directories. The
     * outcome is only logged, and installPatch reports failure either way.
     */
    private void rollbackSo(List<String> soPathList) {
        boolean rollback = false;
        if (mIRContext.loadByDefaultClassLoader(mPatchName)) {
            ClassLoader classLoader = InstantRunManager.getInstance().getContext().getClassLoader();
            rollback = NativeLibs.reduceExtraNativeLibraryDirectories(
                    classLoader,
                    soPathList);
        } else {
            rollback = mIRContext.customSoPatch(mClassLoader, null);
        }
        Log.i(TAG, "rollbackSo = " + rollback);
    }

    @Override
    public Patch clone() {
        Patch cloneP = null;
        try {
            cloneP = (Patch) super.clone();
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return cloneP;
    }

    /**
     * 依次按各个包名安装java补丁，遇到第一个失败即停止
     *
     * @return 全部成功时为true
     */
    private boolean patchJava() {
        // Shares the lazily created loader with rollback, so whichever runs first creates it.
        if (mPatchClassLoader == null) {
            mPatchClassLoader = mPatch.getPatchClassLoader(mClassLoader);
        }
        if (mPatchClassLoader == null) {
            Log.i(TAG, "patchJava, but mPatchClassLoader is null");
            return false;
        }
        if (mPatchesInfoImplPackages.isEmpty()) {
            Log.i(TAG, "patchJava, but mPatchesInfoImplPackages.isEmpty()");
            return false;
        }

        // The check sits at the top of the loop, so with packages A, B, C where B fails, A stays
        // patched, B returns false and the loop returns at C without attempting it; the last
        // package's own result is returned after the loop.
        boolean patchAll = true;
        for (String ppn : mPatchesInfoImplPackages) {
            if (!patchAll) {
                return false;
            }
            patchAll = patchJavaByPPN(ppn);
        }
        return patchAll;
    }

    /**
     * Loads ppn plus the suffix through the patch loader and instantiates it with its no-argument
     * constructor; a failure there or an empty class list returns false. Problems with single
     * classes only skip that class, so once the list is non-empty the method returns true even if
     * every class was skipped.
     */
    private boolean patchJavaByPPN(String ppn) {
        String patchesInfoImplName = ppn + PPN_SUFFIX;

        PatchesInfo patchesInfoImpl = null;
        try {
            Log.d(TAG, "PatchesInfoImpl name:" + patchesInfoImplName);
            patchesInfoImpl = (PatchesInfo) mPatchClassLoader.loadClass(
                    patchesInfoImplName).newInstance();
            Log.d(TAG, "PatchesInfoImpl ok");
        } catch (Throwable t) {
            Log.e(TAG, "PatchesInfoImpl failed, cause of" + t);
        }

        if (patchesInfoImpl == null) {
            Log.i(TAG, "patchesInfo is null, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
            return false;
        }

        List<PatchedClassInfo> patchedClasses = patchesInfoImpl.getPatchedClassesInfo();
        if (patchedClasses == null || patchedClasses.isEmpty()) {
            Log.i(TAG, "patchedClasses is null or empty, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
            return false;
        }
        for (PatchedClassInfo patchClass : patchedClasses) {
            String oldName = patchClass.patchedClassName;
            String newName = patchClass.patchClassName;

            // An entry missing either class name is skipped rather than failing the package.
            if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
                Log.i(TAG, "patchedClasses or patchClassName is empty, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                continue;
            }

            // A runtime AOP entry must describe at least one method, otherwise it is skipped like
            // an incomplete entry.
            if (patchClass.isRuntimeAOPPatch) {
                if (patchClass.patchedMethodDescMap == null || patchClass.patchedMethodDescMap.size() <= 0) {
                    Log.i(TAG, "isRuntimeAOPPatch but patchedMethodDescMap is empty, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                    continue;
                }
            }
            Log.d(TAG, "current path:" + oldName);

            //patch runtime aop
            if (patchClass.isRuntimeAOPPatch) {
                // Clearing the flag makes every interceptor of this runtime, including those
                // registered for earlier classes, pass calls through untouched while this class's
                // methods are being registered.
                mAOPWorking = false;
                try {
                    Log.d(TAG, "current path:" + oldName + " generate ChangeQuickRedirect " + newName);
                    ChangeQuickRedirect changeQuickRedirect = null;
                    try {
                        // A single redirect instance, loaded through the patch loader, is shared
                        // by all interceptors created for this class.
                        changeQuickRedirect = (ChangeQuickRedirect) mPatchClassLoader.loadClass(newName).newInstance();
                        Log.d(TAG, "ChangeQuickRedirect generate success " + newName);
                    } catch (Throwable e) {
                        Log.e(TAG, "ChangeQuickRedirect generate failed! ", e);
                        // this class is skipped, interceptors of earlier classes keep working
                        mAOPWorking = true;
                        continue;
                    }
                    //resolve methods and register interceptors
                    for (Map.Entry<String, String> entry : patchClass.patchedMethodDescMap.entrySet()) {
                        String methodDesc = entry.getKey();
                        String methodId = entry.getValue();
                        if (TextUtils.isEmpty(methodDesc) || TextUtils.isEmpty(methodId)) {
                            continue;
                        }
                        // Malformed JSON throws here, jumping to the outer catch and abandoning
                        // the remaining methods of this class, while interceptors registered
                        // before it stay registered.
                        JSONObject methodDescObj = new JSONObject(methodDesc);
                        JSONObject method = methodDescObj.optJSONObject("method");
                        Member member = null;
                        if (!TextUtils.isEmpty(oldName) && method != null && method.length() > 0) {
                            String name = method.optString("name");
                            if (!TextUtils.isEmpty(name)) {
                                JSONArray params = method.optJSONArray("params");
                                String[] realParams = null;
                                if (params != null && params.length() > 0) {
                                    realParams = new String[params.length()];
                                }
                                if (realParams != null) {
                                    for (int i = 0; i < params.length(); i++) {
                                        realParams[i] = params.optString(i);
                                    }
                                }
                                member = ReflectUtil.getMember(oldName, name, realParams);
                            }
                        }
                        if (member != null) {
                            // The interceptor is recorded in the map as well as registered,
                            // because rollbackByPPN unregisters only the members it finds in the
                            // map.
                            MethodInterceptor methodInterceptor = new MethodInterceptor(changeQuickRedirect, methodId);
                            mMethodInterceptorMap.put(member, methodInterceptor);
                            mIRContext.registerMethodAOPListener(member, methodInterceptor);
                        } else {
                            Log.i(TAG, "runtime patch but methodDesc invalid id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                        }
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "runtimeAOP patch failed! ", e);
                }
                // Reached even when resolving the methods threw part way. A failure to create the
                // redirect also turns AOP back on before the continue above.
                mAOPWorking = true;
                continue;
            }

            // patch classes
            try {
                // Non-AOP path: the target class is loaded by its trimmed name through the patch
                // loader, and a failure to load it is caught below and only skips this entry.
                Class<?> oldClass = mPatchClassLoader.loadClass(oldName.trim());

                Field[] fields = oldClass.getDeclaredFields();
                Log.d(TAG, "oldClass :" + oldClass + "     fields " + fields.length);
                Field tempField = null;
                // Only the first declared field of type ChangeQuickRedirect is used if the class
                // declares several.
                for (Field field : fields) {
                    // field type equals ChangeQuickRedirect
                    if (TextUtils.equals(field.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName())
                            && TextUtils.equals(field.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        tempField = field;
                        break;
                    }
                }

                if (tempField == null) {
                    Log.i(TAG, "redirectTargetField  is null, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                    Log.d(TAG, "current path:" + oldName + " something wrong !! can  not find:ChangeQuickRedirect in" + newName);
                    // A class without such a field is skipped and does not make the package fail.
                    continue;
                }

                Log.d(TAG, "current path:" + oldName + " find:ChangeQuickRedirect " + newName);
                try {
                    Object changeQuickRedirect = mPatchClassLoader.loadClass(
                            newName).newInstance();
                    tempField.setAccessible(true);
                    // The null receiver treats the field as static; if the field is an instance
                    // field, Field.set throws, which is caught below and only logged.
                    tempField.set(null, changeQuickRedirect);
                    Log.d(TAG, "redirectTargetField set success " + newName);
                } catch (Throwable e) {
                    Log.e(TAG, "patch failed! ", e);
                }
            } catch (Throwable throwable) {
                Log.e(TAG, "patch failed! ", throwable);
            }
        }

        Log.d(TAG, "patch java finished ");
        return true;
    }

    /**
     * True only when this runtime's own fields are all set and it holds the very same Patch and
     * class loader instances and an equal patch name.
     */
    public boolean isMyself(Patch p, String pn, ClassLoader cl) {
        if (mPatch == null || TextUtils.isEmpty(mPatchName) || mClassLoader == null) {
            return false;
        }
        if (mPatch != p) {
            return false;
        }
        if (!mPatchName.equals(pn)) {
            return false;
        }

        return mClassLoader == cl;
    }

    /**
     * Compares patch ids looked up by name rather than object identity, and both ids must be
     * non-empty, so two empty ids give false; mClassLoader must be non-null although it is never
     * compared.
     */
    public boolean isSamePatch(Patch np, String npn) {
        if (mPatch == null || TextUtils.isEmpty(mPatchName) || mClassLoader == null || np == null || TextUtils.isEmpty(npn)) {
            return false;
        }
        String cpid = mPatch.getPatchID(mPatchName);
        String npid = np.getPatchID(npn);
        if (!TextUtils.isEmpty(cpid) && !TextUtils.isEmpty(npid)) {
            return TextUtils.equals(cpid, npid);
        }
        return false;
    }

    /**
     * @return 回滚结果：1 失败或不支持回滚，16 成功
     */
    public int rollback() {
        // Only Java-only patches can be undone; with so or resource parts it returns 1 and changes
        // nothing.
        if (mPatch.hasSoPatch(mPatchName) || mPatch.getHaveRes(mPatchName) || mPatch.getBundleNeedRes(mPatchName)) {
            // 存在so或资源补丁时不支持回滚
            return 1;
        }
        if (mPatchClassLoader == null) {
            mPatchClassLoader = mPatch.getPatchClassLoader(mClassLoader);
        }
        // rollbackByPPN returns only 1 or 16, so OR-ing gives 16 when all succeed and 17 when any
        // fails, which the bit test maps to 1; unlike patchJava, every package is attempted even
        // after a failure.
        int rollbacked = 0;
        if (mPatchClassLoader == null) {
            return 1;
        }
        if (mPatchesInfoImplPackages.isEmpty()) {
            Log.i(TAG, "rollback, but mPatchesInfoImplPackages.isEmpty()");
            return 1;
        }
        for (String ppn : mPatchesInfoImplPackages) {
            rollbacked |= rollbackByPPN(ppn);
        }
        if ((rollbacked & 1) > 0) {
            return 1;
        }
        return rollbacked;
    }

    /**
     * Finds target classes the same way patchJavaByPPN does; returns 1 only when the info class or
     * its class list is missing, and 16 otherwise even if single classes fail.
     */
    private int rollbackByPPN(String ppn) {
        String patchesInfoImplName = ppn + PPN_SUFFIX;

        PatchesInfo patchesInfoImpl = null;
        try {
            Log.d(TAG, "PatchesInfoImpl name:" + patchesInfoImplName);
            patchesInfoImpl = (PatchesInfo) mPatchClassLoader.loadClass(
                    patchesInfoImplName).newInstance();
            Log.d(TAG, "PatchesInfoImpl ok");
        } catch (Throwable t) {
            Log.e(TAG, "PatchesInfoImpl failed, cause of" + t);
        }

        if (patchesInfoImpl == null) {
            Log.i(TAG, "patchesInfo is null, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
            return 1;
        }

        List<PatchedClassInfo> patchedClasses = patchesInfoImpl.getPatchedClassesInfo();
        if (patchedClasses == null || patchedClasses.isEmpty()) {
            Log.i(TAG, "patchedClasses is null or empty, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
            return 1;
        }

        // The flag is cleared before the loop and never set back here, so after rollback every
        // interceptor of this runtime returns an unsupported result even if unregistering threw.
        mAOPWorking = false;
        for (PatchedClassInfo patchClass : patchedClasses) {
            String oldName = patchClass.patchedClassName;

            if (TextUtils.isEmpty(oldName)) {
                Log.i(TAG, "patchedClasses is empty, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                continue;
            }
            Log.d(TAG, "current path:" + oldName);

            //rollback runtime aop
            if (patchClass.isRuntimeAOPPatch) {
                try {
                    // Each AOP entry unregisters every member in the map, not only its own class's
                    // members, so several AOP entries repeat the same calls; the map itself is
                    // left filled.
                    for (Member member : mMethodInterceptorMap.keySet()) {
                        mIRContext.unregisterMethodAOPListener(member, mMethodInterceptorMap.get(member));
                    }
                } catch (Throwable e) {
                    Log.e(TAG, "patch rollback failed! ", e);
                }
                continue;
            }
            try {
                Class<?> oldClass = mPatchClassLoader.loadClass(oldName.trim());

                Field[] fields = oldClass.getDeclaredFields();
                Log.d(TAG, "oldClass :" + oldClass + "     fields " + fields.length);
                Field tempField = null;

                for (Field field : fields) {
                    // field type equals ChangeQuickRedirect
                    if (TextUtils.equals(field.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName())
                            && TextUtils.equals(field.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        tempField = field;
                        break;
                    }
                }

                if (tempField == null) {
                    Log.i(TAG, "redirectTargetField  is null, patch info: id = " + mPatchName + " class:PatchRuntime" + " method:patch" + ToolsUtil.getLineInfo());
                    Log.d(TAG, "current path:" + oldName + " something wrong !! can  not find:ChangeQuickRedirect");
                    continue;
                }
                Log.d(TAG, "current path:" + oldName + " find:ChangeQuickRedirect");
                // Restores the static redirect field found by the same lookup to null; a failure
                // is logged and the loop continues with the next class.
                try {
                    tempField.setAccessible(true);
                    tempField.set(null, null); // 置空引用
                    Log.d(TAG, "redirectTargetField set empty success " + oldName);
                } catch (Throwable e) {
                    Log.e(TAG, "patch rollback failed! ", e);
                }
            } catch (Throwable e) {
                Log.e(TAG, "patch rollback failed! ", e);
            }
        }

        Log.d(TAG, "rollback finished");
        return 16;
    }

    /**
     * runtime aop interceptor
     */
    public class MethodInterceptor implements IMethodAOPListener {
        public ChangeQuickRedirect changeQuickRedirect;
        public String methodId;

        public MethodInterceptor(ChangeQuickRedirect cqr, String methodId) {
            changeQuickRedirect = cqr;
            this.methodId = methodId;
        }

        @Override
        public InterceptResult intercept(Member member, Object[] args, Object thisObject, boolean isStatic, Class<?>[] parameterTypes,
                                         Class<?> returnType) {
            // This fresh result, with isSupported left unset, is returned whenever the redirect is
            // not used: AOP switched off, null member, missing redirect or id, or isSupport
            // returning false.
            InterceptResult result = new InterceptResult();
            if (!mAOPWorking) {
                return result;
            }
            if (member == null) {
                return result;
            }
            // Dispatch happens only after isSupport accepts the call, and the methodId taken from
            // the description map's value selects the redirected method.
            if (changeQuickRedirect != null && !TextUtils.isEmpty(methodId)
                    && PatchProxy.isSupport(args, thisObject, changeQuickRedirect, isStatic, methodId, parameterTypes, returnType)) {
                result.isSupported = true;
                result.result = PatchProxy.accessDispatch(args, thisObject, changeQuickRedirect, isStatic, methodId, parameterTypes, returnType);
            }
            return result;
        }
    }
}
