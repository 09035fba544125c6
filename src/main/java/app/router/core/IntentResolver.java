/*
 * Starts the activity for a routed page request and reports an HTTP-style code: 200 when started,
 * 404 when nothing handles the intent, 403 when the system refuses it.
 */
package app.router.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.chain.PageRequest;

/**
 * Starts the target activity of a request; the result is the request's completion code.
 */
public class IntentResolver {

    public int intercept(@NonNull PageRequest request, @NonNull Intent intent) {
        // With this request flag set (default false), only this app's own activities can receive
        // the intent.
        if (request.getValue(Boolean.class, "com.sankuai.waimai.router.activity.limit_package", false)) {
            intent.setPackage(request.context.getPackageName());
        }
        if (!(request.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            request.context.startActivity(intent);
            return 200;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return 404;
        } catch (SecurityException e) {
            e.printStackTrace();
            return 403;
        }
    }
}
