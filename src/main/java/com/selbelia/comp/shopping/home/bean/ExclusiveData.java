/*
 * Wraps a list of GoodsDomainList items directly in dataObj, unlike HomePageData whose dataObj is
 * a DataObj, alongside an errorCode string and a success flag.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class ExclusiveData extends SerialBaseBean {
    public static final long serialVersionUID = -4869856472968437314L;
    public List<GoodsDomainList> dataObj;
    public String errorCode;
    /**
     * A primitive boolean, so a response that never sets it reads false.
     */
    public boolean success;

    public List<GoodsDomainList> getDataObj() {
        return dataObj;
    }

    public void setDataObj(List<GoodsDomainList> dataObj) {
        this.dataObj = dataObj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
