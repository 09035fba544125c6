/*
 * A bottom sheet that offers two ways to reach the shop, by phone and by online chat, and is built
 * entirely in the constructor from the detail page's bottom info. The phone row shows the number
 * or a placeholder. Tapping it with a number opens the dialer prefilled; tapping it without a
 * number shows a toast and keeps the sheet open. The online row opens the chat link through the
 * router, or shows a toast when there is none. Each successful action, and the cancel row,
 * dismisses the sheet.
 */
package com.selbelia.comp.shopping.norlaro.detail.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.device.ui.base.BaseBottomDialog;
import app.route.ToastUtils2;
import e.o.a.c.o.router.RouterNavigator;

/**
 * 整机详情-帮手：店铺的客服电话（拨号）和在线客服（打开链接），来自详情的 "bottom" 楼层。
 */
public class DetailHelperDialog extends BaseBottomDialog {

    public final DeviceDetailInfo.DetailBottomInfo bottomInfo;

    public DetailHelperDialog(@NonNull Context context, DeviceDetailInfo.DetailBottomInfo bottomInfo) {
        super(context, R.layout.cpmainengin_dialog_detail_helper);
        this.bottomInfo = bottomInfo;

        TextView phoneText = findViewById(R.id.tvHelperPhone);
        TextView onlineText = findViewById(R.id.tvHelperOnline);
        // The label is set once here, while the click handlers below read bottomInfo again on
        // every tap.
        phoneText.setText(TextUtils.isEmpty(bottomInfo.customerService) ? "暂无客服电话" : "客服电话 " + bottomInfo.customerService);

        phoneText.setOnClickListener(v -> {
            // ACTION_DIAL only fills the dialer; it places no call.
            if (TextUtils.isEmpty(bottomInfo.customerService)) {
                ToastUtils2.show(context, "暂无客服");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + bottomInfo.customerService));
            context.startActivity(intent);
            // dismiss runs after startActivity, so the sheet closes once the dialer intent has
            // been sent.
            dismiss();
        });
        onlineText.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bottomInfo.onlineCustomer)) {
                ToastUtils2.show(context, "暂无在线客服");
                return;
            }
            RouterNavigator.openPageWithParams(context, bottomInfo.onlineCustomer, null, 1);
            dismiss();
        });
        findViewById(R.id.tvHelperCancel).setOnClickListener(v -> dismiss());

        super.applyBottomStyle();
    }
}
