/*
 * Bridge handler for the "objForKey" action that picks its work from the COMP_EVENT parameter. It
 * can return the user id and ticket token, the platform name, the app version, or the status bar
 * safe-area inset, or, for COMP_EVENT_CLEAR, delete the cache directories without replying. Each
 * branch fills one fresh JSONObject and sends it through the bridge context. Other actions,
 * unknown keys, a null param or a missing activity get no reply. Any exception is logged and
 * answered with an "error" field.
 */
package com.selbelia.comp.module.framework.hybrid.events;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import app.util.AppUtils2;
import com.blankj.utilcode.util.FileUtils;
import com.selbelia.comp.module.hal.listener.IEventListener;
import com.selbelia.comp.module.login.router.LoginService;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;

/**
 * 开放基础接口 <br>
 */

public class OpenBasicsEventListener implements IEventListener {

    /**
     * Holds the bridge context of the latest call and is overwritten on every event.
     */
    public H5BridgeContext context;
    @Override
    public void onEvent(Object event, Object data) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext h5BridgeContext = (H5BridgeContext) data;
        try {
            context = h5BridgeContext;
            if ("objForKey".equals(h5Event.getAction())) {
                final JSONObject param = h5Event.getParam();
                if (param != null) {
                    String compEvent = param.getString("COMP_EVENT");
                    final JSONObject jsonObject = new JSONObject();
                    // This local Context hides the field of the same name for the rest of the
                    // block.
                    Context context = h5Event.getActivity();
                    if (context != null) {
                        // A missing COMP_EVENT makes the switch on a null string throw
                        // NullPointerException, and the catch turns that into an error reply.
                        switch (compEvent) {
                            case "COMP_KEY_TOKEN":
                                INewLoginService loginService = AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
                                if (loginService != null) {
                                    LoginService l = (LoginService) loginService;
                                    // The user id and token come from PayService static getters.
                                    // The login service lookup only decides whether a reply is
                                    // sent.
                                    jsonObject.put("userId",PayService.getUserId());
                                    jsonObject.put("ticketTokenid",PayService.getTicketTokenid());
                                    h5BridgeContext.sendBridgeResult(jsonObject);
                                }
                                break;
                            case "COMP_KEY_PLATFORM":
                                jsonObject.put("platform", "android");
                                h5BridgeContext.sendBridgeResult(jsonObject);
                                break;
                            case "COMP_KEY_VERSION":
                                jsonObject.put("version", PayService.getAppVersion());
                                h5BridgeContext.sendBridgeResult(jsonObject);
                                break;
                            case "COMP_EVENT_CLEAR":
                                // Cache clearing sends no bridge result, so the H5 side gets no
                                // callback for this key.
                                FileUtils.delete(context.getCacheDir());
                                // The external cache is only deleted when external storage reports
                                // "mounted".
                                if (Environment.getExternalStorageState().equals("mounted")) {
                                    FileUtils.delete(context.getExternalCacheDir());
                                }
                                break;
                            case "EMB_KEY_SAFEAREA":
                                // The top inset is the status bar height converted to dp, and the
                                // bottom inset is always reported as 0.
                                int top = DisplayUtil.pxToDp((float) DisplayUtil.getStatusBarHeight());
                                int bottom = 0;
                                jsonObject.put("top", top);
                                jsonObject.put("bottom", bottom);
                                h5BridgeContext.sendBridgeResult(jsonObject);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("OpenBasicsEventListener", "bridge event failed", e);
            if (h5BridgeContext != null) {
                JSONObject errorResult = new JSONObject();
                // String.valueOf turns a null exception message into the text "null" instead of
                // failing.
                errorResult.put("error", String.valueOf(e.getMessage()));
                h5BridgeContext.sendBridgeResult(errorResult);
            }
        }
    }
}
