/*
 * Serves remote switch values from the mPaaS config service to SwitchService callers. getConfig
 * can register the callback first. It then reads the current value in a task posted through
 * MainThreadHandler, hands the value to the callback, and asks the config service to reload at
 * once. Registered callbacks live in one shared set. listeners holds at most one change listener
 * per key, and each such listener passes a change to every callback in the set, not only to those
 * that asked for that key.
 */
package app.config;

import android.util.ArrayMap;
import android.util.ArraySet;

import com.alipay.mobile.base.config.ConfigService;
import com.mpaas.configservice.adapter.api.MPConfigService;
import com.sankuai.waimai.router.annotation.RouterService;

import app.api.service.SwitchService;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.thread.MainThreadHandler;

import java.util.Collections;
import java.util.List;

/**
 * 获取在线参数
 */
@RouterService(interfaces = SwitchService.class, key = "/compshopping/framework/service/config", singleton = true)
public class ConfigServiceImpl implements SwitchService {
    /**
     * Keyed by config key, so addCallback registers only one change listener with the config
     * service for each key.
     */
    public final ArrayMap<String, ConfigService.ConfigChangeListener> listeners = new ArrayMap<>();
    /**
     * Shared by all keys. Being a set, it keeps one entry for a callback object added more than
     * once.
     */
    public final ArraySet<SwitchService.SwitchListener> callbacks = new ArraySet<>();

    /**
     * With listen true, the callback is registered before the first read, so it can also receive
     * later changes. With listen false, it gets only this one value.
     */
    public void getConfig(final String key, boolean listen, final SwitchService.SwitchListener callback) {
        if (listen) {
            addCallback(key, callback);
        }
        if (callback instanceof SwitchService.SwitchHandler) {
            SwitchService.SwitchHandler connect = (SwitchService.SwitchHandler) callback;
            connect.key = key;
        }
        // The read and the callback are deferred through MainThreadHandler.post rather than run
        // inside this call.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                String config = MPConfigService.getConfigService().getConfig(key);
                String message = TextHelper.newStringBuilderFrom("getConfig: key=").append(key).append(",config=").append(config).toString();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (callback != null) {
                    callback.onSwitchResult(key, config);
                }
                // The reload is requested after the current value has been delivered, and it is
                // posted as a separate task.
                loadConfigNow();
            }
        });
    }

    public final void loadConfigNow() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the config service is not available, the reload is skipped.
                if (MPConfigService.getConfigService() != null) {
                    MPConfigService.getConfigService().loadConfigImmediately(0L);
                }
            }
        });
    }

    /**
     * 注册参数改变监听器
     */
    public final synchronized void addCallback(final String key, SwitchService.SwitchListener callback) {
        callbacks.add(callback);
        // The callback is still added when the key already has a listener, because that listener
        // walks the shared set on every change.
        if (listeners.containsKey(key)) {
            return;
        }
        ConfigService.ConfigChangeListener listener = new ConfigService.ConfigChangeListener() {
            @Override
            public void onConfigChange(String key, String value) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                for (final SwitchService.SwitchListener c : callbacks) {
                    c.onSwitchResult(key, value);
                }
            }

            @Override
            public List<String> getKeys() {
                // Limits this listener to the one key it was created for.
                return Collections.singletonList(key);
            }
        };
        listeners.put(key, listener);
        MPConfigService.getConfigService().addConfigChangeListener(listener);
    }

}
