package app.api.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import app.shop.session.H5ViewReadyCallback;

import java.util.Map;

/**
 * The hybrid page service (HybridPageHelper): opens H5 pages and sends events to them.
 */
public interface HybridPageService {

    void openPage(Activity activity, Bundle bundle, H5ViewReadyCallback callback);

    void openUrl(Context context, String pageUrl, Map<String, Object> params);

    void sendEvent(String name, JSONObject object);

    void sendEventWithCode(String name, JSONObject param, int code);
}
