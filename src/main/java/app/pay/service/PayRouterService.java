package app.pay.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.api.service.HuiPayApi;
import app.hybrid.bridge.HuiPayHandler;
import app.pay.nav.PaySuccessNavigator;

import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;
import jalvavan.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import com.sankuai.waimai.router.annotation.RouterService;

/**
 * This is a singleton under this key, so payCallback is shared. A second startPay replaces the
 * earlier callback.
 */
@RouterService(interfaces = {HuiPayApi.class},key = "/compshopping/framework/service/huipay",  singleton = true)
public class PayRouterService implements HuiPayApi, PayResultCallback {

    /*SDK返回结果的回调*/
    public HuiPayHandler payCallback;

    @Override
    public void startPay(Activity activity, String contractBillcode, String orderNo, String url, HuiPayHandler callback) {
        // The listener must be registered before the SDK screen opens so that getSDKResult reaches
        // the H5 handler.
        LoadCheckDeskActivity.setListener(this);
        // 跳转到SDK发起支付
        this.payCallback = callback;
        // The bill code is kept on the shared navigator so that openPaySuccess() can later open the success
        // page for it.
        PaySuccessNavigator.getInstance().contractBillcode = contractBillcode;

        Intent intent = new Intent();
        intent.putExtra("Py_Ordr_No", orderNo);// 支付订单号
        intent.putExtra("contractBillcode", contractBillcode);
        intent.putExtra("url", url);// 支付的服务地址
        intent.setClass(activity , LoadCheckDeskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void openPaySuccess(Context context, String billCode) {
        // billCode is ignored here; the code saved by the last startPay is used.
        PaySuccessNavigator.getInstance().openSuccessPage(context);
    }

    @Override
    public void getSDKResult(String result) {
        // SDK返回的结果通知H5
        if(payCallback != null) {
            payCallback.onPayResult(result);
        }
    }
}
