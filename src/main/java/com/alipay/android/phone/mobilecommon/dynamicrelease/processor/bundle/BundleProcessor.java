/*
 * Applies downloaded bundles and baseline rollbacks through the framework's bundle manager,
 * reached by reflection, then refreshes bundle descriptions from the same result. Before updating,
 * it clears the old kill-process flag and pauses self-restart. After an update that took effect,
 * it resumes restart, may load the updated bundles, notifies lite processes and sends a local
 * broadcast. When the manager reports no effect, each bundle's id and version is recorded for a
 * restart, and the result is SUCCESS_NEED_RESTART. Any exception in the main block gives FAILED.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseProcessorExt;
import com.alipay.android.phone.mobilecommon.dynamicrelease.KillProcess;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseProcessResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The result depends on two flags: completed turns false only when the main block throws, and
 * success is the manager's boolean return value.
 */
public class BundleProcessor implements DynamicReleaseProcessorExt {
    public Context mContext;
    /**
     * Sent through LocalBroadcastManager, so only receivers in this app see it. The extras
     * "applyBundles" and "rollbackBundles" hold resId lists.
     */
    public static final String BROADCAST_ACTION = "com.alipay.mobile.dynamicrelease.bundle.update";

    public BundleProcessor(Context context) {
        this.mContext = context;
    }

