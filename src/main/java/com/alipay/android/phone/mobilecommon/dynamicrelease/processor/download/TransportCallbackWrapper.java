/*
 * Relays transport download events to an IDynamicReleaseCallback, tagging each event with the
 * resource id and whether the download is a diff. Every forwarding method tolerates a null
 * callback and logs, rather than rethrows, anything the callback throws, so callback errors never
 * reach the transport layer. Progress reports are thinned by comparing them against the last
 * forwarded percent.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.download;

import com.alipay.android.phone.mobilecommon.dynamicrelease.aidl.request.IDynamicReleaseCallback;
import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallback;
import com.alipay.mobile.quinox.utils.TraceLogger;

public class TransportCallbackWrapper implements TransportCallback {
    public final String mResId;
    public final boolean mIsDiff;
    public final IDynamicReleaseCallback mIDynamicReleaseCallback;
    /**
     * Percent of the last forwarded progress report, kept across calls on this instance and
     * updated only by onProgressUpdate.
     */
    public double lastNotifyPercent = 0;

    public TransportCallbackWrapper(String resId, boolean isDiff, IDynamicReleaseCallback callback) {
        mIDynamicReleaseCallback = callback;
        mResId = resId;
        mIsDiff = isDiff;
    }

    @Override
    public void onCancelled(Request request) {
        TraceLogger.i("DynamicRelease", "onCancelled(request=" + request + ")");
        if (mIDynamicReleaseCallback != null) {
            // Catching Throwable keeps any error from the callback inside this method, where it is
            // only logged.
            try {
                mIDynamicReleaseCallback.onDownloadCancelled(mResId, mIsDiff);
            } catch (Throwable ignore) {
            	TraceLogger.w("DynamicRelease", ignore);
            }
        }
    }

    @Override
    public void onFailed(Request request, int code, String msg) {
        TraceLogger.w("DynamicRelease", "onFailed(request=" + request + ", code=" + code + ", msg=" + msg + ")");
        if (mIDynamicReleaseCallback != null) {
            try {
                mIDynamicReleaseCallback.onDownloadFailed(mResId, code, msg, mIsDiff);
            } catch (Throwable ignore) {
            	TraceLogger.w("DynamicRelease", ignore);
            }
        }
    }

    @Override
    public void onPostExecute(Request request, Response response) {
        TraceLogger.d("DynamicRelease", "onPostExecute(request=" + request + ", response=" + response + ")");
        if (mIDynamicReleaseCallback != null) {
            try {
                mIDynamicReleaseCallback.onPostDownload(mResId, mIsDiff);
            } catch (Throwable ignore) {
            	TraceLogger.w("DynamicRelease", ignore);
            }
        }
    }

    @Override
    public void onPreExecute(Request request) {
        TraceLogger.d("DynamicRelease", "onPreExecute(request=" + request + ")");
        if (mIDynamicReleaseCallback != null) {
            try {
                mIDynamicReleaseCallback.onPreDownload(mResId, mIsDiff);
            } catch (Throwable ignore) {
            	TraceLogger.w("DynamicRelease", ignore);
            }
        }
    }

    @Override
    public void onProgressUpdate(Request request, double percent) {
        // Forwards only when progress has grown by more than 0.01 since the last forward, or is at
        // 0.9999 or above. Starting from 0.0, a report of 0.005 is dropped, 0.015 is sent, and
        // then 0.02 is dropped. Every report at or past 0.9999 is sent.
        if ((percent - lastNotifyPercent) > 0.01f || percent >= 0.9999f) {
            // The mark moves even when no callback is set, so throttling behaves the same either
            // way.
            lastNotifyPercent = percent;
            if (mIDynamicReleaseCallback != null) {
                try {
                    mIDynamicReleaseCallback.onDownloadProgressUpdate(mResId, percent, mIsDiff);
                } catch (Throwable ignore) {
                	TraceLogger.w("DynamicRelease", ignore);
                }
            }
        }
    }
}
