/*
 * Holds the authorization status, member code and user code of a wallet account. It sits inside
 * WalletData, and its accessors read and write the public fields with no checks.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class WalletAccountBean extends SerialBaseBean {
    /**
     * Java serialization compares this fixed id, so changing it breaks reading forms that were
     * stored earlier.
     */
    public static final long serialVersionUID = 3886509574650899315L;

    public String authStatus;
    public String memberCode;
    public String userCode;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
