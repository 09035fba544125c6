/*
 * Handles the reply to the after-sales evaluation query. The body is parsed into
 * OrderEvaluateBean. A non-zero code or empty data ends without opening anything. A non-empty data
 * string is handed to the activity to open in a web view. Transport errors only show the message
 * as a toast.
 */
package app.aftersales;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.mainbox.bean.OrderEvaluateBean;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.route.ToastUtils2;

public class EvaluateCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public EvaluateCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    ToastUtils2.showToast(activity.context, msg);
    String msg1 = "queryAfterSalesOrderEvaluate onFailed msg = " + msg + ", errcode = " + errcode;
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }

  @Override
  public void onSuccess(String result) {
        OrderEvaluateBean evaluateBean = JSON.parseObject(result, OrderEvaluateBean.class);
	if (evaluateBean.getCode() != 0) {
	  String msg1 = TextHelper.newStringBuilderFrom("queryAfterSalesOrderEvaluate code = ")
		  .append(evaluateBean.getCode())
		  .toString();

          UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
	} else {
	  String evaluate = evaluateBean.getData();
	  // Null and empty data both stop here, because TextUtils.isEmpty treats them alike.
	  if (TextUtils.isEmpty(evaluate)) {

            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
	    return;
	  }
	  AfterSalesDetailsActivity.onOpenWebView(activity, evaluate);
	}
  }
}
