// Stand-in for mPaaS com.alipay.mobile.framework.quinoxless.IInitCallback: told when the framework
// has finished its start-up.
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {
    void onPostInit();
}
