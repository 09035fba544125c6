/*
 * Push listener that ignores the message content and, on every message, asks the APK upgrade
 * manager to check for an upgrade.
 */
package app.shopping.init;

import android.content.Context;

import app.api.listener.PushMessageListener;
import e.o.a.c.o.upgrade.ApkUpgradeManager;

public class RefreshCallback implements PushMessageListener {

    public final Context context;

    public RefreshCallback(DeviceRegistrar registrar, Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(String message) {
        ApkUpgradeManager.getInstance().checkUpgrade(context, false, true);
    }

}
