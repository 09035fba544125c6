/*
 * Plain getter and setter holder for the shared reply fields: the success flag, message, error
 * code and sysRecode; subclasses add their own payload fields.
 */
package com.selbelia.comp.module.ui.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Reply envelope of the shop server: success, message, error code; subclasses add their dataObj.
 */
public class BaseBean extends SerialBaseBean {

    /**
     * Defaults to false, so a reply whose success field was never set reads as a failure.
     */
    private boolean success;
    private String msg;
    private String errorCode;
    private String sysRecode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public void setSysRecode(String sysRecode) {
        this.sysRecode = sysRecode;
    }
}
