/*
 * Runs a keyword place search for a web page using the AMap search SDK. It first records privacy
 * consent for both the location client and the search service. It then builds a query for a page
 * of ten results and starts an asynchronous search. The listener for that search is an
 * app.poi.location.PoiSearchCallback, which is given this package's PoiSearchCallback as its
 * listener so that results can reach the page.
 */
package app.hybrid.bridge;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiSearch;

import app.api.callback.ResultCallback2;
import app.shop.analytics.UserTracker;

public class PoiSearchBridge implements ResultCallback2 {
    @Override
    public void accept(Object event, Object bridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) bridgeContext;
        if (context == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            String keyword = h5Event.getParam().getString("keyword");
            final app.poi.location.PoiSearchCallback searchUtils = new app.poi.location.PoiSearchCallback();
            final Activity activity = context.getActivity();
            final PoiSearchCallback callback = new PoiSearchCallback(this, context);
            // Consent is set on both the location client and the search settings before any SDK
            // search object is created below.
            AMapLocationClient.updatePrivacyShow(activity, true, true);
            AMapLocationClient.updatePrivacyAgree(activity, true);
            ServiceSettings.updatePrivacyShow(activity, true, true);
            ServiceSettings.updatePrivacyAgree(activity, true);
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
            query.setPageSize(10);
            query.setPageNum(0);
            try {
                PoiSearch poiSearch;
                searchUtils.listener = callback;
                poiSearch = new PoiSearch(activity, query);
                poiSearch.setOnPoiSearchListener(searchUtils);
                poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }
}
