// Stand-in for mPaaS com.alipay.mobile.base.config.ConfigService: the switch (online config)
// service. getConfig answers from the last loaded config; listeners hear of changed keys.
package com.alipay.mobile.base.config;

import java.util.List;

public interface ConfigService {

    interface ConfigChangeListener {
        void onConfigChange(String key, String value);

        List<String> getKeys();
    }

    String getConfig(String key);

    void loadConfig();

    void loadConfigImmediately(long delay);

    void addConfigChangeListener(ConfigChangeListener listener);
}
