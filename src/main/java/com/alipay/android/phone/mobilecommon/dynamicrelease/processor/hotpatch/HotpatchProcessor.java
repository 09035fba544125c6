/*
 * Applies and rolls back hotpatch releases across three patch engines, AndFix, instant run and
 * DexPatch, and keeps the log context's hotpatch version, description and bundle version in step.
 * processDynamicReleaseWithTrigger is the entry point: a non-empty dynamic list is saved to the
 * hotpach.cache state file and passed to applyHotpatch, otherwise the first local release goes to
 * rollback. When a patch cannot take effect at once, applyHotpatch or rollback leaves a pending
 * record in the DynamicRelease preferences, which monitorAndfixSuccess or monitorDexPatchSuccess
 * later consumes. restoreHotpatchState replays the state file while it is still present, and
 * KillProcess restart flags are set at once and repeated five seconds later.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseContext;
import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseHotpatchProcessor;
import com.alipay.android.phone.mobilecommon.dynamicrelease.KillProcess;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.euler.andfix.AlipayAndfixManager;
import com.alipay.instantrun.compat.AInstantRunManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;
import com.alipay.mobile.quinox.data.DataProvider;
import com.alipay.mobile.quinox.data.HotPatchDataProvider;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobile.quinox.utils.bytedata.ByteOrderDataUtil;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the context; every other value lives in preferences, the state file, the log context
 * or the data providers. The static helpers therefore run without an instance, and
 * restoreHotpatchState builds a fresh one to apply a cached release.
 */
public class HotpatchProcessor implements DynamicReleaseHotpatchProcessor {

    /**
     * File name, under the app's files directory, of the state that storeHotpatchState writes just
     * before an apply. restoreHotpatchState reads it, and clearHotpatchState deletes it at the end
     * of each applyHotpatch call, whether the apply succeeded or failed.
     */
    public static final String HOTPACH_CACHE = "hotpach.cache";

    /**
     * Used for both preference files, the files directory, the package manager and KillProcess;
     * the scheduled restart tasks also capture it.
     */
    public final Context context;

    public HotpatchProcessor(Context context) {
        this.context = context;
    }

    /**
     * Returns milliseconds on the elapsedRealtime clock since the trigger began. ColdStartUp and
     * Recovery measure from the process launch time, GoBackground measures from the time stored
     * when that trigger fired, and any other or empty trigger gives 0. A missing stored time
     * leaves start at 0, so the result is the whole time since boot; a stored value that is not a
     * Long makes the cast throw.
     */
    public static long getElapsedSinceTrigger(String trigger) {
        if (TextUtils.isEmpty(trigger)) {
            return 0;
        }
        long start = 0;
        if (trigger.equals("ColdStartUp") || trigger.equals("Recovery")) {
            Object coldStartT = DataProvider.getData("process_launch_time");
            if (coldStartT != null) {
                start = (long) coldStartT;
            }
        } else if (trigger.equals("GoBackground")) {
            Object goBackgroundT = HotPatchDataProvider.getData("timeTriggeredByGoBackground");
            if (goBackgroundT != null) {
                start = (long) goBackgroundT;
            }
        } else {
            return 0;
        }
        // With a launch time of 1000 and a clock reading of 4500, this returns 3500.
        return SystemClock.elapsedRealtime() - start;
    }

