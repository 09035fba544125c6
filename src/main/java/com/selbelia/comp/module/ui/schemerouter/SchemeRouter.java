/*
 * Static shortcut that passes its context, URL, parameter map and request code unchanged to
 * jumpWithParams on the shared SchemeJumpimp instance.
 */
package com.selbelia.comp.module.ui.schemerouter;

import android.content.Context;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;

import java.util.HashMap;

public class SchemeRouter {
    public static void jump(Context context, String url, HashMap<String, Object> params, int requestCode) {
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, url, params, requestCode);
    }


}
