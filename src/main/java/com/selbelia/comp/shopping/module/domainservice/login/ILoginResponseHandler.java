/*
 * Abstract login result handler: subclasses must implement onSuccess, while onFinish defaults to
 * doing nothing.
 */
package com.selbelia.comp.shopping.module.domainservice.login;

public abstract class ILoginResponseHandler {


    public abstract void onSuccess();

    public void onFinish()
    {

    }


}
