/*
 * Toggles whether a web page draws under the status bar. The immersion flag comes from the event
 * parameters and defaults to true when absent. In an activity whose class name contains
 * H5Activity, it changes the window itself. Otherwise it shifts the page's content view down by
 * the status-bar height through its top margin. Any exception is printed and swallowed, and no
 * bridge result is sent.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;
import app.util.CollectionUtils;

public class StatusBarImmersionBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) bridgeContext;
        try {
            JSONObject param = h5Event.getParam();
            boolean immersion = true;
            // Only a present key overrides the default. A present key with a null value throws
            // when unboxed and ends in the catch.
            if (param.containsKey("immersion")) {
                immersion = param.getBoolean("immersion").booleanValue();
            }
            if (h5Event.getActivity().getClass().getName().contains("H5Activity")) {
                Activity activity = h5Event.getActivity();
                if (immersion) {
                    AppUtils2.setStatusBarMode(activity, 2);
                } else {
                    Window window = activity.getWindow();
                    // In the non-immersive case this clears translucency, lets the window paint
                    // the bar itself in white, and requests dark status icons so they stay visible
                    // on the white bar.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(Color.WHITE);
                }
            } else {
                View contentView = h5Event.getH5page().getContentView();
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                // Only LinearLayout params carry a margin that this code sets; content views with
                // other layout params are left unchanged.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    if (immersion) {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
                    } else {
                        ((LinearLayout.LayoutParams) layoutParams).topMargin = CollectionUtils.getStatusBarHeight();
                    }
                    contentView.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
