/*
 * Wraps one DeviceBean result with a success flag and an error code, all behind plain accessors.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

/**
 * 绑定设备返回的bean的对应的dataObj
 *
 */
public class DeviceData extends SerialBaseBean {
    public DeviceBean dataObj;
    /**
     * Defaults to false, so an instance never filled in reads as a failure, with errorCode and
     * dataObj still null.
     */
    public  boolean success;
    public String errorCode;

    public DeviceBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DeviceBean dataObj) {
        this.dataObj = dataObj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
