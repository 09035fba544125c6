/*
 * Shows a bottom dialog with a shop's customer-service phone number and an optional online-service
 * entry. When the bottom info passed in already carries a phone, that phone is shown directly.
 * Otherwise the constructor sends a GET request by memberCode, CustomerServiceCallback passes the
 * reply to parseShopInfo, and updatePhoneView applies the result on the main thread.
 * onlineCustomerUrl is shared state: the constructor or the parser writes it, and the
 * online-service click handler and updatePhoneView read it.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.device.ui.base.BaseBottomDialog;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.HashMap;

/**
 * 弹窗：客服
 */
public class CustomerServiceDialog extends BaseBottomDialog {

    public TextView titleView;
    public TextView phoneView;
    public TextView noPhoneTipsView;
    public TextView onlineKefuView;// 在线客服
    /**
     * Route opened by the online-service button; when it is empty, the button shows a toast
     * instead of navigating.
     */
    public String onlineCustomerUrl;// 在线客服路由

    public CustomerServiceDialog(@NonNull Context context, DeviceDetailInfo.DetailBottomInfo detailBottomInfo) {
        super(context, R.layout.cpmainengin_dialog_customer_service);

        titleView = findViewById(R.id.tvPhoneTitle);
        phoneView = findViewById(R.id.tvPhone);
        noPhoneTipsView = findViewById(R.id.tvNoPhoneTips);

        // 关闭按钮点击事件
        ImageView ivClose = findViewById(R.id.ivClose);
        // Only the close button is null-checked; the other views are used without a check, so the
        // layout must contain them.
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // 客服拨号按钮点击事件
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read back from the view at click time, so it reflects whatever the
                // constructor or updatePhoneView last set.
                String phone = phoneView.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    CustomerServiceDialog.this.context.startActivity(intent);
                } else {
                    ToastUtils2.showToast(CustomerServiceDialog.this.context, (Object) "暂无客服");
                }
            }
        });

        onlineKefuView = findViewById(R.id.tvOnlineKefu);
        onlineKefuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a URL stored later by parseShopInfo is used.
                if (TextUtils.isEmpty(onlineCustomerUrl)) {
                    ToastUtils2.showToast(CustomerServiceDialog.this.context, (Object) "暂无在线客服");
                } else {
                    RouterNavigator.openPageWithParams(CustomerServiceDialog.this.context, onlineCustomerUrl, null, 1);
                }
            }
        });

        applyBottomStyle();

        // With null bottom info nothing is filled and no request is sent, leaving the layout's
        // default text and visibility.
        if (detailBottomInfo != null) {
            // 有客服电话
            if (!TextUtils.isEmpty(detailBottomInfo.customerService)) {
                phoneView.setText(detailBottomInfo.customerService);
                // A literal "null" string is treated like an empty value, so it never becomes a
                // route.
                if (!TextUtils.isEmpty(detailBottomInfo.onlineCustomer) && !"null".equals(detailBottomInfo.onlineCustomer)) {
                    onlineKefuView.setVisibility(View.VISIBLE);
                    onlineCustomerUrl = detailBottomInfo.onlineCustomer;
                } else {
                    onlineKefuView.setVisibility(View.GONE);
                }
                // Returning here skips the network request, because a phone already present in the
                // bottom info is enough.
                return;
            }

            // 获取店铺ID
            String memberCode = detailBottomInfo.memberCode;

            //设置http头信息
            HashMap<String, Object> heads = new HashMap<String, Object>();
            heads.put("User-Agent", "CompShopping");
            //设置请求body信息
            HashMap<String, Object> bodys = new HashMap<String, Object>();
            // The request carries a fixed User-Agent header and the shop's memberCode as its only
            // body field.
            bodys.put("memberCode", memberCode);
            //新建请求构造对象
            RequestParams requestParams = new RequestParams();
            requestParams.context = this.context;
            requestParams.heads = heads;
            requestParams.bodys = bodys;
            requestParams.type = "get";
            requestParams.url = ApiUrls.memberInfoUrl;
            // The callback keeps a reference to this dialog and reaches parseShopInfo through
            // onCustomerServiceResult.
            NetworkRequesterImpl.getInstance().sendRequest(requestParams, new CustomerServiceCallback(this));
        }
    }

    /**
     * Posts to the main handler so the view changes run on the main thread, whatever thread
     * delivers the network reply.
     */
    public final void updatePhoneView(String phone) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty phone hides the title, the number and the online-service button, and
                // shows the no-phone tip instead.
                if (TextUtils.isEmpty(phone)) {
                    noPhoneTipsView.setVisibility(View.VISIBLE);
                    phoneView.setVisibility(View.GONE);
                    titleView.setVisibility(View.GONE);
                    onlineKefuView.setVisibility(View.GONE);
                } else {
                    noPhoneTipsView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                    phoneView.setVisibility(View.VISIBLE);
                    phoneView.setText(phone);
                    // The online-service button appears here only if parseShopInfo stored a
                    // non-empty URL.
                    if (!TextUtils.isEmpty(onlineCustomerUrl)) {
                        onlineKefuView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 客服信息返回回调
     */
    public static void onCustomerServiceResult(CustomerServiceDialog customerServiceDialog, String result) {
        customerServiceDialog.parseShopInfo(result);
    }

    // 解析店铺客服信息
    public final void parseShopInfo(String result) {
        try {
            String shopdeLink = "";
            // The URL is cleared first so that a failed or empty reply cannot leave an earlier
            // route behind.
            onlineCustomerUrl = "";
            JSONObject jsonObject = JSON.parseObject(result);
            JSONArray rows = jsonObject.getJSONArray("rows");
            if (rows == null) {
                // 店铺信息已获取，但是没有客服电话
                updatePhoneView("");
                return;
            }
            // Rows are scanned in order, and the URL comes from the same row as the phone: the
            // first row with a non-empty shopdeLink wins. For example, rows {link empty, url A}
            // then {link P, url B} give phone P and URL B. If no row has a link, the last row's
            // URL is kept and the no-phone view is shown; an empty rows array also ends in the
            // no-phone view.
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                shopdeLink = row.getString("shopdeLink");
                onlineCustomerUrl = row.getString("shopdeUrl5");
                if (!TextUtils.isEmpty(shopdeLink)) {
                    break;
                }
            }
            updatePhoneView(shopdeLink);
        } catch (Exception e) {
            e.printStackTrace();
            updatePhoneView("");
        }
    }
}
