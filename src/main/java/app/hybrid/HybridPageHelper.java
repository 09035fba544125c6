/*
 * Router-registered entry point for opening H5 pages and sending events into them, with all page
 * work delegated to the shared H5PageHelper. openUrl first writes the session token and refresh
 * token as cookies for the URL. It then launches the URL, converting any extra params to Bundle
 * strings. The inner KeyboardListener is a global layout listener that ActivityCallback attaches
 * to each H5Activity. It measures the visible window frame and reports keyboard show/hide and
 * height to the top page as a keyboard event.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.module.utils.CookieUtils;
import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.HybridPageService;
import app.shop.login.UserSession;
import app.shop.session.H5ViewReadyCallback;
import app.shopping.h5.H5PageHelper;
import app.util.AppUtils2;

import java.util.Map;
import java.util.Set;

/**
 * H5工具类
 */
@RouterService(interfaces = HybridPageService.class, key = "/compshopping/framework/service/hybrid", singleton = true)
public class HybridPageHelper implements HybridPageService {
    /**
     * Set and cleared by ActivityCallback. It holds the listener of the latest H5Activity created.
     */
    public HybridPageHelper.KeyboardListener keyboardListener;
    public HybridPageHelper() {
    }

    /**
     * The callback may be null. The page still opens, and only the ready notification is skipped.
     */
    public void openPage(Activity activity, Bundle bundle, final H5ViewReadyCallback callback) {
        H5PageReadyListener listener = new H5PageReadyListener() {
            @Override
            public void getH5Page(H5Page page) {
                if (callback != null) {
                    View contentView = page.getContentView();
                    int id = page.getWebViewId();
                    callback.onViewReady(contentView, id);
                }
            }
        };
        H5PageHelper.SharedHolder.INSTANCE.openPageAsync(activity,bundle,listener);
    }

    public void openUrl(Context context,String pageUrl, Map<String, Object> params) {
        // A null context makes the whole call do nothing, including the cookie write.
        if (context != null) {
            String url = pageUrl;
            String token = UserSession.getToken();
            String refreshToken = UserSession.getRefreshToken();
            // The cookies are written before launching, whether or not params are given.
            CookieUtils.setCookie(url, token, refreshToken);
            if (params != null && params.size() != 0) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                Bundle bundle = new Bundle();

                for (Map.Entry<String, Object> entry : entries) {
                    // Each value is stored as a string, so a null value becomes the text "null"
                    // through String.valueOf.
                    bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
                H5PageHelper.SharedHolder.INSTANCE.startUrl(url,bundle);
            } else {
                H5PageHelper.SharedHolder.INSTANCE.startUrl(url,null);
            }

        }
    }

    public void sendEvent(String name, JSONObject object) {
        H5PageHelper.SharedHolder.INSTANCE.sendToTopPage(name,object);
    }

    public void sendEventWithCode(String name, JSONObject param, int code) {
        H5PageHelper.SharedHolder.INSTANCE.sendToPageById(name,param,code);
    }

    public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final Activity activity;
        public int lastHeight;
        public KeyboardListener(Activity activity) {
            this.activity = activity;
        }
        @Override
        public void onGlobalLayout() {
            // While this stored flag is true, no keyboard events are sent.
            if (this.activity.getSharedPreferences("user_privacy_first_agree", Context.MODE_PRIVATE).getBoolean("user_privacy_first_agree", false)) {
                return;
            }
             FrameLayout layout = (FrameLayout) this.activity.findViewById(android.R.id.content);
             Rect rect = new Rect();
            layout.getWindowVisibleDisplayFrame(rect);
            // Height of the visible window area. It shrinks when the soft keyboard covers part of
            // the window.
            int height = rect.bottom - rect.top;
            // Layout passes that leave the visible height unchanged produce no event.
            if (lastHeight == height) {
                return;
            }
             // Example: content height 2000 px and visible height 1200 px give delta 800, which is
             // above 200, so show is 1. A visible height of 1950 px gives delta 50, so show is 0.
             int delta = layout.getHeight() - height;
             boolean show = delta > 200;
            lastHeight = height;
            // lastHeight is already updated here, so a negative delta sends nothing and the next
            // pass compares against the new height.
            if (delta < 0) {
                return;
            }
             JSONObject jsonObject = new JSONObject();
            jsonObject.put("show",show ? 1 : 0);
            // The pixel delta is converted to dp and sent even when show is 0.
            jsonObject.put("height", AppUtils2.pxToDp((float)delta));
            sendEvent("keyboard",jsonObject);
        }
    }
}