    @Override
    public DynamicReleaseProcessResult process(List<DynamicReleaseEntity> rollbackBundles, List<DynamicReleaseEntity> applyBundles) {
        // Clearing the flag first means only this run's outcome can set it again, through
        // markKillProcessFlag on the restart path.
        KillProcess.getInstance(mContext).clearKillProcessFlag(mContext);
        // 处理前暂停自重启
        KillProcess.getInstance(mContext).pauseKillProcess();

        // Rollbacks are passed to the manager by resId alone, as names to remove; no file location
        // is needed.
        List<String> removeNames = new ArrayList<String>();
        if (rollbackBundles != null && !rollbackBundles.isEmpty()) {
            for (DynamicReleaseEntity entity : rollbackBundles) {
                removeNames.add(entity.resId);
            }
        }


        List<String> installNames = new ArrayList<String>();
        List<Object> updatePaths = new ArrayList<Object>();
        if (applyBundles != null && !applyBundles.isEmpty()) {
            for (DynamicReleaseEntity entity : applyBundles) {
                // updatePaths holds each downloaded file location, while installNames keeps the
                // matching resIds for the broadcast.
                updatePaths.add(entity.getLocation());
                installNames.add(entity.resId);
            }
        }


        boolean completed = true;
        boolean success = false;
        // Always false here; it is passed as the fifth argument of updateBundles.
        boolean needInteruptLaunch = false;
        try {
            Context aContext = mContext.getApplicationContext();
            // Every reflective call here runs inside the outer try, so a missing method or a null
            // manager ends in FAILED.
            Object manager = ReflectUtil.invokeMethod(aContext, "getBundleManager");
            TraceLogger.d("DynamicRelease", "BundleManager.updateBundles(updatePaths=" + StringUtil.collection2String(updatePaths) + ", removeNames=" + StringUtil.collection2String(removeNames) + "), begin.");
            Bundle infos = new Bundle();
            Set<String> updatedBundleNames = new HashSet<String>();
            // The argument types must match the target signature exactly. updatedBundleNames and
            // infos start empty and are read afterwards as results. A null return cannot be
            // unboxed, so it throws and gives FAILED.
            success = (Boolean) ReflectUtil.invokeMethod(manager, "updateBundles",
                    new Class[]{List.class, List.class, Set.class, boolean.class, boolean.class, Bundle.class},
                    new Object[]{updatePaths, removeNames, updatedBundleNames, false, needInteruptLaunch, infos});

            TraceLogger.d("DynamicRelease", "BundleManager.updateBundles(), end. updatedBundleNames=" + StringUtil.collection2String(updatedBundleNames) + ", effect=" + success);


            // Descriptions are refreshed whether or not the update took effect, and the success
            // flag is passed along to that call.
            Object descriptionManager = ReflectUtil.invokeMethod("com.alipay.mobile.framework.DescriptionManager", "createInstance", new Class[]{Context.class}, new Object[]{aContext});
            ReflectUtil.invokeMethod(descriptionManager, "updateDescriptionsFromMetaInfoCfg", new Class[]{Collection.class, Collection.class, boolean.class}, new Object[]{removeNames, updatedBundleNames, success});

            if (success) {
                try {
                    // Only the exact value "on" turns loading on; null or any other value leaves
                    // it off. Errors here are only logged and do not change the result.
                    String doLoadBundle = ((ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName())).getConfig("bundle_update_im_do_load_bundle");
                    boolean enabled = "on".equals(doLoadBundle);
                    if (enabled) {
                        for (String bundleName : updatedBundleNames) {
                            LoggerFactory.getTraceLogger().info("DynamicRelease", "process.loadBundle for bundleName:" + bundleName);
                            LauncherApplicationAgent.getInstance().getMicroApplicationContext().loadBundle(bundleName);
                        }
                    } else {
                        LoggerFactory.getTraceLogger().info("DynamicRelease", "process.loadBundle but off");
                    }
                } catch (Throwable throwable) {
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", throwable);
                }
                try {
                    // This notification is in its own try block, so a failure here does not stop
                    // the broadcast or change the result.
                    ReflectUtil.invokeMethod("com.alipay.mobile.liteprocess.LiteProcessApi",
                            "notifyBundleUpdate",
                            new Class[]{Bundle.class},
                            new Object[]{infos});
                } catch (Throwable throwable) {
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", throwable);
                }
            }

            // 更新完成后设置相应的标记位或清除相应标记位，便于各个进程的相应的处理
            if (!success) {
                // 标记需要重启
                KillProcess.setNeedRestart(mContext, true);
                // Each non-null entity's id and version is recorded for the restart, from applies
                // and rollbacks alike.
                if (applyBundles != null) {
                    for (DynamicReleaseEntity bundle : applyBundles) {
                        if (bundle == null || bundle.resId == null) {
                            continue;
                        }
                        KillProcess.getInstance(aContext).addParams(bundle.resId, bundle.resVersion);
                    }
                }

                if (rollbackBundles != null) {
                    for (DynamicReleaseEntity bundle : rollbackBundles) {
                        if (bundle == null || bundle.resId == null) {
                            continue;
                        }
                        KillProcess.getInstance(aContext).addParams(bundle.resId, bundle.resVersion);
                    }
                }
            } else {//success
                //处理完成
                KillProcess.getInstance(mContext).resumeKillProcess();
            }
            //Send the broadcast
            if (success) {
                try {
                    Intent intent = new Intent(BROADCAST_ACTION);
                    // The casts work because both lists were created as ArrayList above.
                    intent.putStringArrayListExtra("applyBundles", (ArrayList<String>) installNames);
                    intent.putStringArrayListExtra("rollbackBundles", (ArrayList<String>) removeNames);
                    LocalBroadcastManager.getInstance(aContext).sendBroadcast(intent);
                } catch (Throwable throwable) {
                    TraceLogger.w("DynamicRelease", throwable);
                }
            }

        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("DynamicRelease", e);
            String stackTrace = Log.getStackTraceString(e);
            // A failure whose stack trace contains this text is not logged per bundle, but the
            // result is still FAILED. Rollbacks are logged with status 0 and applies with status
            // 1.
            if (null == stackTrace || !stackTrace.contains("Last update not done, wait till next launch.")) { // 排除掉上次未处理完的情况
                if (rollbackBundles != null && !rollbackBundles.isEmpty()) {
                    for (DynamicReleaseEntity bundle : rollbackBundles) {
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.BUNDLE.name(),
                                bundle.resId,
                                bundle.resVersion,
                                0,
                                "Start|Fail",
                                e,
                                bundle.getLogParams());
                    }
                }
                if (applyBundles != null && !applyBundles.isEmpty()) {
                    for (DynamicReleaseEntity bundle : applyBundles) {
                        DynamicReleaseBehaveLogger.writeLog(DynamicResourceBizType.BUNDLE.name(),
                                bundle.resId,
                                bundle.resVersion,
                                1,
                                "Start|Download|Verify|Fail",
                                e,
                                bundle.getLogParams());
                    }
                }
            }
            completed = false;
        }

        // If the block completed and the update took effect, the result is SUCCESS. If it
        // completed without effect, the kill flag is set and the result is SUCCESS_NEED_RESTART.
        if (completed) {
            if (success) {
                return DynamicReleaseProcessResult.SUCCESS;
            }
            KillProcess.getInstance(mContext).markKillProcessFlag();
            return DynamicReleaseProcessResult.SUCCESS_NEED_RESTART;
        }
        return DynamicReleaseProcessResult.FAILED;
    }


    /**
     * Turns the three-way result into a boolean, where a pending restart still counts as success.
     */
    @Override
    public boolean processDynamicRelease(List<DynamicReleaseEntity> rollbacks, List<DynamicReleaseEntity> applys) {

        DynamicReleaseProcessResult result = process(rollbacks, applys);

        return result == DynamicReleaseProcessResult.SUCCESS
                || result == DynamicReleaseProcessResult.SUCCESS_NEED_RESTART;
    }
}
