/*
 * Router-registered singleton that bridges native code to the H5 container held by
 * NebuleLaunchHybridResource. It loads H5 views asynchronously, opens URLs with string parameters,
 * and pushes events either to the top page or to a page chosen by id. The inner
 * KeyboardLayoutListener watches the activity's visible frame and reports keyboard show or hide
 * and height as a "keyboard" event through the outer sendEvent. That listener only acts once
 * someone adds it to a ViewTreeObserver, which this class does not do.
 */
package com.selbelia.comp.module.framework.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.hal.service.SanyHybridLauncherService;
import com.selbelia.comp.moule.mpass.hybrid.NebuleLaunchHybridResource;
import com.selbelia.comp.shopping.module.domainservice.hybrid.H5PageViewReadyLitener;

import app.shop.session.H5ViewReadyCallback;
import common.util.DisplayUtil;

import java.util.Map;
import java.util.Set;

/**
 * HybridLauncherService <br>
 */

@RouterService(interfaces = {SanyHybridLauncherService.class}, key = HybridLauncherService.SERVICE_PATH_PREFIX, singleton = true)
public class HybridLauncherService implements SanyHybridLauncherService {
    static final String SERVICE_PATH_PREFIX = "/compshopping/framework/service/hybrid";
    public KeyboardLayoutListener keyboardListener;

    public void launchHybridPage(Activity activity, Bundle bundle, H5PageViewReadyLitener readyListener) {
        // The callback runs once the container has built the page. A null readyListener still lets
        // the page load, but nobody is told.
        NebuleLaunchHybridResource.Holder.INSTANCE.loadH5ViewAsync(activity, bundle, new H5PageReadyListener() {
            @Override
            public void getH5Page(H5Page h5Page) {
                // Precondition: readyListener must also implement H5ViewReadyCallback, because it
                // is cast before it receives the content view and web view id.
                if(readyListener != null){
                    ((H5ViewReadyCallback)readyListener).onViewReady(h5Page.getContentView(),h5Page.getWebViewId());
                }
            }
        });
    }


    public void sendEvent(String event, JSONObject param) {
        // Goes to whichever H5 page is on top; sendEventWithFlag targets one page by id instead.
        NebuleLaunchHybridResource.Holder.INSTANCE.sendToTopPage(event,param);
    }

    public void sendEventWithFlag(String event, JSONObject param, int id) {
        NebuleLaunchHybridResource.Holder.INSTANCE.sendToPageById(event,param,id);
    }

    public void openPage(Context context, String url, Map<String,Object> params) {
        // A null context makes the call do nothing. The context is only checked and is never
        // passed to startUrl.
        if (context != null) {
            if (params == null || params.size() == 0) {
                // With no params the URL is started with a null Bundle, not an empty one.
                NebuleLaunchHybridResource.Holder.INSTANCE.startUrl(url, (Bundle)null);
                return;
            }
            Set<Map.Entry<String, Object>> sets = params.entrySet();
            Bundle bundle = new Bundle();
            // Each value is turned into text with String.valueOf, so 3 becomes "3" and a null
            // value becomes "null".
            for (Map.Entry<String, Object> entry : sets) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
            NebuleLaunchHybridResource.Holder.INSTANCE.startUrl(url, bundle);
        }
    }

    // Non-static inner class so that onGlobalLayout can call the outer instance's sendEvent.
    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Starts at 0, so the first layout pass always counts as a change.
         */
        public int previousVisibleHeight;
        public final Activity activity;

        public KeyboardLayoutListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            FrameLayout rootLayout = (FrameLayout) activity.findViewById(android.R.id.content);
            Rect rect = new Rect();
            // The visible display frame shrinks when the soft keyboard covers part of the window.
            rootLayout.getWindowVisibleDisplayFrame(rect);
            int currentVisibleHeight = rect.bottom - rect.top;
            // Global layout callbacks fire often. An event is only built when the visible height
            // has changed since the last pass.
            if (previousVisibleHeight != currentVisibleHeight) {
                int totalHeight = rootLayout.getHeight();
                // Example: a root height of 2000px and a visible height of 1200px give 800, so
                // show=1. A visible height of 1950px gives 50, so show=0.
                int keyboardHeight = totalHeight - currentVisibleHeight;
                // the keyboard counts as shown once it covers more than 200px
                boolean isKeyboardShowing = keyboardHeight > 200;
                // Recorded before the negative check, so a negative reading is still remembered
                // and is not handled again on the next identical pass.
                previousVisibleHeight = currentVisibleHeight;
                // A visible frame taller than the root view gives a negative height, and that pass
                // sends no event.
                if (keyboardHeight < 0){
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("show", isKeyboardShowing ? 1:0);
                // Height is sent to the H5 side in dp, not px.
                jsonObject.put("height",DisplayUtil.pxToDp((float) keyboardHeight));
                sendEvent("keyboard",jsonObject);
            }
        }
    }
}
