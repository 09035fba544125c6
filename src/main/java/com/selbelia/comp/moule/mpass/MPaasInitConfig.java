/*
 * Holds one process-wide instance, created on first access to ConfigHolder. Its public
 * nebuleHelper field stays null until some caller assigns it.
 */
package com.selbelia.comp.moule.mpass;

import com.selbelia.comp.moule.mpass.hybrid.NebuleConfigHelper;

/**
 * ModuleName: MPaasInitConfig
 */
public class MPaasInitConfig {

    private MPaasInitConfig() {

    }

    public NebuleConfigHelper nebuleHelper = null;

    public static class ConfigHolder {
        public static final MPaasInitConfig INSTANCE = new MPaasInitConfig();
    }
}
