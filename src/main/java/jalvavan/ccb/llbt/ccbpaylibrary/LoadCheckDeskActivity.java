/*
 * Shows a checkout web page and takes the order to a bank payment SDK, reporting each outcome to
 * the static payService. onCreate reads the order number and page address from the intent, builds
 * the shared resultListener and loads the page. queryBankUrl posts the order to the pay service
 * through the shared HttpConnectionUtil and keeps the query part of the returned bank address in
 * queryString. dispatchPay then starts the SDK platform chosen by payType, so payType must be set
 * before that request succeeds. SDK replies come back to resultListener, which either reports a
 * code and finishes or shows an error dialog and stays open.
 */
package jalvavan.ccb.llbt.ccbpaylibrary;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import jalvavan.ccb.llbt.ccbpaylibrary.http.ErrorBody;
import jalvavan.ccb.llbt.ccbpaylibrary.http.HttpConnectionUtil;
import jalvavan.ccb.llbt.ccbpaylibrary.http.HttpConnecttionBaseV;
import jalvavan.ccb.llbt.ccbpaylibrary.utils.HttpDialog;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.CcbPayUtil;
import com.selbelia.comp.module.shoppingcar.R;
import jalvavan.ccb.llbt.ccbpaylibrary.utils.PayResultCallback;

import pay.desk.web.client.WebChromeClientHelper;
import pay.desk.web.client.WebViewClientHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hosts the checkout web page and runs the bank payment SDK for the order passed in as
 * "Py_Ordr_No". Every outcome is reported through the static payService, which must be set (setListener)
 * before this activity starts.
 */
public class LoadCheckDeskActivity extends AppCompatActivity {
    /**
     * Page address from the "url" intent extra, loaded into the WebView once in onCreate.
     */
    public String url;
    /**
     * Static, so it is shared by every instance of this activity, and the last setListener call
     * wins.
     */
    public static PayResultCallback payService;
    public HttpDialog dialog;
    public WebView webView;
    public ProgressBar progressBar;

    /**
     * One listener instance is handed to all four pay methods, so every SDK reply goes through the
     * same branches on payType.
     */
    public CcbPayResultListener resultListener;
    public String orderNo;

    //查询拿到的支付串
    public String queryString;
    //用户选择的支付方式
    public String payType;

    /**
     * Points at the process-wide HttpConnectionUtil.instance, whose request fields queryBankUrl
     * overwrites on each call.
     */
    public HttpConnectionUtil connectionUtil;

    public static void setListener(PayResultCallback listener) {
        payService = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_check_desk);

        // The shared instance is created on first use and then reused by later activities, so its
        // fields keep earlier values until they are overwritten.
        if (HttpConnectionUtil.instance == null) {
            HttpConnectionUtil.instance = new HttpConnectionUtil();
        }
        connectionUtil = HttpConnectionUtil.instance;
        webView = findViewById(R.id.checkdeskWebView);
        progressBar = findViewById(R.id.progressBar);
        orderNo = getIntent().getStringExtra("Py_Ordr_No");
        url = getIntent().getStringExtra("url");

