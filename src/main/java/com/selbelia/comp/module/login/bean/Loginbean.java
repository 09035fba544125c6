/*
 * Pairs a DataObjBean payload with its own success flag and error code, overriding the BaseBean
 * accessors so they read and write the fields declared here.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

public class Loginbean extends BaseBean {
    public static final long serialVersionUID = -3777144700331591641L;

    /**
     * Defaults to false until set, so an unfilled reply reads as failed.
     */
    public boolean success;
    public String errorCode;
    public DataObjBean dataObj;

    public DataObjBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataObjBean dataObj) {
        this.dataObj = dataObj;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }



}
