/*
 * Listens for a switch result and uses it to show or hide the home fragment's customer service
 * button. The choice is made on the calling thread. Only the visibility change is run on the UI
 * thread through ThreadUtils, since that change touches a view.
 */
package app.home.service;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import app.api.service.SwitchService;
import app.util.AppUtils2;

public class CustomerServiceStatusListener implements SwitchService.SwitchListener {
    public final HomeFragment fragment;

    public CustomerServiceStatusListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // Shows the customer service button only when the data holds "open": "yes".
    @Override
    public void onSwitchResult(String key, String value) {
        Runnable runnable;
        // An empty value hides the button. The key argument is never read.
        if (!AppUtils2.isEmpty(value)) {
            // A non-empty value that is not valid JSON makes fastjson throw here, so no runnable
            // is posted and the button keeps its current visibility.
            JSONObject jsonObject = JSON.parseObject(value);
            // For example, {"open":"no"}, or an object without "open", picks the hiding runnable.
            // The match is case-sensitive, so "YES" also hides the button.
            runnable = jsonObject.containsKey("open") && jsonObject.getString("open").equals("yes") ? new Runnable() {
                @Override
                public void run() {
                    CustomerServiceStatusListener.this.fragment.customerServiceButton.setVisibility(View.VISIBLE);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    CustomerServiceStatusListener.this.fragment.customerServiceButton.setVisibility(View.GONE);
                }
            };
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    CustomerServiceStatusListener.this.fragment.customerServiceButton.setVisibility(View.GONE);
                }
            };
        }
        // Every path that reaches this line posts exactly one visibility change.
        ThreadUtils.runOnUiThread(runnable);
    }
}
