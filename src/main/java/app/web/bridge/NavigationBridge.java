/*
 * JavaScript-exposed back step that finishes the current top activity; when there is no top
 * activity, it does nothing.
 */
package app.web.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.util.CollectionUtils;

public class NavigationBridge {
    @JavascriptInterface
    public void goBackInNavigation(Object args, ResultCallback2<String> callback) {
        Activity activity = CollectionUtils.getTopActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