    /**
     * Walks both strings from their right ends. At each position of the first string it keeps that
     * character when the second string has '0' there and the first differs; otherwise it writes
     * '0'. The result is as long as the first string. It returns null when the first string is
     * empty, equals the second, or no position is kept. Callers pass the current description first
     * and the new one second.
     */
    public static String getChangedDesc(String dynamicReleaseIssueDesc, String curHotPatchIssueDesc) {
        // A null second string is treated as empty, so every position compares against the '0'
        // padding below.
        if (curHotPatchIssueDesc == null) {
            curHotPatchIssueDesc = "";
        }
        if (!TextUtils.isEmpty(dynamicReleaseIssueDesc) && !dynamicReleaseIssueDesc.equals(curHotPatchIssueDesc)) {
            boolean bDiff = false;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicReleaseIssueDesc.length(); i++) {
                char c = dynamicReleaseIssueDesc.charAt((dynamicReleaseIssueDesc.length() - 1) - i);
                // A shorter second string is padded with '0' on the left. Against the first string
                // "110", a second string "1" supplies '1' at the rightmost position and '0' at the
                // two others.
                char c2 = i < curHotPatchIssueDesc.length() ? curHotPatchIssueDesc.charAt((curHotPatchIssueDesc.length() - 1) - i) : '0';
                // Worked case with first "0110" and second "0100", read from the right: '0' vs '0'
                // gives '0', '1' vs '0' keeps '1', '1' vs '1' gives '0', and '0' vs '0' gives '0',
                // so the result is "0010".
                if (('0' == c2) && (c2 != c)) {
                    sb.insert(0, c);
                    bDiff = true;
                } else {
                    sb.insert(0, '0');
                }
            }
            // Strings that differ can still yield null, for example first "01" and second "11",
            // because a position is kept only where the second string holds '0'.
            if (bDiff) {
                return sb.toString();
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * Builds the flat string map passed to writeInstantRunLog. It holds the trigger fields and
     * elapsed time, the per-patch and per-bundle results as JSON text, and stage durations from
     * the timestamps kept in HotPatchDataProvider. A null or empty trigger adds only the two JSON
     * entries.
     */
    public static Map<String, String> buildInstantRunLogParams(String trigger, Map<Pair<String, String>, String> resutMap) {
        Map<String, String> logParams = new HashMap<String, String>();
        if (trigger != null && !trigger.isEmpty()) {
            logParams.put("DynamicReleaseInstantRunTrigger", trigger);
            long delta = getElapsedSinceTrigger(trigger);
            // Five seconds in milliseconds: a delta of 4999 gives "true" and 5000 gives "false".
            // Only ColdStartUp and GoBackground report this flag; Recovery reports the stored
            // out-time flag instead.
            boolean bIn5s = delta < 5 * 1000;
            if (trigger.equals("ColdStartUp")) {
                logParams.put("DynamicReleaseInstantRunColdStartIn5s", String.valueOf(bIn5s));
                logParams.put("AllFixedTime", String.valueOf(delta));
            }
            if (trigger.equals("Recovery")) {
                Object result = HotPatchDataProvider.getData("RecoveryOutTime");
                // An absent RecoveryOutTime entry counts as false.
                boolean boolRecoveryOutTime = (result != null && (boolean) result);
                logParams.put("DynamicReleaseInstantRunRecoveryOuttime", String.valueOf(boolRecoveryOutTime));
                logParams.put("AllFixedTime", String.valueOf(delta));
            }
            if (trigger.equals("GoBackground")) {
                logParams.put("DynamicReleaseInstantRunGoBackgroundIn5s", String.valueOf(bIn5s));
                logParams.put("AllFixedTime", String.valueOf(delta));
            }
        }
        // Both JSON objects are always stored below, so an empty or null result map still yields
        // "{}" for each key.
        JSONObject BundleNamesJson = new JSONObject();
        JSONArray BundleNames = new JSONArray();
        JSONObject PatchIds = new JSONObject();
        JSONArray PatchId = new JSONArray();
        try {
            if (resutMap != null && !resutMap.isEmpty()) {
                Iterator iterator = resutMap.keySet().iterator();
                while (iterator.hasNext()) {
                    Pair<String, String> now = (Pair<String, String>) iterator.next();
                    JSONObject object = new JSONObject();
                    JSONObject objectPatchId = new JSONObject();

                    // Only keys whose first part is PatchId or BundleName become JSON entries;
                    // other keys, such as the InstantRunAddResult pair read by applyHotpatch, are
                    // skipped. Each entry pairs the name with the map's value under Immediately.
                    if ((now.first).equals("PatchId")) {
                        objectPatchId.put("PatchId", now.second);
                        objectPatchId.put("Immediately", resutMap.get(now));
                        PatchId.put(objectPatchId);
                    } else if ((now.first).equals("BundleName")) {
                        object.put("BundleName", now.second);
                        object.put("Immediately", resutMap.get(now));
                        BundleNames.put(object);
                    }
                }
                PatchIds.put("InstantRunResultWithPatchId", PatchId);
                BundleNamesJson.put("InstantRunResultWithBundleName", BundleNames);
            }
        } catch (JSONException e) {
            TraceLogger.e("DynamicRelease", "getInstantRunResultMap have JSONException", e);
        }
        logParams.put("InstantRunResultWithBundleName", BundleNamesJson.toString());
        logParams.put("InstantRunResultWithPatchId", PatchIds.toString());
        Object timeAPPLaunch = DataProvider.getData("process_launch_time");
        Object timeRecovery = HotPatchDataProvider.getData("timeTriggeredByRecovery");
        Object timeColdStart = HotPatchDataProvider.getData("timeTriggeredByColdStart");
        Object timeGoBackGround = HotPatchDataProvider.getData("timeTriggeredByGoBackground");
        Object timeBeforeRPC = HotPatchDataProvider.getData("timeBeforeRPCRequest");
        Object timeFinishRPC = HotPatchDataProvider.getData("timeFinishRPCRequest");
        Object timeStartInstantRun = HotPatchDataProvider.getData("timeStartInstantRun");
        Object timeFinishInstantRun = HotPatchDataProvider.getData("timeFinishInstantRun");
        // A missing timestamp counts as 0, so a delta taken against it equals the other raw
        // timestamp or its negation rather than a real duration.
        long time_APP_Launch = timeAPPLaunch == null ? 0 : (long) timeAPPLaunch;
        long time_Recovery = timeRecovery == null ? 0 : (long) timeRecovery;
        long time_ColdStart = timeColdStart == null ? 0 : (long) timeColdStart;
        long time_GoBackGround = timeGoBackGround == null ? 0 : (long) timeGoBackGround;
        long time_Before_RPC = timeBeforeRPC == null ? 0 : (long) timeBeforeRPC;
        long time_Finish_RPC = timeFinishRPC == null ? 0 : (long) timeFinishRPC;
        long time_StartInstantRun = timeStartInstantRun == null ? 0 : (long) timeStartInstantRun;
        long time_FinishInstantRun = timeFinishInstantRun == null ? 0 : (long) timeFinishInstantRun;

        // Recovery and ColdStartUp report launch-to-trigger and trigger-to-request times;
        // GoBackground reports only trigger-to-request. Example for ColdStartUp with launch 1000,
        // trigger 1800 and request start 2300: timeAPPStartToTrig is 800 and timeTrigToRPCRequest
        // is 500.
        if ("Recovery".equals(trigger)) {
            logParams.put("timeAPPStartToTrig", String.valueOf(time_Recovery - time_APP_Launch));
            logParams.put("timeTrigToRPCRequest", String.valueOf(time_Before_RPC - time_Recovery));
        } else if ("ColdStartUp".equals(trigger)) {
            logParams.put("timeAPPStartToTrig", String.valueOf(time_ColdStart - time_APP_Launch));
            logParams.put("timeTrigToRPCRequest", String.valueOf(time_Before_RPC - time_ColdStart));
        } else if ("GoBackground".equals(trigger)) {
            logParams.put("timeTrigToRPCRequest", String.valueOf(time_Before_RPC - time_GoBackGround));
        }

        if (!TextUtils.isEmpty(trigger)) {//Only when a trigger is given
            // applyHotpatch stores the instant-run start and finish timestamps only for the
            // Recovery, ColdStartUp and GoBackground triggers. Any other trigger reads whatever
            // values are already stored, or 0.
            logParams.put("timeRPCRequest", String.valueOf(time_Finish_RPC - time_Before_RPC));
            logParams.put("timeRPCRequestToInstantRun", String.valueOf(time_StartInstantRun - time_Finish_RPC));
            logParams.put("timeInstantRun", String.valueOf(time_FinishInstantRun - time_StartInstantRun));
        }
        return logParams;
    }

    /**
     * Returns a new map holding the original entries plus instant set to "true" or "false". The
     * original is not modified, and a null original gives a map with only the flag. Example:
     * {issueDesc=3} with true gives {issueDesc=3, instant=true}.
     */
    public static Map<String, String> appendInstantFlag(Map<String, String> original, boolean bInstant) {
        Map<String, String> ret = new HashMap<String, String>();
        if (original != null) {
            ret.putAll(original);
        }
        ret.put("instant", String.valueOf(bInstant));
        return ret;
    }

    /**
     * Merges the bundle names reported by instant run into a '>'-joined list in the default
     * preferences, storing it with the patch version, issue description and the app's version
     * name. Nothing is written when the map is empty or the package info lookup throws.
     * applyHotpatch removes these four keys before loading, so in that flow the list read here is
     * empty and the stored list holds only this apply's bundle names.
     */
    private void saveInstantRunPatchInfo(Map<Pair<String, String>, String> resultMap, String version, String desc) {
        if (resultMap == null || resultMap.isEmpty()) {
            return;
        }
        String appVersionName;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("IRMoniter", "version not find");
            return;
        }
        // These are the default preferences, separate from the DynamicRelease file that holds the
        // monitor records.
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        String listString = "";
        String patchString = defaultSp.getString("InstantRunPatchsList", "");
        HashSet<String> testSet = new HashSet<String>();
        if (!TextUtils.isEmpty(patchString)) {//Get the ori set from sp string
            // Splits the stored list back into names: "a>b" gives a and b, and a name that itself
            // contains '>' comes back as two.
            String[] patches = patchString.split(">");
            testSet.addAll(Arrays.asList(patches));
        }
        for (Pair<String, String> pair : resultMap.keySet()) {//Put the patch names into the hashset to remove repeated ones
            if ((pair.first).equals("BundleName")) {
                testSet.add(pair.second);
            }
        }
        // Joins the set with '>', so {a, b, c} becomes "a>b>c". HashSet order is not fixed, so the
        // stored order can differ between calls.
        for (String patches : testSet) {//Put the patches from the hashset to the sp string
            if (listString.isEmpty()) {
                listString = patches;
            } else {
                listString = listString + ">" + patches;
            }
        }
        // Both edits go to the same preferences object and are applied in this order, so the
        // stored values end up as those of the second edit.
        defaultSp.edit().remove("InstantRunPatchsList").remove("NewInstantRunPatchVersion").remove("InstantRunPatchIssueDesc").remove("appVersionNameOfPatch").apply();//Clean old ones first
        defaultSp.edit().putString("InstantRunPatchsList", listString).putString("NewInstantRunPatchVersion", version).putString("InstantRunPatchIssueDesc", desc).putString("appVersionNameOfPatch", appVersionName).apply();//Save patch list, patch version, issue desc and app version name
        return;
    }

    /**
     * Asks the AndFix patch manager to describe the patch file and replaces commas with '|', so
     * "x,y" becomes "x|y". A throw, a null or an empty result yields "-". applyHotpatch stores
     * this value as the bundle version in the log context and in pending records.
     */
    public static String getPatchInfoFromFile(String patchFile) {
        String totalInfo = "-";
        try {
            totalInfo = AlipayAndfixManager.getInstance().getPatchManager().getPatchFromFile(patchFile);
            if (totalInfo != null) {
                totalInfo = totalInfo.replace(",", "|");
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn("DynamicRelease", t);
            totalInfo = "-";
        }
        if (TextUtils.isEmpty(totalInfo)) {
            totalInfo = "-";
        }
        return totalInfo;
    }

    /**
     * Removes pending monitor records from the DynamicRelease preferences.
     */
    public static void cleanMonitorXXRecord(Context context, String trigger) {
        TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord from trigger:" + trigger);
        try {
            SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
            // A clean runs only when at least one of the five record keys is present, and then all
            // five are removed together. applyHotpatch calls this first, dropping any pending
            // record before it decides whether to write a new one. Failures are logged, not
            // thrown.
            boolean needClean = false;
            if (sp.contains("dexpatch")) {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord got KEY_DEXPATCH:" + sp.getString("dexpatch", "N/A"));
                needClean = true;
            }
            if (sp.contains("andfix")) {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord got KEY_ANDFIX:" + sp.getString("andfix", "N/A"));
                needClean = true;
            }
            if (sp.contains("issueDesc")) {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord got KEY_ISSUEDESC:" + sp.getString("issueDesc", "N/A"));
                needClean = true;
            }
            if (sp.contains("fromFile")) {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord got KEY_FROM_FILE:" + sp.getString("fromFile", "N/A"));
                needClean = true;
            }
            if (sp.contains("clientVersion")) {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord got KEY_CLIENT_VERSION:" + sp.getString("clientVersion", "N/A"));
                needClean = true;
            }
            if (needClean) {
                sp.edit().remove("dexpatch").remove("andfix").remove("issueDesc").remove("fromFile").remove("clientVersion").apply();
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord do clean for trigger:" + trigger);
            } else {
                TraceLogger.d("DynamicRelease", "cleanMonitorXXRecord no need clean for trigger:" + trigger);
            }
        } catch (Throwable e) {
            TraceLogger.w("DynamicRelease", "cleanMonitorXXRecord", e);
        }
    }

    /**
     * Deletes the state file; if the immediate delete fails, deleteOnExit asks the JVM to remove
     * it when the process exits. storeHotpatchState writes the file just before applyHotpatch,
     * which calls this at its end, so after a completed apply only a failed delete leaves the file
     * for restoreHotpatchState.
     */
    public static void clearHotpatchState(Context context) {
        File hotpatchCache = new File(context.getFilesDir(), HOTPACH_CACHE);
        if (hotpatchCache.exists()) {
            LoggerFactory.getTraceLogger().debug("DynamicRelease", "clearHotpatchState() : " + hotpatchCache);
            if (!hotpatchCache.delete()) {
                hotpatchCache.deleteOnExit();
            }
        }
    }

    /**
     * Runs in the main process and in other processes; only the main process logs and clears the record.
     */
    public static void monitorAndfixSuccess(Context context, Throwable e) {
        // Finishes the pending andfix record left by applyHotpatch or by a delayed rollback. e is
        // the caller's load error, and null counts as success. A record whose clientVersion
        // differs from the running product version is dropped unprocessed. On success the log
        // context is updated in every process; reports, handleResult and patch cleaning run only
        // in the main process.
        boolean isMainProcess = LoggerFactory.getProcessInfo().isMainProcess();
        SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        // Without an andfix key this is a no-op; the dexpatch record is handled separately by
        // monitorDexPatchSuccess.
        if (sp.contains("andfix")) {
            String newHotpatchVersion = sp.getString("andfix", null);
            // Missing keys fall back to "", "-" and "unknown"; a delayed rollback writes only
            // andfix and clientVersion.
            String newHotpatchDesc = sp.getString("issueDesc", "");
            String newHotpatchBundleVersion = sp.getString("fromFile", "-");
            String targetClientVersion = sp.getString("clientVersion", "unknown");
            String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            String curHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
            String curClientVersion = LoggerFactory.getLogContext().getProductVersion();
            TraceLogger.d(
                    "DynamicRelease",
                    "monitorAndfixSuccess() newHotpatchVersion=" + newHotpatchVersion + " vs curHotpatchVersion=" + curHotpatchVersion
                            + "newHotpatchDesc=" + newHotpatchDesc + " vs curHotpatchDesc=" + curHotpatchDesc
                            + "newHotpatchBundleVersion=" + newHotpatchBundleVersion + " vs curHotpatchBundleVersion=" + curHotpatchBundleVersion
                            + " targetClientVersion=" + targetClientVersion
                            + " vs curClientVersion=" + curClientVersion
            );
            Map<String, String> params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(newHotpatchDesc)) {
                params.put("issueDesc", newHotpatchDesc);
            }
            // The check uses the product version saved with the record, so a record written before
            // an app update is ignored. The main process still removes it at the end.
            if (TextUtils.equals(curClientVersion, targetClientVersion)) {
                // "0" is the value a delayed rollback stores; any other value is the version of a
                // patch that was applied without loading instantly.
                if ("0".equals(newHotpatchVersion)) {
                    // A successful rollback resets the log context to the unpatched values "0",
                    // "0" and "-".
                    if (e == null) {
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                        if (isMainProcess) {
                            // The report for the rolled-back version carries only the flag
                            // positions that the new description clears, or "0" when
                            // getChangedDesc finds none.
                            String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(changedDesc)) {
                                //means only issueDesc changed
                                params.put("issueDesc", changedDesc);
                            } else {//normal rollback from monitor
                                params.put("issueDesc", "0");
                            }
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    curHotpatchVersion,
                                    curHotpatchVersion, 0, "Start|Success",
                                    appendInstantFlag(params, false));
                            //clear hotpatch info
                            List<DynamicReleaseEntity> localReleaseInfo = new ArrayList<DynamicReleaseEntity>(1);
                            // The current version fills all three version fields, and quick
                            // rollback is set to 1 before the entity goes to handleResult as the
                            // local list with SUCCESS.
                            DynamicReleaseEntity localRelease =
                                    new DynamicReleaseEntity(curHotpatchVersion, curHotpatchVersion, curHotpatchVersion, null, null, null);
                            localRelease.setQuickRollback(1);
                            localReleaseInfo.add(localRelease);
                            DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), localReleaseInfo,
                                    null, DynamicReleaseProcessResult.SUCCESS);
                        }
                    } else {
                        // On failure the log context keeps its current values, and only the main
                        // process reports the failed rollback.
                        if (isMainProcess) {
                            String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(changedDesc)) {
                                //means only issueDesc changed
                                params.put("issueDesc", changedDesc);
                            } else {//normal rollback
                                params.put("issueDesc", "0");
                            }
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    curHotpatchVersion,
                                    curHotpatchVersion, 0, "Start|Fail",
                                    e, params);
                        }
                    }
                } else {
                    // A pending apply: on success the new version, description and bundle version
                    // become current in the log context.
                    if (e == null) {
                        LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                        LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                        LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);
                        //success
                        if (isMainProcess) {
                            // The success report for the new version comes first. A second report
                            // for the previous version follows only when getChangedDesc finds flag
                            // positions cleared by the new description.
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    newHotpatchVersion,
                                    newHotpatchVersion, 1,
                                    "Start|Download|Verify|Success",
                                    appendInstantFlag(params, false));
                            String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(changedDesc)) {
                                //means only issueDesc changed
                                params.put("issueDesc", changedDesc);
                                DynamicReleaseBehaveLogger.writeLog(
                                        DynamicResourceBizType.HOTPATCH.name(),
                                        curHotpatchVersion,
                                        curHotpatchVersion, 0, "Start|Success",
                                        appendInstantFlag(params, false));
                            }
                            // The applied release goes to handleResult as the dynamic list with
                            // quick rollback 1, followed by the foreground event and the
                            // alivereport upload.
                            List<DynamicReleaseEntity> dhepList = new ArrayList<DynamicReleaseEntity>(1);
                            DynamicReleaseEntity dhep =
                                    new DynamicReleaseEntity(newHotpatchVersion, newHotpatchVersion, newHotpatchVersion, null, newHotpatchDesc, null);
                            dhep.setQuickRollback(1);
                            dhepList.add(dhep);
                            DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), null,
                                    dhepList, DynamicReleaseProcessResult.SUCCESS);
                            LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                            LoggerFactory.getLogContext().upload("alivereport");
                        }
                    } else {
                        // A failed pending apply is reported against the new version, and then
                        // every engine's patches are cleaned with true.
                        if (isMainProcess) {
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    newHotpatchVersion,
                                    newHotpatchVersion, 1,
                                    "Start|Download|Verify|Fail",
                                    e, params);
                            String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                            if (!TextUtils.isEmpty(changedDesc)) {
                                //means only issueDesc changed
                                params.put("issueDesc", changedDesc);
                                DynamicReleaseBehaveLogger.writeLog(
                                        DynamicResourceBizType.HOTPATCH.name(),
                                        curHotpatchVersion,
                                        curHotpatchVersion, 0, "Start|Fail",
                                        params);
                            }
                            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                            AInstantRunManager.getInstance().cleanPatches(true);
                            if (LoggerFactory.getProcessInfo().isMainProcess()) {
                                DexPatchManager.getInstance().cleanPatches(false, true);
                            }
                        }
                    }
                }
            }
            // The removal covers andfix and the keys it shares with a dexpatch record, leaving any
            // dexpatch key in place.
            if (isMainProcess) {
                sp.edit().remove("andfix")
                        .remove("issueDesc")
                        .remove("fromFile")
                        .remove("clientVersion").apply();
            }
        }
    }

    /**
     * Finishes the pending dexpatch record, which applyHotpatch writes for a release that has a
     * DexPatch part and no AndFix part and did not load instantly. The decision tree matches
     * monitorAndfixSuccess, but there are no main-process checks. Every call that finds the record
     * updates the log context, reports, calls handleResult or cleans patches, and removes the
     * record.
     */
    public static void monitorDexPatchSuccess(Context context, Throwable e) {
        TraceLogger.d("DynamicRelease", "HotpatchProcessor monitorDexPatchSuccess() e is null " + (e == null));
        SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        // With no dexpatch key this is a no-op. A delayed rollback never writes this key, so the
        // "0" branch below is reached only when the applied patch version itself is "0".
        if (sp.contains("dexpatch")) {
            TraceLogger.d("DynamicRelease", "HotpatchProcessor monitorDexPatchSuccess() sp.contains(KEY_DEXPATCH) is true");
            String newHotpatchVersion = sp.getString("dexpatch", null);
            String newHotpatchDesc = sp.getString("issueDesc", "");
            String newHotpatchBundleVersion = sp.getString("fromFile", "-");
            String targetClientVersion = sp.getString("clientVersion", "unknown");
            String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            String curHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
            String curClientVersion = LoggerFactory.getLogContext().getProductVersion();
            TraceLogger.d(
                    "DynamicRelease",
                    "monitorDexPatchSuccess() newHotpatchVersion=" + newHotpatchVersion + " vs curHotpatchVersion=" + curHotpatchVersion
                            + " newHotpatchDesc=" + newHotpatchDesc + " vs curHotpatchDesc=" + curHotpatchDesc
                            + " newHotpatchBundleVersion=" + newHotpatchBundleVersion + " vs curHotpatchBundleVersion=" + curHotpatchBundleVersion
                            + " targetClientVersion=" + targetClientVersion
                            + " vs curClientVersion=" + curClientVersion
            );
            Map<String, String> params = new HashMap<String, String>();
            if (!TextUtils.isEmpty(newHotpatchDesc)) {
                params.put("issueDesc", newHotpatchDesc);
            }
            // As in the andfix case, a record saved under a different product version is skipped
            // but is still removed at the end.
            if (TextUtils.equals(curClientVersion, targetClientVersion)) {
                if ("0".equals(newHotpatchVersion)) {
                    if (e == null) {
                        // Unlike the andfix monitor, the log context reset, the rollback report
                        // and handleResult all run in whichever process calls this.
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");

                        String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(changedDesc)) {
                            //means only issueDesc changed
                            params.put("issueDesc", changedDesc);
                        } else {//normal rollback from monitor
                            params.put("issueDesc", "0");
                        }
                        DynamicReleaseBehaveLogger.writeLog(
                                DynamicResourceBizType.HOTPATCH.name(),
                                curHotpatchVersion,
                                curHotpatchVersion, 0, "Start|Success",
                                appendInstantFlag(params, false));
                        //clear hotpatch info
                        List<DynamicReleaseEntity> localReleaseInfo = new ArrayList<DynamicReleaseEntity>(1);
                        DynamicReleaseEntity localRelease =
                                new DynamicReleaseEntity(curHotpatchVersion, curHotpatchVersion, curHotpatchVersion, null, null, null);
                        localRelease.setQuickRollback(1);
                        localReleaseInfo.add(localRelease);
                        DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), localReleaseInfo,
                                null, DynamicReleaseProcessResult.SUCCESS);
                    } else {
                        String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(changedDesc)) {
                            //means only issueDesc changed
                            params.put("issueDesc", changedDesc);
                        } else {//normal rollback
                            params.put("issueDesc", "0");
                        }
                        DynamicReleaseBehaveLogger.writeLog(
                                DynamicResourceBizType.HOTPATCH.name(),
                                curHotpatchVersion,
                                curHotpatchVersion, 0, "Start|Fail",
                                e, params);
                    }
                } else {
                    // Success makes the new version current, reports it, reports the old version
                    // again when flags were cleared, and passes the release to handleResult as the
                    // dynamic list.
                    if (e == null) {
                        LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                        LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                        LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);

                        //success
                        DynamicReleaseBehaveLogger.writeLog(
                                DynamicResourceBizType.HOTPATCH.name(),
                                newHotpatchVersion,
                                newHotpatchVersion, 1,
                                "Start|Download|Verify|Success",
                                appendInstantFlag(params, false));
                        String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(changedDesc)) {
                            //means only issueDesc changed
                            params.put("issueDesc", changedDesc);
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    curHotpatchVersion,
                                    curHotpatchVersion, 0, "Start|Success",
                                    appendInstantFlag(params, false));
                        }
                        List<DynamicReleaseEntity> dhepList = new ArrayList<DynamicReleaseEntity>(1);
                        DynamicReleaseEntity dhep =
                                new DynamicReleaseEntity(newHotpatchVersion, newHotpatchVersion, newHotpatchVersion, null, newHotpatchDesc, null);
                        dhep.setQuickRollback(1);
                        dhepList.add(dhep);
                        DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(), null,
                                dhepList, DynamicReleaseProcessResult.SUCCESS);
                        LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                        LoggerFactory.getLogContext().upload("alivereport");
                    } else {
                        DynamicReleaseBehaveLogger.writeLog(
                                DynamicResourceBizType.HOTPATCH.name(),
                                newHotpatchVersion,
                                newHotpatchVersion, 1,
                                "Start|Download|Verify|Fail",
                                e, params);
                        String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                        if (!TextUtils.isEmpty(changedDesc)) {
                            //means only issueDesc changed
                            params.put("issueDesc", changedDesc);
                            DynamicReleaseBehaveLogger.writeLog(
                                    DynamicResourceBizType.HOTPATCH.name(),
                                    curHotpatchVersion,
                                    curHotpatchVersion, 0, "Start|Fail",
                                    params);
                        }
                        // On failure all three engines are cleaned with true, and DexPatch is
                        // cleaned here without a process check.
                        AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                        AInstantRunManager.getInstance().cleanPatches(true);
                        DexPatchManager.getInstance().cleanPatches(false, true);
                    }
                }
            }
            // The record is always removed here, together with the issueDesc, fromFile and
            // clientVersion keys it shares with an andfix record.
            sp.edit().remove("dexpatch")
                    .remove("issueDesc")
                    .remove("fromFile")
                    .remove("clientVersion").apply();
        }
    }

    /**
     * Replays a release saved in the state file. It returns early and leaves the file in place
     * when the file is absent, was saved under another product version, names the version already
     * current, or its patch file name already exists in files/apatch. Otherwise it applies the
     * release through a new HotpatchProcessor, whose applyHotpatch deletes the file, and reports
     * success to handleResult.
     */
    public static void restoreHotpatchState(Context context) {
        File appsDir = context.getFilesDir();
        File hotpatchCacheFile = new File(appsDir, HOTPACH_CACHE);
        if (!hotpatchCacheFile.exists()) {
            // no hotpatch state file in files
            return;
        }

        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(hotpatchCacheFile));
            // The read order must match the write order in storeHotpatchState: version, location,
            // issue description, product version.
            String dynamicReleaseVersion = ByteOrderDataUtil.readString(in);
            String dynamicReleaseLocation = ByteOrderDataUtil.readString(in);
            String dynamicReleaseIssueDesc = ByteOrderDataUtil.readString(in);
            String hotpatchCacheProduct = ByteOrderDataUtil.readString(in);
            if (!LoggerFactory.getLogContext().getProductVersion().equals(hotpatchCacheProduct)) {
                return;
            }

            String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            if (StringUtil.equals(dynamicReleaseVersion, curHotpatchVersion)) {
                // same hotpatch version has been applied
                return;
            }

            // Only the file name of the saved location is looked up inside the apatch directory,
            // so a location /a/b/c is checked as files/apatch/c.
            File aPatchDir = new File(appsDir, "apatch");
            File patchFile = new File(dynamicReleaseLocation);
            File aPatchFile = new File(aPatchDir, patchFile.getName());
            if (aPatchFile.exists()) {
                // the patch is already in the apatch dir, so don't restore it again
                return;
            }

            LoggerFactory.getTraceLogger().debug("DynamicRelease", "restoreHotpatchState(context=" + context + ", drv=" + dynamicReleaseVersion + ", filePath=" + dynamicReleaseLocation + ", issueDesc=" + dynamicReleaseIssueDesc + ", productVersion=" + LoggerFactory.getLogContext().getProductVersion() + ")");

            // The saved version fills all three version fields, and the saved location becomes the
            // patch path.
            DynamicReleaseEntity release = new DynamicReleaseEntity(dynamicReleaseVersion, dynamicReleaseVersion, dynamicReleaseVersion, null, dynamicReleaseIssueDesc, dynamicReleaseLocation);
            HotpatchProcessor hotPatchProcessor = new HotpatchProcessor(context);
            // Applied without a trigger, so no instant-run timestamps are recorded for this
            // replay.
            boolean result = hotPatchProcessor.applyHotpatch(release);
            if (result) {
                List<DynamicReleaseEntity> newList = new ArrayList<DynamicReleaseEntity>(1);
                newList.add(release);
                DynamicReleaseContext.getInstance(context).handleResult(DynamicResourceBizType.HOTPATCH.name(),
                        null, newList, DynamicReleaseProcessResult.SUCCESS);
            }
        } catch (Throwable ex) {
            // Any read or apply failure is logged rather than thrown, and the finally block closes
            // the stream on every path, early returns included.
            LoggerFactory.getTraceLogger().error("DynamicRelease", ex);
        } finally {
            StreamUtil.closeSafely(in);
        }
    }

    /**
     * Replaces the state file with four strings written by ByteOrderDataUtil, in the order
     * restoreHotpatchState reads them: version, location, issue description and product version. A
     * null product version is written as "null" through the string concatenation. Failures are
     * logged, not thrown.
     */
    public static void storeHotpatchState(Context context, String drv, String location, String issueDesc) {
        BufferedOutputStream out = null;
        try {
            File f = new File(context.getFilesDir(), HOTPACH_CACHE);
            if (f.exists()) {
                FileUtil.deleteFile(f);
            }
            // createNewFile returns false when the file still exists, for example after a failed
            // delete. The IOException then goes to the catch below and nothing is written.
            if (!f.createNewFile()) {
                throw new IOException("Failed to create new file: " + HOTPACH_CACHE);
            }

            out = new BufferedOutputStream(new FileOutputStream(f));
            ByteOrderDataUtil.writeString(out, drv);
            ByteOrderDataUtil.writeString(out, location);
            ByteOrderDataUtil.writeString(out, issueDesc);
            ByteOrderDataUtil.writeString(out, "" + LoggerFactory.getLogContext().getProductVersion());
            out.flush();

            // The stream is closed right after the flush, so the file is complete before the debug
            // line is logged; the finally block closes it again on every path.
            StreamUtil.closeSafely(out);
            LoggerFactory.getTraceLogger().debug("DynamicRelease", "storeHotpatchState(context=" + context + ", drv=" + drv + ", filePath=" + location + ", issueDesc=" + issueDesc + ", productVersion=" + LoggerFactory.getLogContext().getProductVersion() + ")");
        } catch (Throwable ex) {
            LoggerFactory.getTraceLogger().error("DynamicRelease", ex);
        } finally {
            StreamUtil.closeSafely(out);
        }
    }

    /**
     * Delegates with a null trigger, so no instant-run timestamps are stored and the built log
     * parameters carry no trigger fields.
     */
    public boolean applyHotpatch(DynamicReleaseEntity hep) {
        return applyHotpatch(hep, null);
    }

    /**
     * Applies one release through every engine that recognises its file. It cleans old patches,
     * probes each engine, loads the patch, and derives the result and the restart needs. A patch
     * loaded instantly updates the log context and is reported at once; otherwise a pending andfix
     * or dexpatch record is written for the monitor methods. Restart flags and the KillProcess
     * resume are set now and repeated by a task five seconds later, and the state file is deleted
     * either way.
     */
    public boolean applyHotpatch(DynamicReleaseEntity hep, String trigger) {
        // Drops any pending monitor record first, so a record left by an earlier apply is not
        // finished against this one.
        cleanMonitorXXRecord(context, "applyHotpatch");

        boolean result = false;
        String newHotpatchVersion = hep.getDynamicReleaseVersion();
        String newHotpatchDesc = hep.getIssueDesc();
        // Read before any cleaning; this is "-" when the patch file cannot be described.
        String newHotpatchBundleVersion = getPatchInfoFromFile(hep.getLocation());
        String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
        String curHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
        String curHotpatchBundleVersion = LoggerFactory.getLogContext().getHotpatchBundleVersion();
        SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);

        // Forcing starts from the hotpatch_isforce preference, which defaults to true. It is
        // turned off when a nonzero patch is already current, or on API level 24 (Android N) or
        // above. Example: a current version "12" turns it off, while "" or "0" keeps it.
        boolean isForce = sp.getBoolean("hotpatch_isforce", true);
        if (isForce) {
            if (!StringUtil.isEmpty(curHotpatchVersion) && !StringUtil.equals(curHotpatchVersion, "0")) {
                // a hotpatch is already applied, so don't force
                isForce = false;
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "isForce = false : curHotpatchVersion=" + curHotpatchVersion + ", is not empty.");
            }
        }
        if (isForce) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isForce = false;
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "isForce = false : Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
            }
        }
        LoggerFactory.getTraceLogger()
                .debug("DynamicRelease",
                        "applyHotPatch(isForce=" + isForce + "), newHotpatchVersion=" + newHotpatchVersion + ", curHotpatchVersion="
                                + curHotpatchVersion + ", newHotpatchDesc=" + newHotpatchDesc + ", curHotpatchDesc="
                                + curHotpatchDesc + ", newHotpatchBundleVersion=" + newHotpatchBundleVersion + ", curHotpatchBundleVersion="
                                + curHotpatchBundleVersion);

        // InstantRunNewPatchSuccess starts true, so a release without instant-run content cannot
        // fail on that check. The other flags start false and are raised only by the steps below.
        Throwable patchException = null;
        boolean andfixHasLoad = false;
        boolean andfixNewPatchSuccess = false;
        boolean dexpatchNewPatchSuccess = false;
        //Instant
        boolean InstantRunNewPatchSuccess = true;
        boolean InstantRunContainsPatch = false;
        boolean InstantRunHasLoad = false;
        boolean isMainProcess = LoggerFactory.getProcessInfo().isMainProcess();
        boolean needRestart = false;
        boolean InstantRunNeedRestartProcess = false;
        boolean isDexpatchSupport = false;
        boolean containsAndFixPatch = false;
        Map<Pair<String, String>, String> InstantRunResultMap = null;
        Map<String, String> InstantRunLogParams = null;
        boolean needRestartLater = false;
        try {
            // Before loading, existing patches are cleaned with false in each engine and the
            // instant-run preference keys are removed. DexPatch cleaning runs only in the main
            // process and is given the new patch location.
            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(false);
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove("InstantRunPatchsList").remove("NewInstantRunPatchVersion")
                    .remove("InstantRunPatchIssueDesc").remove("appVersionNameOfPatch").apply();
            AInstantRunManager.getInstance().cleanPatches(false);//Clean patch first
            if (isMainProcess) {
                DexPatchManager.getInstance().cleanPatches(false, false, hep.getLocation());
            }
            containsAndFixPatch = AlipayAndfixManager.getInstance().getPatchManager().containAndFixPatch(hep.getLocation());
            // DexPatch is considered only in the main process, so other processes never take the
            // DexPatch paths below.
            isDexpatchSupport = isMainProcess && DexPatchManager.getInstance().containDexPatch(hep.getLocation());
            if (containsAndFixPatch) {
                // AndFix counts as loaded instantly only when it reports an instant patch and
                // forcing is still allowed at this point.
                andfixHasLoad = AlipayAndfixManager.getInstance().getPatchManager().hasInstantPatch(hep.getLocation());
                if (!isForce) {
                    andfixHasLoad = false;
                }
            }
            // force only when the andfix patch can be loaded instantly
            isForce = andfixHasLoad;
            //Check if the patch is in instant run mode.

            InstantRunContainsPatch = AInstantRunManager.getInstance().containInstantRunPatch(hep.getLocation());
            // Instant run decides on its own whether its part loads instantly. needRestartLater
            // starts from its answer and can also be raised by the add-result bits below.
            if (InstantRunContainsPatch) {
                InstantRunHasLoad = AInstantRunManager.getInstance().hasInstantPatch(hep.getLocation());
            }
            boolean isInstanttypeforce = InstantRunHasLoad;
            needRestartLater = AInstantRunManager.getInstance().needRestartProcess(hep.getLocation());
            // When either engine loads instantly, the log context switches to the new version
            // before loading; the catch below restores the previous values if loading throws.
            if (isForce || isInstanttypeforce) {
                LoggerFactory.getLogContext().setHotpatchVersion(newHotpatchVersion);
                LoggerFactory.getLogContext().setHotpatchDesc(newHotpatchDesc);
                LoggerFactory.getLogContext().setHotpatchBundleVersion(newHotpatchBundleVersion);
            }
            boolean andfixAddResult;
            if (containsAndFixPatch) {
                // andfixNewPatchSuccess becomes true once addNewPatch returns without throwing,
                // whatever it returns; its boolean result instead decides whether a restart is
                // needed.
                andfixAddResult = AlipayAndfixManager.getInstance().getPatchManager().addNewPatch(hep.getLocation(), isForce);
                andfixNewPatchSuccess = true;
            } else {
                // Without an AndFix part the add counts as succeeded, so AndFix cannot request a
                // restart.
                andfixAddResult = true;
            }
            if (InstantRunContainsPatch) {
                // Instant-run timestamps are stored only for these three triggers, matching what
                // getElapsedSinceTrigger and buildInstantRunLogParams read.
                boolean isTriggerFrom = trigger != null && (trigger.equals("Recovery") || trigger.equals("ColdStartUp") || trigger.equals("GoBackground"));
                if (isTriggerFrom) {
                    HotPatchDataProvider.putData("timeStartInstantRun", SystemClock.elapsedRealtime());
                }
                // Loads instantly when AndFix was forced or instant run reported an instant patch.
                // The returned map feeds the saved patch list, the log parameters and the add
                // result below.
                InstantRunResultMap = AInstantRunManager.getInstance().addNewPatch(hep.getLocation(), isForce || isInstanttypeforce);//Load patch
                if (trigger != null) {
                    LoggerFactory.getTraceLogger().warn("IRtest", "trigger is " + trigger);
                }
                saveInstantRunPatchInfo(InstantRunResultMap, newHotpatchVersion, hep.getIssueDesc());//Save the patches info
                if (isTriggerFrom) { // record when instant run finished
                    HotPatchDataProvider.putData("timeFinishInstantRun", SystemClock.elapsedRealtime());
                }
                InstantRunLogParams = buildInstantRunLogParams(trigger, InstantRunResultMap);
                int instantRunAddResult = 1;
                // The add result defaults to 1 when the map has no InstantRunAddResult entry. Bit
                // 0x0100 sets InstantRunNeedRestartProcess and needRestartLater, and bit 0x0010
                // marks success. So 1 sets neither bit, 272 (0x110) sets both, and 16 (0x10) marks
                // success only. A non-numeric value throws and ends in the catch as a failure.
                if (InstantRunResultMap != null && InstantRunResultMap.get(new Pair<String, String>("InstantRunAddResult", "")) != null) {
                    instantRunAddResult = Integer.parseInt(InstantRunResultMap.get(new Pair<String, String>("InstantRunAddResult", "")));
                }
                InstantRunNeedRestartProcess = (instantRunAddResult & 0x0100) > 0;
                InstantRunNewPatchSuccess = (instantRunAddResult & 0x0010) > 0;
                if (InstantRunNeedRestartProcess) {
                    needRestartLater = true;
                }
            }

            if (isDexpatchSupport) {
                try {
                    // ensureInit failures are only logged and isSupported then decides; an
                    // unsupported DexPatch turns isDexpatchSupport off, so the later steps treat
                    // the release as having no DexPatch part.
                    DexPatchManager.getInstance().ensureInit();
                } catch (Throwable e5) { // just go on
                    LoggerFactory.getTraceLogger().warn("DexP.HotpatchProcessor", e5);
                }
                if (DexPatchManager.getInstance().isSupported()) {
                    dexpatchNewPatchSuccess = DexPatchManager.getInstance().addPatch(hep.getLocation(), false);
                } else {
                    isDexpatchSupport = false;
                }
            }
            // Quick rollback is set to 1 exactly when something was loaded instantly;
            // processDynamicReleaseWithTrigger passes a local release holding 1 to rollback as a
            // forced rollback.
            boolean quickRollback = isForce || isInstanttypeforce;
            hep.setQuickRollback(quickRollback ? 1 : 0);

            // A successful DexPatch load needs no restart. Otherwise a restart is needed when
            // instant run asked for one or AndFix's addNewPatch returned false.
            if (isDexpatchSupport && dexpatchNewPatchSuccess) {
                needRestart = false;
            } else {
                if (needRestartLater) {
                    needRestart = true;
                } else if (containsAndFixPatch && !andfixAddResult) {
                    needRestart = true;
                }
            }

            // The result starts true and turns false when DexPatch's addPatch returned false or
            // the instant-run add lacked its success bit; an AndFix add that throws ends in the
            // catch instead.
            result = true;
            if (containsAndFixPatch && !andfixNewPatchSuccess) {
                result = false;
            }
            if (isDexpatchSupport && !dexpatchNewPatchSuccess) {
                result = false;
            }
            if (InstantRunContainsPatch && !InstantRunNewPatchSuccess) {
                result = false;
            }
        } catch (Throwable ex) {
            // Any throw during cleaning, probing or loading makes the result false with no restart
            // request, and the log context goes back to the values read at entry if it had been
            // switched.
            patchException = ex;
            if (isForce || InstantRunHasLoad) {
                LoggerFactory.getLogContext().setHotpatchVersion(curHotpatchVersion);
                LoggerFactory.getLogContext().setHotpatchDesc(curHotpatchDesc);
                LoggerFactory.getLogContext().setHotpatchBundleVersion(curHotpatchBundleVersion);
            }
            LoggerFactory.getTraceLogger().error("DynamicRelease", patchException);
            result = false;
            needRestart = false;
        }

        // useinstantRun picks the reporting path. quickRestart, which resumes KillProcess right
        // away, holds only when no restart is needed and DexPatch is not in use.
        boolean useinstantRun = andfixHasLoad || InstantRunHasLoad;
        boolean quickRestart = !needRestart && !isDexpatchSupport;
        boolean delaySetRestart = false, delayTrigKill = false;
        if (result) {//success
            // On the instant path, the success report's instant flag is true unless instant run
            // asked for a process restart, so a patch that loaded but needs a restart is logged as
            // not instant.
            if (useinstantRun) {
                DynamicReleaseBehaveLogger.writeLog(
                        DynamicResourceBizType.HOTPATCH.name(),
                        newHotpatchVersion,
                        newHotpatchVersion, 1,
                        "Start|Download|Verify|Success",
                        appendInstantFlag(hep.getLogParams(), !InstantRunNeedRestartProcess));
                if (InstantRunContainsPatch && InstantRunResultMap != null) {
                    for (Pair<String, String> pair : InstantRunResultMap.keySet()) {
                        // Coverage is written only for entries whose value is "true".
                        if ((pair.first).equals("PatchId") && InstantRunResultMap.get(pair).equals("true")) {
                            LoggerFactory.getTraceLogger().warn("IRtest", "coveragelogIDd:" + pair.second);
                            HotPatchDataProvider.writeCoverageLogOfPatchId(pair.second);
                        } else if ((pair.first).equals("BundleName") && InstantRunResultMap.get(pair).equals("true")) {
                            LoggerFactory.getTraceLogger().warn("IRtest", "coveragelogNamee:" + pair.second);
                            HotPatchDataProvider.writeCoverageLogOfBundleName(pair.second);
                        }
                    }
                    if (InstantRunLogParams != null) {
                        LoggerFactory.getTraceLogger().warn("IRtest", "writeInstantRunLog:" + InstantRunLogParams.toString());
                    }
                    DynamicReleaseBehaveLogger.writeInstantRunLog(DynamicResourceBizType.HOTPATCH.name(),
                            newHotpatchVersion, newHotpatchVersion, 2, "ReportEffectiveImmediately", hep.getIssueDesc(), InstantRunLogParams);
                }
                // When the new description clears flag positions of the current one, a second
                // report listing those positions is written against the previous version.
                String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                if (!TextUtils.isEmpty(changedDesc)) {
                    //means only issueDesc changed
                    Map<String, String> params = hep.getLogParams();
                    params.put("issueDesc", changedDesc);
                    DynamicReleaseBehaveLogger.writeLog(
                            DynamicResourceBizType.HOTPATCH.name(),
                            curHotpatchVersion,
                            curHotpatchVersion, 0, "Start|Success",
                            appendInstantFlag(params, true));
                }
                LoggerFactory.getLogContext().notifyClientEvent("gotoForeground", null);
                LoggerFactory.getLogContext().upload("alivereport");
            } else {
                // The instant-run log is written even when nothing loaded instantly, using the
                // same parameters.
                if (InstantRunContainsPatch) {
                    DynamicReleaseBehaveLogger.writeInstantRunLog(DynamicResourceBizType.HOTPATCH.name(),
                            newHotpatchVersion, newHotpatchVersion, 2, "ReportEffectiveImmediately", hep.getIssueDesc(), InstantRunLogParams);
                }
                // Nothing loaded instantly, so a pending record is saved for the monitor methods.
                // It is keyed dexpatch when DexPatch is in use and the release has no AndFix part,
                // and andfix otherwise.
                String dexpatchKey;
                if (isDexpatchSupport && !containsAndFixPatch) {// no andfix patch in the dex patch
                    dexpatchKey = "dexpatch";
                } else {
                    dexpatchKey = "andfix";
                }
                sp.edit().putString(dexpatchKey, newHotpatchVersion)
                        .putString("issueDesc", hep.issueDesc)
                        .putString("fromFile", newHotpatchBundleVersion)
                        .putString("clientVersion", "" + LoggerFactory.getLogContext().getProductVersion())
                        .apply();
                LoggerFactory.getTraceLogger().warn("DynamicRelease",
                        "Put " + dexpatchKey + "='" + newHotpatchVersion + "', KEY_ISSUEDESC='"
                                + hep.issueDesc
                                + "', KEY_FROM_FILE='"
                                + newHotpatchBundleVersion
                                + "', KEY_CLIENT_VERSION='"
                                + LoggerFactory.getLogContext().getProductVersion()
                                + "'. don't load andfix immediately.");
            }
            // The restart flag is set whenever DexPatch is not in use, and also whenever a restart
            // is needed; each case also marks the flag for the delayed repeat.
            if (!isDexpatchSupport) {
                KillProcess.setNeedRestart(context, true);
                delaySetRestart = true;
            }
            if (needRestart) {
                KillProcess.setNeedRestart(context, true);
                delaySetRestart = true;
            }
            // Resumes the KillProcess that processDynamicReleaseWithTrigger paused, and marks the
            // resume for the delayed repeat.
            if (quickRestart) {
                KillProcess.getInstance(context).resumeKillProcess();
                delayTrigKill = true;
            }
        } else {//failed
            if (InstantRunContainsPatch) {
                DynamicReleaseBehaveLogger.writeInstantRunLog(DynamicResourceBizType.HOTPATCH.name(),
                        newHotpatchVersion, newHotpatchVersion, 2, "ReportEffectiveImmediately", hep.getIssueDesc(), InstantRunLogParams);
            }

            // Operator precedence reads this as (AndFix not forced and instant run not loaded) or
            // DexPatch in use. In that case the failure is reported, all patches are cleaned and
            // false is returned. Otherwise something was loaded instantly without DexPatch, so an
            // andfix record is saved for monitorAndfixSuccess and true is returned. Example:
            // isForce true with no DexPatch takes the else branch.
            if (!isForce && !InstantRunHasLoad || isDexpatchSupport) {
                DynamicReleaseBehaveLogger.writeLog(
                        DynamicResourceBizType.HOTPATCH.name(),
                        newHotpatchVersion,
                        newHotpatchVersion, 1,
                        "Start|Download|Verify|Fail",
                        hep.getLogParams());
                String changedDesc = getChangedDesc(curHotpatchDesc, newHotpatchDesc);
                if (!TextUtils.isEmpty(changedDesc)) {
                    //means only issueDesc changed
                    Map<String, String> params = hep.getLogParams();
                    params.put("issueDesc", changedDesc);
                    DynamicReleaseBehaveLogger.writeLog(
                            DynamicResourceBizType.HOTPATCH.name(),
                            curHotpatchVersion,
                            curHotpatchVersion, 0, "Start|Fail",
                            params);
                }
                AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
                AInstantRunManager.getInstance().cleanPatches(true);
                if (isMainProcess) {
                    DexPatchManager.getInstance().cleanPatches(false, true);
                }
                result = false;
            } else {
                sp.edit().putString("andfix", newHotpatchVersion)
                        .putString("issueDesc", hep.issueDesc)
                        .putString("fromFile", newHotpatchBundleVersion)
                        .putString("clientVersion", "" + LoggerFactory.getLogContext().getProductVersion())
                        .apply();
                LoggerFactory.getTraceLogger().warn("DynamicRelease",
                        "Put KEY_ANDFIX='" + newHotpatchVersion + "', KEY_ISSUEDESC='"
                                + hep.issueDesc
                                + "', KEY_FROM_FILE='"
                                + newHotpatchBundleVersion
                                + "', KEY_CLIENT_VERSION='"
                                + LoggerFactory.getLogContext().getProductVersion()
                                + "'");
                result = true;
            }
            // Every failure sets the restart flag now and again in the delayed task; KillProcess
            // is not resumed on this path.
            delaySetRestart = true;
            KillProcess.setNeedRestart(context, true);
        }

        // clean hotpatch state whether success or failure
        clearHotpatchState(context);

        // The flags are copied into finals for the runnable, which repeats the restart flag and
        // the KillProcess resume five seconds later on the AsyncTaskExecutor.
        if (delaySetRestart || delayTrigKill) {
            final boolean finalDelaySetRestart = delaySetRestart;
            final boolean finalDelayTrigKill = delayTrigKill;
            AsyncTaskExecutor.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    if (finalDelaySetRestart) {
                        KillProcess.setNeedRestart(context, true);
                    }
                    if (finalDelayTrigKill) {
                        KillProcess.getInstance(context).resumeKillProcess();
                    }
                }
            }, "delayKillProcess", 5, TimeUnit.SECONDS);
        }

        return result;
    }

    /**
     * Same as the trigger variant, called with a null trigger.
     */
    @Override
    public boolean processDynamicRelease(List<DynamicReleaseEntity> localRelease, List<DynamicReleaseEntity> dynamicRelease) {
        return processDynamicReleaseWithTrigger(localRelease, dynamicRelease, null);
    }

    /**
     * Pauses KillProcess, then handles only the first entry of one list. A non-empty dynamic list
     * wins and its first entry is applied; otherwise the first local release is rolled back, as a
     * forced rollback when its quick rollback value is 1. If both lists are null or empty, it
     * returns false. The state file is written before applying, so restoreHotpatchState can replay
     * the release while the file remains.
     */
    @Override
    public boolean processDynamicReleaseWithTrigger(List<DynamicReleaseEntity> localRelease, List<DynamicReleaseEntity> dynamicRelease, String trigger) {
        boolean result = false;
        // pause KillProcess while the release is processed
        KillProcess.getInstance(context).pauseKillProcess();
        if (dynamicRelease != null && !dynamicRelease.isEmpty()) {
            DynamicReleaseEntity hep = dynamicRelease.get(0);
            // Save dynamic release state before applying hotpatch
            storeHotpatchState(context, hep.getDynamicReleaseVersion(), hep.getLocation(), hep.getIssueDesc());
            if (trigger != null && !trigger.isEmpty()) {
                result = applyHotpatch(hep, trigger);
            } else {
                result = applyHotpatch(hep);
            }
        } else if (localRelease != null && !localRelease.isEmpty()) {
            DynamicReleaseEntity hep = localRelease.get(0);
            result = rollback(1 == hep.getQuickRollback(), hep);
        }
        return result;
    }

    /**
     * RollBack
     * @param isForce roll back immediately instead of on the next start
     * @return true if the patches were cleaned
     */
    public boolean rollback(boolean isForce, DynamicReleaseEntity hep) {
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "applyRollback(isForce=" + isForce + ")");
        String curHotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
        String curHotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
        // An empty or "0" version means no patch is current, so false is returned before any
        // cleaning.
        if (StringUtil.isEmpty(curHotpatchVersion) || StringUtil.equals(curHotpatchVersion, "0")) {
            TraceLogger.w("DynamicRelease", "No need to rollback hotpatch: curHotpatchVersion=" + curHotpatchVersion);
            return false;
        }

        boolean result = true;
        boolean needRestart = false;
        boolean delayTrigKill = true;
        // All engines are cleaned with true first, with DexPatch cleaned only in the main process;
        // a throw here switches to the failure path below.
        try {
            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
            AInstantRunManager.getInstance().cleanPatches(true);
            if (LoggerFactory.getProcessInfo().isMainProcess()) {
                DexPatchManager.getInstance().cleanPatches(false, true);
            }
        } catch (Throwable e) {
            result = false;
            LoggerFactory.getTraceLogger().error("DynamicRelease", e);
        }
        if (result) {
            // A forced rollback calls each engine's rollback, reports with the instant flag true,
            // and resets the log context to "0", "0" and "-". It then resumes KillProcess now and,
            // because delayTrigKill stays true, again after five seconds.
            if (isForce) {
                LoggerFactory.getTraceLogger().error("DynamicRelease", "Call PatchManager.rollback() now.");
                AlipayAndfixManager.getInstance().getPatchManager().rollback();
                AInstantRunManager.getInstance().rollback();
                Map<String, String> params = hep.getLogParams();
                // The report carries the flag positions that the release's description clears: a
                // current "0110" and a new "0100" give "0010". When there are none, issueDesc is
                // "0".
                String changedDesc = getChangedDesc(curHotpatchDesc, hep.getIssueDesc());
                if (!TextUtils.isEmpty(changedDesc)) {
                    //means only issueDesc changed
                    params.put("issueDesc", changedDesc);
                } else {//normal rollback
                    params.put("issueDesc", "0");
                }
                DynamicReleaseBehaveLogger.writeLog(
                        DynamicResourceBizType.HOTPATCH.name(),
                        curHotpatchVersion,
                        curHotpatchVersion, 0, "Start|Success",
                        appendInstantFlag(params, true));
                LoggerFactory.getLogContext().setHotpatchVersion("0");
                LoggerFactory.getLogContext().setHotpatchDesc("0");
                LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
                KillProcess.getInstance(context).resumeKillProcess();
            } else {
                // delayed rollback
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "Don't call PatchManager.rollback() immediately.");
                // A delayed rollback stores andfix "0" with the product version, which
                // monitorAndfixSuccess later treats as a rollback; the restart flag is set now and
                // again in the delayed task.
                SharedPreferences sp = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
                sp.edit().putString("andfix", "0")
                        .putString("clientVersion", "" + LoggerFactory.getLogContext().getProductVersion())
                        .apply();
                LoggerFactory.getTraceLogger().warn("DynamicRelease", "Put KEY_ANDFIX='0'");
                KillProcess.setNeedRestart(context, true);
                needRestart = true;
                delayTrigKill = false;
            }
        }
        // On failure the rollback is reported against the current version, every engine is cleaned
        // again, and a restart is requested without resuming KillProcess.
        if (!result) {
            Map<String, String> params = hep.getLogParams();
            String changedDesc = getChangedDesc(curHotpatchDesc, hep.getIssueDesc());
            if (!TextUtils.isEmpty(changedDesc)) {
                //means only issueDesc changed
                params.put("issueDesc", changedDesc);
            } else {//normal rollback
                params.put("issueDesc", "0");
            }
            DynamicReleaseBehaveLogger.writeLog(
                    DynamicResourceBizType.HOTPATCH.name(),
                    curHotpatchVersion,
                    curHotpatchVersion, 0, "Start|Fail",
                    params);
            // clean all patches
            AlipayAndfixManager.getInstance().getPatchManager().cleanPatches(true);
            AInstantRunManager.getInstance().cleanPatches(true);
            if (LoggerFactory.getProcessInfo().isMainProcess()) {
                DexPatchManager.getInstance().cleanPatches(false, true);
            }
            KillProcess.setNeedRestart(context, true);
            needRestart = true;
            delayTrigKill = false;
        }

        // Each path above sets exactly one of these two flags, so a delayed task is always
        // scheduled here.
        if (needRestart || delayTrigKill) {
            final boolean finalDelaySetRestart = needRestart;
            final boolean finalDelayTrigKill = delayTrigKill;
            AsyncTaskExecutor.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    if (finalDelaySetRestart) {
                        KillProcess.setNeedRestart(context, true);
                    }
                    if (finalDelayTrigKill) {
                        KillProcess.getInstance(context).resumeKillProcess();
                    }
                }
            }, "delayKillProcess", 5, TimeUnit.SECONDS);
        }

        return result;
    }

}
