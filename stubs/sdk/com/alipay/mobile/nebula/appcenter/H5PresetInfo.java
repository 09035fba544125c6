// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.appcenter.H5PresetInfo: one preset offline
// app (id, version, where to download it).
package com.alipay.mobile.nebula.appcenter;

public class H5PresetInfo {
    public String appId;
    public String version;
    public String downloadUrl;
}
