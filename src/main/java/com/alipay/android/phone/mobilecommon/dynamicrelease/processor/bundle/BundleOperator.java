/*
 * Splits the server's bundle items into baseline rollbacks (resStatus 0) and items to download and
 * apply, reports both sets to the optional callback, and stores every item in the database. It
 * then downloads the apply items and passes the surviving entities to
 * DynamicReleaseCenterOperator. A database failure stops everything with error -4. An empty apply
 * list reports -5 and a download failure reports -9, but in both cases the rollbacks still go
 * ahead. Every callback call catches its own exceptions, so a failing listener cannot break the
 * update.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.request.IDynamicReleaseCallback;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.DynamicReleaseCenterOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.IResOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.RequestInfo;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist.ItemListHelper;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.android.phone.mobilecommon.dynamicrelease.strategy.StrategyFactory;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Bundle更新结果处理器
 * 1. 处理Bundle请求相关结果
 * 2. 创建{@link DynamicReleaseEntity}, 区分回滚与应用
 * 3. 下载需应用的Bundle后交由{@link DynamicReleaseCenterOperator}处理
 */
public class BundleOperator implements IResOperator {

    /**
     * Runs on the calling thread and blocks through the download step. Rollback entities need no
     * download, so they can reach processEntities even when every download fails.
     */
    @Override
    public void processResInfo(Context context,
                               RequestInfo requestInfo,
                               DynamicResourceInfo resourceInfo,
                               List<DynamicResourceItem> items) {

        // These checks only log the process type; the behaviour is the same in every process.
        if (LoggerFactory.getProcessInfo().isToolsProcess()) {
            TraceLogger.w("DynamicRelease", "process bundle in tools process");
        } else if (LoggerFactory.getProcessInfo().isMainProcess()) {
            TraceLogger.w("DynamicRelease", "process bundle in main process");
        }

        String name = resourceInfo.bizType.name();
        String version = resourceInfo.version;
        IDynamicReleaseCallback callback = requestInfo.callback;

        // 按resStatus拆分为需下载应用的项与回滚到基线的项
        List<DynamicResourceItem> applyItems = null;// 需要下载并应用的资源项
        // Both lists stay null until the first item of their kind appears, so every later use
        // checks for null first.
        List<DynamicReleaseEntity> applyRollbackEntities = null;//回退到基线的集合

        for (Iterator<DynamicResourceItem> iterator = items.iterator(); iterator.hasNext(); ) {
            DynamicResourceItem item = iterator.next();
            // Only status 0 counts as a rollback. Every other value, including unknown ones, is
            // treated as something to download and apply.
            if (item.resStatus == 0) {// 说明要降级到基线
                if (applyRollbackEntities == null) {
                    applyRollbackEntities = new ArrayList<>();
                }

                applyRollbackEntities.add(new DynamicReleaseEntity(version, item));

            } else {// 需要下载并应用的项
                if (applyItems == null) {
                    applyItems = new ArrayList<>();
                }
                applyItems.add(item);
            }
        }

        // onStart gets one entity for every non-null item, rollbacks and applies alike, and the
        // rollback subset as a second argument (null if there are none).
        if (callback != null) {
            try {
                List<DynamicReleaseEntity> entities = new ArrayList<>();
                for (DynamicResourceItem item : items) {
                    if (item != null) {
                        entities.add(new DynamicReleaseEntity(version, item));
                    }
                }
                callback.onStart(entities, applyRollbackEntities);
            } catch (Throwable e) {
                TraceLogger.w("DynamicRelease", e);
            }
        }

        // The failure is kept in tr so that logging and the early return happen outside the catch
        // block.
        Throwable tr = null;
        try {
            DynamicReleaseDatabaseHelper
                    .getInstance(context)
                    .insertDynamicResourceItem(name, version, items);
        } catch (Throwable throwable) {
            tr = throwable;
            TraceLogger.e("DynamicRelease", "Failed to insert: "
                    + StringUtil.collection2String(items)
                    + " into database. ", tr);
        }

        // If the database write fails, nothing is downloaded or applied, and each item is logged
        // with its own resStatus as Fail_Database.
        if (tr != null) {
            for (DynamicResourceItem item : items) {
                DynamicReleaseBehaveLogger.writeLog(name,
                        item.resId,
                        item.resVersion,
                        item.resStatus,
                        "Start|Fail_Database",
                        tr,
                        item.getLogParams());
            }

            TraceLogger.w("DynamicRelease", tr);
            onFailed(callback, -4, tr.getMessage());
            return;
        }

        List<DynamicReleaseEntity> applyEntities = null;// 下载成功的待应用实体
        // Reporting -5 here does not return early: any rollback entities still reach
        // processEntities below.
        if (applyItems == null || applyItems.isEmpty()) {
            TraceLogger.i("DynamicRelease", "applyItems is empty, no need to download.");

            onFailed(callback, -5, null);

        } else {

            // Both the delay between retries and the retry limit come from the strategy for the
            // current DynamicReleaseBehaveLogger.when value.
            long retryInterval = StrategyFactory.getInstance(context).getDownloadDelay(DynamicReleaseBehaveLogger.when);

            int maxRetryCount = StrategyFactory.getInstance(context).getMaxRetry(DynamicReleaseBehaveLogger.when);

            DynamicReleaseCenterOperator releaseOperator = DynamicReleaseCenterOperator.getInstance(context);

            applyEntities = releaseOperator
                    .getResourceFetcher()
                    .downloadItems(resourceInfo, applyItems, requestInfo, retryInterval, maxRetryCount, callback);

            // Ids in this set are treated below as the rollback group; any other failed or
            // downloaded id counts as the apply group.
            Set<String> applyRollbackItems = ItemListHelper.collect(applyItems, applyRollbackEntities, true);
            TraceLogger.i("DynamicRelease", "applyRollbackItems=" + StringUtil.collection2String(applyRollbackItems));

            // Each id in this set marks its group as failed in the loop that follows.
            Set<String> downloadFailedItems = ItemListHelper.collect(applyItems, applyEntities, false);
            TraceLogger.i("DynamicRelease", "downloadFailedItems=" + StringUtil.collection2String(downloadFailedItems));
            boolean applyFailed = false;// 降级到指定版本, 且下载失败
            boolean applyRollbackFailed = false;// 降级到基线包, 且下载失败
            if (!downloadFailedItems.isEmpty()) {
                // 区分下载失败的项属于回滚还是应用
                for (String id : downloadFailedItems) {
                    if (applyRollbackItems.contains(id)) {
                        applyRollbackFailed = true;
                    } else {
                        applyFailed = true;
                    }

                    // Once both groups have failed, more ids cannot change anything, so the loop
                    // stops.
                    if (applyRollbackFailed && applyFailed) {
                        break;
                    }
                }
            }

            if (!applyFailed && !applyRollbackFailed) {
                TraceLogger.i("DynamicRelease", "All [*apply] bundle download success, continue processing.");
            } else {
                if (applyEntities == null || applyEntities.isEmpty()) {
                    TraceLogger.i("DynamicRelease", "All [*apply] bundle download failed, continue processing.");
                } else {
                    // Each group is applied all or nothing. For example, with rollback-group id A
                    // and apply ids B and C, if C fails then B is removed, while A is kept unless
                    // some rollback-group id also failed.
                    for (Iterator<DynamicReleaseEntity> it2 = applyEntities.iterator(); it2.hasNext(); ) {
                        DynamicReleaseEntity entity1 = it2.next();
                        if (applyRollbackItems.contains(entity1.resId)) {// 基线包
                            if (applyRollbackFailed) {
                                it2.remove();
                                TraceLogger.d("DynamicRelease", "Remove [rollback->[apply]] DynamicReleaseEntity:" + entity1);
                            } else {
                                // Kept entities skip the failure log below.
                                continue;
                            }
                        } else {// 应用项
                            if (applyFailed) {
                                it2.remove();
                                TraceLogger.d("DynamicRelease", "Remove [apply] DynamicReleaseEntity:" + entity1);
                            } else {
                                continue;
                            }
                        }

                        // 记录下载失败日志
                        DynamicReleaseBehaveLogger.writeLog(name,
                                entity1.resId,
                                entity1.resVersion,
                                1,
                                "Start|Fail_Download",
                                entity1.getLogParams());

                    }
                }

                // -9 is reported even when entities from the group that did not fail are still
                // handed on.
                onFailed(callback, -9, null);
            }
        }

        // Either list alone is enough to continue, so processEntities may receive a null
        // applyEntities. A null fifth argument is passed.
        if ((applyEntities != null && !applyEntities.isEmpty())
                || (applyRollbackEntities != null && !applyRollbackEntities.isEmpty())) {
            DynamicReleaseCenterOperator.getInstance(context)
                    .processEntities(name, version,
                            requestInfo.token,
                            applyEntities,
                            applyRollbackEntities,
                            null);
        } else {
            TraceLogger.w("DynamicRelease", "[applyEntities && rollbackEntities] is empty. return.");
        }
    }

    /**
     * Forwards the error code to the callback, if there is one, and only logs exceptions the
     * callback throws. The message may be null.
     */
    private void onFailed(IDynamicReleaseCallback callback, int code, String message) {
        if (callback != null) {
            try {
                callback.onError(code, message);
            } catch (Throwable throwable) {
                LoggerFactory.getTraceLogger().warn("DynamicRelease", throwable);
            }
        }
    }
}
