/*
 * Opens another installed app by naming its launcher activity explicitly, and shows a toast
 * instead when that activity cannot be found.
 */
package com.selbelia.comp.moule.mpass.hybrid.events;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.route.ToastUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;

/**
 * 打开微信
 */

public class OpenWechatEventListener implements IEventListener {
    @Override
    public void onEvent(Object eventObject, Object contextObject) {
        H5Event event = (H5Event) eventObject;
        H5BridgeContext context = (H5BridgeContext) contextObject;
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the app in its own task rather than on top of the page's activity
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // startActivity throws ActivityNotFoundException when the package or component is
            // absent, and that is the only failure caught here.
            ToastUtils2.showToast(context.getActivity(), "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
