/*
 * Detects an Android API level change since the last recorded run and, in the main process only,
 * wipes all hotpatch state when one is found. isApiLevelChanged compares Build.VERSION.SDK_INT
 * with the value stored under KEY_API_LEVEL. processApiLevelChanged then resets the log context's
 * hotpatch fields, cleans patches in three patch managers, clears the preferences, deletes the
 * cache file and calls HotpatchProcessor.clearHotpatchState.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.alipay.dexpatch.DexPatchManager;
import com.alipay.euler.andfix.patch.PatchManager;
import com.alipay.instantrun.compat.AInstantRunManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.File;

public final class ApiLevelChanged {
    public static final String KEY_API_LEVEL = "Build.VERSION.SDK_INT";

    public static boolean isApiLevelChanged(SharedPreferences sharedPrefs) {

        int previousSdkInt;

        int sdkInt = Build.VERSION.SDK_INT;

        // If there's no previous API level we can take action that doesn't rely on comparison
        // between the previous and the current API level.
        boolean apiLevelChanged;
        if (sharedPrefs.contains(KEY_API_LEVEL)) {
            previousSdkInt = sharedPrefs.getInt(KEY_API_LEVEL, sdkInt);
            // A changed level is reported but not written back here. processApiLevelChanged clears
            // the whole file instead, so the next call finds no key, stores the new level and
            // returns false.
            apiLevelChanged = sdkInt != previousSdkInt;
        } else {
            // There's no previous API level. Indicate that we shouldn't take action that relies on
            // comparison between the previous and the current API level.
            apiLevelChanged = false;

            sharedPrefs.edit().putInt(KEY_API_LEVEL, sdkInt).apply();
        }

        return apiLevelChanged;
    }

    public static boolean processApiLevelChanged(Context context, PatchManager patchManager) {
        // Other processes return false without reading or recording the API level.
        if (!LoggerFactory.getProcessInfo().isMainProcess()) {
            return false;
        }

        SharedPreferences sharedPref = context.getSharedPreferences("DynamicRelease", Context.MODE_PRIVATE);
        boolean apiLevelChanged = isApiLevelChanged(sharedPref);
        TraceLogger.d("DynamicRelease", "apiLevelChanged=" + apiLevelChanged + (apiLevelChanged ? ", goto clear hotpatch things." : "."));
        if (apiLevelChanged) {
            LoggerFactory.getLogContext().setHotpatchVersion("0");
            LoggerFactory.getLogContext().setHotpatchDesc("0");
            LoggerFactory.getLogContext().setHotpatchBundleVersion("-");
            patchManager.cleanPatches(false);
            AInstantRunManager.getInstance().cleanPatches(false);
            DexPatchManager.getInstance().cleanPatches(false, false);
            // This clear also drops KEY_API_LEVEL, which is how the new level gets recorded on the
            // next check.
            sharedPref.edit().clear().apply();

            // 清除cache
            File hotpatchFile = new File(context.getFilesDir(), "hotpach.cache");
            if (hotpatchFile.exists()) {
                LoggerFactory.getTraceLogger().debug("DynamicRelease", "clearHotpatchState() : " + hotpatchFile);
                boolean bRet = hotpatchFile.delete();
                // If immediate deletion fails, the file is scheduled for deletion when the JVM
                // exits.
                if (!bRet) {
                    hotpatchFile.deleteOnExit();
                }
            }

            HotpatchProcessor.clearHotpatchState(context);
        }
        return apiLevelChanged;
    }
}
