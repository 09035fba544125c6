/*
 * Toggles the shown item's favorite state when a request reports success, and shows an error toast
 * when it fails. With a collect manager present, it records a click event and then chooses by the
 * activity's cached SKU number: an empty one adds the item, and any other value removes the
 * favorite under that number. Adding reads name, price and picture from the "desc" floor of the
 * activity's floor map, and skips the add when that floor is absent.
 */
package app.itemdetail.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;

import app.net.api.ApiUrls;
import app.shop.analytics.UserTracker;
import app.ui.model.ResponseListener;

/**
 * 收藏
 */
public class DetailActionHandler implements ResponseListener {
    /**
     * The activity supplies the collect manager, the cached SKU number, the SKU code and the floor map
     * read below.
     */
    public final ItemDetailActivity activity;
    public DetailActionHandler(ItemDetailActivity bindingPage) {
        this.activity = bindingPage;
    }

    @Override
    public void onSuccess() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (activity.collectManager != null) {
            activity.collectManager.trackRegularButtonClick("收藏", "GoodsDetailsFavoritesClick");
            // An empty cached SKU number leads to adding the favorite; a non-empty one is the key
            // passed to removeCollect.
            if ((TextUtils.isEmpty(activity.cachedSkuNo))) {
                // The add happens only when a "desc" floor exists, so the name, price and picture
                // never fall back to defaults for a missing floor.
                if (activity.floorMap.size() > 0 && activity.floorMap.get("desc") != null) {
                    // The floor value is serialized and parsed back as DataObj, which turns
                    // whatever map or object the floor map holds into the typed bean.
                    String descStr = JSON.toJSONString(activity.floorMap.get("desc"));
                    // These defaults stay in place only if the serialized text is empty.
                    String goodsName = "Collect";
                    String price = "";
                    String dataPic = "/paas/shop/591197526966321228//6cf09a7c15354e52b2fb785354ed1f60.jpg";
                    if (!TextUtils.isEmpty(descStr)) {
                        DataObj desObj = JSON.parseObject(descStr, DataObj.class);
                        ContentObj contentObj = desObj.getContentObj();
                        goodsName = contentObj.getGoodsName();
                        // The price is passed as text, so a numeric price such as 99.5 becomes
                        // "99.5".
                        price = String.valueOf(contentObj.getPricesetNprice());
                        if (contentObj.getDataPic() == null) {
                            // No picture set: the default picture is kept.
                        } else if (contentObj.getDataPic().startsWith("http://") || contentObj.getDataPic().startsWith("https://")) {
                            dataPic = contentObj.getDataPic();
                        } else {
                            // A relative path such as "/a/b.jpg" is turned into a full address by
                            // ApiUrls.fullUrl before it is stored with the favorite.
                            dataPic = ApiUrls.fullUrl(contentObj.getDataPic());
                        }
                    }
                    activity.collectManager.addCollect(activity.skuCode, price, goodsName, dataPic, "0");
                }
            } else {
                activity.collectManager.removeCollect(activity.cachedSkuNo);
            }
        }
    }

    @Override
    public void onError(String result, int status) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Only the status code reaches the activity; the result text is not shown.
        activity.showErrorToast(status);
    }
}
