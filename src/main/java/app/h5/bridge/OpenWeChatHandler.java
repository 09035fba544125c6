/*
 * Opens a fixed external app, package com.tencent.mm, by starting its launcher activity. The
 * event's parameters are not read and no bridge result is sent.
 */
package app.h5.bridge;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;

//打开微信功能
public class OpenWeChatHandler implements ResultCallback2 {

    @Override
    public void accept(Object event, Object hCtx) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) hCtx;
        try{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task rather than on top of this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            h5BridgeContext.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e){
            AppUtils2.showMessage(h5BridgeContext.getActivity(),"检查到您手机没有安装微信，请安装后使用该功能");
        }

    }
}
