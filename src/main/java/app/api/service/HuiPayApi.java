package app.api.service;

import android.app.Activity;
import android.content.Context;

import app.api.base.BaseService;
import app.hybrid.bridge.HuiPayHandler;

/**
 * 聚合支付（/compshopping/framework/service/huipay）
 */
public interface HuiPayApi extends BaseService {

    /**
     * Two entry points: one opens the success page for a bill, the other opens the pay desk.
     */
    void openPaySuccess(Context context, String billCode);

    void startPay(Activity activity, String contractBillcode, String orderNo, String url, HuiPayHandler listener);
}
