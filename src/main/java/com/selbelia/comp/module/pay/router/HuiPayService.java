package com.selbelia.comp.module.pay.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;
import jalvavan.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.framework.hybrid.events.PayMethodEventListener;
import com.selbelia.comp.module.hal.service.SanyPayService;
import com.selbelia.comp.module.pay.utils.JumpManager;

@RouterService(interfaces = SanyPayService.class, key = "/compshopping/framework/service/huipay", singleton = true)
public class HuiPayService implements SanyPayService, PayResultCallback {
    //支付结果回调
    public PayMethodEventListener listener;
    public String billCode;

    public void startPay(Activity activity, String billCode, String payOrderNo, String payUrl, PayMethodEventListener listener) {
        // The static field lets LoadCheckDeskActivity reach this instance. startPay must run
        // before getSDKResult, which reads the listener and billCode stored here.
        LoadCheckDeskActivity.payService = HuiPayService.this;
        HuiPayService.this.listener = listener;
        HuiPayService.this.billCode = billCode;
        // JumpManager receives payOrderNo here; openPaySuccess sets billCode before the
        // success page sends it as contractBillcode.
        JumpManager.getInstance().billCode = payOrderNo;
        Intent intent = new Intent();
        intent.putExtra("Py_Ordr_No", payOrderNo);//订单编号
        intent.putExtra("contractBillcode", billCode);
        intent.putExtra("url", payUrl);//聚合支付收银台URL链接
        intent.setClass(activity, LoadCheckDeskActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Only "Y" with a non-null bridgeContext opens the success page and finishes listener.activity.
     * Any other result, or a null listener, does nothing.
     */
    @Override
    public void getSDKResult(String payResult) {
        PayMethodEventListener listener = this.listener;
        if (listener != null) {
            String billCode = this.billCode;
            // 支付成功时打开支付成功页并关闭当前页面
            if (listener.bridgeContext != null && "Y".equals(payResult)) {
                SanyPayService payService = listener.payService;
                if (payService != null) {
                    Activity activity = listener.activity;
                    ((HuiPayService) payService).openPaySuccess(activity, billCode);
                }
                listener.activity.finish();
            }
        }
    }

    public void openPaySuccess(Context context,String billCode) {
        JumpManager.getInstance().billCode = billCode;
        JumpManager.getInstance().openPaySuccessPage(context);
    }




}
