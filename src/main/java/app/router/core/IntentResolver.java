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

    public int intercept(@NonNull PageRequest callback, @NonNull Intent intent) {
        if (callback.getValue(Boolean.class, "com.sankuai.waimai.router.activity.limit_package", false)) {
            intent.setPackage(callback.context.getPackageName());
        }
        if (!(callback.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            callback.context.startActivity(intent);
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
