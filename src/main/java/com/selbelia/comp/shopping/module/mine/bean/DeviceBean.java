/*
 * Envelope of a numeric code, a message and a DeviceData payload, with value equality over all
 * three fields.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.Objects;

public class DeviceBean extends SerialBaseBean {

    /**
     * code : 0
     * msg : Success
     * data : {}
     */

    public int code;
    public String msg;
    public  DeviceData data;

    public  DeviceBean() {

    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when their codes match and msg and data match through
        // Objects.equals. Two null msgs count as equal, and data is compared with
        // DeviceData.equals.
        if (this == o) return true;
        if(!(o instanceof DeviceBean)) {
            return false;
        } else {
            DeviceBean that = (DeviceBean) o;
            return this.code == that.code && Objects.equals(this.msg, that.msg)
                    && Objects.equals(this.data, that.data);
        }
    }

    public int getCode() {
        return this.code;
    }

    public  DeviceData getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Hashes the same three fields that equals compares. With code 0 and both msg and data null,
     * it gives 31*31*31 = 29791.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.code), this.msg, this.data});
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData( DeviceData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
