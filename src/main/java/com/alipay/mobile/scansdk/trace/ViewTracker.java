/*
 * Routes view exposure tracking through trackViewDetails and adds fixed-tag helpers for two view
 * points. trackViewDetails and ViewTrackTask.run have empty bodies, so calls record nothing.
 */
package com.alipay.mobile.scansdk.trace;

import android.view.View;

import java.util.Map;

public class ViewTracker {
    public static final String BIZ_NAME = "Scan";

    /**
     * Bundles the arguments of one track call so they can run later as a Runnable.
     */
    public static class ViewTrackTask implements Runnable {
        public String spmId;
        public View view;
        public boolean immediately;
        public Map<String, String> logMap;

        public ViewTrackTask(String spmId, View view, boolean immediately, Map<String, String> logMap) {
            this.spmId = spmId;
            this.view = view;
            this.immediately = immediately;
            this.logMap = logMap;
        }

        @Override
        public void run() {
        }
    }

    /**
     * Defaults to deferred reporting with no extra log fields.
     */
    public static void trackView(String spmId, View view) {
        trackViewDetails(spmId, view, false, null);
    }

    /**
     * @param spmId
     * @param view
     * @param immediately 是否立即上报
     */
    public static void trackViewDetails(final String spmId, final View view, boolean immediately, Map<String, String> logMap) {
    }

    /**
     * Only this helper lets the caller choose immediate reporting; startViewPoint146341 always
     * defers.
     */
    public static void startViewPoint146340(View view, boolean immediately) {
        trackViewDetails("a48.b136.c2826.d146340", view, immediately, null);
    }

    public static void startViewPoint146341(View view) {
        trackView("a48.b136.c2826.d146341", view);
    }
}
