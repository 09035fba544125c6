/*
 * Routes a reload reply to a MineHomeView: a successful reply string goes to updateUserInfo, and
 * any error switches the view to its logged-out state.
 */
package app.device.ui;

import app.net.callback.StringCallback;

public class ReloadCallback implements StringCallback {

    public final MineHomeView owner;

    public ReloadCallback(MineHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String reply) {
        owner.updateUserInfo(reply);
    }

    @Override
    public void onError(String message, int errNo) {
        owner.showLoggedOut();
    }
}
