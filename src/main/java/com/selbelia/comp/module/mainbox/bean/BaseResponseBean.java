/*
 * Generic response wrapper whose payload type is fixed by subclasses such as AfterSalesBean; the
 * accessors only read and write the public fields.
 */
package com.selbelia.comp.module.mainbox.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 接口返回：code 为 0 时 data 为数据内容
 */
public class BaseResponseBean<T> extends SerialBaseBean {

    /**
     * Kept fixed so serialized instances stay readable when the class changes.
     */
    public static final long serialVersionUID = 2368411806723195101L;

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
