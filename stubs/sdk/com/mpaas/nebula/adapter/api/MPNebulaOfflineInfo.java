// Stand-in for mPaaS com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo: one offline app package
// preset in the assets (file name, app id, version).
package com.mpaas.nebula.adapter.api;

public class MPNebulaOfflineInfo {
    public final String offlineFileName;
    public final String appId;
    public final String version;

    public MPNebulaOfflineInfo(String offlineFileName, String appId, String version) {
        this.offlineFileName = offlineFileName;
        this.appId = appId;
        this.version = version;
    }
}
