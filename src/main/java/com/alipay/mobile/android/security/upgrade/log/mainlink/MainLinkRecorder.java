/*
 * Keeps one process-wide set of LinkRecord objects keyed by link id and times phases inside them.
 * startLinkRecordPhase creates the record if needed and stores a start time from elapsedRealtime
 * under the key linkId + phaseId; endLinkRecordPhase turns that into a duration, records it as a
 * phase and lets PageFinishRecoder react; commitLinkRecord reports the record and then discards
 * it. Ending or committing a link that was never started only logs and returns.
 */
package com.alipay.mobile.android.security.upgrade.log.mainlink;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainLinkRecorder {

    public final static String TAG              = MainLinkRecorder.class.getSimpleName();

    /**
     * Created lazily by getInstance and set back to null by releaseInstance.
     */
    public static MainLinkRecorder sInstance    = null;

    /**
     * -1 until recordClientStartupTime gets a positive value; then copied into records.
     */
    public long                   mClientStartupTime            = -1;

    public Map<String, Long>      mPhaseStartTimeMap             = null;
    public Map<String, LinkRecord> mLinkRecordMap            = null;

    public MainLinkRecorder() {
        mLinkRecordMap = new ConcurrentHashMap<String, LinkRecord>();
        mPhaseStartTimeMap = new ConcurrentHashMap<String, Long>();
    }

    public static synchronized MainLinkRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new MainLinkRecorder();
        }
        return sInstance;
    }

    /**
     * The maps are cleared before the reference is dropped, so code still holding the old instance
     * sees empty state; the next getInstance builds a new one.
     */
    public static synchronized void releaseInstance() {
        if (sInstance != null) {
            sInstance.mClientStartupTime = -1;
            sInstance.mLinkRecordMap.clear();
            sInstance.mPhaseStartTimeMap.clear();
        }
        sInstance = null;
    }

    /**
     * Like endLinkRecordPhase, but the duration is only returned: it is not recorded and no page
     * finish notice is sent; -1 when the phase was never started.
     */
    public synchronized long cancelLinkRecordPhase(String linkId, String phaseId) {
        if (TextUtils.isEmpty(linkId) || TextUtils.isEmpty(phaseId)) {
            return -1;
        }

        Long phaseStartTime = mPhaseStartTimeMap.get(linkId + phaseId);
        if (phaseStartTime == null) {
            return -1;
        }
        // elapsedRealtime is used at both ends, so wall-clock changes do not affect the duration;
        // start 1000 and now 1350 give 350 ms.
        long timeCost = SystemClock.elapsedRealtime() - phaseStartTime;
        mPhaseStartTimeMap.remove(linkId + phaseId);

        return timeCost;
    }

    public synchronized void commitLinkRecord(String linkId) {
        if (TextUtils.isEmpty(linkId)) {
            return;
        }

        LinkRecord linkRecord = mLinkRecordMap.get(linkId);
        if (linkRecord == null) {
            LoggerFactory.getTraceLogger().info(TAG, "commitLinkRecord but no LinkRecord exist for linkId:" + linkId);
            return;
        }

        linkRecord.commit();
        // LINK_SCAN_CODE_IND stays in the map after commit because LinkRecord.commit for the scan
        // pay and scan code links reads its phases from here.
        if (!linkId.equalsIgnoreCase("LINK_SCAN_CODE_IND")) {
            linkRecord.destroy();
            mLinkRecordMap.remove(linkId);
        }
    }

    public synchronized long endLinkRecordPhase(String linkId, String phaseId) {
        if (TextUtils.isEmpty(linkId) || TextUtils.isEmpty(phaseId)) {
            return -1;
        }

        Long phaseStartTime = mPhaseStartTimeMap.get(linkId + phaseId);
        // A start time of 0 is treated the same as no start.
        if (phaseStartTime == null || phaseStartTime == 0) {
            LoggerFactory.getTraceLogger().error(TAG, "endLinkRecordPhase with no start linkId:" + linkId + " phaseId:" + phaseId);
            return -1;
        }
        long timeCost = SystemClock.elapsedRealtime() - phaseStartTime;

        // The start entry is removed, so a second end for the same phase returns -1; the duration
        // goes to the record that startLinkRecordPhase created.
        PageFinishRecoder.endPhase(linkId, phaseId);
        mPhaseStartTimeMap.remove(linkId + phaseId);

        submitLinkRecordPhase(linkId, phaseId, timeCost);

        LoggerFactory.getTraceLogger().debug(TAG, "endLinkRecordPhase linkId:" + linkId + " phaseId:" + phaseId + " timeCost:" + timeCost);

        return timeCost;
    }

    /**
     * Not synchronized; reads straight from the concurrent map and returns null for an unknown
     * link.
     */
    public LinkRecord getLinkRecord(String linkId) {
        if (TextUtils.isEmpty(linkId)) {
            LoggerFactory.getTraceLogger().info(TAG, "getLinkRecord got null");
            return null;
        }
        return mLinkRecordMap.get(linkId);
    }

    @Deprecated
    public synchronized LinkRecord initLinkRecord(String linkId) {
        LinkRecord linkRecord = mLinkRecordMap.get(linkId);
        if (linkRecord == null) {
            linkRecord = new LinkRecord(linkId);
            // The startup time is copied only when it lies in (0, 150000] ms; e.g. 3200 is copied,
            // 200000 is not.
            if (mClientStartupTime > 0 && mClientStartupTime <= 150000L) {
                linkRecord.setClientStartupTime(mClientStartupTime);
            }
            mLinkRecordMap.put(linkId, linkRecord);
        }
        return linkRecord;
    }

    public synchronized void recordClientStartupTime(long clientStartupTime) {
        if (clientStartupTime > 0) {
            mClientStartupTime = clientStartupTime;
            // Records that already exist get the new startup time too, without the 150000 ms bound
            // that initLinkRecord applies.
            for (Map.Entry<String, LinkRecord> entry : mLinkRecordMap.entrySet()) {
                if (entry != null) {
                    LinkRecord linkRecord = entry.getValue();
                    if (linkRecord != null) {
                        linkRecord.setClientStartupTime(mClientStartupTime);
                    }
                }
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "recordClientStartupTime : " + clientStartupTime);
    }

    public synchronized void startLinkRecordPhase(String linkId, String phaseId) {
        if (TextUtils.isEmpty(linkId) || TextUtils.isEmpty(phaseId)) {
            return;
        }

        initLinkRecord(linkId);
        // The user-profile phase also makes sure a LINK_SCAN_CODE record exists, so its later
        // phases and commit have a record to land in.
        if (phaseId.equalsIgnoreCase("PHASE_SCAN_CODE_USER_PROFILE")) {
            initLinkRecord("LINK_SCAN_CODE");
        }
        long phaseStartTime = SystemClock.elapsedRealtime();

        // Starting the same phase again replaces the start time, so the duration runs from the
        // latest start.
        mPhaseStartTimeMap.put(linkId + phaseId, phaseStartTime);

        LoggerFactory.getTraceLogger().debug(TAG, "startLinkRecordPhase linkId:" + linkId + " phaseId:" + phaseId);
    }

    /**
     * Records a duration the caller measured itself; it is dropped with an info log if no record
     * exists for the link.
     */
    public synchronized void submitLinkRecordPhase(String linkId, String phaseId, long timeCost) {
        if (TextUtils.isEmpty(linkId) || TextUtils.isEmpty(phaseId)) {
            return;
        }
        LinkRecord linkRecord = mLinkRecordMap.get(linkId);
        if (linkRecord == null) {
            LoggerFactory.getTraceLogger().info(TAG, "submitLinkRecordPhase but no LinkRecord exist for linkId:" + linkId);
            return;
        }
        linkRecord.recordPhase(phaseId, timeCost);
    }
}
