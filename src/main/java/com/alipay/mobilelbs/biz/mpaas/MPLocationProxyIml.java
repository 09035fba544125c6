/*
 * Implements the mPaaS location proxy by delegating reverse geocoding to a new MPLBSReGeocode on
 * each call and check-ins to MPLBSUploadAction. The lifecycle callbacks and getLastKnowLocation do
 * nothing.
 */
package com.alipay.mobilelbs.biz.mpaas;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;
import com.alipay.mobile.mpaas.MPLocationProxy;
import com.alipay.mobile.mpaas.MPLocationType;
import com.alipay.mobile.mpaas.MPRequestParams;

public class MPLocationProxyIml extends MPLocationProxy {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy(Bundle savedInstanceState) {

    }

    public void getLastKnowLocation() {

    }

    @WorkerThread
    @Override
    public ReGeocodeResult doRequestGeo(MPRequestParams mMPRequestParams, MPLocationType type) {
        return new MPLBSReGeocode().doRequestReGeocode(mMPRequestParams, type);
    }

    /**
     * Uses the uploadLocation variant with isCheckId false, so the check-in ignores the manifest
     * auto check-in flag but is still throttled by doUpload.
     */
    @Override
    public void userCheckIn(LBSLocation lbsLocation, String userId) {
        MPLBSUploadAction.uploadLocation(lbsLocation, userId);
    }

}
