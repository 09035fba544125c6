/*
 * Keeps one process-wide shared instance, created when InstanceHolder is first used, that owns a
 * single AppInfoCheckService.
 */
package com.selbelia.comp.moule.mpass.upgrade;

public class UpgradeProxyService {

    public final AppInfoCheckService appInfoCheckService = new AppInfoCheckService();

    // Holds the single shared instance.
    public static class InstanceHolder {
        public static final UpgradeProxyService INSTANCE = new UpgradeProxyService();
    }

}
