/*
 * Receives WeChat payment results: onCreate and onNewIntent hand the launching intent to the SDK,
 * which calls onResp. A successful type-5 response shows a toast and opens the success page from
 * the first activity in ActivityStack. A failed one shows a retry toast and finishes, and other
 * response types are ignored.
 */
package com.selbelia.comp.shopping.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.utils.ActivityStack;
import app.pay.nav.PaySuccessNavigator;
import app.route.ToastUtils2;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  public IWXAPI wxApi;

  @Override
  public void onReq(BaseReq req) {

  }

  @SuppressLint("SuspiciousIndentation")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    wxApi.handleIntent(getIntent(), this);
  }


  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onResp(BaseResp resp) {
    // pay result
    if (resp.getType() == 5) {
      if (resp.errCode == 0) {
        //跳转至支付成功页面
        ToastUtils2.showToast(this, "支付成功");
        List<Activity> activityList =ActivityStack.getActivityList();
        PaySuccessNavigator.getInstance().openSuccessPage(activityList.get(0));
        // With more than three listed activities, each one before index 3 is finished without a
        // transition animation; five entries finish entries 0 to 2 and stop at 3. With three or
        // fewer, only this activity finishes.
        if(activityList.size()>3){
          Activity currentActivity=activityList.get(3);
          for(Activity activity:ActivityStack.getActivityList()){
            if(activity.equals(currentActivity)){
              break;
            }
            activity.finish();
            activity.overridePendingTransition(0, 0);
          }
        } else {
          finish();
        }
      } else {
        ToastUtils2.showToast(this, "支付失败,请重试");
        finish();
      }
    }

  }
}
