/*
 * Holds the bill code of the latest payment in a lazily created process-wide instance and opens
 * the H5 pay-success page for it. openSuccessPage passes the code to ApiUrls.buildUrl under the
 * key contractBillcode, converts the path with ApiUrls.toWebUrl and opens it through
 * NavigationHelper.
 */
package app.pay.nav;

import android.content.Context;

import app.navigation.NavigationHelper;
import app.net.api.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessNavigator {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    public static volatile PaySuccessNavigator instance;

    /**
     * 支付成功各自携带的参数
     */
    public String contractBillcode;

    public static PaySuccessNavigator getInstance() {
        if (instance == null) {
            synchronized (PaySuccessNavigator.class) {
                if (instance == null) {
                    instance = new PaySuccessNavigator();
                }
            }
        }
        return instance;
    }

    public void openSuccessPage(Context context) {
        // A null context opens nothing.
        if (context != null) {
            Map<String, String> result = new HashMap<>();
            result.put("contractBillcode", this.contractBillcode);
            String paySuccessUrl = "/paas/bbc-cli-mobile-syzz/index.html#/pages/paySuccess/paySuccess";
            paySuccessUrl = ApiUrls.buildUrl(paySuccessUrl, result);
            NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(context, ApiUrls.toWebUrl(paySuccessUrl), 1);
        }
    }
}
