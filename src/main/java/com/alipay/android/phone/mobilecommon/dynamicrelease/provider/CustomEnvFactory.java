/*
 * Holds one process-wide CustomEnvProvider, null until set; volatile lets a provider set on one
 * thread be seen by other threads.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.provider;

public class CustomEnvFactory {
    public static volatile CustomEnvProvider sCustomEnvProvider;

    public static CustomEnvProvider getCustomEnvProvider() {
        return sCustomEnvProvider;
    }

    public static void setCustomEnvProvider(CustomEnvProvider customEnvProvider) {
        sCustomEnvProvider = customEnvProvider;
    }
}
