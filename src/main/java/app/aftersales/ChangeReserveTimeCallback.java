/*
 * Handles the reply to a request that changes an after-sales reservation time. Transport errors
 * show the message as a toast. A reply whose JSON code is 0 shows a success toast and reloads the
 * order detail. Any other code shows the server's msg after a failure prefix.
 */
package app.aftersales;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

public class ChangeReserveTimeCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public ChangeReserveTimeCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    AppUtils2.showToast(activity.context, msg);
    String msg1 = "changeAfterSalesReserveTime msg = " + msg + " errcode = " + errcode;
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }

  @Override
  public void onSuccess(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
	// A body that fastjson parses to null, such as an empty string, skips both toasts, so the user
	// sees nothing from this branch.
	if (jsonObject != null) {
	  // Only a code of exactly 0 counts as success. The Integer is unboxed for the comparison, so
	  // the reply must carry a code field.
	  if (jsonObject.getInteger("code") == 0) {
	    AppUtils2.showToast(activity.context, "修改成功");
	    // 修改成功，刷新页面
            AfterSalesDetailsActivity.refreshOrderDetail(activity);
	  } else {
	    String msg1 = TextHelper.newStringBuilderFrom("修改失败: ").append(jsonObject.getString("msg")).toString();
	    AppUtils2.showToast(activity.context, msg1);
	  }
	}

    TextHelper.discardConcat2("changeAfterSalesReserveTime result = ", result);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }
}
