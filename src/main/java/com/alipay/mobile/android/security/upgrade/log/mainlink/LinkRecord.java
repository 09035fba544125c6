/*
 * Collects the timed phases and string parameters of one named link and turns them into one
 * performance monitor event when committed. Callers add phases with recordPhase or
 * setClientStartupTime and parameters with addParam, then call commit, which may first copy scan
 * phases from the LINK_SCAN_CODE_IND record held by MainLinkRecorder. Parameters are flattened
 * into one key=value string joined by '^', and each phase becomes an extra parameter of the event.
 * A static map of last report times limits each link id to one report per six hours across all
 * instances, and the first report check in the process also schedules deletion of an old
 * preferences file.
 */
package com.alipay.mobile.android.security.upgrade.log.mainlink;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.logging.api.monitor.PerformanceID;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import app.text.TextHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LinkRecord {

    public static final String TAG                    = LinkRecord.class.getSimpleName();
    public static final String MAIN_LINK_RECORD       = "MainLinkRecord";

    /**
     * -1 means not set; setClientStartupTime sets it and destroy puts it back to -1.
     */
    public long                 mClientStartupTime    = -1;

    public String               mLinkId               = "";
    /**
     * Insertion-ordered, so phases are logged in the order they were first recorded; recording a
     * phase again keeps its position but replaces the value.
     */
    public Map<String, String>  mPhaseMap             = null;
    public Map<String, String>  mParamsMap            = null;

    /**
     * True until the first shouldReport call that gets past the link id check; that call flips it
     * so the file cleanup is scheduled once per process.
     */
    public static boolean       sRemoveOldFile        = true;
    /**
     * Link id to the wall-clock time of its last report, shared by all records, so a new instance
     * for the same link is still throttled.
     */
    public static Map<String, Long>    sReportedLinks;

    static {
        sReportedLinks = new HashMap<String, Long>();
    }
    public LinkRecord(String linkId) {
        mLinkId = linkId;
        mPhaseMap = new LinkedHashMap<String, String>();
        mParamsMap = new HashMap<String, String>();
    }

    /**
     * Null or empty keys and values are dropped without notice, so an empty value cannot clear a
     * param; removeParam does that.
     */
    public void addParam(final String key, final String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mParamsMap.put(key, value);
        }
    }

    public void commit() {
        if (TextUtils.isEmpty(mLinkId)) {
            return;
        }
        if (mPhaseMap == null || mPhaseMap.isEmpty()) {
            return;
        }
        // A record whose only phase is the client startup time has no timing of its own, so
        // nothing is reported.
        if (mPhaseMap.size() == 1 && mPhaseMap.containsKey("PHASE_CLIENT_STARTUP")) {
            return;
        }

        // Pay links copy the scan-code record's phases under their original IND names; -1 from
        // getPhaseTime means absent or not a number, so that phase is skipped.
        if (mLinkId.equals("LINK_SCAN_PAY")
            || mLinkId.equals("LINK_SCAN_PAY_FIXED")) {
            LinkRecord scanCodeIndLinkRecord = MainLinkRecorder.getInstance().getLinkRecord(
                "LINK_SCAN_CODE_IND");
            if (scanCodeIndLinkRecord != null) {
                long timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_LAUNCH");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_IND_LAUNCH", timeCost);
                }
                timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_SCAN");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_IND_SCAN", timeCost);
                }
                timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_SCAN_RPC");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_IND_SCAN_RPC", timeCost);
                }
            }
        }

        // LINK_SCAN_CODE copies the same three phases but renames them without IND, e.g.
        // PHASE_SCAN_CODE_IND_SCAN becomes PHASE_SCAN_CODE_SCAN.
        if (mLinkId.equals("LINK_SCAN_CODE")) {
            LinkRecord scanCodeIndLinkRecord = MainLinkRecorder.getInstance().getLinkRecord(
                "LINK_SCAN_CODE_IND");
            if (scanCodeIndLinkRecord != null) {
                long timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_LAUNCH");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_LAUNCH", timeCost);
                }
                timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_SCAN");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_SCAN", timeCost);
                }
                timeCost = scanCodeIndLinkRecord
                    .getPhaseTime("PHASE_SCAN_CODE_IND_SCAN_RPC");
                if (timeCost != -1) {
                    recordPhase("PHASE_SCAN_CODE_SCAN_RPC", timeCost);
                }
            }
        }

        Performance performance = new Performance();
        performance.setSubType(MAIN_LINK_RECORD);
        performance.setParam1(mLinkId);

        StringBuilder params = new StringBuilder();
        // True only until the first pair is written, so '^' goes between pairs and never before
        // the first; {a=1, b=2} gives "a=1^b=2", in HashMap iteration order.
        boolean headerWritten = true;
        for (String key : mParamsMap.keySet()) {
            String value = mParamsMap.get(key);
            if (key != null && value != null) {
                if (headerWritten) {
                    headerWritten = false;
                } else {
                    params.append('^');
                }

                // Commas, carets and equals signs in keys and values become spaces so they cannot
                // be read as separators; "x=y" becomes "x y".
                params.append(key.replace(',', ' ').replace('^', ' ').replace('=', ' '));
                params.append('=');
                params.append(value.replace(',', ' ').replace('^', ' ').replace('=', ' '));
            }
        }
        performance.setParam3(params.toString());
        // Params are cleared whether or not the event is reported, so a later commit carries only
        // params added after this one.
        mParamsMap.clear();

        StringBuilder record = new StringBuilder();
        // The phase record string is built only for the trace log; the event itself gets each
        // phase through addExtParam.
        for (Map.Entry<String, String> entry : mPhaseMap.entrySet()) {
            if (entry != null) {
                performance.addExtParam(entry.getKey(), entry.getValue());
                record.append((String) TextHelper.appendPairAndGetValue(record, entry.getKey(), "=", entry));
                record.append("^");
            }
        }
        // Phases stay in mPhaseMap either way; only destroy clears them.
        if (shouldReport()) {
            LoggerFactory.getMonitorLogger().performance(PerformanceID.MONITORPOINT_PERFORMANCE, performance);
            LoggerFactory.getTraceLogger().debug(MainLinkRecorder.TAG, "commit linkId:" + mLinkId + " phases:" + record.toString() + " params:" + params.toString());
        } else {
            LoggerFactory.getTraceLogger().debug(MainLinkRecorder.TAG, "not commit linkId:" + mLinkId + " phases:" + record.toString() + " params:" + params.toString());
        }
    }

    public void destroy() {
        mClientStartupTime = -1;
        mLinkId = "";
        mPhaseMap.clear();
        mParamsMap.clear();
    }

    /**
     * Long.parseLong throws NumberFormatException for a missing (null) entry as well as for bad
     * text, so both give -1; a phase stored as -1 looks the same as an absent one.
     */
    public long getPhaseTime(String phaseId) {
        if (TextUtils.isEmpty(phaseId)) {
            return -1;
        }
        String phaseTimeStr = mPhaseMap.get(phaseId);
        long phaseTime = -1;
        try {
            phaseTime = Long.parseLong(phaseTimeStr);
        } catch (NumberFormatException e) {
            // Do nothing
        }
        return phaseTime;
    }

    public void recordPhase(String phaseId, long timeCost) {
        // Overwrites any earlier value for the same phase id; the time is kept as text and parsed
        // back by getPhaseTime.
        mPhaseMap.put(phaseId, String.valueOf(timeCost));
    }

    public void removeParam(final String key) {
        if (!TextUtils.isEmpty(key)) {
            mParamsMap.remove(key);
        }
    }

    public void setClientStartupTime(long clientStartupTime) {
        mClientStartupTime = clientStartupTime;
        // Stored as an ordinary phase, so it is reported with the rest and counted by the
        // single-phase check in commit.
        mPhaseMap.put("PHASE_CLIENT_STARTUP", String.valueOf(mClientStartupTime));
    }

    /**
     * Example: a first commit at time T reports and stores T; a commit at T+2h is not reported;
     * one at T+7h reports and stores T+7h.
     */
    private synchronized boolean shouldReport() {
        if (TextUtils.isEmpty(mLinkId) || sReportedLinks == null) {
            return false;
        }

        boolean isReport = false;
        if (!sReportedLinks.containsKey(mLinkId)) {
            isReport = true;
            sReportedLinks.put(mLinkId, System.currentTimeMillis());
        } else {
            long lastCommitTime = sReportedLinks.get(mLinkId);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastCommitTime > TimeUnit.HOURS.toMillis(6)) {
                isReport = true;
                sReportedLinks.put(mLinkId, currentTime);
            }
        }

        if (sRemoveOldFile) {
            sRemoveOldFile = false;
            try {
                // Lookup and scheduling sit in a try, so a missing service or a scheduling failure
                // is only logged and the report decision still returns; the flag is already false,
                // so it is not retried.
                TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT).execute(new Runnable()
                {
                    @Override
                    public void run() {
                        // shared_prefs sits beside the files directory in the app data directory;
                        // the delete runs on the urgent executor, not on the caller's thread.
                        File sharedPrefsDir = new File(LauncherApplicationAgent.getInstance().getFilesDir().getParent(), "shared_prefs");
                        if (sharedPrefsDir.exists()) {
                            File deleteFile = new File(sharedPrefsDir, "MainLinkRecorder.xml");
                            if (deleteFile.exists()) {
                                deleteFile.delete();
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn(TAG, e);
            }
        }
        return isReport;
    }
}
