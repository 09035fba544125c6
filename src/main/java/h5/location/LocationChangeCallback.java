/*
 * Answers a location request with the fix delivered by the location wrapper. The level chosen by
 * the page decides how much address detail goes into the reply. The AMap coordinates are shifted
 * back toward GPS before they are sent. Each instance carries the bridge context of one request,
 * so every fix it receives goes to that caller. A failed fix becomes error 13.
 */
package h5.location;

import android.content.Context;

import app.text.TextHelper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5plugin.LocationUtil;
import com.alipay.mobile.mpaasadapter.LocationWrapper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

public class LocationChangeCallback implements LocationWrapper.OnLocationChangeListener {

    public final Context context;
    /**
     * The detail level comes from requestType. Level 0 gives coordinates and accuracy, above 0
     * adds region names and codes, and above 1 also adds the street and number.
     */
    public final int level;
    public final H5BridgeContext bridgeContext;

    public LocationChangeCallback(H5SimplePlugin plugin, int level, Context context, H5BridgeContext bridgeContext) {
        this.level = level;
        this.context = context;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        // Error code 0 marks a usable fix; every other code takes the error branch.
        if (aMapLocation.getErrorCode() == 0) {
            JSONObject result = new JSONObject();
            result.put("longitude", aMapLocation.getLongitude());
            result.put("latitude", aMapLocation.getLatitude());
            result.put("accuracy", aMapLocation.getAccuracy());
            if (level > 0) {
                result.put("country", aMapLocation.getCountry());
                result.put("countryCode", "156");// 中国
                result.put("province", aMapLocation.getProvince());
                result.put("city", aMapLocation.getCity());
                // The city code is derived from the district adcode by LocationUtil, and the raw
                // adcode goes to districtAdcode.
                result.put("cityAdcode", LocationUtil.toCityAdCode(aMapLocation.getAdCode()));
                result.put("district", aMapLocation.getDistrict());
                result.put("districtAdcode", aMapLocation.getAdCode());
            }
            if (level > 1) {
                JSONObject streetNumber = new JSONObject();
                streetNumber.put("street", aMapLocation.getStreet());
                streetNumber.put("number", aMapLocation.getStreetNum());
                result.put("streetNumber", streetNumber);
            }

            // 用 GPS 转高德坐标的偏移量反推，近似还原为 GPS 坐标
            double latitude, longitude;

            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();

            final CoordinateConverter converter = new CoordinateConverter(this.context.getApplicationContext());
            // CoordType.GPS 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.GPS);
            // sourceLatLng待转换坐标点 DPoint类型
            try {
                converter.coord(new DPoint(latitude, longitude));
                // 执行转换操作
                DPoint desLatLng = converter.convert();
                // Example: a raw longitude of 116.400 that converts to 116.406 has an offset of
                // 0.006, so 116.394 is sent; latitude is handled the same way.
                longitude = longitude - (desLatLng.getLongitude() - longitude);
                latitude = latitude - (desLatLng.getLatitude() - latitude);
            } catch (Exception e) {
                // If conversion throws, the raw AMap coordinates are kept and still sent.
                e.printStackTrace();
            }

            // These overwrite the raw values put at the top of the object, so the reply carries
            // only the shifted pair.
            result.put("latitude", latitude);
            result.put("longitude", longitude);

            bridgeContext.sendBridgeResult(result);
        } else {
            JSONObject result = new JSONObject();
            // Any nonzero error code is answered with code 13 and a try-again-later message.
            TextHelper.putIntAndString(13, result, "error", "errorMessage", "定位失败，请稍后再试。");
            bridgeContext.sendBridgeResult(result);
        }
    }
}
