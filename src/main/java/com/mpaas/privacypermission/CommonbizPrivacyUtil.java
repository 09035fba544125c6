/*
 * Decides whether the terms-of-service dialog must be shown, based on the privacy state kept by
 * PrivacyUtil.
 */
package com.mpaas.privacypermission;

import android.content.Context;

import androidx.annotation.Keep;

import com.alipay.mobile.common.logging.api.utils.PrivacyListener;
import com.alipay.mobile.common.logging.api.utils.PrivacyListener2;
import com.alipay.mobile.common.logging.api.utils.PrivacyUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

@Keep
public class CommonbizPrivacyUtil {
    public static final String TAG = "BizPrivacyUtil";

    /**
     * 是否显示 TOS（Term Of Service）弹窗
     *
     * @param context ApplicationContext
     * @return true - 需要展示; false - 不展示
     */
    public static boolean shouldShowTermsOfServiceDialog(Context context) {
        // With the new privacy flow off, the dialog is never shown.
        if (!PrivacyUtil.NEW_PRIVACY) {
            return false;
        }
        PrivacyListener privacyListener = PrivacyUtil.getPrivacyListener();
        // A PrivacyListener2 that asks for clearing resets both the in-memory and the stored
        // agreement, so the dialog shows even for a user who agreed earlier. Otherwise it shows
        // only while the user has not agreed.
        if (privacyListener instanceof PrivacyListener2 && ((PrivacyListener2) privacyListener).shouldClear(context)) {
            PrivacyUtil.setAgreedInMemory(context, false);
            PrivacyUtil.clearPrivacyState(context);
            return true;
        } else if (PrivacyUtil.isUserAgreed(context)) {
            TraceLogger.d(TAG, "has agreed tos");
            return false;
        }

        return true;
    }
}
