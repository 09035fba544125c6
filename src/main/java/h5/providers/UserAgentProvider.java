/*
 * Appends app tags to the web view user agent: the app name, the pro environment, the status bar
 * height in dp as marginTop, and a fixed marginBottom of 0.
 */
package h5.providers;

import com.alipay.mobile.nebula.provider.H5UaProvider;

import app.text.TextHelper;

import com.blankj.utilcode.util.ConvertUtils;
import app.util.CollectionUtils;

public class UserAgentProvider implements H5UaProvider {

    @Override
    public String getUa(String ua) {
        final String appName = " appName/cpshopping";
        final String appEnv = " appEnv/";
        final String marginTop = " marginTop/";
        final String marginBottom = " marginBottom/0";

        final String env = "pro";
        // Example: a 72 px status bar at density 3 gives marginTop/24, since px2dp returns a whole
        // number.
        final float marginTopDp = (float) CollectionUtils.getStatusBarHeight();
        ua += appName + TextHelper.newBuilderTriple(appEnv, env, marginTop)
                .append(ConvertUtils.px2dp(marginTopDp))
                .append(marginBottom)
                .toString();
        return ua;
    }

}
