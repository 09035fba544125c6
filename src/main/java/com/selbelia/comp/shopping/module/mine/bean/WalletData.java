/*
 * Holds the wallet payload inside WalletBean: the balance, kept as an unparsed String, and the
 * nested WalletAccountBean. Accessors store and return the public fields as given.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class WalletData extends SerialBaseBean {
    public static final long serialVersionUID = -5086555982479573504L;

    public WalletAccountBean account;
    public String balance;

    public WalletAccountBean getAccount() {
        return account;
    }

    public String getBalance() {
        return balance;
    }

    public void setAccount(WalletAccountBean account) {
        this.account = account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
