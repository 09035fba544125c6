/*
 * Stores a push channel's principal id and registration id in a single-process SharedPreferences
 * file named by NAME, through one shared instance that is created lazily. The principal id passes
 * through XiaoMiUtil.numToLetter on save and letterToNum on read, so callers pass in and get back
 * the unconverted form. Each static get or save helper returns null or false for a null context
 * instead of touching the store.
 */
package com.alipay.pushsdk.thirdparty.xiaomi.join;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMiUtil;
import com.alipay.pushsdk.util.PushPreferencesBase;

public class XiaoMiPreference extends PushPreferencesBase {

    public static volatile XiaoMiPreference sf;

    public static final String NAME = "mi_value";

    public static final String PRINCIPAL_ID = "principal_id";

    public static final String REG_ID = "reg_id";

    /**
     * Double-checked locking on the volatile field creates the instance once. The application
     * context is kept rather than the context passed in, so a short-lived context is not retained.
     */
    public static XiaoMiPreference getInstance(Context ctx) {
        if (sf == null) {
            synchronized (XiaoMiPreference.class) {
                if (sf == null) {
                    sf = new XiaoMiPreference(ctx.getApplicationContext());
                }
            }
        }
        return sf;
    }

    public XiaoMiPreference(Context ctx) {
        super(ctx, false);
    }

    public static String getPrincipalId(Context ctx) {
        if (ctx == null) { return null; }
        String principalId = getInstance(ctx).getString(PRINCIPAL_ID);
        // 存储的字母转成数字
        return XiaoMiUtil.letterToNum(principalId);
    }

    public static String getRegId(Context ctx) {
        if (ctx == null) { return null; }
        return getInstance(ctx).getString(REG_ID);
    }

    public static boolean savePrincipalId(Context ctx, String principalId) {
        if (ctx == null) { return false; }
        if (principalId == null) { return false; }
        // Null is rejected, but an empty string is stored as is without conversion, which blanks
        // the saved value.
        if (TextUtils.isEmpty(principalId)) {
            return getInstance(ctx).putString(PRINCIPAL_ID, "");
        }
        principalId = XiaoMiUtil.numToLetter(principalId);
        return getInstance(ctx).putString(PRINCIPAL_ID, principalId);
    }

    public static boolean saveRegId(Context ctx, String regId) {
        if (ctx == null) { return false; }
        if (regId == null) { return false; }
        return getInstance(ctx).putString(REG_ID, regId);
    }

    @Override
    public String initFileName() {
        return NAME;
    }

}
