/*
 * Manages the favorite state of one SKU with three POST requests that share a User-Agent header.
 * queryCollectStatus and collect store the server's returned code in collectCode, and
 * cancelCollect sends that code. A cancel therefore does nothing until a query or collect has
 * succeeded. Successful responses publish the new state through collectStatus with postValue, and
 * messages are shown with the application context.
 */
package detail.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.CollectBean;
import com.selbelia.comp.shopping.norlaro.R;

import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.text.TextHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DetailCollectViewModel extends ViewModel {
    /**
     * True when the SKU is collected; it is set only from successful responses.
     */
    public MutableLiveData<Boolean> collectStatus = new MutableLiveData<>();
    /**
     * Must be set before querying or collecting; both methods log and return when it is empty.
     */
    public String skuCode;

    /**
     * Server code that identifies the favorite; it is set by query or collect and cleared to ""
     * after a cancel.
     */
    public String collectCode;
    public String collectType = "0";

    public void cancelCollect(Context context) {
        // Without a code there is nothing to cancel, so no request is sent.
        if (TextUtils.isEmpty(collectCode)) {
            ToastUtils2.log("cancel collect failed! collectCode is null");
            return;
        }

        RequestParams params = new RequestParams();
        params.heads = buildHeaders();

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("collectCode", collectCode);
        bodys.put("collectType", collectType);
        params.bodys = bodys;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.URL_CANCEL_COLLECT;

        // Toasts use the application context, so they do not depend on the caller's screen still
        // being alive.
        final Context applicationContext = context.getApplicationContext();
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    BaseBean collectObj = JSON.parseObject(response, CollectBean.class);
                    if (collectObj.isSuccess()) {
                        // Clearing the code means a repeated cancel stops at the empty-code guard
                        // instead of sending again.
                        collectCode = "";
                        collectStatus.postValue(false);
                        ToastUtils2.showToast(applicationContext, "取消成功");
                    } else {
                        ToastUtils2.showToast(applicationContext, collectObj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String info, int statusCode) {
                // Only status 502 shows an error message; other failures stay silent.
                if (502 == statusCode) {
                    ToastUtils2.showToast(applicationContext, applicationContext.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    public void queryCollectStatus(Context context) {
        if (TextUtils.isEmpty(skuCode)) {
            ToastUtils2.log("query collect status failed! skuCode is null");
            return;
        }

        RequestParams params = new RequestParams();
        params.heads = buildHeaders();

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("collectOpcode", skuCode);
        bodys.put("collectType", collectType);
        params.bodys = bodys;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.URL_QUERY_COLLECT;

        // Errors are ignored, so collectCode and collectStatus keep their previous values.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    CollectBean collectObj = JSON.parseObject(response, CollectBean.class);
                    if (collectObj.isSuccess()) {
                        // collectCode is overwritten even with an empty value, and collectStatus
                        // follows whether it is empty.
                        collectCode = collectObj.getDataObj();
                        collectStatus.postValue(!TextUtils.isEmpty(collectCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String info, int statusCode) {
            }
        });
    }

    public void collect(Context context, String opContent, String opNum, String opPic) {
        if (TextUtils.isEmpty(skuCode)) {
            ToastUtils2.log("collect failed! skuCode is null");
            return;
        }

        // An empty description falls back to "Collect", and an empty picture falls back to a fixed
        // image path.
        if (TextUtils.isEmpty(opContent)) {
            opContent = "Collect";
        }
        if (TextUtils.isEmpty(opPic)) {
            opPic = ApiUrls.buildImageUrl("/paas/shop/591197526966321228//6cf09a7c15354e52b2fb785354ed1f60.jpg");
        }

        RequestParams params = new RequestParams();
        params.heads = buildHeaders();

        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("collectOpcode", skuCode);
        bodys.put("collectType", collectType);
        bodys.put("collectOpcont", opContent);
        bodys.put("collectOppic", opPic);
        // The same opNum is sent under both keys, even when it is null.
        bodys.put("collectOpnum", opNum);
        bodys.put("collectOpnum1", opNum);
        params.bodys = bodys;
        params.context = context;
        params.type = "post";
        params.url = ApiUrls.URL_ADD_COLLECT;

        final Context applicationContext = context.getApplicationContext();
        // The caller's context is held weakly for login navigation; if it has been collected by
        // then, navigateToLogin receives null.
        final WeakReference weakReferencePayContext = new WeakReference<>(context);
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    CollectBean collectObj = JSON.parseObject(response, CollectBean.class);
                    if (collectObj.isSuccess()) {
                        collectCode = collectObj.getDataObj();
                        collectStatus.postValue(true);
                        ToastUtils2.showToast(applicationContext, "收藏成功");
                    } else if (TextUtils.equals("nologin", collectObj.getErrorCode())) {
                        navigateToLogin((Context) weakReferencePayContext.get());
                    } else {
                        ToastUtils2.showToast(applicationContext, collectObj.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String info, int statusCode) {
                if (502 == statusCode) {
                    ToastUtils2.showToast(applicationContext, applicationContext.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * Builds a new single-entry header map for each request.
     */
    public final HashMap<String, Object> buildHeaders() {
        return TextHelper.singletonMap("User-Agent", "CompShopping");
    }

    public final void navigateToLogin(Context context) {
        HashMap<String, Object> routerParam = new HashMap<>();
        routerParam.put("fromPage", "goods");
        // Opens the login route with fromPage set to "goods"; the final argument 2 is passed
        // through unchanged.
        RouterNavigator.openPageWithParams(context, "cpshopping://login/loginpage", routerParam, 2);
    }
}
