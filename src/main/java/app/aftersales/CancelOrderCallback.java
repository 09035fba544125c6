/*
 * Handles the reply to a service-order cancel request for the after-sales details screen. A
 * failure shows the server message as a toast. A success shows a confirmation toast and then
 * reloads the order detail, so the page shows the new status.
 */
package app.aftersales;

import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

public class CancelOrderCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public CancelOrderCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    TextHelper.discardConcat2("cancelServiceOrder", msg);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      AppUtils2.showToast(activity, msg);
  }

  @Override
  public void onSuccess(String result) {
    AppUtils2.showToast(activity, "取消成功");
    // 刷新页面
    AfterSalesDetailsActivity.refreshOrderDetail(activity);
  }
}
