/*
 * Wraps a request listener and reposts its failure callbacks onto HandlerTask's main handler. It
 * packs each call's arguments into a StringIntResultTask or StringResultTask, and that task calls
 * the wrapped listener when it runs.
 */
package com.selbelia.comp.module.mainbox.model;

import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.utils.HandlerTask;

/**
 * Name: MainThreadListener
 * <p>
 * Description: 本类的目的是为了保证 经过网络请求回调的结果，始终在主线程中，</p>
 */
public class MainThreadListener implements INetworRequestListener {
    /***
     * 回调监听
     */
    public final INetworRequestListener listener;

    public MainThreadListener(DeviceModel model, INetworRequestListener l) {
        listener = l;
    }

    @Override
    public void onFailureWithCode(final String info, final int code) {
        // The message and code are captured in the task now and are delivered later, when the main
        // looper runs the task.
        HandlerTask.InstanceHolder.instance.mainHandler.post(new StringIntResultTask(this, info, code));
    }

    @Override
    public void onFailure(final String errorMsg) {
        // 执行任务，一定处于主线程中
        HandlerTask.InstanceHolder.instance.mainHandler.post(new StringResultTask(this, errorMsg));
    }

}
