/*
 * Starts Tencent Beacon reporting for the app. It sets up the shared user tracker, hashes a device
 * id from the android id and serial, and picks an app key. It then starts the shared BeaconReport
 * with socket mode off, a fixed upload host and polling time, and this app's version name.
 */
package app.shop.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconReport;

import app.text.TextHelper;

import app.util.AppUtils2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BeaconInitializer {
    /**
     * Throws NameNotFoundException if the package manager cannot find this app's own package when
     * versionName is read.
     */
    public void initBeacon(Context context) throws PackageManager.NameNotFoundException {
        UserTracker.UserTrackerHolder.INSTANCE.init();
        BeaconConfig.Builder builder = BeaconConfig.builder().setIsSocketMode(false);

        String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        StringBuilder serialBuilder = TextHelper.newStringBuilderFrom(android_id);
        serialBuilder.append(Build.SERIAL);
        String origin = serialBuilder.toString();
        // Device id sent to Beacon: MD5 hex of android id + serial
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(origin.getBytes());
            StringBuilder serialId = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 turns a signed byte into 0 to 255: byte -1 becomes 255 and
                // prints ff, and byte 10 prints a and is padded to 0a. The 16 MD5 bytes therefore
                // give 32 hex characters.
                String hex = Integer.toHexString(bytes[i] & 255);
                if (hex.length() < 2) {
                    serialId.append(0);
                }
                serialId.append(hex);
            }
            origin = serialId.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // debug is true unless AppUtils2.isEqual treats the two literals as equal. It only chooses
        // which of the two app keys is passed to start.
        boolean debug = !AppUtils2.isEqual("debug", "release");
        String appKey = debug ? "YOUR_BEACON_APP_KEY_A" : "YOUR_BEACON_APP_KEY_B";
        BeaconConfig config = builder.
                setAndroidID(origin).
                setNormalPollingTime(30000L).
                setUploadHost("https://analytics.example/logserver/analytics/v2_upload").
                build();
        BeaconReport instance = BeaconReport.getInstance();
        instance.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        instance.start(context, appKey, config);
    }
}
