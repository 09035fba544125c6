/*
 * Decides from a remote switch value whether the customer service dialog shows its online service
 * entry, then applies that change on the UI thread.
 */
package app.itemdetail.dialog;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;

import app.api.service.SwitchService;
import common.util.CommonUtils;

public class CustomerServiceConfigListener implements SwitchService.SwitchListener {
    public final CustomerServiceDialog dialog;

    public CustomerServiceConfigListener(CustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSwitchResult(String key, String config) {
        Runnable ui = null;
        if (!CommonUtils.isEmpty(config)) {
            JSONObject jsonObject = JSON.parseObject(config);
            // Only a JSON config whose open key equals yes shows the entry, e.g. {"open":"yes"}; a
            // different value, a missing key or an empty config hides it.
            if (jsonObject.containsKey("open") && jsonObject.getString("open").equals("yes")) {
                ui = new Runnable() {
                    @Override
                    public void run() {
                        dialog.onlineText.setVisibility(View.VISIBLE);
                    }
                };

            } else {
                ui = new Runnable() {
                    @Override
                    public void run() {
                        dialog.onlineText.setVisibility(View.GONE);

                    }
                };

            }
        } else {
            ui = new Runnable() {
                @Override
                public void run() {
                    dialog.onlineText.setVisibility(View.GONE);
                }
            };
        }
        // Posting through ThreadUtils makes the visibility change run on the main thread,
        // whichever thread delivers this result.
        ThreadUtils.runOnUiThread(ui);
    }
}
