package app.search.track;

import android.content.Context;

import androidx.annotation.NonNull;

import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;

import java.util.HashMap;

/**
 * Reports search click events. Each call runs UserTracker init before reporting.
 */
public class SearchTracker {
    /**
     * 商品列表卡片点击
     */
    public static void trackGoodsListClick(@NonNull Context context, @NonNull HashMap<String, String> options) {
        UserTracker.UserTrackerHolder.INSTANCE.init();
        BeaconEventReporter.reportEvent(context, "GoodsListCardClick", options);
    }

    /**
     * 商品搜索详情埋点
     */
    public static void trackGoodsSearchDetail(@NonNull Context context, @NonNull HashMap<String, String> options) {
        UserTracker.UserTrackerHolder.INSTANCE.init();
        BeaconEventReporter.reportEvent(context, "GoodsSearchDetail", options);
    }

    /**
     * 店铺列表卡片点击投点
     *
     * @param context 页面上下文
     * @param options 参数
     */
    public static void trackShopListClick(@NonNull Context context, @NonNull HashMap<String, String> options) {
        UserTracker.UserTrackerHolder.INSTANCE.init();
        BeaconEventReporter.reportEvent(context, "ShopListClick", options);
    }

    /**
     * Maps page codes "1", "2" and "4" to page names. Any other code, such as "3", gives an empty
     * string, as does a null pageCode.
     */
    public static String getPageName(String pageCode) {
        if (pageCode == null) {
            return "";
        }
        switch (pageCode) {
            case "1":
                return "商城首页";

            case "2":
                return "分类页";

            case "4":
                return "店铺搜索页";
        }
        return "";
    }
}
