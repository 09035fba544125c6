/*
 * Decides whether the running device is a foldable phone by asking vendor-specific system
 * interfaces, and supplies a list of device model names treated as foldable. isFoldPhone picks one
 * detection path from the device's brand or manufacturer and logs what it finds. That path uses
 * reflection on hidden system classes, a system property, or a PackageManager feature flag.
 * getFoldPhoneList builds a list from an optional JSON config string and then appends fixed model
 * names. The two methods are independent and share no state.
 */
package device.fold;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.scan.util.BQCSystemUtil;

import app.util.CollectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.text.TextHelper;

public final class FoldPhoneUtils {
    public static volatile boolean foldableFlag;
    public static volatile boolean foldableFlagSet;
    public static volatile long lastCheckTime;

    /**
     * The else-if chain runs at most one branch, so only the first matching vendor check is tried,
     * and any exception from reflection or lookups is caught below and turns into false. The two
     * PackageManager branches also require a non-null context, so a null context skips them and
     * evaluation moves on to the next condition in the chain.
     */
    public static boolean isFoldPhone(Context context) {
        try {
            if (CollectionUtils.isVivo()) {
                Class deviceInfoClazz = Class.forName("android.util.FtDeviceInfo");
                if (deviceInfoClazz != null) {
                    Method isFoldableMethod = deviceInfoClazz.getMethod("getDeviceType");
                    if (isFoldableMethod != null) {
                        Object result = isFoldableMethod.invoke(null);
                        // A missing method or a non-String result does not throw here; control
                        // just drops to the final return false.
                        if (result instanceof String) {
                            String deviceType = (String) result;
                            MPaasLogger.d("FoldPhoneUtils", "deviceType: ", deviceType);
                            return "foldable".equalsIgnoreCase(deviceType);
                        }
                    }
                }
            } else if (CollectionUtils.isXiaomi()) {
                String ftDeviceType = BQCSystemUtil.reflectSystemProperties("persist.sys.muiltdisplay_type");
                MPaasLogger.d("FoldPhoneUtils", "muiltdisplay_type: ", ftDeviceType);
                // If the property comes back null, equalsIgnoreCase(null) is false, so that case
                // also falls through to false.
                if ("2".equalsIgnoreCase(ftDeviceType)) {
                    return true;
                }
            } else if (CollectionUtils.isHuawei() && context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null && pm.hasSystemFeature("com.huawei.hardware.sensor.posture")) {
                    MPaasLogger.d("FoldPhoneUtils", "com.huawei.hardware.sensor.posture: true");
                    return true;
                }
            } else if (Build.BRAND.equalsIgnoreCase("OPPO") || Build.BRAND.equalsIgnoreCase("OnePlus") || Build.BRAND.equalsIgnoreCase("realme")) {
                Class<?> oplusFeatureConfigManagerClz = Class.forName("com.oplus.content.OplusFeatureConfigManager");
                Method getInstance = oplusFeatureConfigManagerClz.getMethod("getInstance");
                Object oplusFeatureConfigManager = getInstance.invoke(null);
                // getDeclaredMethod only finds hasFeature if it is declared on this class itself,
                // not inherited; a NoSuchMethodException lands in the catch block and yields
                // false.
                Method hasFeatureMethod = oplusFeatureConfigManagerClz.getDeclaredMethod("hasFeature", String.class);
                Object invokeResult = hasFeatureMethod.invoke(oplusFeatureConfigManager, "oplus.hardware.type.fold");
                // Any result other than a Boolean, including null, leaves the answer false.
                boolean result = false;
                if (invokeResult instanceof Boolean) {
                    result = (boolean) invokeResult;
                }
                MPaasLogger.d("FoldPhoneUtils", "com.oplus.content.OplusFeatureConfigManager: ", result);
                return result;
            } else if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER) && context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null && pm.hasSystemFeature("com.hihonor.hardware.sensor.posture")) {
                    MPaasLogger.d("FoldPhoneUtils", "com.hihonor.hardware.sensor.posture: true");
                    return true;
                }
            }
        } catch (Throwable ignored){
            MPaasLogger.e("FoldPhoneUtils", "isFoldPhoneByInterface exception: ", ignored.getMessage());
        }
        return false;
    }

    public static List<String> getFoldPhoneList() {
        List<String> foldPhoneList = new ArrayList<>();
        try {
            String config = null;
            // Only a non-empty config is parsed, and the device_model_list value is split on
            // commas without trimming, so "A, B" yields "A" and " B".
            if (!TextUtils.isEmpty(config)) {
                JSONObject json = new JSONObject(config);
                String deviceModelList = json.optString("device_model_list");
                if (!TextUtils.isEmpty(deviceModelList)) {
                    String[] split = deviceModelList.split(",");
                    if (split != null && split.length > 0) {
                        foldPhoneList.addAll(Arrays.asList(split));
                    }
                }
            }
        } catch (Throwable ignored) {
            MPaasLogger.e("FoldPhoneUtils", "getFoldPhoneList json exception: ", ignored.getMessage());
        }
        // These model names are appended whether or not a config was parsed, after any configured
        // entries.
        TextHelper.addFourToList(foldPhoneList, "V2178A", "TAH-AN00", "TET-AN00", "TAH-N29");
        TextHelper.addFourToList(foldPhoneList, "TAH-AN00m", "TAH-N29m", "TET-AL00", "TET-AN10");
        foldPhoneList.add("TET-AN50");
        return foldPhoneList;
    }
}
