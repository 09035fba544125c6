/*
 * Fetches the virtual number used to call the engineer. The parsed reply is kept in the activity's
 * callData. A non-zero code shows the server message; an empty number stops silently; a usable
 * number is passed to callEngineer. Transport errors show a fixed failure toast rather than the
 * server message.
 */
package app.aftersales;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.mainbox.bean.OrderVNumBean;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

public class OrderVNumCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public OrderVNumCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    AppUtils2.showToast(activity.context, "接口请求失败");
    String msg1 = "queryAfterSalesOrderVNum onFailed msg = " + msg + ", errcode = " + errcode;
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }

  @Override
  public void onSuccess(String result) {
    TextHelper.discardConcat2("queryAfterSalesOrderVNum onSucceed result = ", result);
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    // callData is overwritten on every successful reply before the code is checked, so it holds
    // the latest reply even when that reply reports an error.
    activity.callData = JSON.parseObject(result, OrderVNumBean.class);
	if (activity.callData.getCode() != 0) {
	  AppUtils2.showToast(activity.context, activity.callData.getMsg());
	  String msg2 = "queryAfterSalesOrderVNum code = " + activity.callData.getCode();
          UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
	} else {
	  String vNum = activity.callData.getData();
      if (TextUtils.isEmpty(vNum)) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        return;
      }
      activity.callEngineer(vNum);
	}
  }
}
