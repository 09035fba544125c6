package app.resources;

import androidx.core.content.ContextCompat;

import app.util.AppUtils2;

/**
 * Reads the app's resources through the application context.
 */
public class ResourceHelper {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppUtils2.getApp(), colorRes);
    }
}
