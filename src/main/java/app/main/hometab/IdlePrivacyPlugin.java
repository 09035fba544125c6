/*
 * Container plugin that reads privacy acceptance when the activity is created. After the first
 * post-resume, it queues a one-shot idle handler on the current thread's looper, and that handler
 * starts an upgrade check if acceptance is set. onCreate must run before the idle handler fires,
 * because showDialogIfNeeded hands the stored activity to the upgrade manager.
 */
package app.main.hometab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.selbelia.comp.module.mainbox.container.ContainerActivity;

import app.route.ToastUtils2;
import e.o.a.c.o.upgrade.ApkUpgradeManager;
import container.lifecycle.ContainerPlugin;

public class IdlePrivacyPlugin extends ContainerPlugin {
    public ContainerActivity activity;
    /**
     * Acceptance as read in onCreate, captured before setAccepted is called there.
     */
    public boolean privacyAccepted;
    // defers the upgrade check until the main looper becomes idle
    public Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            // Looper.myQueue returns the queue of the calling thread, which is the thread that
            // delivers onPostResume.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    showDialogIfNeeded();
                    // Returning false removes the idle handler after its first call, so each
                    // registration triggers the check at most once.
                    return false;
                }
            });
        }
    };

    public IdlePrivacyPlugin() {
        new Handler();
    }

    @Override
    public void onCreate(ContainerActivity activity) {
        this.activity = activity;
        this.activity.releaseResources();
        // The order matters: the value is captured before setAccepted runs on the next line.
        privacyAccepted = ToastUtils2.isAccepted();
        ToastUtils2.setAccepted();
    }

    @Override
    public void onResume(ContainerActivity activity) {
    }

    @Override
    public void onRestart(ContainerActivity activity) {
    }

    @Override
    public void onPostResume(ContainerActivity activity) {
        if (idleTask != null) {
            idleTask.run();
            // Clearing the field makes later post-resume calls skip the block, so only one idle
            // handler is ever registered per plugin instance.
            idleTask = null;
        }
    }

    @Override
    public void onBackPressed(ContainerActivity activity) {
    }

    @Override
    public void onDestroy(ContainerActivity activity) {
    }

    public final void showDialogIfNeeded() {
        // Acceptance is read again at idle time instead of using the privacyAccepted value
        // captured in onCreate.
        if (ToastUtils2.isAccepted()) {
            ApkUpgradeManager.getInstance().checkUpgrade(activity, false, false);
        }
    }
}
