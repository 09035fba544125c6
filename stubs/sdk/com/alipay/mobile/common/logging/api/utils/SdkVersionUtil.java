// Stand-in for mPaaS com.alipay.mobile.common.logging.api.utils.SdkVersionUtil: the version name
// of an mPaaS component, read from its BuildConfig class ("" when there is none).
package com.alipay.mobile.common.logging.api.utils;

public class SdkVersionUtil {

    public static String getVersion(String buildConfigClassName) {
        try {
            Object version = Class.forName(buildConfigClassName).getField("VERSION_NAME").get(null);
            return version == null ? "" : String.valueOf(version);
        } catch (Exception e) {
            return "";
        }
    }
}
