/*
 * Receives the order-detail reply for the after-sales screen. On success, the raw result goes to
 * onOrderDetailLoaded before the shared loading dialog is dismissed. On failure, the message is
 * shown as a toast and the dialog is dismissed as well, so either outcome clears it.
 */
package app.aftersales;

import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;

public class OrderDetailCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public OrderDetailCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    AppUtils2.showToast(activity.context, msg);
    NewLoadingDialog.dismissDialog();
    String msg1 = "queryOrderDetail onFailed msg = " + msg + ", errcode = " + errcode;
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }

  @Override
  public void onSuccess(String result) {
    AfterSalesDetailsActivity.onOrderDetailLoaded(activity, result);
    NewLoadingDialog.dismissDialog();
  }
}
