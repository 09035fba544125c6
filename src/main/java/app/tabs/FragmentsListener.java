/*
 * Receives the tab pages, keyed by page URL, when TabManager reports the tab set.
 */
package app.tabs;

import android.util.ArrayMap;

import app.shop.api.ApiActionCallback;

public interface FragmentsListener {
    void onFragmentsReady(ArrayMap<String, ApiActionCallback> map);
}
