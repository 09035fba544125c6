/*
 * Flat payload of twenty-one String fields describing one device and its owner record. equals and
 * hashCode both cover all of them in declaration order. Every field is a String, including id and
 * auditId, whose sample values below are numbers, so every comparison is by text. Accessors hold
 * no logic, and getters and setters are in alphabetical order rather than field order.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.Objects;

public class DeviceInfoData extends SerialBaseBean {

    /**
     * id : 0
     * userId : 0
     * khyUserId : ''
     * userName : ''
     * userIdentity : ''
     * deviceId : ''
     * deviceUuid : ''
     * modelId : ''
     * deviceName : ''
     * spart : ''
     * spartBigImage : ''
     * spartSmallImage : ''
     * spartDesc : ''
     * currentDevice : ''
     * deviceAlias : ''
     * deviceStatus : ''
     * devicePlateUrl : ''
     * licenseUrl : ''
     * applyTime : ''
     * auditId : 0
     * deviceUserDTOList : ''
     */

    public String id;
    /**
     * Because userId is text, values that differ only in formatting, such as "7" and "07", are
     * unequal under equals.
     */
    public String userId;
    public String khyUserId;
    public String userName;
    public String userIdentity;
    /**
     * deviceId and deviceUuid are stored separately. Nothing here derives one from the other or
     * checks that they agree.
     */
    public String deviceId;
    public String deviceUuid;
    public String modelId;
    public String deviceName;
    /**
     * spart, spartBigImage, spartSmallImage and spartDesc are four independent strings, and equals
     * compares each one on its own.
     */
    public String spart;
    public String spartBigImage;
    public String spartSmallImage;
    public String spartDesc;
    /**
     * currentDevice keeps whatever text the data supplies, and nothing here converts it to a
     * boolean or a number.
     */
    public String currentDevice;
    public String deviceAlias;
    public String deviceStatus;
    /**
     * devicePlateUrl and licenseUrl are raw strings with no URL parsing or validation.
     */
    public String devicePlateUrl;
    public String licenseUrl;
    /**
     * applyTime stays a String, so sorting these values as strings orders them by text, not by
     * time.
     */
    public String applyTime;
    public String auditId;
    /**
     * deviceUserDTOList is a single String rather than a collection, and equals compares it as
     * whole text.
     */
    public String deviceUserDTOList;

    /**
     * The empty no-argument constructor leaves every field null.
     */
    public  DeviceInfoData() {
        
    }

    /**
     * Objects.equals is null-safe, so a null field equals only another null field. The chain stops
     * at the first mismatch, starting from id.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeviceInfoData)) {
            return false;
        } else {
            DeviceInfoData that = (DeviceInfoData) o;
            return Objects.equals(this.id, that.id)
                    && Objects.equals(this.userId, that.userId)
                    && Objects.equals(this.khyUserId, that.khyUserId)
                    && Objects.equals(this.userName, that.userName)
                    && Objects.equals(this.userIdentity, that.userIdentity)
                    && Objects.equals(this.deviceId, that.deviceId)
                    && Objects.equals(this.deviceUuid, that.deviceUuid)
                    && Objects.equals(this.modelId, that.modelId)
                    && Objects.equals(this.deviceName, that.deviceName)
                    && Objects.equals(this.spart, that.spart)
                    && Objects.equals(this.spartBigImage, that.spartBigImage)
                    && Objects.equals(this.spartSmallImage, that.spartSmallImage)
                    && Objects.equals(this.spartDesc, that.spartDesc)
                    && Objects.equals(this.currentDevice, that.currentDevice)
                    && Objects.equals(this.deviceAlias, that.deviceAlias)
                    && Objects.equals(this.deviceStatus, that.deviceStatus)
                    && Objects.equals(this.devicePlateUrl, that.devicePlateUrl)
                    && Objects.equals(this.licenseUrl, that.licenseUrl)
                    && Objects.equals(this.applyTime, that.applyTime)
                    && Objects.equals(this.auditId, that.auditId)
                    && Objects.equals(this.deviceUserDTOList, that.deviceUserDTOList);
        }
    }

    /**
     * Getters return the stored reference with no default value, so any of them may return null.
     */
    public String getApplyTime() {
        return this.applyTime;
    }
    public String getAuditId() {
        return this.auditId;
    }
    public String getCurrentDevice() {
        return this.currentDevice;
    }
    public String getDeviceAlias() {
        return this.deviceAlias;
    }
    public String getDeviceId() {
        return this.deviceId;
    }
    public String getDeviceName() {
        return this.deviceName;
    }
    public String getDevicePlateUrl() {
        return this.devicePlateUrl;
    }
    public String getDeviceStatus() {
        return this.deviceStatus;
    }
    public String getDeviceUserDTOList() {
        return this.deviceUserDTOList;
    }
    public String getDeviceUuid() {
        return this.deviceUuid;
    }
    public String getId() {
        return this.id;
    }
    public String getKhyUserId() {
        return this.khyUserId;
    }
    public String getLicenseUrl() {
        return this.licenseUrl;
    }
    public String getModelId() {
        return this.modelId;
    }
    public String getSpart() {
        return this.spart;
    }
    public String getSpartBigImage() {
        return this.spartBigImage;
    }
    public String getSpartDesc() {
        return this.spartDesc;
    }
    public String getSpartSmallImage() {
        return this.spartSmallImage;
    }
    public String getUserId() {
        return this.userId;
    }
    public String getUserIdentity() {
        return this.userIdentity;
    }
    public String getUserName() {
        return this.userName;
    }


    public int hashCode() {
        // Lists the same twenty-one fields as equals. If a field is added to only one of the two
        // methods, equal objects can hash differently. Objects.hash also allocates a varargs array
        // on each call.
        return Objects.hash(
                      this.id,
                      this.userId,
                      this.khyUserId,
                      this.userName,
                      this.userIdentity,
                      this.deviceId,
                      this.deviceUuid,
                      this.modelId,
                      this.deviceName,
                      this.spart,
                      this.spartBigImage,
                      this.spartSmallImage,
                      this.spartDesc,
                      this.currentDevice,
                      this.deviceAlias,
                      this.deviceStatus,
                      this.devicePlateUrl,
                      this.licenseUrl,
                      this.applyTime,
                      this.auditId,
                      this.deviceUserDTOList);
    }

    /**
     * Setters accept null and any text. A change to any field alters equals and hashCode, so don't
     * mutate an instance held in a hash-based collection.
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }
    public void setCurrentDevice(String currentDevice) {
        this.currentDevice = currentDevice;
    }
    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setDevicePlateUrl(String devicePlateUrl) {
        this.devicePlateUrl = devicePlateUrl;
    }
    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }
    public void setDeviceUserDTOList(String deviceUserDTOList) {
        this.deviceUserDTOList = deviceUserDTOList;
    }
    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setKhyUserId(String khyUserId) {
        this.khyUserId = khyUserId;
    }
    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
    public void setSpart(String spart) {
        this.spart = spart;
    }
    public void setSpartBigImage(String spartBigImage) {
        this.spartBigImage = spartBigImage;
    }
    public void setSpartDesc(String spartDesc) {
        this.spartDesc = spartDesc;
    }
    public void setSpartSmallImage(String spartSmallImage) {
        this.spartSmallImage = spartSmallImage;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
