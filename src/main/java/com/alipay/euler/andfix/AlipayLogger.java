/*
 * Adapts the patch framework's Logger to the mobile logging API. Each level method sends the
 * message to the trace logger under AlipayAndfixManager.TAG, ignoring the caller's tag, and
 * returns 0. footprint goes to the monitor logger instead, and the static writeLog emits a
 * behavior event recording a hotpatch clean.
 */
package com.alipay.euler.andfix;

import android.text.TextUtils;

import com.alipay.euler.andfix.log.Logger;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * {@link Logger} implementation that forwards to the mobile logging framework.
 */
public class AlipayLogger extends Logger {

    @Override
    public int debug(String tag, String msg) {
        // The tag parameter is dropped here and in the other level methods, so every line shares
        // one tag.
        LoggerFactory.getTraceLogger().debug(AlipayAndfixManager.TAG, msg);
        return 0;
    }

    @Override
    public int verbose(String tag, String msg) {
        LoggerFactory.getTraceLogger().verbose(AlipayAndfixManager.TAG, msg);
        return 0;
    }

    @Override
    public int error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(AlipayAndfixManager.TAG, msg);
        return 0;
    }

    @Override
    public int footprint(String msg) {
        // Every footprint message is reported under the fixed key "andfix_failed".
        LoggerFactory.getMonitorLogger().keyBizTrace("BIZ_FRAME", "andfix_failed", msg,
            null);
        return 0;
    }

    @Override
    public int info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(AlipayAndfixManager.TAG, msg);
        return 0;
    }

    @Override
    public int warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(AlipayAndfixManager.TAG, msg);
        return 0;
    }

    /**
     * write hotpatch-clean log
     * @param isForce
     */
    public static void writeLog(boolean isForce) {
        // The current hotpatch version fills both param1 and param2 of the event.
        String bundleVersion = LoggerFactory.getLogContext().getHotpatchVersion();
        Behavor behavior = new Behavor();
        behavior.setBehaviourPro("dynamicrelease");
        behavior.setSeedID("HOTPATCH");
        behavior.setUserCaseID("Clean");
        behavior.setParam1(bundleVersion);
        behavior.setParam2(bundleVersion);
        behavior.setParam3("1");
        behavior.addExtParam("isForce", String.valueOf(isForce));
        String issueDesc = LoggerFactory.getLogContext().getHotpatchDesc();
        // issueDesc is attached only when the log context supplies a non-empty description.
        if (!TextUtils.isEmpty(issueDesc)) {
            behavior.addExtParam("issueDesc", issueDesc);
        }
        // The trace line mirrors the event's fields so the clean also shows up in the trace log.
        LoggerFactory.getTraceLogger().info(
            "DynamicRelease", new StringBuilder("writeLog(HOTPATCH,").append(bundleVersion).append(",")
                .append(bundleVersion).append(",1,Clean,").append(isForce).append(")").toString());
        LoggerFactory.getBehavorLogger().event(null, behavior);
    }
}
