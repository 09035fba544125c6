/*
 * Builds each server endpoint as a constant by appending a fixed path to BASE_URL, which is read
 * once when the class loads, so the constants keep that value even if the property changes later.
 * A separate mutable host starts as BASE_URL and is refreshed by initUrls, and it is what fullUrl
 * resolves against. Almost every helper below is a thin alias that delegates to fullUrl, sometimes
 * after appendParams adds a query string. encodeUrl resolves a value the same way and then
 * percent-encodes it.
 */
package app.net.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Addresses of the shop's server. Every endpoint is a path under one base URL, read from the system
 * property "shop.base.url" (default http://127.0.0.1:8080, this machine). The helpers below turn the
 * relative page, image and file paths the server hands out into full URLs; absolute URLs pass
 * through unchanged.
 */
public final class ApiUrls {

    /**
     * Declared first because static fields initialize in text order and every endpoint constant
     * below concatenates this value.
     */
    public static final String BASE_URL = readBaseUrl();

    // login and account
    public static final String SMS_CODE = BASE_URL + "/api/login/sms-code";
    public static final String DIGIT_CODE = BASE_URL + "/api/login/captcha";
    public static final String QUERY_CODE = BASE_URL + "/api/login/invite-code";
    public static final String CHANNEL_CONFIG = BASE_URL + "/api/login/channel-config";
    public static final String smsLoginUrl = BASE_URL + "/api/login/sms";
    public static final String PASSWORD_LOGIN_URL = BASE_URL + "/api/login/password";
    /**
     * PASSWORD_LOGIN holds the reset path, while PASSWORD_LOGIN_URL above holds the login path.
     */
    public static final String PASSWORD_LOGIN = BASE_URL + "/api/login/password/reset";
    public static final String wechatLoginUrl = BASE_URL + "/api/login/wechat";
    public static final String BIND_PHONE_LOGIN_URL = BASE_URL + "/api/login/bind-phone";
    /**
     * loginUrl points at the token refresh path.
     */
    public static final String loginUrl = BASE_URL + "/api/login/refresh";
    public static final String USER_INFO_URL = BASE_URL + "/api/user/info";
    /**
     * USER_INFO holds the account path, while USER_INFO_URL above holds the info path.
     */
    public static final String USER_INFO = BASE_URL + "/api/user/account";
    public static final String SIGN_URL = BASE_URL + "/api/user/sign";
    public static final String USER_STAFF_URL = BASE_URL + "/api/user/staff";
    public static final String CRANE_NEWBIE_URL = BASE_URL + "/api/user/crane-newbie";
    public static final String ZHONGQI_TOKEN = BASE_URL + "/api/user/zhongqi-token";
    public static final String DEVICE_DATA_URL = BASE_URL + "/api/user/device-data";
    public static final String VERIFY_OPENID_BINDING = BASE_URL + "/api/user/openid-binding";
    public static final String BIND_WECHAT_URL = BASE_URL + "/api/user/bind-wechat";
    public static final String MALL_LOGIN_URL = BASE_URL + "/api/user/mall-login";
    public static final String USER_POINTS_URL = BASE_URL + "/api/user/points";
    public static final String addressListUrl = BASE_URL + "/api/user/address";
    public static final String INVITE_ACTIVITY = BASE_URL + "/api/activity/invite";
    public static final String POSTER_CONFIG_URL = BASE_URL + "/api/activity/poster";

    // shops (members)
    public static final String MEMBER_CODE_URL = BASE_URL + "/api/member/code";
    public static final String MEMBER_QUERY_URL = BASE_URL + "/api/member/query";
    public static final String MEMBER_DETAIL_URL = BASE_URL + "/api/member/detail";
    public static final String memberInfoUrl = BASE_URL + "/api/member/info";

    // home
    public static final String HOME_CONTENT = BASE_URL + "/api/home/content";
    public static final String OFTEN_GOODS = BASE_URL + "/api/home/often-goods";
    public static final String REFRESH_REPORT = BASE_URL + "/api/home/refresh-report";
    public static final String DEVICE_INFO = BASE_URL + "/api/home/device-info";
    public static final String DEVICE_GOODS_PAGE = BASE_URL + "/api/home/device-goods";

    // mine
    public static final String BANNERS = BASE_URL + "/api/mine/banners";
    public static final String RECOMMENDATIONS = BASE_URL + "/api/mine/recommendations";
    public static final String CURRENT_DEVICE = BASE_URL + "/api/mine/current-device";
    public static final String DEVICE_SUMMARY = BASE_URL + "/api/mine/device-summary";
    public static final String FOOTPRINTS = BASE_URL + "/api/footprint/list";
    /**
     * CONTRACTS points at the order list path.
     */
    public static final String CONTRACTS = BASE_URL + "/api/order/list";
    public static final String COLLECTIONS = BASE_URL + "/api/collect/list";

    // goods, skus and cart
    public static final String GOODS_QUERY_URL = BASE_URL + "/api/goods/query";
    public static final String GOODS_DETAIL = BASE_URL + "/api/goods/detail";
    public static final String GOODS_PROPERTIES_URL = BASE_URL + "/api/goods/properties";
    public static final String SHOP_GOODS_LIST_URL = BASE_URL + "/api/shop/goods";
    public static final String skuInfoUrl = BASE_URL + "/api/goods/sku";
    public static final String specChangeUrl = BASE_URL + "/api/goods/specs";
    /**
     * The cart endpoints keep unrelated-looking names: QUERY_GOODS_URL lists the cart and
     * ADD_GOODS_URL changes an item's amount.
     */
    public static final String QUERY_GOODS_URL = BASE_URL + "/api/cart/list";
    public static final String CART_ADD_URL = BASE_URL + "/api/cart/add";
    public static final String ADD_GOODS_URL = BASE_URL + "/api/cart/amount";
    public static final String UPDATE_GOODS_URL = BASE_URL + "/api/cart/update";
    public static final String DELETE_GOODS_URL = BASE_URL + "/api/cart/delete";
    public static final String CHANGE_SPEC_URL = BASE_URL + "/api/cart/change-spec";
    public static final String USER_GOODS_COUNT_URL = BASE_URL + "/api/cart/count";
    public static final String fitQuantityUrl = BASE_URL + "/api/order/fit-quantity";
    public static final String PROMOTION_URL = BASE_URL + "/api/promotion/apply";
    public static final String groupBuyRecordUrl = BASE_URL + "/api/promotion/group-records";

    // favourites and footprints
    public static final String COLLECT_QUERY_URL = BASE_URL + "/api/collect/query";
    public static final String COLLECT_ADD_URL = BASE_URL + "/api/collect/add";
    public static final String COLLECT_CANCEL_URL = BASE_URL + "/api/collect/cancel";
    /**
     * These URL_ names hold the same strings as the COLLECT_ constants above, so either name
     * reaches the same endpoint.
     */
    public static final String URL_QUERY_COLLECT = COLLECT_QUERY_URL;
    public static final String URL_ADD_COLLECT = COLLECT_ADD_URL;
    public static final String URL_CANCEL_COLLECT = COLLECT_CANCEL_URL;
    public static final String FOOTPRINT_URL = BASE_URL + "/api/footprint/add";
    public static final String URL_ADD_FOOTPRINT = FOOTPRINT_URL;

    // search
    public static final String SEARCH_GOODS_URL = BASE_URL + "/api/search/goods";
    /**
     * goodsSearchUrl and hotWordsUrl below are the same strings as SEARCH_GOODS_URL and
     * HOT_SEARCH_URL.
     */
    public static final String goodsSearchUrl = SEARCH_GOODS_URL;
    public static final String SEARCH_SHOP_URL = BASE_URL + "/api/search/shops";
    public static final String SEARCH_FILTER_URL = BASE_URL + "/api/search/filters";
    public static final String HOT_SEARCH_URL = BASE_URL + "/api/search/hot-words";
    public static final String hotWordsUrl = HOT_SEARCH_URL;

    // machines
    public static final String URL_DEVICE_DETAIL = BASE_URL + "/api/machine/detail";
    public static final String deviceTypeUrl = BASE_URL + "/api/machine/types";
    public static final String storeUrl = BASE_URL + "/api/machine/stores";

    // devices and the category (class) tree
    public static final String CLASS_TREE_URL = BASE_URL + "/api/classtree/list";
    public static final String ROOT_CLASSTREE_URL = BASE_URL + "/api/classtree/root";
    public static final String CLASSTREE_CHILDREN_URL = BASE_URL + "/api/classtree/children";
    public static final String DEVICE_CLASS_URL = BASE_URL + "/api/device/class";
    /**
     * CONFIG_URL points at the user's own device list, and DEVICE_CODE_URL further down points at
     * the unbind path.
     */
    public static final String CONFIG_URL = BASE_URL + "/api/device/mine";
    public static final String DEVICE_URL = BASE_URL + "/api/device/bind";
    public static final String DEVICE_SKU_URL = BASE_URL + "/api/device/fits-sku";
    public static final String DEVICE_CODE_URL = BASE_URL + "/api/device/unbind";
    public static final String DEVICE_CODE_SUBMIT_URL = BASE_URL + "/api/device/code/submit";
    public static final String DEVICE_AGENT_URL = BASE_URL + "/api/device/choose";
    public static final String DEVICE_STATE_URL = BASE_URL + "/api/device/state";
    public static final String DEVICE_QUERY_URL = BASE_URL + "/api/device/list";
    public static final String DEVICE_RELATION_URL = BASE_URL + "/api/device/relation";

    // fences
    public static final String ADD_FENCE = BASE_URL + "/api/fence/add";
    public static final String UPDATE_FENCE = BASE_URL + "/api/fence/update";
    public static final String DELETE_FENCE = BASE_URL + "/api/fence/delete";
    public static final String QUERY_FENCE = BASE_URL + "/api/fence/query";
    public static final String GET_FENCE = BASE_URL + "/api/fence/get";
    public static final String SEARCH_FENCE = BASE_URL + "/api/fence/search";
    public static final String DEVICE_SEARCH = BASE_URL + "/api/fence/devices";

    // after-sales orders
    public static final String QUERY_ORDER = BASE_URL + "/api/order/query";
    public static final String QUERY_PRE_ORDER = BASE_URL + "/api/preorder/query";
    public static final String QUERY_PRE_ORDER_INFO = BASE_URL + "/api/preorder/info";
    public static final String QUERY_PRE_ORDER_STATUS = BASE_URL + "/api/preorder/status";
    public static final String CANCEL_PRE_ORDER = BASE_URL + "/api/preorder/cancel";
    public static final String CHANGE_RESERVE_TIME = BASE_URL + "/api/preorder/reserve-time";

    /** The host the relative H5, image and file paths are resolved against. */
    private static String host = BASE_URL;

    private ApiUrls() {
    }

    private static String readBaseUrl() {
        // Only one trailing slash is removed, so endpoint paths starting with "/" join without a
        // double slash. A value ending in two slashes keeps one of them.
        String url = System.getProperty("shop.base.url", "http://127.0.0.1:8080");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** Reads the base-URL setting again for the H5, image and file helpers. */
    public static void initUrls() {
        // Only host is re-read. BASE_URL and every endpoint constant keep the value read when the
        // class loaded.
        host = readBaseUrl();
    }

    /**
     * Returns the host as set at class load or by the last initUrls, with no trailing slash.
     */
    public static String getH5Host() {
        return host;
    }

    /** A relative path gets the host in front; an absolute URL and an empty value stay as they are. */
    public static String fullUrl(String path) {
        if (path == null || path.isEmpty() || path.matches("[A-Za-z][A-Za-z0-9+.-]*://.*")) {
            return path;
        }
        // Example: with host H, both "img/a.png" and "/img/a.png" give H + "/img/a.png". The slash
        // is added only when missing.
        return host + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Adds the params as a query to the url, after its hash route when it has one, e.g.
     * ("/index.html#/pages/a", {b=1}) gives "/index.html#/pages/a?b=1".
     */
    public static String appendParams(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Only the text after the last '#' is checked for a '?'. Without a hash, lastIndexOf gives
        // -1 and the whole url is checked. Example: for "a?x=1#/p" the part after the hash has no
        // '?', so the result is "a?x=1#/p?b=1". The url must be non-null whenever params is
        // non-empty.
        char separator = url.substring(url.lastIndexOf('#') + 1).contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Only values are URL-encoded, and keys are appended as given. A null value becomes an
            // empty string, so {k=null} adds "k=". Parameters follow the map's own iteration
            // order.
            builder.append(separator).append(entry.getKey()).append('=')
                    .append(encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this fallback to the raw value is not
            // reached in practice.
            return value;
        }
    }

    /** Percent-encodes what may not stand in a URL (spaces, non-ASCII) and keeps the rest. */
    public static String encodeUrl(String url) {
        // The value is resolved against the host first, so the result includes it. Null stays
        // null, and an empty value comes back empty.
        String full = fullUrl(url);
        if (full == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < full.length(); ) {
            // Walks by code point, so a character outside the Basic Multilingual Plane, stored as
            // two chars, is encoded as one unit.
            int c = full.codePointAt(i);
            String s = new String(Character.toChars(c));
            // Printable ASCII from '!' to '~' is kept as is, including '%', '?' and '#', so
            // existing escapes and query parts pass through. Spaces, control characters and
            // non-ASCII go through URLEncoder, and the '+' it produces for a space becomes %20.
            // Example: "a b" gives "a%20b", and "é" gives "%C3%A9".
            builder.append(c > 0x20 && c < 0x7F ? s : encode(s).replace("+", "%20"));
            i += Character.charCount(c);
        }
        return builder.toString();
    }

    public static String buildUrl(String path) {
        return fullUrl(path);
    }

    public static String buildUrl(String path, Map<String, ?> params) {
        // Parameters are appended before the host is added, so appendParams checks for '#' and '?'
        // only in the given path. An absolute url keeps its scheme and host and just gains the
        // query.
        return fullUrl(appendParams(path, params));
    }

    /**
     * buildQueryUrl, buildUrlWithParams and getFullUrlWithParams all delegate here and give
     * identical results.
     */
    public static String buildQueryUrl(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String buildUrlWithParams(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    public static String getFullUrlWithParams(String path, Map<String, ?> params) {
        return buildUrl(path, params);
    }

    /** An address outside the shop's server: kept as given. */
    public static String getExternalUrl(String url) {
        // Unlike fullUrl, a relative value does not get the host in front.
        return url;
    }

    // H5 pages

    public static String getH5Url(String path) {
        // Every helper from here through wrapRouteUrl is the same single call to fullUrl, so the
        // names differ but the behaviour does not.
        return fullUrl(path);
    }

    public static String h5Url(String path) {
        return fullUrl(path);
    }

    public static String buildH5Url(String path) {
        return fullUrl(path);
    }

    public static String toH5Url(String path) {
        return fullUrl(path);
    }

    public static String getFullUrl(String path) {
        return fullUrl(path);
    }

    public static String toFullUrl(String path) {
        return fullUrl(path);
    }

    public static String toAbsoluteUrl(String path) {
        return fullUrl(path);
    }

    public static String getUrl(String path) {
        return fullUrl(path);
    }

    public static String resolveUrl(String path) {
        return fullUrl(path);
    }

    public static String getLinkUrl(String path) {
        return fullUrl(path);
    }

    public static String toWebUrl(String path) {
        return fullUrl(path);
    }

    public static String toPageUrl(String path) {
        return fullUrl(path);
    }

    public static String toRouterUrl(String path) {
        return fullUrl(path);
    }

    public static String wrapUrl(String path) {
        return fullUrl(path);
    }

    public static String wrapRouteUrl(String path) {
        return fullUrl(path);
    }

    // images, videos and files

    public static String buildImageUrl(String path) {
        // The image, picture and file helpers through getFileUrl also just call fullUrl, so media
        // paths resolve against the same host as pages.
        return fullUrl(path);
    }

    public static String getImageUrl(String path) {
        return fullUrl(path);
    }

    public static String resolveImageUrl(String path) {
        return fullUrl(path);
    }

    public static String toImageUrl(String path) {
        return fullUrl(path);
    }

    public static String imageUrl(String path) {
        return fullUrl(path);
    }

    public static String getPicUrl(String path) {
        return fullUrl(path);
    }

    public static String toFileUrl(String path) {
        return fullUrl(path);
    }

    public static String getFileUrl(String path) {
        return fullUrl(path);
    }
}
