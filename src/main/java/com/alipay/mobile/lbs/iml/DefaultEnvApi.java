/*
 * Supplies the environment's Android context by returning the launcher agent singleton's
 * application context.
 */
package com.alipay.mobile.lbs.iml;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.lbs.api.IEnvApi;

public class DefaultEnvApi implements IEnvApi{


    @Override
    public Context context() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
