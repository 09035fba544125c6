/*
 * Drives the hotpatch side of dynamic release. processResInfo turns a server response into lists
 * of added or deleted entities. A rollback with no items becomes a delete entry for the current
 * hotpatch version, while any other case downloads only the first item through the shared resource
 * fetcher, and both paths end in DynamicReleaseCenterOperator.processEntities. processRollbackInfo
 * rewrites the issueDesc log parameter of hotpatch entities against the current hotpatch
 * description and, for added entities, writes a failure behaviour log.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.DynamicReleaseEntity;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.DynamicReleaseCenterOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.IResOperator;
import com.alipay.android.phone.mobilecommon.dynamicrelease.processor.RequestInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceInfo;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotPatchOperator implements IResOperator {
    @Override
    public void processResInfo(Context context, RequestInfo requestInfo, DynamicResourceInfo resInfoInput, List<DynamicResourceItem> resItem) {

        // These checks only log which process runs the hotpatch; neither branch changes the flow.
        if (LoggerFactory.getProcessInfo().isToolsProcess()) {
            TraceLogger.w("DynamicRelease", "process hotpatch in tools process");
        } else if (LoggerFactory.getProcessInfo().isMainProcess()) {
            TraceLogger.w("DynamicRelease", "process hotpatch in main process");
        }


        String bizName = resInfoInput.bizType.name();
        String srcVer = resInfoInput.version;
        // tarVer stays the response version unless the no-item rollback below replaces it.
        String tarVer = srcVer;

        List<DynamicReleaseEntity> deletedFileList = null;

        List<DynamicResourceItem> downloadItem = null;
        if (resInfoInput.rollback) {
            if (resItem == null || resItem.isEmpty()) {
                // With nothing to download, the rollback targets the hotpatch version currently in
                // the log context, which is passed as the first three constructor arguments.
                tarVer = LoggerFactory.getLogContext().getHotpatchVersion();
                DynamicReleaseEntity entity = new DynamicReleaseEntity(tarVer, tarVer, tarVer, null, null, null);
                entity.setQuickRollback(resInfoInput.quickRollback);
                deletedFileList = new ArrayList<DynamicReleaseEntity>();
                deletedFileList.add(entity);

            } else {
                downloadItem = new ArrayList<DynamicResourceItem>(1);
                downloadItem.add(resItem.get(0));
            }

        } else {
            // Outside rollback only the first item is used, so resItem must hold at least one
            // element here.
            downloadItem = new ArrayList<DynamicResourceItem>(1);
            downloadItem.add(resItem.get(0));
        }

        List<DynamicReleaseEntity> addedFileList = null;

        if (downloadItem != null && !downloadItem.isEmpty()) {
            addedFileList = DynamicReleaseCenterOperator.getInstance(context).getResourceFetcher().downloadItems(resInfoInput, downloadItem, new RequestInfo(), 0L, 0, null);
            // Success means one entity per requested item. With one item requested, a null or
            // empty result returns without calling processEntities.
            if (downloadItem.size() != (addedFileList == null ? 0 : addedFileList.size())) {
                TraceLogger.w("DynamicRelease", new StringBuilder("processHotpatchInfo();  download failed: ")
                        .append(StringUtil.collection2String(addedFileList))
                        .append(" return.").toString());
                return;
            }

            // On a recovery trigger, store the downloaded hotpatch state.
            if ("Recovery".equalsIgnoreCase(requestInfo.trigger)) {
                try {
                    DynamicReleaseEntity entity = addedFileList.get(0);
                    ReflectUtil.invokeMethod(
                            "com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch.HotpatchProcessor",
                            "storeHotpatchState",
                            new Class[]{Context.class, String.class, String.class, String.class},
                            new Object[]{context, entity.getDynamicReleaseVersion(), entity.getLocation(), entity.getIssueDesc()});
                } catch (Throwable t) {
                    TraceLogger.w("DynamicRelease", t);
                }
            }

            // tarVer here is still resInfoInput.version, and the request's trigger is passed on;
            // the no-download branch passes a null trigger instead.
            DynamicReleaseCenterOperator.getInstance(context).processEntities(bizName, tarVer, 0, addedFileList, deletedFileList, requestInfo.trigger);

        } else {
            // Reached only for a rollback without items: addedFileList is null and deletedFileList
            // holds the single entity built above.
            DynamicReleaseCenterOperator.getInstance(context).processEntities(bizName, tarVer, 0, addedFileList, deletedFileList, null);
        }
    }

    /**
     * Only HOTPATCH entities whose log params carry issueDesc are touched, and only when the
     * current hotpatch description and the stored one are both non-empty and differ. The rewrite
     * keeps a current character only where the stored string has '0' in the same right-aligned
     * position, with positions past the stored length counting as '0'; everywhere else it writes
     * '0'. The result always has the current description's length.
     */
    public void processRollbackInfo(List<DynamicReleaseEntity> addedFileList, List<DynamicReleaseEntity> deletedFileList, String bizName, Throwable throwable) {
        if (deletedFileList != null && !deletedFileList.isEmpty()) {
            for (DynamicReleaseEntity entity : deletedFileList) {
                Map<String, String> extraData = entity.getLogParams();
                if (DynamicResourceBizType.HOTPATCH.name().equals(bizName) && extraData != null && extraData.containsKey("issueDesc")) {
                    String currentIssue = LoggerFactory.getLogContext().getHotpatchDesc();
                    String storeredIssue = extraData.get("issueDesc");
                    if (!TextUtils.isEmpty(currentIssue) && !TextUtils.isEmpty(storeredIssue) && !currentIssue.equals(storeredIssue)) {
                        StringBuilder builder = new StringBuilder();
                        // Example: with current "0110" and stored "0100", the positions from the
                        // right give 0 (both '0'), 1 (stored '0', current '1'), 0 (stored '1') and
                        // 0, so "0010" is written back.
                        for (int i = 0; i < currentIssue.length(); ++i) {
                            char chC = currentIssue.charAt(currentIssue.length() - 1 - i);
                            char chS = '0';
                            if (i < storeredIssue.length())
                                chS = storeredIssue.charAt(storeredIssue.length() - 1 - i);
                            if ('0' == chS && chS != chC)
                                builder.insert(0, chC);
                            else
                                builder.insert(0, '0');
                        }
                        // The result is put into the map returned by getLogParams; deleted
                        // entities get no log entry.
                        extraData.put("issueDesc", builder.toString());
                    }
                }
            }
        }

        if (addedFileList != null && !addedFileList.isEmpty()) {
            for (DynamicReleaseEntity entity : addedFileList) {
                Map<String, String> extraData = entity.getLogParams();
                if (DynamicResourceBizType.HOTPATCH.name().equals(bizName) && extraData != null && extraData.containsKey("issueDesc")) {
                    String currentIssue = LoggerFactory.getLogContext().getHotpatchDesc();
                    String storeredIssue = extraData.get("issueDesc");
                    if (!TextUtils.isEmpty(currentIssue) && !TextUtils.isEmpty(storeredIssue) && !currentIssue.equals(storeredIssue)) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < currentIssue.length(); ++i) {
                            char chC = currentIssue.charAt(currentIssue.length() - 1 - i);
                            char chS = '0';
                            if (i < storeredIssue.length())
                                chS = storeredIssue.charAt(storeredIssue.length() - 1 - i);
                            if ('0' == chS && chS != chC)
                                builder.insert(0, chC);
                            else
                                builder.insert(0, '0');
                        }
                        // Added entities get the same rewrite followed by a Start|Fail_Remote
                        // behaviour log, with the current hotpatch version passed as both versions
                        // and the given throwable attached.
                        extraData.put("issueDesc", builder.toString());
                        String hotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
                        DynamicReleaseBehaveLogger.writeLog(bizName, hotpatchVersion, hotpatchVersion, 0, "Start|Fail_Remote", throwable, extraData);
                    }
                }
            }
        }
    }
}
