/*
 * Built once with all six values and read through plain getters; the fields are public and
 * non-final, so a receiver can still change them.
 */
package com.selbelia.comp.module.hal.event;

/**
 * 微信授权结果事件：WXEntryActivity 换到 access_token 后通过 EventBus 发出
 */
public class WXEventBean {
    public String openId;
    public String accessToken;
    public String refreshToken;
    public String scope;
    public String unionid;
    public int expires_in;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public WXEventBean(String openId, String accessToken, String refreshToken, String scope, String unionid, int expires_in) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.unionid = unionid;
        this.expires_in = expires_in;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getExpires_in() {
        return expires_in;
    }

    /**
     * accessToken and refreshToken are left out, so logging the event does not print them.
     */
    @Override
    public String toString() {
        return "WXEventBean{openId='" + openId + "', scope='" + scope + "', unionid='" + unionid
                + "', expires_in=" + expires_in + '}';
    }
}
