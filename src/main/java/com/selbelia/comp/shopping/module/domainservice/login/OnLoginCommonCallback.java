package com.selbelia.comp.shopping.module.domainservice.login;

public interface OnLoginCommonCallback {


    void onSuccess();

    /**
     * errorMessage carries the failure message.
     */
    void onFailure(String errorMessage);
}
