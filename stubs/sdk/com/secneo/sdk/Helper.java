// Stand-in for SecNeo's protector loader com.secneo.sdk.Helper (not served). It unpacks a
// hardened APK's code at start; this build ships its code unpacked, so install has nothing to do.
package com.secneo.sdk;

import android.app.Application;

public class Helper {
    public static void install(Application application) {
    }
}
