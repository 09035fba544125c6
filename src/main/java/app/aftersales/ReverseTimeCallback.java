/*
 * Loads the available reservation window before the time picker is shown. The reply is parsed into
 * ReverseTimeBean. A non-zero code, missing data, or an empty start or end time all stop without
 * showing a picker. Otherwise the start and end times are stored on the activity and passed, with
 * the order's request time, to showTimePicker. Transport errors show the message as a toast.
 */
package app.aftersales;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.mainbox.bean.ReverseTimeBean;
import com.selbelia.comp.module.mainbox.bean.ReverseTimeData;
import com.selbelia.comp.module.mainbox.ui.AfterSalesDetailsActivity;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.route.ToastUtils2;

public class ReverseTimeCallback implements StringCallback {
  public final AfterSalesDetailsActivity activity;

  public ReverseTimeCallback(AfterSalesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String msg, int errcode) {
    ToastUtils2.showToast(activity.context, msg);
    String msg1 = "queryOrderReverseTime onFailed msg = " + msg + ", errcode = " + errcode;
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
  }

  @Override
  public void onSuccess(String result) {
    // Only the code and the data object of the parsed bean are read below.
    ReverseTimeBean timeBean = JSON.parseObject(result, ReverseTimeBean.class);
	if (timeBean.getCode() != 0) {
	  String msg1 = TextHelper.newStringBuilderFrom("queryOrderReverseTime code = ")
		  .append(timeBean.getCode())
		  .toString();

          UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
	} else {
	  ReverseTimeData timeData = timeBean.getData();
	  if (timeData == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
		return;
	  }
	  // Both times are written to the activity before the empty check, so an empty value still
	  // replaces the previously stored one.
	  activity.startTime = timeData.getStartTime();
	  activity.endTime = timeData.getEndTime();
	  if (TextUtils.isEmpty(activity.startTime) || TextUtils.isEmpty(activity.endTime)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
	    return;
	  }
	  // afterSalesData must already be loaded, because its request time is passed in here.
	  activity.showTimePicker(activity.startTime, activity.endTime, activity.afterSalesData.getRequestTime());
	}
  }
}