        resultListener = new CcbPayResultListener() {
            @Override
            public void a(Map<String, String> response) {
                String s = "成功 --" + response;
                for (Map.Entry<String, String> entry : response.entrySet()) {
                    String s1 = "key --" + entry.getKey() + "  value --" + entry.getValue();
                }

                // An empty reply map is reported as "U" and closes the page.
                if (response.size() == 0) {
                    payService.getSDKResult("U");
                    finish();
                } else {
                    // For payType "01", STATUS is checked first, then ERRMSG, then ERRORMSG. If
                    // none of these keys is present, nothing is reported and the activity stays
                    // open.
                    if ("01".equals(payType)) {
                        //微信部分返回参数
                        boolean errmsg = response.containsKey("ERRMSG");
                        boolean errormsg = response.containsKey("ERRORMSG");
                        boolean status_wx = response.containsKey("STATUS");
                        if (status_wx) {
                            //微信支付成功
                            payService.getSDKResult(response.get("STATUS"));
                            finish();
                        } else if (errmsg) {
                            //微信支付异常
                            ErrorBody mErrorBody = new ErrorBody();
                            mErrorBody.errorMessage = response.get("ERRMSG").toString();
                            mErrorBody.traceId = "";
                            // The error dialog does not finish the activity, so the user stays on
                            // the checkout page after a failure.
                            showErrorDialog(LoadCheckDeskActivity.this, "交易失败", mErrorBody);
                        } else if (errormsg) {
                            //微信支付异常
                            ErrorBody mErrorBody = new ErrorBody();
                            mErrorBody.errorMessage = response.get("ERRORMSG").toString();
                            mErrorBody.traceId = "";
                            showErrorDialog(LoadCheckDeskActivity.this, "交易失败", mErrorBody);
                        }
                    } else {
                        //成功部分返回参数
                        if ("Y".equals(response.get("SUCCESS"))) {
                            payService.getSDKResult(response.get("SUCCESS"));
                            finish();
                        } else {
                            //交易失败
                            ErrorBody mErrorBody = new ErrorBody();
                            // If ERRORMSG is absent this is null, and the dialog gets a null
                            // message.
                            mErrorBody.errorMessage = response.get("ERRORMSG");
                            mErrorBody.traceId = "";
                            showErrorDialog(LoadCheckDeskActivity.this, "交易失败", mErrorBody);
                        }
                    }
                }
            }

            @Override
            public void a(String response) {
                String s = "失败 --" + response;
                // A cancel ("取消支付") keeps the page open without a result. Any other failure text
                // is reported as "N".
                if (!"取消支付".equals(response)) {
                    payService.getSDKResult("N");
                    finish();
                }
            }
        };

