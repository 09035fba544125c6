package app.hybrid;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;

public class ActivityCallback extends ActivityLifecycleCallback {
    public final HybridPageHelper hybridPage;
    public ActivityCallback(HybridPageHelper helper) {
        this.hybridPage = helper;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        if (activity instanceof H5Activity) {
            hybridPage.keyboardListener = hybridPage.new KeyboardListener(activity);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(hybridPage.keyboardListener);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (activity instanceof H5Activity && hybridPage.keyboardListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(hybridPage.keyboardListener);
            hybridPage.keyboardListener = null;
        }

    }
}
