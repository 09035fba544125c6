/*
 * Answers privacy questions at startup. isFirstInstall reads a persisted flag, while
 * markPrivacyAccepted only sets a static in-memory flag.
 */
package com.selbelia.comp.module.mainbox;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class HallWatchDog {

    public boolean isFirstInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences("uers_first_install", Activity.MODE_PRIVATE);
        // A missing key defaults to true, so it counts as a first install. This class never writes
        // the key.
        boolean isFirstInstall = sp.getBoolean("privacy_first_install", true);
        if (isFirstInstall) {
            return true;
        }
        return false;
    }


    /**
     * Static, so it is shared by every instance. It is not persisted and resets when the process
     * restarts.
     */
    public static boolean privacyAccepted;

    /**
     * 标记：已同意隐私协议
     */
    public void markPrivacyAccepted() {
        if(!privacyAccepted){
            // 记录政策同意
            privacyAccepted = true;
        }
    }

    public boolean isPrivacyAccepted(){
        return false;
    }
}
