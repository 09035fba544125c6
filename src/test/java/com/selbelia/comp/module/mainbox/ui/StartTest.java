/*
 * Launches the app through the test host as a first-time user and checks the privacy dialog's two
 * outcomes. A second AppHost stands in for the next launch, so what the first launch stored on
 * Accept must carry over to it. The Reject path runs its second tap inside ExitTrap, which turns
 * System.exit into a flag instead of ending the JVM.
 */
package com.selbelia.comp.module.mainbox.ui;

import com.selbelia.comp.module.mainbox.widget.HomeTabView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.privacy.dialog.PrivacyDialog;
import runner.AppHost;
import runner.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start as a new user meets it: the privacy dialog on the first launch, Accept leading to
 * the home container with its bottom tabs, the next launch going straight there, and Reject twice
 * ending the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The app's start-up requests need a server listening. Unlike the per-test servers
        // elsewhere, no handle is kept.
        TestServer.ensureStarted();
    }

    private final AppHost host = new AppHost();
    /**
     * This host stays unlaunched unless a test starts a second launch. Both hosts are closed after
     * every test.
     */
    private final AppHost next = new AppHost();

    @After
    public void closeTheApp() {
        host.close();
        next.close();
    }

    @Test
    public void acceptOpensTheTabsAndTheNextLaunchSkipsTheDialog() {
        host.launchLauncher();
        assertTrue(host.top() instanceof SplashActivity);
        assertTrue(host.dialog() instanceof PrivacyDialog);

        host.tap("tvAccept");
        assertTrue(host.top() instanceof MainBoxActivity);
        HomeTabView tabs = (HomeTabView) host.find("tab_view");
        // The four bottom tabs must all be on screen once the home container opens.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("设备", "发现", "商城", "我的")));
        // Recording the focus before the tap lets the check show that tapping "我的" moved it.
        int first = tabs.getFocusIndex();
        host.tap("我的");
        assertNotEquals(first, tabs.getFocusIndex());

        // The second launch happens after Accept in the same test, so a missing dialog shows the
        // choice was kept.
        next.launchLauncher();
        assertNull(next.dialog());
        assertTrue(next.top() instanceof MainBoxActivity);
    }

    @Test
    public void rejectTwiceEndsTheApp() {
        host.launchLauncher();
        host.tap("tvReject");
        PrivacyDialog dialog = (PrivacyDialog) host.dialog();
        // The first Reject only relabels the reject button to its final exit wording. The app
        // stays on the splash screen.
        assertEquals("不同意并退出应用", dialog.rejectView.getText().toString());
        assertTrue(host.top() instanceof SplashActivity);

        // The second Reject calls System.exit. ExitTrap catches it and sets its static flag.
        ExitTrap.run(() -> host.tap("tvReject"));
        assertTrue(ExitTrap.exited);
        // This passes when no activity is left, or when the top one is finishing.
        assertFalse(host.top() != null && !host.top().isFinishing());
    }
}
