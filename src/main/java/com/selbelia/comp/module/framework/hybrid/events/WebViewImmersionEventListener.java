/*
 * Bridge handler that switches an H5 page between drawing under the status bar and sitting below
 * it, based on the "immersion" flag, which defaults to true. In an activity whose class name
 * contains "H5Activity" it changes the window's status bar. Anywhere else it moves the page's
 * content view by changing its top margin. No bridge result is sent. A null param makes
 * containsKey throw, and the catch only logs that.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.selbelia.comp.module.hal.listener.IEventListener;

/**
 * webview沉浸式接口 <br>
 */

public class WebViewImmersionEventListener implements IEventListener {
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        try {
            JSONObject param = h5Event.getParam();

            boolean enableTransparent = true;
            if(param.containsKey("immersion")){
                // A present key holding null makes getBoolean return null, the unboxing throws,
                // and the catch logs it.
                enableTransparent = param.getBoolean("immersion");
            }
            // The class-name check chooses the whole-window route for full H5 activities. Embedded
            // pages only shift their own view.
            if (h5Event.getActivity().getClass().getName().contains("H5Activity")) {
                Activity mActivity = h5Event.getActivity();
                if(enableTransparent){
                    AppUtils2.setStatusBarMode(mActivity, 2);
                } else {
                    // Non-immersive mode gives an opaque white status bar with dark icons. The
                    // translucent flag must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
                    // setStatusBarColor has no effect.
                    Window window = mActivity.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(Color.WHITE);
                }
            } else {
                View view = h5Event.getH5page().getContentView();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Only LinearLayout params carry the margin changed here. Views with other layout
                // params are left as they are.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    // A margin of 0 lets the page draw under the status bar. Otherwise the page is
                    // pushed down by the status bar height in px.
                    if (enableTransparent) {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
                    } else {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = DisplayUtil.getStatusBarHeight();
                    }
                    // The params are set again so the changed margin triggers a new layout.
                    view.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
