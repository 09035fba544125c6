/*
 * Runs the upgrade check of the UpgradeService singleton's checker, with MPUpgrade answering from
 * the system property named by MPUpgrade.ANSWER_SETTING. Each ExtraCallback call is recorded as a
 * short string in events. With no property set, the check returns null and reports the current
 * version and up-to-date. With an answer set, it returns the new version's info. The property is
 * cleared after each test; the last test shows UpgradeDialog directly with hand-made version info.
 */
package app.upgrade;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;
import com.selbelia.comp.module.hal.model.SanyAppVersionInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.base.NavigationContext;
import app.api.callback.ExtraCallback;
import app.device.ui.dialog.UpgradeDialog;
import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The upgrade check through the mPaaS upgrade stand-in: up to date, or a new version's info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback adds a tag, plus the version text where one is passed, so tests can check
     * which calls happened with contains.
     */
    private final ExtraCallback recorder = new ExtraCallback() {
        @Override
        public void onCheckStart(Activity activity, String appVersion) {
            events.add("start " + appVersion);
        }

        @Override
        public void onShowCurrentVersion(Activity activity, String appVersion) {
            events.add("current");
        }

        @Override
        public void onUpgradeInfo(Activity activity, SanyAppVersionInfo result, boolean isOld) {
            events.add("info " + result.newVersion);
        }

        @Override
        public void onChecking() {
            events.add("checking");
        }

        @Override
        public void onUpToDate(Activity activity, String appVersion) {
            events.add("upToDate " + appVersion);
        }

        @Override
        public void onCheckComplete() {
            events.add("complete");
        }

        @Override
        public void onCheckFailed(Throwable tx) {
            events.add("failed");
        }

        @Override
        public void onUpgradeFound(Activity activity, SanyAppVersionInfo result, String appVersion, boolean isOld) {
            events.add("found " + result.newVersion + " " + appVersion);
        }
    };

    @Before
    public void setUp() {
        // as the app's Application does at start
        AppUtils2.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // System properties outlive a test; a leftover answer would make a later check find the
        // new version.
        System.clearProperty(MPUpgrade.ANSWER_SETTING);
    }

    private SanyAppVersionInfo check() {
        NavigationContext context = new NavigationContext();
        // The same activity serves as both the activity and the context of the navigation context.
        context.activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.context = context.activity;
        // After the call, idling the main looper lets callbacks posted to it run before events is
        // read.
        SanyAppVersionInfo info = UpgradeService.SingletonHolder.instance.checker.checkVersion(context, true, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void noNewVersionIsReportedAsUpToDate() {
        assertNull(check());
        assertTrue(events.toString(), events.contains("current"));
        // The text passed as appVersion to onUpToDate is the up-to-date message rather than a
        // version number.
        assertTrue(events.toString(), events.contains("upToDate 当前已是最新版"));
        // the check's start is not its end
        assertFalse(events.toString(), events.contains("complete"));
    }

    @Test
    public void newVersionGivesItsInfo() {
        // The answer JSON gives the new version, a memo and a download URL. The returned info
        // carries the version as newVersion and the memo as guideMemo.
        System.setProperty(MPUpgrade.ANSWER_SETTING, "{\"downloadURL\":\"http://127.0.0.1:9/app.apk\",\"newestVersion\":\"9.9.9\","
                + "\"upgradeVersion\":\"9.9.9\",\"resultStatus\":202,\"guideMemo\":\"修复已知问题\"}");
        SanyAppVersionInfo info = check();
        assertEquals("9.9.9", info.newVersion);
        assertEquals("修复已知问题", info.guideMemo);
        assertTrue(events.toString(), events.contains("info 9.9.9"));
    }

    @Test
    public void upgradeDialogTitlesTheNewVersion() {
        SanyAppVersionInfo info = new SanyAppVersionInfo();
        info.currentVersion = "1.0.0";
        info.upgradeVersion = "9.9.9";
        UpgradeDialog.showUpgrade(Robolectric.buildActivity(Activity.class).setup().get(), info, null);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        // The expected title carries currentVersion, 1.0.0, not the upgradeVersion set above.
        assertEquals("发现新版本(当前版本:1.0.0)", dialog.titleView.getText().toString());
    }
}
