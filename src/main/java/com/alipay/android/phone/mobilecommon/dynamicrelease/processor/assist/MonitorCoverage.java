/*
 * Writes a coverage behave log with the user tag, upgrade settings, hotpatch state and applied
 * resource items, at most once per day unless something tracked changes or the caller forces it.
 * State lives in the DynamicReleaseTools preferences opened in multi-process mode: the last logged
 * date, user tag, hotpatch version and description are cached there and compared on each unforced
 * call. Because writeLog is static synchronized, calls within one process run one at a time, which
 * also serialises its own use of the shared date format.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.dynamicrelease.DynamicReleaseBehaveLogger;
import com.alipay.android.phone.mobilecommon.dynamicrelease.storage.DynamicReleaseDatabaseHelper;
import com.alipay.android.phone.mobilecommon.dynamicrelease.strategy.StrategyFactory;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.StringUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobileappcommon.biz.rpc.dynamic.model.wrapper.DynamicResourceBizType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MonitorCoverage {

    /**
     * Day-granular, so the coverage date changes once per calendar day in the default time zone.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Holds the date of the last logged coverage.
     */
    public static final String KEY_MONITOR_COVERAGE = "monitor_coverage";

    public static final String KEY_USER_TAG = "user_tag";

    /**
     * Hotpatch version and description cached at the last check, separate from the
     * hotpatch_issue_desc key written by HandleResult.
     */
    public static final String KEY_HOTPATCH_VERSION = "mc_hotpatch_version";

    public static final String KEY_HOTPATCH_DESC = "mc_hotpatch_desc";

    /**
     * forced true always logs and stamps today's date but skips comparing and caching the user
     * tag; unforced calls log only if the date, a non-null user tag, or a non-null hotpatch
     * version or description differs from the cache. E.g. a second unforced call on the same day
     * with nothing new logs nothing.
     */
    public static synchronized void writeLog(Context context, boolean forced) {
        TraceLogger.i("DynamicRelease", "monitorCoverage(immediately=" + forced + ")");
        final String date = DATE_FORMAT.format(new Date());
        final String userTag = StrategyFactory.getInstance(context).getUserTag();
        final SharedPreferences sp = context.getSharedPreferences("DynamicReleaseTools", Context.MODE_MULTI_PROCESS);
        final SharedPreferences.Editor editor = sp.edit();
        boolean changed = false;
        if (forced) {
            changed = true;
            editor.putString(KEY_MONITOR_COVERAGE, date);
        } else {
            final String monitorCoverage = sp.getString(KEY_MONITOR_COVERAGE, "");
            if (!StringUtil.equals(date, monitorCoverage)) {
                changed = true;
                editor.putString(KEY_MONITOR_COVERAGE, date);
            }

            final String cachedUserTag = sp.getString(KEY_USER_TAG, null);
            if (userTag != null && !userTag.equals(cachedUserTag)) {
                changed = true;
                editor.putString(KEY_USER_TAG, userTag);
            }

            final String cachedHotpatchVersion = sp.getString(KEY_HOTPATCH_VERSION, "");
            final String hotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            if (hotpatchVersion != null && !hotpatchVersion.equals(cachedHotpatchVersion)) {
                changed = true;
                editor.putString(KEY_HOTPATCH_VERSION, hotpatchVersion);
            }

            final String cachedHotpatchDesc = sp.getString(KEY_HOTPATCH_DESC, "");
            final String hotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            if (hotpatchDesc != null && !hotpatchDesc.equals(cachedHotpatchDesc)) {
                changed = true;
                editor.putString(KEY_HOTPATCH_DESC, hotpatchDesc);
            }
        }

        // commit runs even when nothing was put, and finishes before the log data below is read
        // back from the same preferences.
        editor.commit();
        if (changed) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("Coverage", "Start");
            data.put("user_tag", userTag);
            data.put("client_upgrade_type", sp.getString("client_upgrade_type", null));
            data.put("client_upgrade_version", sp.getString("client_upgrade_version", null));
            data.put("client_upgrade_abi_bit", sp.getString("client_upgrade_abi_bit", null));
            // wifi_interval is read as a long and defaults to 0 when absent; the other upgrade
            // fields default to null.
            data.put("wifi_interval", Long.toString(sp.getLong("wifi_interval", 0L)));

            obtainUCCoreCoverage(data);

            final String hotpatchDesc = LoggerFactory.getLogContext().getHotpatchDesc();
            // Empty or "0" hotpatch values, as set by a quick-rollback, stay out of the log data,
            // but a non-empty value, "0" included, still refreshes the cache below.
            if (!TextUtils.isEmpty(hotpatchDesc) && !TextUtils.equals("0", hotpatchDesc)) {
                data.put(DynamicResourceBizType.HOTPATCH.name() + "_DESC", hotpatchDesc);
            }
            // write cache
            if (!TextUtils.isEmpty(hotpatchDesc)) {
                sp.edit().putString(KEY_HOTPATCH_DESC, hotpatchDesc).apply();
            }

            final String hotpatchVersion = LoggerFactory.getLogContext().getHotpatchVersion();
            if (!TextUtils.isEmpty(hotpatchVersion) && !TextUtils.equals("0", hotpatchVersion)) {
                data.put(DynamicResourceBizType.HOTPATCH.name(), hotpatchVersion);
            }
            // write cache
            if (!TextUtils.isEmpty(hotpatchVersion)) {
                sp.edit().putString(KEY_HOTPATCH_VERSION, hotpatchVersion).apply();
            }

            // retry the database query at most twice
            final int CRLC = 2;
            for (int count = 0; count < CRLC; ++count) {
                try {
                    Map<String, String> map = DynamicReleaseDatabaseHelper.getInstance(context).queryAppliedDynamicResourceItem();
                    if (map == null || map.isEmpty()) {
                        break;
                    }
                    data.putAll(map);
                    break;
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn("DynamicRelease", e);
                }
            }

            DynamicReleaseBehaveLogger.writeCoverageLog(data, true, "global", null);
        }
    }

    /**
     * Adds nothing to the map, so the logged data holds only the entries put in writeLog.
     */
    public static void obtainUCCoreCoverage(final Map<String, String> data) {
        // no-op
    }
}
