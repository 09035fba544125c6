/*
 * Parses the poster-config response on the main thread and reports the result through the callback
 * held by ConfigCallback, cast to InviteResultCallback.
 */
package app.web.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.hybrid.bridge.InviteResultCallback;
import e.o.a.c.o.upgrade.DateUtils;

public class ResponseParseRunnable implements Runnable {
    public final ConfigCallback configCallback;
    public final String response;

    public ResponseParseRunnable(ConfigCallback configCallback, String response) {
        this.configCallback = configCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            final JSONObject responseJSONObject = JSON.parseObject(response);
            int code = responseJSONObject.getIntValue("code");
            JSONObject data = responseJSONObject.getJSONObject("data");
            // With code 0, the data fields are read, and success is sent only if DateUtils finds
            // the current time inside beginTime and endTime.
            if (code == 0) {
                String posterUrl = data.getString("posterUrl");
                String redirectUrl = data.getString("redirectUrl");
                String beginTime = data.getString("beginTime");
                String endTime = data.getString("endTime");
                String imgCode = data.getString("code");
                boolean isExpired = DateUtils.isNowOutsideRange(beginTime, endTime);
                // On success the receiver gets the array in this order: posterUrl, redirectUrl,
                // beginTime, endTime, code.
                if (!isExpired) {
                    ((InviteResultCallback) configCallback.callback)
                            .sendInviteResult(true, new String[]{posterUrl,
                                    redirectUrl,
                                    beginTime,
                                    endTime,
                                    imgCode
                            });
                    // Returning skips the failure report at the end, so the callback is called
                    // once.
                    return;
                }
            }
        } catch (Exception e) {
            // Parse errors, or a missing data object that throws on first use, are only printed;
            // they, a non-zero code and a time outside the window all fall through to the failure
            // report.
            e.printStackTrace();
        }
        ((InviteResultCallback) configCallback.callback).sendInviteResult(false, new String[]{});
    }
}
