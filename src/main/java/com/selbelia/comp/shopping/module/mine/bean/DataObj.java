/*
 * Response envelope whose own fields are the success flag and the UserInformation payload held in
 * dataObj.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * {"code":0,"dataObj":{},"msg":"SUCCESS","success":true}
 *
 */
public class DataObj extends SerialBaseBean {

    public UserInformation dataObj;
    /**
     * Defaults to false, so an envelope that never sets success reads as failed.
     */
    public boolean success;

    public UserInformation getDataObj() {
        return dataObj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataObj(UserInformation dataObj) {
        this.dataObj = dataObj;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
