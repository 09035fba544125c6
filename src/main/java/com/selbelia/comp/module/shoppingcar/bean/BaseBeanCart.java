/*
 * Carries a success flag, the strings sysRecode, errorCode and msg, and a payload kept as a plain
 * String in dataObj. Each value sits in a public field with a matching getter and setter that pass
 * it through unchanged. The class extends SerialBaseBean and pins its own serialVersionUID.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class BaseBeanCart  extends SerialBaseBean{

    /**
     * Kept fixed so that serialized instances stay compatible; changing it makes earlier
     * serialized data fail to deserialize.
     */
    public static final long serialVersionUID = -1172396852375282896L;

    public boolean success;
    public String sysRecode;
    public String errorCode;
    public String msg;
    public String dataObj;

    public String getDataObj() {
        return dataObj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getSysRecode() {
        return sysRecode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataObj(String dataObj) {
        this.dataObj = dataObj;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysRecode(String sysRecode) {
        this.sysRecode = sysRecode;
    }
}
