// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.appcenter.H5PresetPkg: the preset offline
// apps and the assets folder that holds them.
package com.alipay.mobile.nebula.appcenter;

import java.util.Map;

public class H5PresetPkg {
    private Map<String, H5PresetInfo> preSetInfo;
    private String presetPath;

    public Map<String, H5PresetInfo> getPreSetInfo() {
        return preSetInfo;
    }

    public void setPreSetInfo(Map<String, H5PresetInfo> preSetInfo) {
        this.preSetInfo = preSetInfo;
    }

    public String getPresetPath() {
        return presetPath;
    }

    public void setPresetPath(String presetPath) {
        this.presetPath = presetPath;
    }
}
