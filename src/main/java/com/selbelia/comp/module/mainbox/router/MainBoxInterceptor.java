package com.selbelia.comp.module.mainbox.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.utils.ActivityStack;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.selbelia.comp.module.mainbox.ui.MainBoxActivity;

public class MainBoxInterceptor implements UriInterceptor {
    @Override
    public void intercept(@NonNull UriRequest request, @NonNull UriCallback callback) {
        // When request.d is set, the request passes straight through and the activity stack is not
        // touched.
        if (request.d) {
            callback.onNext();
            return;
        }
        // Activities are finished in the order ActivityStack returns them, up to the first
        // MainBoxActivity. That one and any after it are left open, and transitions are zeroed so
        // no close is animated.
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity.getClass().equals(MainBoxActivity.class)) {
                break;
            }
            activity.finish();
            activity.overridePendingTransition(0,0);
        }
        // type defaults to 1, which continues routing. Any other value ends the request here with
        // code 200.
        int type = request.getField(Integer.class, "type", 1);
        String pagePath = request.getField(String.class, "pagePath", "");
        if (type == 1) {
            callback.onNext();
        } else {
            callback.onComplete(200);
        }
    }

}
