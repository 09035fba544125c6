/*
 * Prepares patch modules in the background and loads prepared modules into the running app.
 * preparePatch registers a patch in sPreparingPatches and submits a PatchPrepareRunnable to the
 * patch executor. The runnable waits for any configured delay and prepares each module that
 * checkModulePrepared rejects. Its finally block then rechecks every module, reports success
 * through the DP context and unregisters the patch. checkModulePrepared caches its verdict per
 * module on the PatchInfo, which loadModulePatch and trigPatchPreparation then reuse. State
 * changes happen under ToolsUtil.PATCH_PROCESS_LOCK, and ASSERT_VALID runs between steps so that
 * an eliminated patch aborts with a DPException after its files are cleaned up.
 */
package com.alipay.dexpatch.patch;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.dexpatch.DexPatchManager;
import com.alipay.dexpatch.exception.DPException;
import com.alipay.dexpatch.util.DPConfigUtil;
import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;
import com.alipay.dexpatch.util.DPSystemUtil;
import com.alipay.dexpatch.util.ThreadUtil;
import com.alipay.dexpatch.util.ToolsUtil;

import app.text.TextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * This class is aimed to process patch
 */

public class PatchWorker {

    private static final String TAG = "DexP.PatchWorker";

    /**
     * Prepares one patch on the patch executor. Constructing it marks the patch as prepare-called.
     * run clears that mark and removes the patch from sPreparingPatches whether preparation
     * succeeds or throws.
     */
    public static class PatchPrepareRunnable implements Runnable {

        private static final String TAG = "PatchPrepareRunnable";

        public PatchInfo patchInfo;

        public PatchPrepareRunnable(PatchInfo patchInfo) {
            this.patchInfo = patchInfo;
            patchInfo.setPrepareCalled(true);
        }

