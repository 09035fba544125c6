/*
 * Click handler for the home bind-device button. Logged-out users are sent to the login page.
 * Logged-in users trigger a user-info fetch: on success it opens DeviceBindDialog and reports the
 * click through the adapter, and on error it opens the login page. The clicked flag drops repeat
 * taps while a fetch is pending, and both callbacks clear it.
 */
package app.home.adapter;

import android.view.View;

import app.device.ui.dialog.DeviceBindDialog;
import app.ui.model.ResponseListener;
import app.ui.model.UserApi;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;

public class HomeBindClickListener implements View.OnClickListener {

    public final HomeMultiAdapter adapter;
    public final int position;
    /**
     * True only between the start of a fetch and either of its callbacks.
     */
    public boolean clicked;

    public HomeBindClickListener(HomeMultiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        clicked = false;
    }

    @Override
    public void onClick(View v) {
        // not logon user call start loginPage
        if (!ToastUtils2.isLogin()) {
            UserApi.getInstance().openLoginPage(adapter.context, "home");
            return;
        }
        // A second tap while the first fetch is still running is ignored.
        if (clicked) {
            return;
        }
        clicked = true;
        UserApi.getInstance().fetchUserInfo(adapter.context, new ResponseListener() {
            @Override
            public void onSuccess() {
                // Cleared before the dialog opens, so the button works again after the dialog is
                // dismissed.
                clicked = false;
                HomeMultiAdapter.getClassName();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // The dialog gets a FenceConfirmCallback that wraps this same adapter.
                new DeviceBindDialog(adapter.context, new FenceConfirmCallback(adapter)).show();
                adapter.trackBindButtonClick();
            }

            @Override
            public void onError(String error, int errorCode) {
                clicked = false;
                HomeMultiAdapter.getClassName();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                UserApi.getInstance().openLoginPage(adapter.context, "home");
            }
        });
    }
}
