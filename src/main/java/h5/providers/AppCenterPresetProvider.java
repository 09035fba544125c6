/*
 * Describes to the container the offline package shipped with the app: one preset app with a fixed
 * id and version, located under the nebula folder. The same id is listed as the common resource
 * app, and the remaining provider methods return null.
 */
package h5.providers;

import app.text.TextHelper;

import com.alipay.mobile.nebula.appcenter.H5PresetInfo;
import com.alipay.mobile.nebula.appcenter.H5PresetPkg;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppCenterPresetProvider implements H5AppCenterPresetProvider {

    // 预置包路径
    public static final String presetPath = TextHelper.newStringBuilderFrom("nebula").append(File.separator).toString();
    /**
     * Preset info keyed by appId. The static block fills it once at class load with one entry, and
     * getH5PresetPkg hands out this shared map.
     */
    public static final Map<String, H5PresetInfo> presetInfos = new HashMap<>();

    static {
        final H5PresetInfo presetInfo = new H5PresetInfo();
        // The same id is returned by getCommonResourceAppList.
        presetInfo.appId = "20230228";
        presetInfo.version = "0.0.0.3";
        presetInfo.downloadUrl = "";
        presetInfos.put(presetInfo.appId, presetInfo);
    }

    public AppCenterPresetProvider() {
    }

    public Set<String> getCommonResourceAppList() {
        // A new set is built on each call.
        Set<String> commonResourceAppList = new HashSet<>();
        commonResourceAppList.add("20230228");
        return commonResourceAppList;
    }

    public Set<String> getEnableDegradeApp() {
        return null;
    }

    public H5PresetPkg getH5PresetPkg() {
        H5PresetPkg pkg = new H5PresetPkg();
        pkg.setPreSetInfo(presetInfos);
        // presetPath is built from nebula followed by the file separator.
        pkg.setPresetPath(presetPath);
        return pkg;
    }

    public String getTinyCommonApp() {
        return null;
    }

    public InputStream getPresetAppInfo() {
        return null;
    }

    public InputStream getPresetAppInfoObject() {
        return null;
    }
}
