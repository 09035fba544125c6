/*
 * Hosts DeviceSelectedFragment in its device_fragment container and is reachable through the
 * router at /deviceSelect. The back image closes it through a CloseClickListener. The back key is
 * swallowed when the second entry in ActivityUtils' activity list is a MainBoxActivity; otherwise
 * key handling is left to the superclass.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.fragment.DeviceSelectedFragment;

import app.aftersales.CloseClickListener;

@RouterUri(host = "shop", path = "/deviceSelect", scheme = "cpshopping", exported = true)
public class CheckDeviceActivity extends FragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.im_back).setOnClickListener(new CloseClickListener(this));
        DeviceSelectedFragment fragment = new DeviceSelectedFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.device_fragment, fragment, null);
        ft.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean aActivity;
        // Index 1 is only read after checking the list holds more than one activity, so a lone
        // activity never causes an out-of-range get.
        if (ActivityUtils.getActivityList().size() > 1 && ActivityUtils.getActivityList().get(1) instanceof MainBoxActivity) {
            aActivity = true;
        } else {
            aActivity = false;
        }
        if (aActivity) { //启动器没有销毁，捕获返回事件
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the key-down, so the default back handling does not run
                // for this press.
                if (event.getAction() == event.ACTION_DOWN) {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
