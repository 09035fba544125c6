/*
 * Same envelope shape as DeviceBean, but it carries a DeviceInfoData payload. equals and hashCode
 * both cover code, msg and data.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.Objects;

public class DeviceInfoBean extends SerialBaseBean {

    /**
     * code : 0
     * msg : Success
     * data : {}
     */

    public int code;
    public String msg;
    public  DeviceInfoData data;

    public  DeviceInfoBean() {

    }

    /**
     * Overrides Object.equals even without the annotation. instanceof rejects null, so
     * equals(null) is false, and it accepts subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeviceInfoBean)) {
            return false;
        } else {
            DeviceInfoBean that = (DeviceInfoBean) o;
            return this.code == that.code && Objects.equals(this.msg, that.msg) && Objects.equals(this.data, that.data);
        }
    }

    public int getCode() {
        return this.code;
    }

    public  DeviceInfoData getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Uses the same three fields as equals, so equal beans hash alike. When a field is added, add
     * it to both methods.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.code), this.msg, this.data});
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData( DeviceInfoData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
