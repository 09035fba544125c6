// Stand-in for mPaaS com.alipay.mobile.common.logging.api.LogContext: the logging context, which
// gives the application the mPaaS framework was set up with.
package com.alipay.mobile.common.logging.api;

import android.content.Context;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;

public class LogContext {
    public Context getApplicationContext() {
        return QuinoxlessFramework.getApplication();
    }
}
