package com.mpaas.core;

import android.app.Application;
import android.os.Looper;

import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.mpaas.configservice.adapter.api.MPConfigService;
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up glue on the mPaaS stand-ins: init callback, privacy state, the switches from the
 * settings file and the upgrade check that answers "no new version" unless told otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MpaasStartTest {

    @Test
    public void initPrivacySwitchesAndUpgrade() {
        Application app = RuntimeEnvironment.getApplication();

        final List<String> inits = new ArrayList<>();
        MP.init(app, MPInitParam.obtain().setCallback(() -> inits.add("onInit")));
        assertEquals(Collections.singletonList("onInit"), inits);
        assertTrue(MP.hasInit());

        assertFalse(QuinoxlessPrivacyUtil.isUserAgreed(app));
        QuinoxlessPrivacyUtil.setUserAgreedState(app, true);
        assertTrue(QuinoxlessPrivacyUtil.isUserAgreed(app));

        final List<String> changes = new ArrayList<>();
        MPConfigService.getConfigService().addConfigChangeListener(new ConfigService.ConfigChangeListener() {
            @Override
            public void onConfigChange(String key, String value) {
                changes.add(key + "=" + value);
            }

            @Override
            public List<String> getKeys() {
                return Collections.singletonList("openZJ");
            }
        });
        MPConfigService.getConfigService().loadConfigImmediately(0L);
        assertEquals(Collections.singletonList("openZJ={\"open\":\"yes\"}"), changes);
        assertTrue(MPConfigService.getConfigService().getConfig("pointsMall").contains("yes"));
        assertNull(MPConfigService.getConfigService().getConfig("noSuchSwitch"));

        MPUpgrade upgrade = new MPUpgrade();
        assertEquals(UpgradeConstants.HAS_NO_NEW_VERSION, upgrade.fastCheckHasNewVersion());
        System.setProperty(MPUpgrade.ANSWER_SETTING,
                "{\"resultStatus\":203,\"newestVersion\":\"9.9.9\",\"downloadURL\":\"http://localhost/app.apk\"}");
        try {
            assertEquals(UpgradeConstants.HAS_NEW_VERSION, upgrade.fastCheckHasNewVersion());
            assertEquals("9.9.9", upgrade.fastGetClientUpgradeRes().newestVersion);
            assertEquals(Integer.valueOf(203), upgrade.fastGetClientUpgradeRes().resultStatus);
        } finally {
            System.clearProperty(MPUpgrade.ANSWER_SETTING);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
