/*
 * Router interceptor for routes to the main box. For an unconfirmed request it closes the
 * activities in front of MainBoxActivity, then either continues routing or completes it, depending
 * on the request's type value.
 */
package com.selbelia.comp.module.mainbox.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.utils.ActivityStack;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.selbelia.comp.module.mainbox.ui.MainBoxActivity;

public class MainBoxInterceptor implements UriInterceptor {
    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        // When the request is confirmed, the request passes straight through and the activity stack is not
        // touched.
        if (request.confirmed) {
            callback.onNext();
            return;
        }
        // Finishes activities in the order ActivityStack returns them, stopping at the first
        // MainBoxActivity; if none is listed, every activity is finished.
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity.getClass().equals(MainBoxActivity.class)) {
                break;
            }
            activity.finish();
            // Passing zero for both resource ids switches off the exit animation.
            activity.overridePendingTransition(0,0);
        }
        int type = request.getValue(Integer.class, "type", 1);
        String pagePath = request.getValue(String.class, "pagePath", "");
        // A missing type defaults to 1, so routing continues to the next handler; any other value,
        // for example 2, ends the chain with result 200.
        if (type == 1) {
            callback.onNext();
        } else {
            callback.onComplete(200);
        }
    }

}