        WebSettings webSettings = webView.getSettings();
        // 设置与JS交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClientHelper(LoadCheckDeskActivity.this));
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClientHelper(LoadCheckDeskActivity.this));

    }

    /**
     * Reconfigures the shared connectionUtil with request type "4", this order's parameters, the
     * endpoint and a new callback, then sends. The callbacks run on the handler's thread, and only
     * onSuccess goes on to dispatchPay.
     */
    public final void queryBankUrl() {
        CcbPayUtil.d_2.a.a(LoadCheckDeskActivity.this);
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pyOrdrNo", orderNo);
        mParams.put("ordrEnqrFcnCd", "1");
        mParams.put("bnkEcd", "CCB");
        connectionUtil.requestType = "4";
        connectionUtil.params = mParams;
        // The pay service's address comes from the system property pay.base.url.
        connectionUtil.requestUrl = System.getProperty("pay.base.url", "http://127.0.0.1:8080") + "/online/mobile/selectBnkUrlApp";
        connectionUtil.callback = new HttpConnecttionBaseV() {
            @Override
            public void onFailure(String requestType, Object s) {
                CcbPayUtil.d_2.a.a();
                ErrorBody mErrorBody = new ErrorBody();
                try {
                    // s is either the 500 error body or the text "网络异常" sent when the request
                    // thread threw. Text that is not JSON is caught, and the dialog then shows an
                    // ErrorBody with null fields.
                    JSONObject repJson = new JSONObject(s.toString());
                    String mErrCode = repJson.optString("errCode");
                    String mTraceId = repJson.optString("traceId");
                    mErrorBody.errorMessage = mErrCode;
                    mErrorBody.traceId = mTraceId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showErrorDialog(LoadCheckDeskActivity.this, "商户串查询失败", mErrorBody);

            }

            @Override
            public void onNetworkError(String requestType, Object s) {
                CcbPayUtil.d_2.a.a();
                ErrorBody mErrorBody = new ErrorBody();
                showErrorDialog(LoadCheckDeskActivity.this, "网络请求超时", mErrorBody);
            }

            @Override
            public void onSuccess(String requestType, Object s, Object e) {
                CcbPayUtil.d_2.a.a();
                try {
                    // If Ebnkq_Py_Pqfc_Url is missing, optString gives "", so queryString becomes
                    // "" and dispatchPay still runs.
                    JSONObject repJson = new JSONObject(e.toString());
                    String ebnkStringUrl = repJson.optString("Ebnkq_Py_Pqfc_Url");
                    // This keeps everything after the first '?'. For example, "p?A=1&B=2" gives
                    // "A=1&B=2". With no '?', indexOf returns -1, so the start is 0 and the whole
                    // string is kept.
                    queryString = ebnkStringUrl.toString().substring(ebnkStringUrl.indexOf('?') + 1, ebnkStringUrl.length());
                    dispatchPay(LoadCheckDeskActivity.this);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showErrorDialog(LoadCheckDeskActivity.this, "商户串查询失败", new ErrorBody());
                }
            }
        };
        connectionUtil.sendAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectionUtil != null) {
            // Removing every pending message stops a late request result from calling back into
            // this destroyed activity.
            connectionUtil.handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            // Only the most recent dialog is dismissed, because each showErrorDialog call replaces
            // this field.
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only at the first page does it report "B" and
        // finish, and the key event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            //非正常支付结果返回
            payService.getSDKResult("B");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Codes map to methods as follows: 03 → CCB, 04 → UnionPay, 02 → Alipay, 01 → WeChat. Any
     * other code starts nothing.
     */
    public static void dispatchPay(LoadCheckDeskActivity loadCheckDeskActivity) {
        if ("03".equals(loadCheckDeskActivity.payType)) {
            loadCheckDeskActivity.payByCcbPlatform();
        } else if ("04".equals(loadCheckDeskActivity.payType)) {
            loadCheckDeskActivity.payByUnionPay();
        } else if ("02".equals(loadCheckDeskActivity.payType)) {
            loadCheckDeskActivity.payByAlipay();
        } else if ("01".equals(loadCheckDeskActivity.payType)) {
            loadCheckDeskActivity.payByWechat();
        }
    }

    /**
     * The builder receives this activity, the shared resultListener, queryString and the
     * APP_OR_H5_PAY style, so queryBankUrl must already have filled queryString.
     */
    public void payByCcbPlatform() {
        CcbPayPlatform.Builder builder = new CcbPayPlatform.Builder();
        builder.b = LoadCheckDeskActivity.this;
        builder.d = resultListener;
        builder.a = queryString;
        builder.c = Platform.PayStyle.APP_OR_H5_PAY;
        CcbPayPlatform platform = new CcbPayPlatform(builder);
        platform.b();
    }


    /**
     * Takes the same inputs as payByCcbPlatform but without a pay style, so queryString must
     * already be set.
     */
    public void payByUnionPay() {
        CcbPayUnionPlatform.Builder builder = new CcbPayUnionPlatform.Builder();
        builder.b = LoadCheckDeskActivity.this;
        builder.c = resultListener;
        builder.a = queryString;
        CcbPayUnionPlatform platform = new CcbPayUnionPlatform(builder);
        platform.b();
    }


    /**
     * Takes the same inputs as payByUnionPay. Replies for this type are handled by the payType
     * "01" branch of resultListener.
     */
    public void payByWechat() {
        CcbPayWechatPlatform.Builder builder = new CcbPayWechatPlatform.Builder();
        builder.b = LoadCheckDeskActivity.this;
        builder.c = resultListener;
        builder.a = queryString;
        CcbPayWechatPlatform platform = new CcbPayWechatPlatform(builder);
        platform.b();
    }


    /**
     * Takes the same inputs as payByUnionPay, and its replies go to the SUCCESS and ERRORMSG
     * branch of resultListener.
     */
    public void payByAlipay() {
        CcbPayAliPlatform.Builder builder = new CcbPayAliPlatform.Builder();
        builder.b = LoadCheckDeskActivity.this;
        builder.c = resultListener;
        builder.a = queryString;
        CcbPayAliPlatform platform = new CcbPayAliPlatform(builder);
        platform.b();
    }

    /**
     * 显示错误提示对话框
     */
    public void showErrorDialog(Context context, String info, ErrorBody mErrorBody) {
        // A new dialog is made on every call and stored in dialog, replacing any earlier one.
        dialog = new HttpDialog(context);
        dialog.title = info;
        dialog.errorMessage = mErrorBody.errorMessage;
        dialog.traceId = mErrorBody.traceId;
        HttpDialog.onYesOnclickListener listener = new HttpDialog.onYesOnclickListener() {
        };
        dialog.yesText = "确定";
        dialog.yesListener = listener;
        dialog.show();
    }


    public void injectMobileFlag(String mobile) {
        // JSONObject.quote turns the value into a JavaScript string literal, so quotes in it
        // cannot break the call. For example, 13 becomes javascript:isMobile("13"), and null
        // becomes isMobile("null").
        String jsCall = "javascript:isMobile(" + JSONObject.quote(String.valueOf(mobile)) + ")";
        // Below KITKAT nothing is sent to the page, and on newer versions the value returned by
        // the script is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //UI的操作
            webView.evaluateJavascript(jsCall, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    String s = value;
                }
            });
        }
    }
}
