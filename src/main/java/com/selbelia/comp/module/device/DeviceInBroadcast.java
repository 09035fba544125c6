/*
 * A BroadcastReceiver whose onReceive does nothing with any intent it receives.
 */
package com.selbelia.comp.module.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceInBroadcast extends BroadcastReceiver {

    public DeviceInBroadcast() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
