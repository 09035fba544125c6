/*
 * Receives AMap POI search results and turns each POI into a JSON object holding latitude,
 * longitude and a text address, then hands the array to the listener field. A batch is converted
 * only while listener is set, and single-item search results are not passed on.
 */
package app.poi.location;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * Poi回调监听器
 */

public class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {

    /**
     * Must be an app.hybrid.bridge.PoiSearchCallback, because onPoiSearched casts it to that type
     * before calling onResult; any other type throws ClassCastException.
     */
    public PoiResultListener listener;

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
        String message = "onPoiItemSearched = " + poiItem.toString();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (listener != null) {
            String message = "onPoiSearched = " + poiResult.getPois().size();

            ArrayList<PoiItem> pios = poiResult.getPois();

            JSONArray array = new JSONArray();
            for (int j = 0; j < pios.size(); j++) {
                JSONObject data = new JSONObject();
                PoiItem pio = pios.get(j);
                // The coordinates come from the POI's LatLonPoint, and the address is the POI's
                // toString text.
                data.put("latitude", pio.getLatLonPoint().getLatitude());
                data.put("longitude", pio.getLatLonPoint().getLongitude());
                data.put("address", pio.toString());
                array.add(data);
            }

            // callback
            ((app.hybrid.bridge.PoiSearchCallback)listener).onResult(array);
        }
    }

    /**
     * 结果回调接口
     */
    public interface PoiResultListener {
    }
}
