/*
 * Turns feature-switch results into a single boolean for the UI. A key and a raw JSON value arrive
 * through SwitchListener, and SwitchHandler turns them into that boolean, delivered on the main
 * thread.
 */
package app.api.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.api.base.BaseService;

public interface SwitchService extends BaseService {



    interface SwitchListener {

        /**
         * 开关状态通知
         */
        void onSwitchResult(String key, String value);

    }



    /**
     * Filters results to its own key, which callers must set because the constructor leaves it
     * null; a null key matches only a null incoming key.
     */
    abstract class SwitchHandler implements SwitchListener {
        public final boolean defaultValue;
        public String key;
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public SwitchHandler(boolean defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSwitchResult(String k, String result) {
            try {
                // Results for other keys are dropped here, and onSwitch is not called for them.
                if (!TextUtils.equals(k, this.key)) return;

                final JSONObject o = JSON.parseObject(result);
                final boolean open;
                if (null != o) {
                    final String status = o.getString("open");
                    // Example: {"open":"yes"} gives true, while "no", an empty value or a missing
                    // field gives false, since only the presence of yes counts.
                    open = !TextUtils.isEmpty(status) && status.contains("yes");
                } else {
                    // When parsing yields no object, the handler falls back to defaultValue.
                    open = defaultValue;
                }

                notifySwitch(open);
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON also falls back to defaultValue instead of propagating the
                // exception.
                notifySwitch(defaultValue);
            }
        }

        public abstract void onSwitch(boolean open);

        /**
         * Posts to the main looper, so onSwitch runs on the UI thread and later than this call,
         * even when the caller is already on it.
         */
        public final void notifySwitch(final boolean open) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSwitch(open);
                }
            });
        }

    }

}
