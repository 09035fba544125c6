/*
 * Keeps one process-wide WeChat object, built when WeChatHolder is first loaded, with mutable
 * public api and context fields.
 */
package com.selbelia.comp.module.login.wxapi.config;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChat {
    public static class WeChatHolder {
        public static final WeChat instance = new WeChat();
    }

    private WeChat() {
    }

    public IWXAPI api;
    public Context context;
}
