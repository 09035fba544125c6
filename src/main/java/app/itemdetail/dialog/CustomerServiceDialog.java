/*
 * Bottom sheet showing a seller's customer service hotlines, service hours and an online service
 * entry. The constructor binds the views and click handlers, then starts two asynchronous lookups.
 * The member query's CustomerServiceCallback fills the phone texts and shopUrl, and the config
 * switch's CustomerServiceConfigListener toggles the online entry. Taps read whatever those
 * callbacks have set so far.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.itemdetail.R;

import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.device.ui.base.BaseBottomDialog;
import e.o.a.c.o.router.RouterNavigator;
import app.api.impl.MemberApiImpl;
import app.route.ToastUtils2;
import common.util.CommonUtils;

public class CustomerServiceDialog extends BaseBottomDialog {

    public String tag;
    public TextView phoneText;
    public TextView onlineText;
    public TextView phoneTwoText;
    public TextView freeTimeText;
    /**
     * Online service address, null until the customer service query succeeds with a URL.
     */
    public String shopUrl;
    public LinearLayout phoneLineTwo;
    public TextView phoneTitleText;

    public CustomerServiceDialog(@NonNull Context context, String sellerCode) {
        super(context, R.layout.dialogkefu);
        tag = CustomerServiceDialog.class.getName();
        phoneText = (TextView) findViewById(R.id.tvphone);
        onlineText = (TextView) findViewById(R.id.tvOnlineKefu);
        phoneTwoText = (TextView) findViewById(R.id.tvphone2);
        freeTimeText = (TextView) findViewById(R.id.shopdeFreeTime);
        phoneLineTwo = (LinearLayout) findViewById(R.id.phone_line_two);
        phoneTitleText = (TextView) findViewById(R.id.phone_title_one);
        findViewById(R.id.deviceClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dial("1");
            }
        });

        phoneTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dial("2");
            }
        });

        onlineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerServiceDialog dialog = CustomerServiceDialog.this;
                // An empty shopUrl, including before the query returns, shows a toast instead of
                // opening a page.
                if (TextUtils.isEmpty(dialog.shopUrl)) {
                    ToastUtils2.show(dialog.context, "暂无在线客服");
                } else {
                    RouterNavigator.openPageWithParams(dialog.context, dialog.shopUrl, null, 1);
                }
            }
        });

        super.applyBottomStyle();

        //请求接口获取数据
        MemberApiImpl.MemberApiHolder.instance.queryMemberByCode(this.context, sellerCode, new CustomerServiceCallback(this));

        //查询是否展示在线客服
        SwitchService service = CommonUtils
                .getService(SwitchService.class, "/compshopping/framework/service/config");
        // If the config service cannot be found, the online entry keeps the visibility set in the
        // layout.
        if (service != null) {
            CustomerServiceConfigListener callback = new CustomerServiceConfigListener(this);
            ((ConfigServiceImpl) service).getConfig("openCustomerServiceEntrence", false, callback);
        }
    }

    public final void dial(String tag) {
        // Tag 1 reads the first phone view and any other tag reads the second; the number comes
        // from the displayed text, so it reflects the last query result.
        String phone = ("1".equals(tag) ? phoneText : phoneTwoText).getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call itself.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } else {
            ToastUtils2.show(context, "暂无客服");
        }

    }
}
