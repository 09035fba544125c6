/*
 * Copies a page request's params into intent extras, choosing for each value the putExtra overload
 * that matches its runtime class.
 */
package app.router.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

import app.chain.PageRequest;

public class IntentUtils {

    /**
     * Hands the request's params to the target activity as intent extras.
     */
    public static void attachCallback(Intent intent, PageRequest request) {
        // Iterates the live params map, so callers must finish filling it before this runs.
        for (Map.Entry<String, Object> entry : request.params.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key, (Double) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value != null) {
                intent.putExtra(key, String.valueOf(value));
            }
        }
    }
}
