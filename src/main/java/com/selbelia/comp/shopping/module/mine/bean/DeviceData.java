/*
 * Holds six int counters as one payload. Equality compares all six counters, and the hash is built
 * from the same six in the same order. A counter the data never sets stays at the Java default of
 * 0.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.Objects;

public class DeviceData extends SerialBaseBean {

    /**
     * totalQuantity : 0
     * onlineQuantity : 0
     * offlineQuantity : 0
     * deviceAuditQuantity : 0
     * blackUserQuantity : 0
     * deviceManagerQuantity : 0
     */

    public int totalQuantity;
    /**
     * The counters are plain ints with no range check, so negative values are stored as given.
     */
    public int onlineQuantity;
    public int offlineQuantity;
    public int deviceAuditQuantity;
    public int blackUserQuantity;
    public int deviceManagerQuantity;


    public DeviceData() {

    }

    /**
     * The instanceof test rejects null and other types before the cast, so the cast cannot throw.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeviceData)) {
            return false;
        } else {
            DeviceData that = (DeviceData) o;
            // The nested conditionals work as an AND chain. The first differing counter, checked
            // from totalQuantity down to deviceManagerQuantity, returns false. Only a full match
            // reaches the last comparison.
            return this.totalQuantity != that.totalQuantity ? false : (this.onlineQuantity != that.onlineQuantity ? false : (this.offlineQuantity != that.offlineQuantity ? false : (this.deviceAuditQuantity != that.deviceAuditQuantity ? false : (this.blackUserQuantity != that.blackUserQuantity ? false : this.deviceManagerQuantity == that.deviceManagerQuantity))));
        }
    }

    public int getBlackUserQuantity() {
        return this.blackUserQuantity;
    }

    public int getDeviceAuditQuantity() {
        return this.deviceAuditQuantity;
    }

    public int getDeviceManagerQuantity() {
        return this.deviceManagerQuantity;
    }

    public int getOfflineQuantity() {
        return this.offlineQuantity;
    }

    public int getOnlineQuantity() {
        return this.onlineQuantity;
    }

    public int getTotalQuantity() {
        return this.totalQuantity;
    }

    public int hashCode() {
        // Objects.hash starts from 1 and folds in each counter as 31*h + value, so six zero
        // counters give 31^6 = 887503681.
        return Objects.hash(new Object[]{Integer.valueOf(this.totalQuantity), Integer.valueOf(this.onlineQuantity), Integer.valueOf(this.offlineQuantity), Integer.valueOf(this.deviceAuditQuantity), Integer.valueOf(this.blackUserQuantity), Integer.valueOf(this.deviceManagerQuantity)});
    }

    /**
     * Setters write without validation. Changing any counter changes both equals and hashCode, so
     * leave an instance unchanged while it is a set member or a map key.
     */
    public void setBlackUserQuantity(int blackUserQuantity) {
        this.blackUserQuantity = blackUserQuantity;
    }

    public void setDeviceAuditQuantity(int deviceAuditQuantity) {
        this.deviceAuditQuantity = deviceAuditQuantity;
    }

    public void setDeviceManagerQuantity(int deviceManagerQuantity) {
        this.deviceManagerQuantity = deviceManagerQuantity;
    }

    public void setOfflineQuantity(int offlineQuantity) {
        this.offlineQuantity = offlineQuantity;
    }

    public void setOnlineQuantity(int onlineQuantity) {
        this.onlineQuantity = onlineQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
