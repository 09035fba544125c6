/*
 * Manages hot patches for the app process through one shared instance created by
 * getInstance(Context). That instance owns a patch directory under the app files dir, with
 * download, opt, lib and resources subdirectories, and tracks the loaded patches and the class
 * loader registered for each bundle. init must run first: it creates the directories, then
 * compares the stored app version with the current one, wiping patches on a change or reloading
 * the stored .jar patches otherwise. addNewPatch copies and sign-checks a new jar, then either
 * installs its bundles at once or only verifies them, and returns a map of result codes. loadPatch
 * and triggerPatch install bundles later, while getResApkFile, fixOriginalRes and
 * replaceNewResources swap in patched resources that resource-dependent bundles wait for.
 */
package com.alipay.instantrun;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.runtime.InstantRunException;
import com.alipay.instantrun.runtime.PatchHelper;
import com.alipay.instantrun.runtime.PatchRuntimeManager;
import com.alipay.instantrun.runtime.SecurityChecker;
import com.alipay.instantrun.runtime.resFix.ResFixUtils;
import com.alipay.instantrun.runtime.resFix.ResPatchInfo;
import com.alipay.instantrun.util.DexOptimizer;
import com.alipay.instantrun.util.FileUtil;
import com.alipay.instantrun.util.SignVerifyUtil;
import com.alipay.instantrun.util.SystemUtil;
import com.alipay.instantrun.util.ThreadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class InstantRunManager {
  public static final String                 TAG               = "IR.InstantRunManager";
  /**
   * Set by init and compared against the "version" entry in the "instant_run" preferences to
   * decide whether stored patches are kept or wiped.
   */
  public         String                      mAppVersion;
  public         boolean                     mDebuggable;
  /**
   * Process-wide singleton, written only inside the synchronized getInstance(Context); stays null
   * until that is called with a non-null context.
   */
  public static  InstantRunManager           sInstance;
  public final   Context                     mContext;
  public final   String                      mProcessName;
  /**
   * Defaults to false and is only changed by setIRContext, so setIRContext must run before init
   * and addNewPatch for the pure-process short cuts to apply.
   */
  public         boolean                     mIsPureProcess    = false;
  /**
   * Set true at the start of init and back to false when any patch subdirectory cannot be made.
   * initPatches, hasPatchFile, addPatch and trigDexOptForPatchFile all do nothing while it is
   * false.
   */
  public         boolean                     mSupport          = false;
  /**
   * Together with replacedResApk, records whether patched resources were swapped in and from which
   * apk; getResReplace needs both to match before reporting true.
   */
  public         boolean                     isResReplace      = false;
  public         File                        replacedResApk    = null;
  public final   File                        mPatchDir;
  public final   File                        mDownloadPatchDir;
  public final   File                        mOptDir;
  public final   File                        mLibDir;
  public final   File                        mResDir;
  /**
   * A concurrent sorted set, so iteration follows Patch's own ordering and a patch equal to one
   * already held is not added twice. It is filled only by addPatch, from init or from addNewPatch
   * with immediate loading.
   */
  public final   SortedSet<Patch>            mPatches;
  /**
   * Maps a bundle name to the class loader it was installed with. A "*" key makes addNewPatch use
   * the context class loader for every bundle, and triggerPatch skips bundles with no entry here.
   */
  public final   Map<String, ClassLoader>    mLoaders;
  /**
   * Volatile so the double-checked lazy creation in getSecurityChecker publishes a fully built
   * checker to other threads.
   */
  public volatile SecurityChecker            mSecurityChecker;
  /**
   * Key names used as the first element of Pair keys in the map returned by addNewPatch; IR_RESULT
   * carries the overall outcome with an empty second element.
   */
  public static final String IR_RESULT        = "InstantRunAddResult";
  public static final String PATCH_RESULT     = "PatchResult";
  public static final String PATCH_ID         = "PatchId";
  public static final String BUNDLE_NAME      = "BundleName";
  public static final String RES_PATCH_LOA    = "ResPatchLOA";

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public InstantRunManager(Context context) {
    // The constructor only computes paths and empty collections; nothing touches the disk until
    // init runs.
    mContext = context;
    mProcessName = SystemUtil.getProcessName();
    // All five directories live under the app's private files dir. The four subdirectories are
    // children of mPatchDir, so mPatchDir.listFiles() also returns them next to the patch jars.
    mPatchDir = new File(mContext.getFilesDir(), "instant_run");
    mDownloadPatchDir = new File(mPatchDir, "download_patch");
    mOptDir = new File(mPatchDir, "opt");
    mLibDir = new File(mPatchDir, "lib");
    mResDir = new File(mPatchDir, "resources");
    mPatches = new ConcurrentSkipListSet<Patch>();
    mLoaders = new ConcurrentHashMap<String, ClassLoader>();
  }

  /**
   * A later call with a different context returns the existing instance unchanged, and a first
   * call with a null context returns null without creating one.
   */
  public static synchronized InstantRunManager getInstance(Context context) {
    if (sInstance == null && context != null) {
      sInstance = new InstantRunManager(context);
    }
    return sInstance;
  }

  public static synchronized InstantRunManager getInstance() {
    return sInstance;
  }

  /**
   * Each directory is checked in turn and the first failure returns immediately with mSupport
   * false, leaving the later directories unmade.
   */
  public synchronized void init(String version, boolean debuggable) {
    mAppVersion = version;
    mDebuggable = debuggable;
    mSupport = true;

    if (!mPatchDir.exists() && !mPatchDir.mkdirs()) {
      Log.e(TAG, "patch dir create error.");
      mSupport = false;
      return;
    } else if (!mPatchDir.isDirectory()) {
      mPatchDir.delete();
      Log.e(TAG, "patch dir not directory.");
      mSupport = false;
      return;
    }

    if (!mDownloadPatchDir.exists() && !mDownloadPatchDir.mkdirs()) {
      Log.e(TAG, "download patch dir create error.");
      mSupport = false;
      return;
    } else if (!mDownloadPatchDir.isDirectory()) {
      mDownloadPatchDir.delete();
      Log.e(TAG, "download patch dir not directory.");
      mSupport = false;
      return;
    }

    if (!mOptDir.exists() && !mOptDir.mkdirs()) {
      mSupport = false;
      Log.e(TAG, "opt dir create error.");
      return;
    } else if (!mOptDir.isDirectory()) {
      mOptDir.delete();
      mSupport = false;
      Log.e(TAG, "opt dir not directory.");
      return;
    }

    if (!mLibDir.exists() && !mLibDir.mkdirs()) {
      mSupport = false;
      Log.e(TAG, "lib dir create error.");
      return;
    } else if (!mLibDir.isDirectory()) {
      mLibDir.delete();
      mSupport = false;
      Log.e(TAG, "lib dir not directory.");
      return;
    }

    if (!mResDir.exists() && !mResDir.mkdirs()) {
      mSupport = false;
      Log.e(TAG, "res dir create error.");
      return;
    } else if (!mResDir.isDirectory()) {
      mResDir.delete();
      mSupport = false;
      Log.e(TAG, "res dir not directory.");
      return;
    }

    final SharedPreferences sp = mContext.getSharedPreferences("instant_run", Context.MODE_PRIVATE);
    String prevVersion = sp.getString("version", null);

    Log.i(TAG, "InstantRunManager.init(ver=" + prevVersion + ")");

    // A missing or different stored version means any jars on disk belong to another app build.
    // Only a non-pure process wipes them (removing everything, preferences included) and writes
    // the new version, so a pure process leaves both alone. The version comparison ignores case.
    if (prevVersion == null || !prevVersion.equalsIgnoreCase(mAppVersion)) {
      // verify pure process, just save to sp
      if (!mIsPureProcess) {
        if (hasPatchFile()) {
          // clear patches as old version
          cleanPatches(false, true);
        }
        sp.edit().putString("version", mAppVersion).apply();
      }
    } else if (hasPatchFile()) {
      initPatches();
    }
  }

  /**
   * verify if in pure process
   */
  public void setIRContext(IRContext context) {
    mIRContext = context;
    // Reads the pure-process flag from the given context once; later changes in that context are
    // not seen.
    mIsPureProcess = mIRContext.isPureProcess();
  }

  /**
   * create and prepare the patch.
   */
  private void initPatches() {
    if (!mSupport) {
      return;
    }

    // Every entry in mPatchDir is passed to addPatch, including the subdirectories, which addPatch
    // turns into null because they do not end in ".jar". An IOException inside addPatch surfaces
    // as InstantRunException and stops the loop.
    final File[] paths = mPatchDir.listFiles();
    if (paths != null) {
      for (File file : paths) {
        final Patch patch = addPatch(file);
        if (patch != null) {
          // Preparation runs on the shared patch executor, so init returns before the patches are
          // ready and the order of completion is not fixed.
          ThreadUtil.getPatchExecutor().submit(new Runnable() {
            @Override
            public void run() {
              PatchRuntimeManager.preparePatch(patch, mLibDir, mResDir, mContext);
            }
          });
        }
      }
    }
  }

  private boolean hasPatchFile() {
    if (!mSupport) {
      return false;
    }

    final File[] paths = mPatchDir.listFiles();
    if (paths != null) {
      for (File file : paths) {
        // Only the top level of mPatchDir is checked. One ".jar" entry is enough, whatever its
        // contents.
        if (file.getName().endsWith(".jar")) {
          return true;
        }
      }
    }
    return false;
  }

  private Patch addPatch(File file) {
    if (!mSupport) {
      return null;
    }

    final Patch patch;

    Log.i(TAG, "addPatch(file=" + file + ")");

    if (file.getName().endsWith(".jar")) {

      // only verify sign when sign enable
      try {
        // When sign checking is enabled for the context, a jar failing verifySign is dropped
        // silently with null rather than an exception.
        if (SignVerifyUtil.checkIfSignVerify(mContext) && !SecurityChecker.verifySign(file, null)) {
          return null;
        }
        patch = PatchFactory.getPatch(file);
        if (patch != null) {
          // A patch is recorded even before it is prepared, so the name queries below can see it
          // while preparation is still running.
          mPatches.add(patch);
        }
      } catch (IOException e) {
        // Wraps the checked exception so callers such as initPatches need no throws clause; the
        // loop in initPatches ends at the first such failure.
        throw new InstantRunException("Failed to addPath(File=" + file + ")", e);
      }
    } else {
      patch = null;
    }
    return patch;
  }

  //根据jar包判断是否含有dex
  private boolean containDexInPatch(File patchFile) {
    JarFile jarFile = null;
    try {
      jarFile = new JarFile(patchFile);
      // Only a top-level "classes.dex" entry counts; dex files under other names make this return
      // false.
      final JarEntry classesDexEntry = jarFile.getJarEntry("classes.dex");
      // If there is not classes.dex, just skip trigger dex opt
      if (classesDexEntry == null) {
        return false;
      }
    } catch (Throwable throwable) {
      // an unreadable jar is treated as containing dex
    } finally {
      if (jarFile != null) {
        try {
          jarFile.close();
        } catch (Throwable e) {
          Log.w(TAG, e);
        }
      }
    }
    return true;
  }

  public void setResReplace(boolean isReplace, File replacedResApk) {
    isResReplace = isReplace;
    this.replacedResApk = replacedResApk;
  }

  /**
   * get the replaced apk
   */
  public File getResApkFile() {
    // Candidates are keyed by their resource patch id parsed as a long. Two patches with the same
    // id keep only the one met later in mPatches order, and a non-numeric id is logged and left
    // out.
    Map<Long, Patch> patchMap = new HashMap<Long, Patch>();

    for (Patch patch : mPatches) {
      // A patch qualifies only when its resource apk file exists and the security checker holds a
      // fingerprint for the apk name.
      if (patch.getResPatchInfo() != null && patch.getResPatchInfo().resApk != null
          && patch.getResPatchInfo().resApk.exists()
          && getSecurityChecker().getFingerprint(patch.getResPatchInfo().apkName) != null) {
        try {
          patchMap.put(Long.parseLong(patch.getResPatchInfo().patchId), patch);
        } catch (Throwable throwable) {
          Log.e(TAG, "patchid cant to int :" + patch.getResPatchInfo().patchId);
        }
      }
    }

    if (patchMap.isEmpty()) {
      Log.e(TAG, "not res apk to fix");
      return null;
    }

    // Picks the numerically largest id. For example, qualifying ids "3" and "12" select the patch
    // with id 12.
    long patchIdMax = 0;
    for (long patchID : patchMap.keySet()) {
      if (patchID > patchIdMax) {
        patchIdMax = patchID;
      }
    }

    Patch patch = patchMap.get(patchIdMax);
    ResPatchInfo patchInfo = patch.getResPatchInfo();

    File targetApk = patchInfo.resApk;
    // Process names are matched by suffix: a current process named "app:remote" matches a
    // whitelist entry ":remote", and an entry equal to the full name matches too.
    String mainProcessName = SystemUtil.getProcessName();
    //白名单逻辑
    List<String> processes = patch.getRunningProcesses(patchInfo.patchName);

    // With a non-null whitelist, the apk is returned only when a whitelisted name matches; an
    // empty list therefore yields null.
    if (!TextUtils.isEmpty(mainProcessName) && processes != null) {
      for (String curProcessName : processes) {
        if ((!TextUtils.isEmpty(curProcessName)
                && mainProcessName.endsWith(curProcessName))
                && targetApk != null && targetApk.exists()) {
          Log.e(TAG, "apk name :" + targetApk.getName());
          //增加一次判断
          if (!TextUtils.isEmpty(
                  getSecurityChecker().getFingerprint(patchInfo.apkName))) {
            return targetApk;
          }
        }
      }
    } else {
      //没有设置进程，对其他所有进程生效
      if (!TextUtils.isEmpty(mainProcessName) && targetApk != null && targetApk.exists()) {
        Log.e(TAG, "user not set process," + "apk name :" + targetApk.getName());
        if (!TextUtils.isEmpty(
                getSecurityChecker().getFingerprint(patchInfo.apkName))) {
          return targetApk;
        }
      }
    }

    return null;
  }

  public void replaceNewResources(ResPatchInfo resPatchInfo, Context context, File targetFile,
      Patch patch) {
    // Returns without effect unless every argument is usable and the resource patch is flagged
    // resLOA. The targetFile check only tests existence; the apk actually applied is
    // resPatchInfo.resApk.
    if (resPatchInfo == null || context == null
        || targetFile == null || !targetFile.exists()
        || patch == null || !resPatchInfo.resLOA) {
      return;
    }

    //如果当前资源补丁包已经被加载了，就不需要再去替换了
    if (PatchRuntimeManager.getPatchRuntimeMap().containsKey(resPatchInfo.patchName)) {
      return;
    }

// replace resources by yourself
    if (getInstance().getIRContext().isResCustomFix(context)) {
      getInstance().getIRContext().customFixRes(context);
    } else {
      try {
        //替换生效资源资源
        ResFixUtils.preparePatchResources(context);
        ResFixUtils.patchExistingResources(context, resPatchInfo.resApk.getAbsolutePath());
        getInstance().setResReplace(true, resPatchInfo.resApk);
      } catch (Throwable e) {
        getInstance().setResReplace(false, resPatchInfo.resApk);
      }
    }
  }

  public void fixOriginalRes() {
    //提前替换资源+重启
    File resApkFile = getResApkFile();
    try {
      if (resApkFile != null && resApkFile.exists()) {
        // Skips the swap when the same apk is already recorded as applied, so repeated calls do
        // not patch resources twice.
        if (!getResReplace(resApkFile)) {
          ResFixUtils.preparePatchResources(mContext);
          Log.e(TAG, "preparePatchResources");
          //替换资源，需要有这个通道，否则动态补丁无法修改原生资源
          ResFixUtils.patchExistingResources(mContext,
                  resApkFile.getCanonicalPath());
          Log.e(TAG, "patchExistingResources");
          setResReplace(true,
                  resApkFile);
        }
      }
    } catch (Throwable throwable) {
      // Records failure against the chosen apk (or null when the lookup itself threw), which keeps
      // getResReplace false for it.
      setResReplace(false, resApkFile);
      Log.e(TAG, "fixOriginalRes have problem", throwable);
    }
  }

  /**
   * add the new patch and optionally load it immediately.
   *
   * @param path add patch path
   */
  @TargetApi(Build.VERSION_CODES.ECLAIR)
  public Map<Pair<String, String>, String> addNewPatch(String path, boolean loadImmediately) throws IOException {

    Log.i(TAG, "addNewPatch(path=" + path + ", immediately=" + loadImmediately + ")");

    // Keys are android.util.Pair instances, which compare by both elements, so a repeated key from
    // mapPutInfo replaces the earlier value. The IR_RESULT entry holds one of the codes "1", "16"
    // or "272" set below.
    Map<Pair<String, String>, String> patchResultMap = new HashMap<Pair<String, String>, String>();

    //in pure process just return
    if (mIsPureProcess) {
      Log.i(TAG, "addNewPatch: mIsPureProcess, just return.");
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "1");
      return patchResultMap;
    }

    File pathFile = new File(path);
    // The stored copy in mPatchDir is named with the PURE prefix and the download copy with the
    // DOWNLOAD prefix, both followed by the source file name. Two sources with the same file name
    // therefore map to the same stored copy.
    File cacheFile = new File(mPatchDir, SignVerifyUtil.PURE + pathFile.getName());
    //下载路径
    File downloadFile = new File(mDownloadPatchDir, SignVerifyUtil.DOWNLOAD + pathFile.getName());

    if (!pathFile.exists()) {
      Log.w(TAG, new FileNotFoundException(path));
      Log.i(TAG, "patch [" + path + "] not found.");
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "1");
      return patchResultMap;
    }

    // An existing stored copy is taken to mean this file name was added before; it returns "16"
    // without rechecking the contents.
    if (cacheFile.exists()) {
      Log.i(TAG, "patch [" + path + "] is already added.");
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "16");
      return patchResultMap;
    }

    // Parses the source jar before copying; a jar with no instant-run bundle is rejected with "1".
    if (!containInstantRunPatch(path)) {
      Log.i(TAG, "patch [" + path + "] contain no instant run patch");
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "1");
      return patchResultMap;
    }
    // copy file and verify sign
    if (!SecurityChecker.copyAndVerifyFileSign(pathFile, cacheFile, downloadFile)) {
      // A failed copy or sign check removes both copies and the stored sign entry, so a retry does
      // not hit the "already added" branch above.
      cleanInvalidPatchAndSP(cacheFile, downloadFile);
      Log.i(TAG, "patch [" + path + "] copyAndVerifyFileSign: failed");
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "1");
      return patchResultMap;
    }

    //load immediately
    if (loadImmediately) {
      // addPatch may check the signature again and registers the patch in mPatches; a null result
      // returns "272" with no per-bundle entries.
      final Patch patch = addPatch(cacheFile);
      if (patch == null) {
        patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "272");
        return patchResultMap;
      }

      Log.i(TAG, "loadPatch(patch=" + patch + ")");

      // Preparation runs on the calling thread here, unlike in initPatches, so the bundles are
      // ready before the install loop below.
      PatchRuntimeManager.preparePatch(patch, mLibDir, mResDir, mContext);

      ResPatchInfo resPatchInfo = patch.getResPatchInfo();
     if (null != resPatchInfo) {
        String fingerprint = getSecurityChecker().getFingerprint(resPatchInfo.apkName);
        // Resources are swapped only when the checker's fingerprint for the apk name equals the
        // resource patch id. mResDir is passed as the target file, so the existence check in
        // replaceNewResources is made on that directory.
        if (null != fingerprint && fingerprint.equals(resPatchInfo.patchId)) {
          replaceNewResources(resPatchInfo, mContext, mResDir, patch);
        }
      }

      boolean success = false;
      boolean failed = false;
      // Each instant-run bundle sets success, failed or both, and writes its own "true" or "false"
      // entry through mapPutInfo. Bundles that are not instant-run leave no entry.
      for (String patchName : patch.getPatchNames()) {

        if (!patch.isInstantRun(patchName)) {
          // not instant-run patch
          continue;
        }

        if (!patch.getLoadOnAdd(patchName)) {
          // should not loadPatch(true)
          Log.i(TAG, "loadPatch immediately but patch not loadOnAdd");
          mapPutInfo(patchResultMap, patchName, patch, "false");
          failed = true;
        } else if (patch.canLoadOnAddOn5_0(patchName)) {
          if (!patch.shouldRunOnProcess(patchName, mProcessName)) {
            // patch not run on process
            Log.i(TAG, "loadPatch immediately but patch not run on process:" + mProcessName);
            mapPutInfo(patchResultMap, patchName, patch, "false");
            continue;
          }

          ClassLoader classLoader;
          // Loader choice, in order: the context loader when "*" is registered, then the loader
          // registered for this bundle, then the context loader if the IR context allows it for
          // this bundle.
          if (mLoaders.containsKey("*")) {
            classLoader = mContext.getClassLoader();
          } else {
            classLoader = mLoaders.get(patchName);
          }

          if (classLoader == null && mIRContext != null) {
            boolean loadByDefaultClassLoader = mIRContext.loadByDefaultClassLoader(patchName);
            Log.i(TAG, "loadPatch immediately loadByDefaultClassLoader=" + loadByDefaultClassLoader);
            if (loadByDefaultClassLoader) {
              classLoader = mContext.getClassLoader();
            }
          }

          if (classLoader != null) {
            // loadNewPatch never returns 0. Bits 0x1 and 0x100 mark the bundle as failed, bit
            // 0x1000 suppresses its entry, and bit 0x10 decides between "true" and "false". For
            // example, a bundle waiting for a trigger returns 16, giving "true" and no failure.
            int result = loadNewPatch(patch, patchName, classLoader);

            //检查是否执行patch生效是否成功
            if ((result & 0x1) > 0
                || (result & 0x100) > 0) {
              failed = true;
            }
            if ((result & 0x1000) > 0) {
              // no result is recorded for this bundle
            } else {
              if ((result & 0x10) > 0) {
                mapPutInfo(patchResultMap, patchName, patch, "true");
              } else {
                mapPutInfo(patchResultMap, patchName, patch, "false");
              }
            }

            // success is set whenever a loader was found, even if the result bits also set failed.
            success = true;
          } else {
            mapPutInfo(patchResultMap, patchName, patch, "false");
            Log.i(TAG, "loadPatch immediately but patch not found any fitable classloader");
          }
        } else {
          mapPutInfo(patchResultMap, patchName, patch, "false");
          Log.i(TAG, "loadPatch immediately but patch not canLoadOnAddOn5_0");
          failed = true;
        }
      }
      //开启的时候就进行预解释
      trigDexOptForPatchFile(cacheFile);

      // Only success with no failure gives "16". Every other combination, including no instant-run
      // bundle at all, gives "272".
      if (success && failed) {
        patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "272");
      } else {
        if (success) {
          //只有success
          patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "16");
        } else {
          if (failed) {
            patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "272");
          } else {
            patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "272");
          }
        }
      }
    } else {
      //在没有add成功的时候就去先校验
      Patch patch = PatchFactory.getPatch(cacheFile);
      if (null == patch) {
        return patchResultMap;
      }

      PatchRuntimeManager.preparePatch(patch, mLibDir, mResDir, mContext);
      Set<String> patchNames = patch.getPatchNames();
      if (!patchNames.isEmpty()) {
        for (String patchName : patchNames) {
          ClassLoader classLoader;
          if (mLoaders.containsKey("*")) {
            classLoader = mContext.getClassLoader();
          } else {
            classLoader = mLoaders.get(patchName);
          }

          if (classLoader == null && mIRContext != null) {
            boolean loadByDefaultClassLoader = mIRContext.loadByDefaultClassLoader(patchName);
            Log.i(TAG, "loadPatch immediately loadByDefaultClassLoader=" + loadByDefaultClassLoader);
            if (loadByDefaultClassLoader) {
              classLoader = mContext.getClassLoader();
            }
          }
          // Only bundles that fail the check, or have no usable loader, get a "false" entry;
          // passing bundles are absent from the map. Unlike the immediate path, the instant-run
          // flag is not checked here.
          if (classLoader == null || !PatchRuntimeManager.checkFixedResult(
              patch, patchName, classLoader)) {
            //发现校验不通过
            mapPutInfo(patchResultMap, patchName, patch, "false");
          }
        }
      }

      trigDexOptForPatchFile(cacheFile);
      //自定义Ignore code
      patchResultMap.put(new Pair<String, String>(IR_RESULT, ""), "272");
    }
    return patchResultMap;
  }

  @TargetApi(Build.VERSION_CODES.ECLAIR)
  private void mapPutInfo(Map<Pair<String, String>, String> patchResultMap,
      String bundleName, Patch patch, String resultCode) {
    // Two entries per bundle carry the same code, one keyed by the bundle name and one keyed by
    // its patch id, so callers can look up either.
    patchResultMap.put(new Pair<String, String>(BUNDLE_NAME, bundleName), resultCode);
    patchResultMap.put(new Pair<String, String>(PATCH_ID, patch.getPatchID(bundleName)),
        resultCode);
  }

  private void cleanInvalidPatchAndSP(File purePatchFile, File downloadPatchFile) {
    final SharedPreferences sp = mContext.getSharedPreferences(
        "instant_run", Context.MODE_PRIVATE);
    // The "-md5Sign" key is derived from the stored copy's name, matching the keys cleanPatches
    // removes by suffix.
    sp.edit().remove(purePatchFile.getName()
        + "-md5Sign").apply();
    Map<String, String> paramMap = new HashMap<String, String>();
    // Failures go to the singleton's IR context, so setIRContext must have run or the writeLog
    // calls would fail. The same parameter map is reused, so a second failure overwrites the first
    // failure's values before its own log.
    IRContext irContext = InstantRunManager.getInstance().getIRContext();
    if (!FileUtil.deleteFile(purePatchFile)) {
      paramMap.put("problem", "DeletePurePatchFail");
      paramMap.put("patchFile", purePatchFile.getName());
      irContext.writeLog("InstantRunVerifySignFail", paramMap);
    }
    if (!FileUtil.deleteFile(downloadPatchFile)) {
      paramMap.put("problem", "DeleteDownloadPatchFail");
      paramMap.put("patchFile", downloadPatchFile.getName());
      irContext.writeLog("InstantRunVerifySignFail", paramMap);
    }
  }

  private synchronized void trigDexOptForPatchFile(final File patchFile) {
    if (!mSupport) {
      return;
    }
    // Dex optimisation is attempted only for a file the security checker accepts and that holds a
    // classes.dex.
    if (!getSecurityChecker().verifyApk(patchFile)) {
      Log.e(TAG, "AndFixManager.preDexOptForPatchFile() verifyApk: failed, return.");
      return;
    }

    if (!containDexInPatch(patchFile)) {
      return;
    }
    try {
      // The opt path is derived from the patch file and mOptDir, so a legal file already there
      // means an earlier run optimised this patch and the work is skipped.
      final File optFile = new File(PatchHelper.getOptimizedPathFor(patchFile, mOptDir));
      if (FileUtil.isLegalFile(optFile)) {
        Log.e(TAG, "AndFixManager.preDexOptForPatchFile() already has optFile." + optFile.getAbsolutePath());
        return;
      }

      // Optimisation runs on the patch executor, so this returns before the opt file exists. The
      // synchronized lock only covers the checks and the submit.
      ThreadUtil.getPatchExecutor().submit(new Runnable() {
        @Override
        public void run() {
          List<File> patchFiles = new ArrayList<File>();
          patchFiles.add(patchFile);
          DexOptimizer.optimizeAll(getContext(), patchFiles, mOptDir, null);
        }
      });
    } catch (Throwable throwable) {
      Log.e(TAG, "Failed to preDexOptForPatchFile (patchFile=" + patchFile + ")", throwable);
    }
  }

  public int checkPatchStatus(String path) {
    Log.i(TAG, "checkPatchStatus(path=" + path + ")");
    try {
      File patchFile = new File(path);

      // The file is parsed straight from the given path without being copied or sign-checked. Only
      // instant-run bundles are passed to the runtime status check.
      Patch patch = PatchFactory.getPatch(patchFile);
      if (patch == null) {
        Log.i(TAG, "checkPatchStatus: getPatch return null");
        return 0;
      }
      List<String> patchBundles = new ArrayList<String>();
      for (String patchName : patch.getPatchNames()) {
        if (patch.isInstantRun(patchName)) {
          patchBundles.add(patchName);
        }
      }
      return PatchRuntimeManager.checkPatchStatus(patchBundles);
    } catch (Throwable e) {
      Log.e(TAG, e);
    }
    // Both a null patch and any thrown error give 0.
    return 0;
  }

  private int loadNewPatch(Patch patch, String patchName, ClassLoader classLoader) {
    int result = 0;

    // The loader is registered before any checks, so even a bundle that does not qualify below
    // keeps this loader for later triggerPatch calls.
    mLoaders.put(patchName, classLoader);

    if (patch.getPatchNames().contains(patchName) && patch.isInstantRun(patchName)) {
      if (patch.shouldRunOnProcess(patchName, mProcessName)) {
        // patch is run on process or not
        Log.i(TAG, new StringBuilder("loadPatch(cl).installPatch(patchName=")
                .append(patchName).append(", patch=").append(patch.getFile()).append(", classLoader=")
                .append(classLoader).append(")").toString());

        if (patch.hasLoadOnTrigger(patchName)) {
          // wait for trigger, will not print installPatch result here
          Log.i(TAG, "loadPatch(cl) wait for trigger:" + patchName);

          // A bundle waiting for a trigger is reported as 16 now and installed later by
          // triggerPatch.
          result = 16;
        } else {
          result = PatchRuntimeManager.installPatch(patch, patchName, classLoader, mLibDir, mResDir, 1);
        }
      } else {
        Log.i(TAG, "loadPatch(cl) but patch not run on process:" + mProcessName);
      }
    }
    // Zero is turned into 1, which addNewPatch treats as failure. This covers a bundle not in the
    // patch, not instant-run, or not meant for this process, as well as an install that returns 0.
    if (result == 0) {
      result = 1;
    }
    return result;
  }

  /**
   * Collects names of bundles that need or carry resources across every registered patch. It
   * returns a fresh set, so callers may change it freely.
   */
  public Set<String> getResFixFlagPatchNames() {
    Set<String> patchNames = new HashSet<String>();
    for (Patch patch : mPatches) {
      if (patch == null) {
        continue;
      }

      Set<String> names = patch.getPatchNames();
      if (names == null) {
        continue;
      }

      for (String patchName : names) {
        if (patch.getBundleNeedRes(patchName) || patch.getHaveRes(patchName)) {
          patchNames.add(patchName);
        }
      }
    }
    return patchNames;
  }

  public Set<String> getPatchNames() {
    Set<String> patchNames = new HashSet<String>();
    for (Patch patch : mPatches) {
      if (patch == null) {
        continue;
      }

      Set<String> names = patch.getPatchNames();
      if (names == null) {
        continue;
      }

      patchNames.addAll(names);
    }
    return patchNames;
  }

  /**
   * Like getPatchNames but keeps only bundles flagged for preload. The host-flag variant below
   * further requires isPatchWithHostFlag.
   */
  public Set<String> getPreLoadPatchNames() {
    Set<String> patchNames = new HashSet<String>();
    for (Patch patch : mPatches) {
      if (patch == null) {
        continue;
      }

      Set<String> names = patch.getPatchNames();
      if (names == null) {
        continue;
      }

      for (String patchName : names) {
        if (patch.getPreLoad(patchName)) {
          patchNames.add(patchName);
        }
      }
    }
    return patchNames;
  }

  public Set<String> getHostFlagPreLoadPatchNames() {
    Set<String> patchNames = new HashSet<String>();
    for (Patch patch : mPatches) {
      if (patch == null) {
        continue;
      }

      Set<String> names = patch.getPatchNames();
      if (names == null) {
        continue;
      }

      for (String patchName : names) {
        if (patch.getPreLoad(patchName) && patch.isPatchWithHostFlag(patchName)) {
          patchNames.add(patchName);
        }
      }
    }
    return patchNames;
  }

  /**
   * Parses the file at the given path and returns the patch's own "from file" value, or null for a
   * missing file, an unparsable patch or any thrown error.
   */
  public synchronized String getPatchFromFile(String path) {
    try {
      Log.i(TAG, "getPatchFromFile(path=" + path);

      File patchFile = new File(path);

      if (!patchFile.exists()) {
        Log.w(TAG, new FileNotFoundException(path));
        Log.i(TAG, "getPatchFromFile: patch file not exists");
        return null;
      }

      Patch patch = PatchFactory.getPatch(patchFile);
      if (patch == null) {
        Log.i(TAG, "getPatchFromFile: getPatch return null");
        return null;
      }

      String fromFile = patch.getFromFile();
      Log.i(TAG, "getPatchFromFile: " + fromFile);
      return fromFile;
    } catch (Throwable e) {
      Log.w(TAG, "getPatchFromFile: failed ", e);
    }
    return null;
  }

  /**
   * Synchronized on the manager, so it also waits while other synchronized methods such as init
   * run. Any error while parsing counts as false.
   */
  public synchronized boolean containInstantRunPatch(String path) {
    try {
      Log.i(TAG, "containInstantRunPatch(path=" + path);

      File patchFile = new File(path);

      if (!patchFile.exists()) {
        Log.w(TAG, new FileNotFoundException(path));
        Log.i(TAG, "containInstantRunPatch: false");
        return false;
      }

      Patch patch = PatchFactory.getPatch(patchFile);
      if (patch == null) {
        Log.i(TAG, "containInstantRunPatch: getPatch return null");
        return false;
      }

      if (patch.hasInstantRunPatch()) {
        Log.i(TAG, "containInstantRunPatch: true");
        return true;
      }

    } catch (Throwable e) {
      Log.w(TAG, "containInstantRunPatch: failed ", e);
    }
    Log.i(TAG, "containInstantRunPatch: false");
    return false;
  }

  public void triggerPatch(String triggerInfo) {

    if (mPatches.size() <= 0) {
      return;
    }

    // A bundle is installed here only if it is instant-run, meant for this process, matches the
    // trigger info and has a registered loader. The result is only logged.
    for (Patch patch : mPatches) {
      for (String patchName : patch.getPatchNames()) {
        if (patch.isInstantRun(patchName)
            && patch.shouldRunOnProcess(patchName, mProcessName)
            && patch.containLoadOnTriggerInfo(patchName, triggerInfo)) {

          ClassLoader classLoader = mLoaders.get(patchName);

          if (classLoader == null) {
            Log.i(TAG, "triggerPatch() but patchName has no classLoader:" + patchName);
            continue;
          }

          Log.i(TAG, new StringBuilder("triggerPatch().installPatch(patchName=")
                  .append(patchName).append(", patch=").append(patch.getFile()).append(", classLoader=")
                  .append(classLoader).append(", triggerInfo=").append(triggerInfo)
                  .append(")").toString());

          int result = PatchRuntimeManager
                  .installPatch(patch, patchName, classLoader, mLibDir, mResDir, 16);

          Log.i(TAG, "triggerPatch().result" + result);
        }
      }
    }
  }

  public boolean hasPatch(String patchName) {
    for (Patch patch : mPatches) {
      // Searches only registered patches, so a patch checked with addNewPatch without immediate
      // loading is not found.
      if (patch.getPatchNames().contains(patchName) && patch.isInstantRun(patchName)) {
        Log.i(TAG, new StringBuilder("hasPatch(patchName=").append(patchName).append(", patch=")
                .append(patch.getFile()).toString());
        return true;
      }
    }
    return false;
  }

  public boolean hasInstantPatch(String path) {
    Log.i(TAG, "hasInstantPatch(path=" + path + ")");
    try {
      Patch patch = PatchFactory.getPatch(new File(path));
      if (patch == null) {
        Log.i(TAG, "hasInstantPatch: getPatch return null");
        return false;
      }

      // Returns true at the first instant-run, load-on-add bundle that is not yet triggered, or is
      // triggered but comes from a different patch and forces instant run. A triggered bundle from
      // the same patch, or one without force, is skipped.
      for (String patchName : patch.getPatchNames()) {
        if (patch.isInstantRun(patchName) && patch.getLoadOnAdd(patchName)) {

          boolean isSameTrigPatch = PatchRuntimeManager.isPatchTriggered(patchName);

          if (isSameTrigPatch) {
            if (PatchRuntimeManager.isSamePatch(patch, patchName)
                || !patch.forceInstantRun(patchName)) {
              continue;
            }
          }
          return true;
        }
      }

    } catch (Throwable e) {
      Log.e(TAG, e);
    }

    return false;
  }

  public void cleanPatches(boolean sync) {
    cleanPatches(sync, false);
  }

  /**
   * With isRemoveAll false, lib and resources directories are kept while jars, opt output and the
   * download directory are deleted. With true, everything under mPatchDir goes and all preferences
   * are cleared, the stored version included.
   */
  public void cleanPatches(boolean sync, boolean isRemoveAll) {
    Log.w(TAG, "cleanPatches(force=" + sync + ")");

    //in pure process just return
    if (mIsPureProcess) {
      Log.i(TAG, "cleanPatches: mIsPureProcess, just return.");
      return;
    }

    final SharedPreferences sp = mContext.getSharedPreferences("instant_run", Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = sp.edit();

    try {
      // Sign entries for every patch are dropped, whether or not their files still exist.
      Map<String, ?> allMap = sp.getAll();
      for (String key : allMap.keySet()) {
        if (key.endsWith("-md5Sign")) {
          editor.remove(key);
        }
      }
    } catch (Throwable throwable) {
      Log.i(TAG, "remove md5 sign have problem" + throwable);
    }

    FileUtil.deleteFile(mDownloadPatchDir);

    final File[] files = mPatchDir.listFiles();
    if (files != null && files.length > 0) {
      for (File file : files) {
        // The check is a substring match on absolute paths, so any entry whose path contains the
        // lib or resources path is kept.
        if (!isRemoveAll
              && (file.getAbsolutePath().contains(mLibDir.getAbsolutePath())
              || file.getAbsolutePath().contains(mResDir.getAbsolutePath()))) {
          continue;
        }

        if (file.getName().endsWith(".jar")) {
          // The optimised output for a jar is removed before the jar itself, while its name still
          // yields the opt path.
          PatchHelper.removeOptFile(mOptDir, file);
        }

        final String key = file.getName();
        boolean fileDeleteSuccess = FileUtil.deleteFile(file);
        if (!fileDeleteSuccess) {
          // A failed delete aborts here after earlier files are already gone. The preference edits
          // are never applied and the directories below are not recreated.
          throw new InstantRunException("File delete failed");
        }
        Log.e(TAG, new RuntimeException(key + " delete success."));
        editor.remove(key + "-md5");
      }
    }

    // Recreates the subdirectories removed above so later adds and loads find them.
    mOptDir.mkdirs();
    mLibDir.mkdirs();
    mResDir.mkdirs();
    mDownloadPatchDir.mkdirs();

    if (isRemoveAll) {
      editor.clear();
    }
    // sync chooses a blocking commit over a background apply for the preference changes.
    if (sync) {
      editor.commit();
    } else {
      editor.apply();
    }
  }

  public File getOptDir() {
    return mOptDir;
  }

  public File getDownloadPatchDir() {
    return mDownloadPatchDir;
  }

  public File getResDir() {
    return mResDir;
  }

  public boolean getResReplace(File resApk) {
    // True only when a swap was recorded and the given apk exists and equals the recorded one.
    return (null != resApk && resApk.exists() && isResReplace && replacedResApk.equals(resApk));
  }

  public Context getContext() {
    return mContext;
  }

  public IRContext getIRContext() {
    return mIRContext;
  }

  public IRContext mIRContext;

  public LoadPatchResult loadPatch(String patchName, ClassLoader classLoader) {
    // The loader is registered up front, so triggerPatch can later install trigger-gated bundles
    // with it.
    mLoaders.put(patchName, classLoader);
    int result = 0;
    String tempPatchID = null;
    String tempBundle = null;
    // Every registered patch holding this bundle is visited. Install results are combined with OR,
    // the id and name reported come from the last matching patch, and a waiting branch resets the
    // result to 16.
    for (Patch patch : mPatches) {
      if (patch.getPatchNames().contains(patchName) && patch.isInstantRun(patchName)) {
        if (patch.shouldRunOnProcess(patchName, mProcessName)) {
          // patch is run on process or not
          Log.i(TAG, new StringBuilder("loadPatch().installPatch(patchName=")
              .append(patchName).append(", patch=").append(patch.getFile()).append(", classLoader=")
              .append(classLoader).append(")").toString());

          tempPatchID = patch.getPatchID(patchName);
          tempBundle = patchName;
          if (patch.hasLoadOnTrigger(patchName)) {
            // wait for trigger, will not print installPatch result here
            Log.i(TAG, "loadPatch(cl) wait for trigger:" + patchName);
            result = 16;
          } else {
            if (patch.getHaveRes(patchName) || patch.getBundleNeedRes(patchName)) {
              //包含资源时，待资源生效时才允许patch生效。否则继续等待
              ResPatchInfo resPatchInfo = patch.getResPatchInfo();
              // A bundle that needs resources waits until resources from its patch's apk are
              // recorded as replaced; it is not installed now.
              boolean resReplaced = patch.isResReplace(resPatchInfo.resApk);
              if (!resReplaced) {
                Log.i(TAG, "loadPatch(cl) wait for res fix:" + patchName);
                result = 16;
                continue;
              }
            }
            result |= PatchRuntimeManager.installPatch(patch, patchName, classLoader, mLibDir, mResDir, 0);
          }
        } else {
          Log.i(TAG, "loadPatch() but patch not run on process:" + mProcessName);
        }
      }
    }
    // As in loadNewPatch, 0 becomes 1 so the caller always sees a non-zero code.
    if (result == 0) {
      result = 1;
    }
    // null is returned when no registered patch holds this bundle as instant-run for the current
    // process.
    if(!TextUtils.isEmpty(tempPatchID) && !TextUtils.isEmpty(tempBundle)) {
      LoadPatchResult loadPatchResult = new LoadPatchResult(tempPatchID, tempBundle, result);
      return loadPatchResult;
    } else {
      return null;
    }
  }

  public void rollback() {
    // Delegates entirely to the runtime manager; the files on disk and mPatches are left in place.
    PatchRuntimeManager.cleanRuntimePatch();
  }

  public boolean isDebuggable() {
    return mDebuggable;
  }

  public SecurityChecker getSecurityChecker() {
    // Double-checked locking: the volatile field is read without the lock, and the checker is
    // built at most once under it, using the debuggable flag set by init.
    if (mSecurityChecker == null) {
      synchronized (this) {
        if (mSecurityChecker == null) {
          mSecurityChecker = new SecurityChecker(mContext, mDebuggable);
        }
      }
    }
    return mSecurityChecker;
  }

}
