// Stand-in for mPaaS com.mpaas.configservice.adapter.api.MPConfigService. The switch server can't
// be had: the switches come from the settings file shipped as the asset mpaas_config.json, a JSON
// object of key -> value (a value that is an object is handed out as its JSON text).
package com.mpaas.configservice.adapter.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MPConfigService {
    public static final String CONFIG_ASSET = "mpaas_config.json";
    private static final LocalConfigService SERVICE = new LocalConfigService();

    public static ConfigService getConfigService() {
        return SERVICE;
    }

    static class LocalConfigService implements ConfigService {
        private final Map<String, String> configs = new HashMap<>();
        private final List<ConfigChangeListener> listeners = new ArrayList<>();
        private boolean loaded;

        @Override
        public synchronized String getConfig(String key) {
            if (!loaded) {
                loadConfig();
            }
            return configs.get(key);
        }

        /**
         * The switches come only from the bundled asset, so a key the asset lacks gives null from
         * getConfig. The mPaaS config service takes its switches from the mPaaS configuration
         * server and keeps the fetched values.
         */
        @Override
        public void loadConfig() {
            Context context = QuinoxlessFramework.getApplication();
            if (context == null) {
                return;
            }
            Map<String, String> fresh = new HashMap<>();
            try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                JSONObject object = JSON.parseObject(new String(out.toByteArray(), "UTF-8"));
                if (object != null) {
                    for (Map.Entry<String, Object> entry : object.entrySet()) {
                        Object value = entry.getValue();
                        fresh.put(entry.getKey(), value == null || value instanceof String
                                ? (String) value : JSON.toJSONString(value));
                    }
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn("MPConfigService", "load " + CONFIG_ASSET + " failed", e);
                return;
            }
            List<String> changed = new ArrayList<>();
            List<ConfigChangeListener> targets;
            synchronized (this) {
                for (Map.Entry<String, String> entry : fresh.entrySet()) {
                    if (!TextUtils.equals(entry.getValue(), configs.get(entry.getKey()))) {
                        changed.add(entry.getKey());
                    }
                }
                for (String key : configs.keySet()) {
                    if (!fresh.containsKey(key)) {
                        changed.add(key);
                    }
                }
                configs.clear();
                configs.putAll(fresh);
                loaded = true;
                targets = new ArrayList<>(listeners);
            }
            for (String key : changed) {
                for (ConfigChangeListener listener : targets) {
                    List<String> keys = listener.getKeys();
                    if (keys != null && keys.contains(key)) {
                        listener.onConfigChange(key, fresh.get(key));
                    }
                }
            }
        }

        @Override
        public void loadConfigImmediately(long delay) {
            if (delay <= 0) {
                loadConfig();
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadConfig();
                }
            }, delay);
        }

        @Override
        public synchronized void addConfigChangeListener(ConfigChangeListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
}
