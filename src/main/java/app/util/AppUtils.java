package app.util;

import android.content.Context;

/**
 * The app helper under its shorter name: everything is AppUtils2's; this name adds the safe
 * keyboard's version check and the HTML unescape under the names its callers use.
 */
public class AppUtils extends AppUtils2 {

    private AppUtils() {
    }

    /**
     * Licence check of the safe keyboard view. No licence is installed with this build, so the
     * check refuses (any result other than 0).
     */
    public static int checkVersion(Context context, int type, String version) {
        return checkLicence(context, type, version);
    }

    public static String unescapeHtml(String html) {
        return decodeHtml(html);
    }
}
