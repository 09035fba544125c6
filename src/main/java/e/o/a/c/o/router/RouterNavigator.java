/*
 * Static shortcuts that hand page opening to the NavigationHelper singleton, either by URL alone
 * or by URL plus a parameter map, and pass the request code through unchanged.
 */
package e.o.a.c.o.router;

import android.content.Context;

import app.navigation.NavigationHelper;

import java.util.HashMap;

public class RouterNavigator {

    public static void openPage(Context context, String url, int requestCode) {
        NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(context, url, requestCode);
    }

    public static void openPageWithParams(Context context, String url, HashMap<String, Object> params, int requestCode) {
        NavigationHelper.SingletonHolder.INSTANCE.openUrlWithParams(context, url, params, requestCode);
    }
}
