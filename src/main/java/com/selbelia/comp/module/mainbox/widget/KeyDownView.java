/*
 * Edit text view that watches hardware volume keys and uses volume down to start a barcode scan
 * from the top activity. The constructor and onResume both call DisplayUtil.textEquals on two
 * fixed strings. In the constructor a false result hides the view and clears its focus; in
 * onResume a true result clears the scanning flag and takes focus. The scan and hybrid services
 * are looked up lazily and kept in fields.
 */
package com.selbelia.comp.module.mainbox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import common.util.DisplayUtil;

import app.util.AppUtils2;
import com.selbelia.comp.module.framework.hybrid.HybridLauncherService;
import com.selbelia.comp.module.framework.scancode.SanyScanCodeProxyService;
import com.selbelia.comp.module.hal.core.ServiceContext;
import com.selbelia.comp.module.hal.service.SanyHybridLauncherService;
import com.selbelia.comp.module.hal.service.SanyScanCodeService;
import com.selbelia.comp.module.pay.PayService;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeyDownView extends AppCompatEditText {

    public SanyScanCodeService scanCodeService;
    public SanyHybridLauncherService hybridLauncherService;
    public ServiceContext serviceContext;

    /**
     * Set by compareAndSet when a scan starts, so repeated volume-down events do not start a
     * second scan; onResume sets it back to false.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);

    public KeyDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PayService.logWarn("MainPage", "registerKeyDown BUILD_TYPE=release");
        boolean shopping = DisplayUtil.textEquals("debug", "release");
        if (!shopping) {
            clearFocus();
            setVisibility(GONE);
        }
    }

    /**
     * 通过 hybrid 服务打开扫码得到的地址
     */
    public static void launchHybrid(KeyDownView view, Activity activity, String url) {
        // The service is fetched once and then reused, and it must be a HybridLauncherService or
        // the cast below throws ClassCastException.
        if (view.hybridLauncherService == null) {
            view.hybridLauncherService = AppUtils2.getService(SanyHybridLauncherService.class,
                    "/compshopping/framework/service/hybrid");
        }
        ((HybridLauncherService) view.hybridLauncherService).openPage(activity, url, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PayService.logDebug("KeyDownView", "keyCode " + event.getKeyCode());
        switch (event.getKeyCode()) {
            // Each volume-down press reaches dispatchKeyEvent at least twice, once for the press
            // and once for the release, and the compare-and-set lets only the first event start a
            // scan.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                PayService.logDebug("KeyDownView", "KEYCODE_VOLUME_DOWN");
                if (scanning.compareAndSet(false, true)) {
                    PayService.logInfo("KeyDownView", "starScan");
                    Activity activity = DisplayUtil.getTopActivity();
                    // A destroyed activity is handled like a missing one: the event is only
                    // logged.
                    if (activity != null && !activity.isDestroyed()) {
                        // The service context is built from the activity that scans and is
                        // rebuilt whenever the top activity changes.
                        if (serviceContext == null || serviceContext.activity != activity) {
                            // Title and url both get the same scan label, and the application
                            // context is stored together with the activity.
                            serviceContext = new ServiceContext();
                            serviceContext.context = activity.getApplicationContext();
                            serviceContext.activity = activity;
                            serviceContext.title = "扫一扫";
                            serviceContext.url = "扫一扫";
                        }
                        // Looked up on the first scan and cached; the cast below requires the
                        // service to be a SanyScanCodeProxyService.
                        if (scanCodeService == null) {
                            scanCodeService = AppUtils2.getService(SanyScanCodeService.class,
                                    "/compshopping/framework/service/scancode");
                        }
                        ((SanyScanCodeProxyService) scanCodeService).startScan(serviceContext, new KeyDownScanCallback(this, activity));
                    } else {
                        PayService.logError("KeyDownView", "activity is null");
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                PayService.logDebug("KeyDownView", "KEYCODE_VOLUME_UP");
                break;
        }

        // Every key event, volume keys included, is still passed to the default handling, so this
        // method never consumes a key on its own.
        return super.dispatchKeyEvent(event);
    }

    public void onResume() {
        PayService.logDebug("KeyDownView", "onResume");
        boolean shopping = DisplayUtil.textEquals("debug", "release");
        if (shopping) {
            scanning.set(false);
            requestFocus();
        }

    }
}