        /**
         * Does nothing for a patch that is not eliminated. For an eliminated patch it cleans up
         * and then always throws DPException, so whichever step called it stops. If the patch is
         * still preparing, its file is only recorded for later deletion, because preparation may
         * still be writing its dex files.
         */
        public void ASSERT_VALID() {
            synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
                if (patchInfo.isEliminated()) {
                    if (patchInfo.isPreparing()) {
                        // if this patch is preparing dex files, we can not delete files
                        ToolsUtil.getInstance().recordPatchFileToDelete(DexPatchManager.getInstance().getContext(), patchInfo.getFile());
                    } else {
                        // delete files
                        final File patchFile = patchInfo.getFile();
                        if (patchFile != null) {
                            boolean fileDeleted = DPFileUtil.deleteDir(patchFile);
                            if (!fileDeleted) {
                                DPLogger.e(TAG, "ASSERT_VALID: failed to delete file=" + patchFile.getAbsolutePath());
                                // Throwing here, before removeFingerPrint, leaves the stored
                                // fingerprint in place for the file that could not be deleted.
                                throw new DPException("ASSERT_VALID: failed to delete file=" + patchFile.getAbsolutePath());
                            }
                            ToolsUtil.getInstance().getSecurityChecker(DexPatchManager.getInstance().getContext(), DexPatchManager.getInstance().isDebuggable()).removeFingerPrint(patchFile);
                            // clean workspace
                            if (!patchInfo.isInUse()) {
                                // not in use
                                final List<String> activeWorkspaces = new ArrayList<String>();
                                // This patch's own module workspace paths are passed to
                                // listAllFiles as the active set when collecting work-dir files to
                                // delete.
                                Set<String> moduleNames = patchInfo.getModuleNames();
                                for (String moduleName : moduleNames) {
                                    activeWorkspaces.add(patchInfo.getModuleWorkspacePath(moduleName));
                                }
                                final List<File> workspaceFilesToDelete = new ArrayList<File>();
                                DPFileUtil.listAllFiles(DexPatchManager.getInstance().getPatchWorkDir(), workspaceFilesToDelete, activeWorkspaces, false);
                                if (workspaceFilesToDelete.size() > 0) {
                                    // The deletes run on the file executor, so the process lock
                                    // held here is not kept for the length of the recursive
                                    // deletes.
                                    ThreadUtil.getFileExecutor().submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (File workspace : workspaceFilesToDelete) {
                                                DPFileUtil.deleteDir(workspace);
                                            }
                                        }
                                    });
                                }
                                List<PatchInfo> patchToKill = new ArrayList<PatchInfo>();
                                patchToKill.add(patchInfo);
                                // The second argument to triggerKillPureProcesses is true only on
                                // this branch, where the patch was not in use; the in-use branch
                                // below passes false.
                                DexPatchManager.getInstance().triggerKillPureProcesses(patchToKill, true);
                            } else {
                                List<PatchInfo> patchToKill = new ArrayList<PatchInfo>();
                                patchToKill.add(patchInfo);
                                DexPatchManager.getInstance().triggerKillPureProcesses(patchToKill, false);
                            }
                        }
                    }
                    // Reached for every eliminated patch, whether its files were deleted or only
                    // recorded.
                    throw new DPException("PatchPrepareRunnable: eliminated");
                }
            }
        }

        @Override
        public void run() {
            // Starts true so that only the recheck in the finally block decides success. A
            // DPException from the try block still propagates once the finally block has run.
            boolean success = true;
            // run prepare
            try {
                // wait if set delay
                patchInfo.waitForPrepareDelayTime();
                // check eliminated
                ASSERT_VALID();
                final Set<String> moduleNames = patchInfo.getModuleNames();
                if (moduleNames != null) {
                    // check eliminated
                    ASSERT_VALID();
                    for (String moduleName : moduleNames) {
                        // Modules whose prepared state is already cached, or whose workspace
                        // already passes every check, are skipped without regenerating dex files.
                        boolean moduleChecked = checkModulePrepared(patchInfo, moduleName);
                        if (!moduleChecked) {
                            // check eliminated
                            ASSERT_VALID();
                            boolean preparePatched = DexWorker.prepareDexFiles(DexPatchManager.getInstance().getContext(), patchInfo, moduleName);
                            if (!preparePatched) {
                                DPLogger.e(TAG, "PatchPrepareRunnable: addPatch: prepareDexFiles failed");
                                // Throwing stops the remaining modules. The finally block still
                                // rechecks all of them and unregisters the patch.
                                throw new DPException("PatchPrepareRunnable: DexWorker.prepareDexFiles failed for module=" + moduleName);
                            }
                        }
                    }
                } else {
                    DPLogger.i(TAG, "run: no modules in this patch, patchTime:" + patchInfo.getTime());
                }
            } finally {
                // Runs after both normal completion and an exception, so the prepare-called flag
                // and the registry entry are always cleared. The final ASSERT_VALID can still
                // throw if the patch was eliminated meanwhile.
                synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
                    // test success
                    Set<String> moduleNames = null;
                    try {
                        moduleNames = patchInfo.getModuleNames();
                        if (moduleNames != null) {
                            for (String moduleName : moduleNames) {
                                // The check is the left operand, so every module is checked and
                                // has its cached state refreshed even after an earlier module
                                // failed. For example, modules a (prepared) and b (not) give true,
                                // then false.
                                success = checkModulePrepared(patchInfo, moduleName) && success;
                            }
                        }
                    } catch (Throwable thr) {
                        success = false;
                        DPLogger.printStackTrace(TAG, thr, "check after prepare failed");
                    }
                    if (success) {
                        // The prepared callback and the process-kill trigger fire only when all
                        // modules pass. A patch with a null module set also counts as success
                        // here.
                        DexPatchManager.getInstance().getDPContext().onPatchPrepared(patchInfo.getName());
                        DexPatchManager.getInstance().getDPContext().triggerKillProcess();
                    }
                    patchInfo.setPrepareCalled(false);
                    // Once removed, releaseWaitingPatchPreparations no longer reaches this patch.
                    sPreparingPatches.remove(patchInfo);
                    DPLogger.i(TAG, "preparePatch remove sPreparingPatches: patchInfo" + patchInfo);
                    // final check
                    ASSERT_VALID();
                }
            }
        }
    }

    /**
     * Holds patches whose runnable has been submitted and has not yet finished its finally block.
     * Access that iterates it copies it under the process lock first.
     */
    public static final Set<PatchInfo> sPreparingPatches = TextHelper.newSynchronizedSet();

    /**
     * check whether module is prepared
     */
    public static boolean checkModulePrepared(final PatchInfo info, final String moduleName) {
        // Returns false for a null or eliminated patch or an empty module name. A cached true
        // returns at once. Otherwise the module counts as prepared only if all of these hold: its
        // recorded fingerprint and runtime env are unchanged; for class loader type 1, its
        // recorded origin apk equals the current one; at least one dex file is listed and each is
        // legal; and at least one oat file is listed and each is legal or accepted anyway.
        synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
            if (info != null && !info.isEliminated() && !TextUtils.isEmpty(moduleName)) {
                boolean prepared = true;
                // check module prepared
                if (info.isModulePrepared(moduleName)) {
                    return true;
                }
                // check files exist and dex2oat(in art) complete
                String workspacePath = info.getModuleWorkspacePath(moduleName);
                // check patch info matched
                ModuleInfo patchInfo = ModuleInfo.readAndCheckPropertyWithLock(DPFileUtil.getPatchInfoFile(workspacePath), DPFileUtil.getPatchInfoLockFile(workspacePath));
                if (patchInfo == null) {
                    DPLogger.e(TAG, "checkModulePrepared: got moduleInfo null, return false, module=" + moduleName);
                    // This failure returns without caching, unlike the checks below, which store
                    // their verdict.
                    return false;
                }
                String dexPath = DPFileUtil.getDexDirPath(workspacePath);
                String oDexPath = DPFileUtil.getODexDirPath(workspacePath);
                // Oat files are looked up in the directory chosen from the dex and odex dirs, not
                // directly in the odex dir.
                String optimizedPath = DPFileUtil.getOptimizedDirFor(new File(dexPath), new File(oDexPath));
                int clType = info.getModuleCLType(moduleName);

                // check fingerprint and runtime
                if (DPSystemUtil.isSystemOTA(patchInfo.fingerPrint)) {
                    DPLogger.e(TAG, "checkModulePrepared: got system ota, module=" + moduleName);
                    prepared = false;
                }
                if (DPSystemUtil.isRuntimeEnvChange(patchInfo.runtimeEnv)) {
                    DPLogger.e(TAG, "checkModulePrepared: got RuntimeEnvChange, module=" + moduleName);
                    prepared = false;
                }
                // for class loader type 1, check the original apk path is the same
                if (prepared) {
                    String originApk = null;
                    if (clType == 1) {
                        originApk = DexPatchManager.getInstance().getDPContext().getOriginDexFilePath(moduleName);
                    }
                    if (clType == 1) {
                        // Only class loader type 1 compares origin apk paths; the origin path is
                        // looked up only for that type.
                        prepared = patchInfo.originApk.equals(originApk);
                    }
                }
                // check dex files
                if (prepared) {
                    if (patchInfo.dexFiles != null && patchInfo.dexFiles.length > 0) {
                        for (String dex : patchInfo.dexFiles) {
                            File file = new File(dexPath, dex);
                            DPLogger.i(TAG, String.format(Locale.getDefault(), "checkModulePrepared: check dex file exist: %s, size %d", file.getPath(), file.length()));
                            if (!DPFileUtil.isLegalFile(file)) {
                                DPLogger.i(TAG, String.format(Locale.getDefault(), "checkModulePrepared: not a legal dex file: %s, size %d, set prepared false", file.getPath(), file.length()));
                                prepared = false;
                            }
                        }
                    } else {
                        // A module that lists no dex files is treated as unprepared rather than
                        // trivially complete.
                        prepared = false;
                    }
                }

                // check oat files
                if (prepared) {
                    if (patchInfo.oatFiles != null && patchInfo.oatFiles.length > 0) {
                        for (String oat : patchInfo.oatFiles) {
                            File file = new File(optimizedPath, oat);
                            // prepared is kept on the right so that every oat file is still
                            // checked and logged, while any single failure keeps the result false.
                            // For example, oat files x (legal) and y (illegal, not accepted) give
                            // true, then false.
                            prepared = (DPFileUtil.isLegalFile(file) || DPFileUtil.shouldAcceptEvenIfIllegal(file)) && prepared;
                            DPLogger.i(TAG, String.format(Locale.getDefault(), "checkModulePrepared: check dex optimizer file exist: %s, size %d", file.getPath(), file.length()));
                        }
                    } else {
                        prepared = false;
                    }
                }
                DPLogger.e(TAG, "checkModulePrepared: " + prepared + ", module=" + moduleName);
                // Stores the verdict in both cases, so a later call returns a cached true without
                // rereading the workspace. A false result is rechecked on the next call.
                info.setModulePrepared(moduleName, prepared);
                return prepared;
            } else {
                DPLogger.e(TAG, "checkModulePrepared: param invalid, return false, module=" + moduleName);
                return false;
            }
        }
    }

    /**
     * Loads a prepared module's code and returns whether loading succeeded. An unprepared module
     * returns false without being marked in use. The in-use flag is set under the lock before
     * loading, and ASSERT_VALID reads it to decide whether workspaces can be deleted. Non-zero
     * class loader types go through the DP context's customPatch with oldClassLoader. Type 0 goes
     * through DexLoader.loadDPJars on the Application. In both cases, optimized output goes to the
     * workspace odex dir.
     */
    public static boolean loadModulePatch(PatchInfo info, String moduleName, ClassLoader oldClassLoader) {
        boolean prepared = checkModulePrepared(info, moduleName);
        if (prepared) {
            // load it
            synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
                info.setInUse(true);
                DexPatchManager.getInstance().getDPContext().beforeModulePatchLoad(moduleName);
            }
            String workSpace = info.getModuleWorkspacePath(moduleName);
            int clType = info.getModuleCLType(moduleName);
            List<File> dpFiles;
            if (clType != 0) {
                // With merge enabled on ART, only dexpatch_merged.jar in the workspace dex dir is
                // loaded, not the individual dex files.
                if (DPSystemUtil.isVmArt() && info.isModuleUseMerge(moduleName)) {
                    dpFiles = new ArrayList<File>();
                    File mergedFile = new File(TextHelper.concatStrings(workSpace, "/dex/dexpatch_merged.jar"));
                    dpFiles.add(mergedFile);
                    return DexPatchManager.getInstance().getDPContext().customPatch(oldClassLoader, dpFiles, TextHelper.buildString(new StringBuilder(), workSpace, "/odex"));
                } else {
                    File dexDir = new File(workSpace, "dex");
                    dpFiles = new ArrayList<File>();
                    File[] files = dexDir.listFiles();
                    // Only names ending in .dex are loaded; other files in the dex dir are
                    // ignored.
                    for (File file : files) {
                        if (file.getName().endsWith(".dex")) {
                            dpFiles.add(file);
                        }
                    }
                    return DexPatchManager.getInstance().getDPContext().customPatch(oldClassLoader, dpFiles, TextHelper.buildString(new StringBuilder(), workSpace, "/odex"));
                }
            } else {
                if (DPSystemUtil.isVmArt() && info.isModuleUseMerge(moduleName)) {
                    dpFiles = new ArrayList<File>();
                    File mergedFile = new File(TextHelper.concatStrings(workSpace, "/dex"), "dexpatch_merged.jar");
                    dpFiles.add(mergedFile);
                    Context context = DexPatchManager.getInstance().getContext();
                    Application application = (Application) context.getApplicationContext();
                    // Falls back to the context itself when it has no application context. If it
                    // is not an Application either, loading fails.
                    if (application == null) {
                        if (context instanceof Application) {
                            application = (Application) context;
                        } else {
                            String logIntro = "loadModulePatch: cannot find application object";
                            DPLogger.i(TAG, logIntro);
                            return false;
                        }
                    }
                    boolean loaded = DexLoader.loadDPJars(application, dpFiles, workSpace, "odex", false);
                    if (!loaded) {
                        String logIntro = "loadModulePatch: loadDPJars failed";
                        DPLogger.i(TAG, logIntro);
                        return false;
                    }
                    return true;
                } else {
                    File dexDir = new File(workSpace, "dex");
                    dpFiles = new ArrayList<File>();
                    File[] files = dexDir.listFiles();
                    for (File file : files) {
                        if (file.getName().endsWith(".dex")) {
                            dpFiles.add(file);
                        }
                    }
                    Context context = DexPatchManager.getInstance().getContext();
                    Application application = (Application) context.getApplicationContext();
                    if (application == null) {
                        if (context instanceof Application) {
                            application = (Application) context;
                        } else {
                            String logIntro = "loadModulePatch: cannot find application object";
                            DPLogger.i(TAG, logIntro);
                            return false;
                        }
                    }
                    boolean loaded = DexLoader.loadDPJars(application, dpFiles, workSpace, "odex", false);
                    if (!loaded) {
                        String logIntro = "loadModulePatch: loadDPJars failed";
                        DPLogger.i(TAG, logIntro);
                        return false;
                    }
                    return true;
                }
            }
        } else {
            String logIntro = "loadModulePatch: failed, module not prepared";
            DPLogger.i(TAG, logIntro);
        }
        return false;
    }

    /**
     * Returns null for a null or eliminated patch. If the patch is already preparing, the existing
     * future is returned instead of submitting a second runnable. Otherwise the patch is
     * registered and its delay is set up from the config for the given scene; the runnable waits
     * on that delay first. The new future is stored on the patch and returned.
     */
    public static Future preparePatch(PatchInfo patch, String scene) {
        synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
            if (patch != null && !patch.isEliminated()) {
                if (patch.isPreparing()) {
                    DPLogger.e(TAG, "preparePatch: isPreparing patchInfo=" + patch + ", scene=" + scene);
                    return patch.getPrepareFuture();
                }
                DPLogger.e(TAG, "preparePatch: patchInfo=" + patch + ", scene=" + scene);
                // The patch is registered before submission, so releaseWaitingPatchPreparations
                // can reach it while the runnable waits on its delay.
                sPreparingPatches.add(patch);
                DPLogger.i(TAG, "preparePatch add sPreparingPatches: patchInfo" + patch);
                patch.initPrepareDelayEnv(DPConfigUtil.getPreparePatchConfig(scene));
                Future future = ThreadUtil.getPatchExecutor().submit(new PatchPrepareRunnable(patch));
                patch.setPrepareFuture(future);
                return future;
            } else {
                DPLogger.e(TAG, "preparePatch: patchInfo null or eliminated");
            }
            return null;
        }
    }

    public static void releaseWaitingPatchPreparations() {
        try {
            List<PatchInfo> patches;
            synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
                // The copy is made under the lock and the releases happen outside it, so runnables
                // finishing and removing themselves do not disturb the iteration. Any throwable is
                // logged and swallowed.
                patches = new ArrayList<PatchInfo>(sPreparingPatches);
            }
            for (PatchInfo patch : patches) {
                patch.releasePatchPreparationWaiting();
            }
        } catch (Throwable thr) {
            DPLogger.printStackTrace(TAG, thr, "releaseWaitingPatchPreparations warn.");
        }
    }

    /**
     * Checks every module, with the check as the left operand so each cache is refreshed. If any
     * module is unprepared, preparation is started with the "launch" scene; otherwise the prepared
     * callback fires. A null module set leaves prepared true and goes straight to the callback.
     */
    public static void trigPatchPreparation(PatchInfo info) {
        synchronized (ToolsUtil.PATCH_PROCESS_LOCK) {
            if (info != null && !info.isEliminated()) {
                boolean prepared = true;
                Set<String> moduleNames = info.getModuleNames();
                if (moduleNames != null) {
                    for (String moduleName : moduleNames) {
                        prepared = checkModulePrepared(info, moduleName) && prepared;
                    }
                }
                DPLogger.e(TAG, "trigPatchPreparation: prepared=" + prepared);
                // prepare next
                if (!prepared) {
                    preparePatch(info, "launch");
                } else {
                    DexPatchManager.getInstance().getDPContext().onPatchPrepared(info.getName());
                }
            } else {
                DPLogger.e(TAG, "trigPatchPreparation: param invalid, return false");
            }
        }
    }

}
