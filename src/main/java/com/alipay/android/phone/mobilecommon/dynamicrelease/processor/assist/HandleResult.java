/*
 * Finishes a dynamic release run by routing its process result, by resource type, to bundle-style
 * or hotpatch handling. For BUNDLE and BIRDNEST, a success prunes cache directories under the app
 * files dir, marks items processed in the database, writes behave logs, notifies the callback and
 * records the new version in the log context; failures produce failure behave logs and error codes
 * on the callback. For HOTPATCH, a success whose first apply or rollback entity has quick rollback
 * set to 1 updates the hotpatch fields in the log context and the issue description kept in the
 * DynamicReleaseTools preferences. Callers go through handleProcessResult, whose boolean tells
 * whether the chosen handler completed its success path; clearOldCacheFiles is also callable on
 * its own.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.request.IDynamicReleaseCallback;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Set;

/**
 * To handle the result of apply / rollback operations (BUNDLE, BIRDNEST or HOTPATCH), and deal with files and
 * database status.
 */
public class HandleResult {

    /**
     * Deletes stale version directories under files/<type in lower case>, keeping the one
     * currently recorded in the log context and the one for drv. The kept version depends on the
     * type: HOTPATCH and unlisted types keep nothing and so delete nothing, BIRDNEST uses the log
     * context's BirdNest version, and BUNDLE goes on only when the preference
     * key_clear_bundle_cache_time holds runtime, otherwise it returns at once.
     */
    public static void clearOldCacheFiles(Context context, DynamicResourceBizType drt, final String drv) {
        final File cacheDir = context.getFilesDir();
        final File drtDir = new File(cacheDir, drt.name().toLowerCase());
        final String drvKeepDir;
        switch (drt) {
            case HOTPATCH:
                drvKeepDir = null;
                break;
            case BUNDLE:
                // With the preference absent the default start applies, so bundle pruning stays
                // off until runtime has been stored.
                String bundleClearTime = context.getSharedPreferences("DynamicReleaseTools", Context.MODE_PRIVATE).getString("key_clear_bundle_cache_time", "start");
                if ("runtime".equals(bundleClearTime)) {
                    drvKeepDir = LoggerFactory.getLogContext().getBundleVersion();
                } else {
                    return;
                }
                break;
            case BIRDNEST:
                drvKeepDir = LoggerFactory.getLogContext().getBirdNestVersion();
                break;
            default:
                drvKeepDir = null;
                break;
        }

        // A null or "0" kept version means there is no known current version, so nothing is
        // deleted.
        if (drvKeepDir != null && !"0".equals(drvKeepDir)) {
            final String currentBundleDir = new File(drtDir, drvKeepDir).getAbsolutePath();
            final String newBundleDir = new File(drtDir, drv).getAbsolutePath();
            // Only directories are candidates; loose files in the type directory stay. Matching is
            // by absolute-path prefix, so with a kept version of 10 both .../bundle/10 and
            // .../bundle/100 survive.
            final File[] files = drtDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory()
                            && !pathname.getAbsolutePath().startsWith(currentBundleDir)
                            && !pathname.getAbsolutePath().startsWith(newBundleDir);
                }
            });
            // listFiles returns null when the type directory is missing or cannot be read, which
            // skips deletion.
            if (files != null) {
                int deletedCount = files.length;
                if (deletedCount > 0) {
                    for (File file : files) {
                        FileUtil.deleteFile(file);
                        TraceLogger.d("DynamicRelease", "Clear old cache files => dir: " + file + ": \r\n" + StringUtil.join(file.list(), "\r\n"));
                    }
                }
            }
        }
    }

    /**
     * Handles BUNDLE and BIRDNEST results and returns true only when the SUCCESS or
     * SUCCESS_NEED_RESTART path ran to its end without throwing. Behave logs use 0 for rollback
     * entities and 1 for apply entities; callback error codes are -6 for a throw inside the
     * success path, -7 for FAILED and -8 for EXCEPTION or any other result.
     */
    private boolean handleBundleResult(Context context, DynamicReleaseProcessResult result, //
                                       final String drt, final String drv, //
                                       List<DynamicReleaseEntity> rollbackEntityList, //
                                       List<DynamicReleaseEntity> applyEntityList, //
                                       DynamicResourceBizType drType, //
                                       IDynamicReleaseCallback callback) {
        boolean ok = false;
        switch (result) {
            case SUCCESS:
            case SUCCESS_NEED_RESTART: {
                // Pruning runs before the database update, so it has already happened even if the
                // update below throws.
                clearOldCacheFiles(context, drType, drv);
                try {
                    // 保存apply成功、rollback成功的相关数据到数据库
                    Set<String> ids = ItemListHelper.collect(applyEntityList, rollbackEntityList, true);
                    TraceLogger.d("DynamicRelease", "handleBundleResult() -> applyRollbackItems=" + StringUtil.collection2String(ids));
                    // ids holds the resIds present in both the apply and the rollback lists, e.g.
                    // apply {a,b} and rollback {b,c} give {b}; both lists and ids go to the
                    // database update.
                    DynamicReleaseDatabaseHelper.getInstance(context).updateDynamicResourceItemProcessed(drt, drv, rollbackEntityList, applyEntityList, ids);

                    // 记录rollback的成功行为
                    if (rollbackEntityList != null && !rollbackEntityList.isEmpty()) {
                        for (DynamicReleaseEntity entity : rollbackEntityList) {
                            DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 0, "Start|Success", //
                                    entity.getLogParams());
                        }
                    }

                    // 记录apply的成功行为
                    if (applyEntityList != null && !applyEntityList.isEmpty()) {
                        for (DynamicReleaseEntity entity : applyEntityList) {
                            DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 1,
                                    "Start|Download|Verify|Success", entity.getLogParams());
                        }

                        // 回调（只对apply进行回调）
                        if (callback != null) {
                            try {
                                // onFinish gets true only for SUCCESS_NEED_RESTART. It is reached
                                // only when the apply list is non-empty, so a rollback-only
                                // success sends no callback, and a throwing callback is logged
                                // without stopping the success path.
                                callback.onFinish(result == DynamicReleaseProcessResult.SUCCESS_NEED_RESTART);
                            } catch (Throwable e) {
                                TraceLogger.w("DynamicRelease", e);
                            }
                        }
                    }

                    // 更新LogContext中对应的版本号
                    if (DynamicResourceBizType.BUNDLE == drType) {
                        TraceLogger.w("DynamicRelease", "Update LogContext.BundleVersion : " + LoggerFactory.getLogContext().getBundleVersion() + "=>" + drv);
                        LoggerFactory.getLogContext().setBundleVersion(drv);
                    } else if (DynamicResourceBizType.BIRDNEST == drType) {
                        TraceLogger.w("DynamicRelease", "Update LogContext.BirdNestVersion : " + LoggerFactory.getLogContext().getBirdNestVersion() + "=>" + drv);
                        LoggerFactory.getLogContext().setBirdNestVersion(drv);
                    } else {
                        TraceLogger.w("DynamicRelease", "Unknown DynamicResourceBizType : " + drType);
                    }

                    // 清空该版本的cache目录
                    final File bundleCacheDir = new File(new File(context.getFilesDir(), drType.name().toLowerCase()), drv);
                    // Deletes files/<type>/<drv>, the directory clearOldCacheFiles just kept for
                    // this version; the value returned by deleteFile is only written to the trace
                    // log and does not affect ok.
                    TraceLogger.w("DynamicRelease", FileUtil.deleteFile(bundleCacheDir) + ", delete bundleCacheDir fail:" + bundleCacheDir);

                    // Reached only if every step above finished; any throw skips it and the method
                    // returns false.
                    ok = true;
                } catch (Throwable e) {
                    // 记录rollback的失败行为
                    if (rollbackEntityList != null && !rollbackEntityList.isEmpty()) {
                        for (DynamicReleaseEntity entity : rollbackEntityList) {
                            // Any throw in the success path, not only one from the database, is
                            // recorded as Fail_Database for every rollback and apply entity.
                            DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 0, "Start|Fail_Database",
                                    e, entity.getLogParams());
                        }
                    }

                    // 记录apply的失败行为
                    if (applyEntityList != null && !applyEntityList.isEmpty()) {
                        for (DynamicReleaseEntity entity : applyEntityList) {
                            DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 1,
                                    "Start|Download|Verify|Fail_Database", e, entity.getLogParams());

                            // 回调（只对apply进行回调）
                            if (callback != null) {
                                try {
                                    // This call sits inside the apply loop, so onError(-6) is sent
                                    // once per apply entity, e.g. three entities give three calls.
                                    callback.onError(-6, e.getMessage());
                                } catch (Throwable t) {
                                    TraceLogger.w("DynamicRelease", t);
                                }
                            }
                        }
                    }

                    LoggerFactory.getTraceLogger().error("DynamicRelease", e);

                }
                break;
            }
            // Nothing is logged or called back, and the method returns false.
            case NOT_PROCESSED: {
                break;
            }
            case FAILED: {
                if (callback != null) {
                    try {
                        // FAILED only reports -7 with no message and writes no behave logs.
                        callback.onError(-7, null);
                    } catch (Throwable throwable) {
                        TraceLogger.w("DynamicRelease", throwable);
                    }
                }
                break;
            }
            case EXCEPTION:
            default:{
                // The exception carries the result name, e.g.
                // DynamicReleaseProcessResult:EXCEPTION, which becomes the -8 message and the
                // Fail_Remote cause.
                RuntimeException e = new RuntimeException("DynamicReleaseProcessResult:" + result);
                LoggerFactory.getTraceLogger().error("DynamicRelease", e);
                // 记录rollback的失败行为
                if (rollbackEntityList != null && !rollbackEntityList.isEmpty()) {
                    for (DynamicReleaseEntity entity : rollbackEntityList) {
                        DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 0, "Start|Fail_Remote",
                                e, entity.getLogParams());
                    }
                }
                // 回调
                try {
                    // Any throw from this call, including one caused by a null callback, is caught
                    // and logged, so the apply logs below still run.
                    callback.onError(-8, e.getMessage());
                } catch (Throwable t) {
                    TraceLogger.w("DynamicRelease", t);
                }

                // 记录apply的失败行为
                if (applyEntityList != null && !applyEntityList.isEmpty()) {
                    for (DynamicReleaseEntity entity : applyEntityList) {
                        DynamicReleaseBehaveLogger.writeLog(drt, entity.resId, entity.resVersion, 1,
                                "Start|Download|Verify|Fail_Remote", e, entity.getLogParams());
                    }
                }

                break;
            }
        }
        return ok;
    }

    /**
     * Returns true only for SUCCESS when the entity examined has quick rollback 1; every other
     * result, SUCCESS_NEED_RESTART included, returns false and changes nothing. The apply list
     * wins: the rollback list is examined only when the apply list is null or empty, and in either
     * list only the first entity counts.
     */
    private boolean handleHotpatchResult(Context context, DynamicReleaseProcessResult result, //
                                         final String drt, final String drv, //
                                         List<DynamicReleaseEntity> rollbackEntityList, //
                                         List<DynamicReleaseEntity> applyEntityList) {
        final boolean resultSuccess = DynamicReleaseProcessResult.SUCCESS == result;
        if (resultSuccess) {
            LoggerFactory.getTraceLogger().warn("DynamicRelease", "Force to handleHotpatchResult(result=" + result //
                    + ", drt=" + drt //
                    + ", drv=" + drv //
                    + ", rollbackEntities=" + StringUtil.collection2String(rollbackEntityList) //
                    + ", applyEntities=" + StringUtil.collection2String(applyEntityList) + ")");
        }

        boolean needResetCrashCountForTriggerPatch = false;
        switch (result) {
            case SUCCESS: {
                if (applyEntityList != null && !applyEntityList.isEmpty()) {
                    // 只取apply中的第一项
                    DynamicReleaseEntity applyEntity = applyEntityList.get(0);
                    int isQuickRollback = applyEntity.getQuickRollback();
                    if (1 == isQuickRollback) {
                        needResetCrashCountForTriggerPatch = true;

                        // For a quick-rollback apply, the log context takes the entity's release
                        // version and issue description.
                        LoggerFactory.getLogContext().setHotpatchVersion(applyEntity.getDynamicReleaseVersion());
                        LoggerFactory.getLogContext().setHotpatchDesc(applyEntity.getIssueDesc());

                        // also apply to SharedPreferences
                        final String newIssueDesc = applyEntity.getIssueDesc();
                        // An empty description is not stored, so the earlier preference value
                        // stays, and an equal one is not rewritten. The key hotpatch_issue_desc is
                        // separate from the mc_hotpatch_desc cache kept by MonitorCoverage.
                        if (!TextUtils.isEmpty(newIssueDesc)) {
                            SharedPreferences sp = context.getSharedPreferences("DynamicReleaseTools", Context.MODE_PRIVATE);
                            String issueDesc = sp.getString("hotpatch_issue_desc", "");
                            if (!TextUtils.equals(newIssueDesc, issueDesc)) {
                                sp.edit().putString("hotpatch_issue_desc", newIssueDesc).apply();
                                LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: \"" + issueDesc + "\" -> \"" + newIssueDesc + "\"");
                            } else {
                                LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: " + newIssueDesc + ", not updated (equals).");
                            }
                        } else {
                            LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: newIssueDesc=" + newIssueDesc + ", not updated (empty).");
                        }
                    }
                } else if (rollbackEntityList != null && !rollbackEntityList.isEmpty()) {
                    // 只取rollback中的第一项
                    DynamicReleaseEntity rollbackEntity = rollbackEntityList.get(0);
                    int isQuickRollback = rollbackEntity.getQuickRollback();
                    if (1 == isQuickRollback) {
                        needResetCrashCountForTriggerPatch = true;

                        // A quick-rollback rollback resets version and description to "0" and the
                        // bundle version to "-"; MonitorCoverage treats "0" as no hotpatch and
                        // leaves it out of its log data.
                        LoggerFactory.getLogContext().setHotpatchVersion("0");
                        LoggerFactory.getLogContext().setHotpatchDesc("0");
                        LoggerFactory.getLogContext().setHotpatchBundleVersion("-");

                        // also apply to SharedPreferences
                        SharedPreferences sp = context.getSharedPreferences("DynamicReleaseTools", Context.MODE_PRIVATE);
                        // The stored description is removed rather than set to "0".
                        sp.edit().remove("hotpatch_issue_desc").apply();
                        LoggerFactory.getTraceLogger().info("DynamicRelease", "KEY_HOTPATCH_ISSUE_DESC: 0");
                    }
                }

                if (needResetCrashCountForTriggerPatch) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Logs the inputs, maps a null result to EXCEPTION, then dispatches on drt parsed as a
     * DynamicResourceBizType. drt must be an exact enum constant name: Enum.valueOf throws
     * IllegalArgumentException for any other text and NullPointerException for null, and neither
     * is caught here.
     */
    public boolean handleProcessResult(Context context, DynamicReleaseProcessResult result, //
                                       final String drt, final String drv, //
                                       List<DynamicReleaseEntity> rollbackEntityList, //
                                       List<DynamicReleaseEntity> applyEntityList, //
                                       IDynamicReleaseCallback callback) {
        LoggerFactory.getTraceLogger().debug("DynamicRelease", "HandleResult.handleProcessResult(result=" + result //
                + ", drt=" + drt //
                + ", drv=" + drv //
                + ", rollbackEntities=" + StringUtil.collection2String(rollbackEntityList) //
                + ", applyEntities=" + StringUtil.collection2String(applyEntityList) + ")");

        // A missing result is thus handled like EXCEPTION, giving Fail_Remote logs and error -8
        // for BUNDLE or BIRDNEST.
        if (result == null) {
            result = DynamicReleaseProcessResult.EXCEPTION;
        }

        boolean ok = false;

        DynamicResourceBizType drType = DynamicResourceBizType.valueOf(drt);
        switch (drType) {
            case BUNDLE:
            case BIRDNEST:
                ok = handleBundleResult(context, result, drt, drv, rollbackEntityList, applyEntityList, drType, callback);
                break;
            case HOTPATCH:
                ok = handleHotpatchResult(context, result, drt, drv, rollbackEntityList, applyEntityList);
                break;
            // CMD and RESOURCE are accepted without any handling and return false.
            case CMD:
            case RESOURCE:
                break;
            default:
                // Only enum constants not listed above reach this log.
                LoggerFactory.getTraceLogger().error("DynamicRelease", "Not support dynamic release type: " + drType);
                break;
        }
        return ok;
    }

}
