/*
 * Starts a payment requested by a page and reacts to its outcome. accept keeps the bridge context,
 * activity, order number, bill code and payment URL in fields, then passes itself to the pay
 * service. onPayResult later reads those fields, so accept must run first, and a second call
 * overwrites the state of the first.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.api.service.HuiPayApi;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

/**
 * 慧支付事件处理类
 */
public class HuiPayHandler implements ResultCallback2 {
    public String orderNo;
    public String billCode;
    public String payUrl;
    public H5BridgeContext bridgeContext;
    public Activity activity;
    public HuiPayApi payService;

    @Override
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        bridgeContext = (H5BridgeContext) h5BridgeContext;
        activity = h5Event.getActivity();
        try {
            JSONObject params = h5Event.getParam();
            if (params != null) {
                orderNo = params.getString("Py_Ordr_No");
                billCode = params.getString("contractBillcode");
                payUrl = params.getString("url");
                // The order number may be empty; only a bill code and a payment URL are required
                // before the pay service is looked up.
                if (!TextUtils.isEmpty(billCode)
                        && !TextUtils.isEmpty(payUrl)) {
                    payService = AppUtils2.getService(HuiPayApi.class, "/compshopping/framework/service/huipay");
                    if (payService != null) {
                        payService.startPay(h5Event.getActivity(), billCode, orderNo, payUrl, this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPayResult(String payCode) {
        TextHelper.newStringBuilderFrom("pay order=").append(orderNo).append(",result=").append(payCode).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Only the exact code "Y" counts as success: the success page opens for the stored bill
        // code and the payment activity is finished. Any other code leaves the page as it is.
        if (bridgeContext != null && activity != null && "Y".equals(payCode)) {
            if (payService != null) {
                payService.openPaySuccess(activity, billCode);
            }
            activity.finish();
        }
    }
}
