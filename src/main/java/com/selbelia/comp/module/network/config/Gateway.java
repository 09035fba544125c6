/*
 * The addresses come in two kinds: most constants alias an ApiUrls constant, and the rest append a
 * literal path to the private BASE_URL. Every static value is fixed once Gateway is initialized.
 * The static helpers add nothing of their own and pass straight to ApiUrls, so query strings and
 * full addresses are built there.
 */
package com.selbelia.comp.module.network.config;

import java.util.Map;

import app.net.api.ApiUrls;

/**
 * Addresses of the shop's server for the com.selbelia modules. Every endpoint is a path under the one
 * base URL that ApiUrls reads from the system property "shop.base.url"; an endpoint that ApiUrls also
 * names has the same path here.
 */
public final class Gateway {

    /**
     * Private and read once; the constants below that append a path copy its value when the class
     * is initialized.
     */
    private static final String BASE_URL = ApiUrls.BASE_URL;

    // login and account
    public static final String SEND_SMS_CODE_URL = ApiUrls.SMS_CODE;
    public static final String SMS_LOGIN = ApiUrls.smsLoginUrl;
    /**
     * The names cross: PWD_LOGIN is ApiUrls.PASSWORD_LOGIN_URL while PASSWORD_LOGIN_URL is
     * ApiUrls.PASSWORD_LOGIN, so check which one a caller needs.
     */
    public static final String PWD_LOGIN = ApiUrls.PASSWORD_LOGIN_URL;
    public static final String PASSWORD_LOGIN_URL = ApiUrls.PASSWORD_LOGIN;
    public static final String WX_LOGIN = ApiUrls.wechatLoginUrl;
    public static final String BIND_PHONE_LOGIN = ApiUrls.BIND_PHONE_LOGIN_URL;
    public static final String REFRESH_TOKEN_URL = ApiUrls.loginUrl;
    /**
     * Built from a literal path rather than from ApiUrls, like HOME_MENU, PROFILE and the other
     * BASE_URL + path entries.
     */
    public static final String CHECK_TOKEN = BASE_URL + "/api/login/check-token";
    public static final String QUERY_USER_URL = ApiUrls.USER_INFO_URL;
    /**
     * Same address as QUERY_USER_URL.
     */
    public static final String loginInfoUrl = ApiUrls.USER_INFO_URL;
    public static final String DEVICE_INFO = ApiUrls.DEVICE_DATA_URL;

    // home and mine
    public static final String HOME_MENU = BASE_URL + "/api/home/menu";
    public static final String CONTENT_LIST = ApiUrls.HOME_CONTENT;
    public static final String DEVICE_DETAIL = ApiUrls.DEVICE_INFO;
    public static final String DEVICE_ORDERS = ApiUrls.DEVICE_GOODS_PAGE;
    public static final String PROFILE = BASE_URL + "/api/mine/profile";
    public static final String SUMMARY = BASE_URL + "/api/mine/summary";
    public static final String STATISTICS = BASE_URL + "/api/mine/statistics";
    public static final String CHANNEL_LIST = ApiUrls.BANNERS;
    public static final String CONTRACT_LIST = ApiUrls.CONTRACTS;
    public static final String COLLECT_LIST = ApiUrls.COLLECTIONS;
    public static final String GOODS_POOL = BASE_URL + "/api/mall/goods-pool";

    // goods, cart and search
    public static final String CLASSIFY_GATEWAY = BASE_URL + "/api/category/tree";
    public static final String SEARCH_URL = ApiUrls.SEARCH_GOODS_URL;
    public static final String skuDetailUrl = ApiUrls.skuInfoUrl;
    public static final String goodsStock = BASE_URL + "/api/goods/stock";
    public static final String memberInfo = ApiUrls.memberInfoUrl;
    public static final String addCart = ApiUrls.CART_ADD_URL;
    public static final String CART_LIST = ApiUrls.QUERY_GOODS_URL;
    public static final String CART_UPDATE = ApiUrls.UPDATE_GOODS_URL;
    public static final String CART_DELETE = ApiUrls.DELETE_GOODS_URL;
    public static final String CART_SUBMIT = BASE_URL + "/api/order/submit";
    public static final String CLAIM_COUPON_URL = BASE_URL + "/api/coupon/claim";
    public static final String CUSTOMER_SERVICE_URL = BASE_URL + "/api/service/customer";
    public static final String ADD_COLLECTION_URL = ApiUrls.COLLECT_ADD_URL;
    public static final String CANCEL_COLLECTION_URL = ApiUrls.COLLECT_CANCEL_URL;
    public static final String QUERY_COLLECTION_URL = ApiUrls.COLLECT_QUERY_URL;
    public static final String ADD_FOOTPRINT_URL = ApiUrls.FOOTPRINT_URL;

    // devices and the class tree
    public static final String CLASS_TREE_URL = ApiUrls.CLASS_TREE_URL;
    public static final String CHILD_CLASS_TREE = ApiUrls.CLASSTREE_CHILDREN_URL;
    /**
     * Its siblings CLASS_TREE_URL and CHILD_CLASS_TREE come from ApiUrls; this device list is a
     * literal path.
     */
    public static final String CLASS_TREE_DEVICES = BASE_URL + "/api/classtree/devices";
    public static final String DEVICE_CLASS_CHECK = ApiUrls.DEVICE_CLASS_URL;
    public static final String DEVICE_SELECTED_STATE = ApiUrls.DEVICE_STATE_URL;
    public static final String DEVICE_CODE_SUBMIT = ApiUrls.DEVICE_CODE_SUBMIT_URL;
    /**
     * QUERY_DEVICE, BIND_DEVICE and UNBIND_DEVICE map to ApiUrls.CONFIG_URL, DEVICE_AGENT_URL and
     * DEVICE_CODE_URL; the names differ, so trace a request by the ApiUrls constant.
     */
    public static final String QUERY_DEVICE = ApiUrls.CONFIG_URL;
    public static final String BIND_DEVICE = ApiUrls.DEVICE_AGENT_URL;
    public static final String UNBIND_DEVICE = ApiUrls.DEVICE_CODE_URL;
    public static final String REPORT_DEVICE = BASE_URL + "/api/device/report";

    /**
     * Holds only constants and static helpers; no instance is made.
     */
    private Gateway() {
    }

    /**
     * Adds params to url through ApiUrls.appendParams; the wildcard map accepts any value type.
     */
    public static String appendParams(String url, Map<String, ?> params) {
        return ApiUrls.appendParams(url, params);
    }

    public static String buildUrl(String path) {
        return ApiUrls.fullUrl(path);
    }

    /**
     * Delegates to ApiUrls.buildUrl, which takes both the path and the query parameters.
     */
    public static String buildUrl(String path, Map<String, ?> params) {
        return ApiUrls.buildUrl(path, params);
    }

    /**
     * buildUrl(path), getFullUrl, getPageUrl, toJumpUrl, getImageUrl and getResourceUrl all return
     * ApiUrls.fullUrl(path), so they give the same result for the same path.
     */
    public static String getFullUrl(String path) {
        return ApiUrls.fullUrl(path);
    }

    public static String getPageUrl(String path) {
        return ApiUrls.fullUrl(path);
    }

    public static String toJumpUrl(String path) {
        return ApiUrls.fullUrl(path);
    }

    public static String getImageUrl(String path) {
        return ApiUrls.fullUrl(path);
    }

    public static String getResourceUrl(String path) {
        return ApiUrls.fullUrl(path);
    }
}
