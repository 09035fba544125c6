package com.selbelia.comp.shopping.module.domainservice.login;

public interface OnLoginCommonCallback {


    void onSuccess();

    /**
     * s carries the failure message.
     */
    void onFailure(String s);
}
