/*
 * Bridge handler that starts a payment. It reads the order number, contract bill code and pay URL
 * from the event, requires a non-empty order number and URL, and looks up the pay service by its
 * router key. It then hands the service this listener instance. The request values, bridge context
 * and activity are kept in public fields, so the pay flow, which receives this, can still reach
 * them after onEvent returns.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.module.hal.service.SanyPayService;
import com.selbelia.comp.module.pay.router.HuiPayService;

/**
 * 唤起支付 <br>
 */

public class PayMethodEventListener implements IEventListener {
    public H5BridgeContext bridgeContext;
    public String orderNo;
    public String contractBillCode;
    public String payUrl;
    public SanyPayService payService;
    public Activity activity;

    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        // Set before any checks, so these fields always reflect the latest call, even one that
        // returns early.
        bridgeContext = (H5BridgeContext) data;
        activity = h5Event.getActivity();
        try {
            JSONObject param = h5Event.getParam();
            if (param == null) return;
            orderNo = param.getString("Py_Ordr_No");
            contractBillCode = param.getString("contractBillcode");
            payUrl = param.getString("url");
            // contractBillCode may be empty or missing. Only the order number and URL are
            // required.
            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(payUrl)) {
                return;
            }
            // The found service must be a HuiPayService, because it is cast before startPay.
            payService = AppUtils2.getService(SanyPayService.class, "/compshopping/framework/service/huipay");
            if (payService == null) {
                return;
            }
            ((HuiPayService) payService).startPay(h5Event.getActivity(), contractBillCode, orderNo, payUrl, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
