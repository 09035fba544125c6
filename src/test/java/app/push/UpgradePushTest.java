/*
 * Runs an upgrade push against the launched app and expects an install request for a package
 * already on disk. The test taps through the first screen and grants storage permissions. It then
 * sets the MPUpgrade.ANSWER_SETTING system property to an upgrade-check answer with newest version
 * 9.9.9 and status 202. Next it writes a small file at the path UpdatePackageManager gives for
 * that version. The push is handed straight to onHandleIntent, and the test waits until an
 * activity start is recorded.
 */
package app.push;

import android.Manifest;
import android.content.Intent;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.moule.mpass.push.PushMessageService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import runner.AppHost;
import runner.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * An upgrade push (type 3) to the running app, as the push service delivers it: the check runs on
 * the top activity and a new version's package already downloaded is handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureStarted();
    }

    private final AppHost host = new AppHost();

    @After
    public void closeTheApp() {
        // The answer lives in a JVM-wide system property, so it is cleared here; otherwise it
        // would shape upgrade checks in later tests.
        System.clearProperty(MPUpgrade.ANSWER_SETTING);
        host.close();
    }

    @Test
    public void upgradePushInstallsTheWaitingVersion() throws Exception {
        host.launchLauncher();
        host.tap("tvAccept");
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty(MPUpgrade.ANSWER_SETTING, "{\"downloadURL\":\"http://127.0.0.1:9/app.apk\",\"newestVersion\":\"9.9.9\","
                + "\"upgradeVersion\":\"9.9.9\",\"resultStatus\":202,\"guideMemo\":\"修复已知问题\"}");
        File apk = new File(UpdatePackageManager.getInstance().getUpgradeApkFilePath("9.9.9"));
        // The upgrade directory may not exist yet, so it is created before FileOutputStream opens
        // the file inside it.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Only the file's presence at the version's path and these two bytes are set up here.
            out.write(new byte[]{'P', 'K'});
        }

        Intent intent = new Intent(host.app.getPackageName() + ".push.action.MESSAGE_RECEIVED");
        intent.putExtra("push_msgkey", "k-upgrade");
        intent.putExtra("push_msgdata", "{\"silent\":true,\"params\":{\"type\":\"3\"}}");
        Robolectric.buildService(PushMessageService.class, intent).create().get().onHandleIntent(intent);
        // The check does not finish inside onHandleIntent, so the test polls until a started
        // activity is recorded.
        waitFor(() -> shadowOf(host.app).peekNextStartedActivity() != null);

        Intent install = shadowOf(host.app).getNextStartedActivity();
        // The package-archive MIME type marks the started intent as an install request for the
        // waiting file.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
