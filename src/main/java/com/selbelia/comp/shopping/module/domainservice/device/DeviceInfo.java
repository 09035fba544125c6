/*
 * Plain holder of eight string fields, each with a getter and a setter that only read or write it.
 * Unlike the reply beans, it neither extends SerialBaseBean nor implements Serializable.
 */
package com.selbelia.comp.shopping.module.domainservice.device;

/**
 * This phone's details, collected at start-up and sent with logins and the device-token binding.
 */
public class DeviceInfo {

    /**
     * Every field starts null and no setter validates or trims its value, so callers that send
     * this data must handle missing values themselves.
     */
    public String deviceId;
    public String deviceType;
    public String deviceToken;
    public String deviceBranch;
    public String deviceSelection;
    public String systemVersion;
    /**
     * appVersion and systemVersion are kept as strings, so any comparison between versions has to
     * parse them first.
     */
    public String appVersion;
    public String ip;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceBranch() {
        return deviceBranch;
    }

    public void setDeviceBranch(String deviceBranch) {
        this.deviceBranch = deviceBranch;
    }

    public String getDeviceSelection() {
        return deviceSelection;
    }

    public void setDeviceSelection(String deviceSelection) {
        this.deviceSelection = deviceSelection;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
