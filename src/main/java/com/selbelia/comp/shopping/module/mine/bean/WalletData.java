package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import app.device.model.EmptyItem;

public class WalletData extends SerialBaseBean {
    public static final long serialVersionUID = -5086555982479573504L;

    public WalletAccountBean account;
    public EmptyItem balance;

    public WalletAccountBean getAccount() {
        return account;
    }

    // The balance is not exposed through the accessors.
    public EmptyItem getBalance() {
        return null;
    }

    public void setAccount(WalletAccountBean account) {
        this.account = account;
    }

    public void setBalance(EmptyItem balance) {

    }
}
