// Stand-in for mPaaS LBS com.alipay.mobile.common.lbs.LBSLocationListener: hears the answer of a
// location request.
package com.alipay.mobile.common.lbs;

public interface LBSLocationListener {
    void onLocationUpdate(LBSLocation location);

    void onLocationFailed(int errorCode);
}
