/*
 * Holds the error message and code AgentCallback received and, when the handler runs it, forwards
 * both unchanged to the callback AgentCallback wraps.
 */
package app.ui.model;

import app.shop.analytics.UserTracker;

public class AgentFailureRunnable implements Runnable {
    public final AgentCallback owner;

    public final String string;

    public final int code;

    public AgentFailureRunnable(AgentCallback owner, String string, int code) {
        this.owner = owner;
        this.string = string;
        this.code = code;
    }

    @Override
    public void run() {
        ShopApi.getTag();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // A null wrapped callback is allowed; the error is then dropped.
        if (null != owner.callback) {
            owner.callback.onError(string, code);
        }
    }
}
