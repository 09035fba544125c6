/*
 * Holds the top-level wallet response: a numeric code, a success flag, a message, a sysRecode
 * string and the WalletData payload that carries the balance and account. Every accessor passes a
 * public field through unchanged, so data is null until something sets it.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class WalletBean extends SerialBaseBean {
    public static final long serialVersionUID = 6404547556701047716L;
    public int code;
    public WalletData data;
    public String msg;
    public boolean success;
    public String sysRecode;

    public int getCode() {
        return code;
    }

    public WalletData getData() {
        return data;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(WalletData data) {
        this.data = data;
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
