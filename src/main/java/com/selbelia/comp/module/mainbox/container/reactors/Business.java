/*
 * Runs a deferred upgrade check once the main screen has settled. onAttach stores the container
 * activity, calls its releaseResources and prepares the pay service. On the first onRestart, the
 * idle task adds a one-shot idle handler to the current thread's message queue. When that queue
 * next goes idle, checkUpgrade asks the upgrade helper to check against the stored activity, but
 * only if the pay service reports ready. onAttach has to run before the handler fires so that
 * activity is set.
 */
package com.selbelia.comp.module.mainbox.container.reactors;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.selbelia.comp.module.mainbox.container.AdapterObserver;
import com.selbelia.comp.module.mainbox.container.ContainerActivity;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.utils.UpgradeUtils;

public class Business extends AdapterObserver {

    /**
     * Set to null after its first run in onRestart, so each instance adds the idle handler at most
     * once.
     */
    public Runnable idleTask;

    public Business() {
        new Handler();
        idleTask = new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        runIdleCheck(Business.this); // 进入待机状态后的任务
                        // Returning false removes this idle handler after its single call.
                        return false;
                    }
                });
            }
        };
    }
    public static void runIdleCheck(Business business) {
        business.checkUpgrade();
    }
    public final void checkUpgrade() {
        if (PayService.isReady()) {
            UpgradeUtils.getInstance().checkUpgrade(activity);
        }
    }
    public ContainerActivity activity;
    public boolean payReady;
    @Override
    public void onRestart(ContainerActivity activity) {
        if (idleTask != null) {
            idleTask.run();
            idleTask = null;
        }
    }
    @Override
    public void onAttach(ContainerActivity activity) {
        this.activity = activity;
        activity.releaseResources();
        payReady = PayService.isReady();
        PayService.prepare();
    }
    @Override
    public void onResume2(ContainerActivity activity) {
    }
    @Override
    public void onResume(ContainerActivity activity) {
    }
    @Override
    public void onDestroy(ContainerActivity activity) {
    }
    @Override
    public void onFinish(ContainerActivity activity) {
    }
}
