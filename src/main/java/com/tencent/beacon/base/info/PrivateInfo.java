/*
 * Holds one process-wide set of device identifiers, which callers fill through the setters and
 * read back through the getters. Only the Android ID getter computes anything. When no Android ID
 * has been set, it falls back to a random UUID that is cached in the instance and saved in the
 * Beacon shared preferences, so the value can stay the same across restarts. The identifier fields
 * are plain public strings with no locking; only the creation of the instance is synchronized.
 */
package com.tencent.beacon.base.info;

import android.content.SharedPreferences;

import com.tencent.beacon.base.util.CoreUtils;
import com.tencent.beacon.base.util.ELog;
import com.tencent.beacon.core.storage.BeaconSharedPreferences;

import java.util.UUID;

public class PrivateInfo {
    public static final String PRIVATE_BEACON_UUID = "PRIVATE_BEACON_UUID";
    /**
     * Volatile so that a thread which sees a non-null reference in getInstance also sees a fully
     * constructed object.
     */
    public static volatile PrivateInfo mInstance = null;
    public String androidID = "";
    public String uuid = "";
    public String imei = "";
    public String imei2 = "";
    public String imsi = "";
    public String meid = "";
    /**
     * Unlike the other identifiers, this defaults to "unset" rather than an empty string.
     */
    public String model = "unset";
    public String mac = "";
    public String wifiMacAddress = "";
    public String wifiSSID = "";
    public String oaid = "";

    public static PrivateInfo getInstance() {
        if (mInstance == null) {
            synchronized (PrivateInfo.class) {
                // The second check stops two threads that both passed the outer null check from
                // each creating an instance.
                if (mInstance == null)
                    mInstance = new PrivateInfo();
            }
        }
        return mInstance;
    }

    /**
     * Looks in three places in turn: the value cached in the field, then the stored preference,
     * then a new random UUID that is written back.
     */
    private String getUuid() {
        ELog.info("[PrivateInfo] uuid: " + uuid);
        if (!uuid.isEmpty()) {
            return uuid;
        }
        try {
            uuid = BeaconSharedPreferences.getInstance().getString(PRIVATE_BEACON_UUID, "");
            if (!uuid.isEmpty()) {
                return uuid;
            }
            uuid = UUID.randomUUID().toString();
            final SharedPreferences.Editor editor = BeaconSharedPreferences.getInstance().edit();
            // If this check fails, the new UUID is still cached and returned but not stored, so a
            // later process would generate a different one.
            if (CoreUtils.isSPEditorNotNull(editor)) {
                editor.putString(PRIVATE_BEACON_UUID, uuid).apply();
            }
            return uuid;
        } catch (final Exception e) {
            ELog.error("[PrivateInfo] getUuid" + e.getMessage());
        }
        return "";
    }

    public void setImei(final String imei) {
        this.imei = imei;
    }

    public void setImei2(final String imei2) {
        this.imei2 = imei2;
    }

    public void setMeid(final String meid) {
        this.meid = meid;
    }

    public void setImsi(final String imsi) {
        this.imsi = imsi;
    }

    public void setAndroidID(final String androidID) {
        this.androidID = androidID;
    }

    public void setModel(final String model) {
        this.model = model;
    }

    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setOaid(final String oaid) {
        this.oaid = oaid;
    }

    public void setWifiMacAddress(final String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }

    public void setWifiSSID(final String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getImei() {
        return imei;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMeid() {
        return meid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getAndroidID() {
        // An empty Android ID, which is the default until the setter is called, switches to the
        // persisted UUID.
        if (!androidID.isEmpty()) {
            return androidID;
        }
        return getUuid();
    }

    public String getModel() {
        return model;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }
}
