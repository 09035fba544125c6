/*
 * Runnable that, when run, hands a failure message and its response code to the owner's wrapped
 * listener through onFailureWithCode. If the owner holds no listener, the failure is dropped.
 */
package com.selbelia.comp.module.search.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;

public class CodeMessageNotifier implements Runnable{
    public final MainThreadListener owner;
    public final String message;

    public final int code;

    public CodeMessageNotifier(MainThreadListener owner, String message,int  code){
        this.owner=owner;
        this.message=message;
        this.code=code;
    }

    @Override
    public void run() {
        INetworRequestListener listener=owner.listener;
        if(listener!=null){
            listener.onFailureWithCode(message,code);
        }
    }
}
