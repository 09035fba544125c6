package com.selbelia.comp.module.mainbox.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.fragment.DeviceSelectedFragment;

import d.m.a.d0;

import e.d.a.a.w;
import app.aftersales.CloseClickListener;

@RouterUri(host = "shop", path = "/deviceSelect", scheme = "cpshopping", exported = true)
public class CheckDeviceActivity extends FragmentActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.im_back).setOnClickListener(new CloseClickListener(this));
        DeviceSelectedFragment fragment = new DeviceSelectedFragment();
        d0 ft = getSupportFragmentManager().a();
        ft.a(R.id.device_fragment, fragment, null);
        ft.b();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean aActivity;
        if (w.a().size() > 1 && w.a().get(1) instanceof MainBoxActivity) {
            aActivity = true;
        } else {
            aActivity = false;
        }
        if (aActivity) { //启动器没有销毁，捕获返回事件
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == event.ACTION_DOWN) {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
