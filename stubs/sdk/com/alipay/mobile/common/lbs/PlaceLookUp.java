// No mPaaS class: the look-up shared by the location stand-ins (LBSLocationManagerProxy,
// mpaasadapter.LocationWrapper) of the place of an AMap fix that comes without it (a GPS fix), by
// the AMap search SDK's reverse geocoding.
package com.alipay.mobile.common.lbs;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public final class PlaceLookUp {

    /** Fills in the place of a good fix that has none, then runs done; the fix stays as it is if that fails. */
    public static void lookUp(Context context, final AMapLocation fix, final Runnable done) {
        if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS || !TextUtils.isEmpty(fix.getAddress())) {
            done.run();
            return;
        }
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        GeocodeSearch search;
        try {
            search = new GeocodeSearch(context.getApplicationContext());
        } catch (AMapException e) {
            LoggerFactory.getTraceLogger().error("PlaceLookUp", "geocode search failed", e);
            done.run();
            return;
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    RegeocodeAddress place = result.getRegeocodeAddress();
                    fix.setCountry(place.getCountry());
                    fix.setProvince(place.getProvince());
                    fix.setCity(place.getCity());
                    fix.setDistrict(place.getDistrict());
                    fix.setAdCode(place.getAdCode());
                    fix.setAddress(place.getFormatAddress());
                }
                done.run();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, GeocodeSearch.AMAP));
    }
}
