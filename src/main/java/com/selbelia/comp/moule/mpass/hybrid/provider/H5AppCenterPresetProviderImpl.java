/*
 * Supplies the container with a preset offline package description. One H5 app entry is registered
 * in a static map at class load and exposed with the nebula directory as the preset path, and the
 * same app id is reported as the common resource app. The remaining provider queries return null.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import com.alipay.mobile.nebula.appcenter.H5PresetInfo;
import com.alipay.mobile.nebula.appcenter.H5PresetPkg;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class H5AppCenterPresetProviderImpl implements H5AppCenterPresetProvider {
    /**
     * On Android File.separator is "/", so this is "nebula/".
     */
    public static final String PRESET_PATH = "nebula" + File.separator;

    /**
     * Shared and static, filled once by the static block; every package built by getH5PresetPkg is
     * handed this same map object.
     */
    public static final Map<String, H5PresetInfo> presetInfoMap = new HashMap<>();
    static {
        H5PresetInfo h5PresetInfo = new H5PresetInfo();
        // h5app appId
        h5PresetInfo.appId = "20230228";
        // h5app 离线资源包版本号
        h5PresetInfo.version = "0.0.0.1";
        // h5app 离线资源包下载地址
        h5PresetInfo.downloadUrl = "";
        // Keyed by the entry's own appId, so a second entry with the same id would replace the
        // first.
        presetInfoMap.put(h5PresetInfo.appId, h5PresetInfo);
    }
    @Override
    public H5PresetPkg getH5PresetPkg() {
        // A new package is built on each call, but its preset info is always the shared map above.
        H5PresetPkg pkg = new H5PresetPkg();
        pkg.setPreSetInfo(presetInfoMap);
        pkg.setPresetPath(PRESET_PATH);
        return pkg;
    }

    @Override
    public InputStream getPresetAppInfo() {
        return null;
    }

    @Override
    public InputStream getPresetAppInfoObject() {
        return null;
    }

    @Override
    public String getTinyCommonApp() {
        return null;
    }

    @Override
    public Set<String> getEnableDegradeApp() {
        return null;
    }

    @Override
    public Set<String> getCommonResourceAppList() {
        //返回通用资源包
        Set<String> set = new HashSet<>();
        // Same id as the preset entry in the static block; change both together. A new set is
        // returned on each call.
        set.add("20230228");
        return set;
    }

}
