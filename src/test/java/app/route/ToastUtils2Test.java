/*
 * Tests two groups of static ToastUtils2 helpers in a bare Application: the phone number checks,
 * and the login state worked out from UserSession and a stored user. setUp points AppUtils2 and
 * ToastUtils2.application at the test app and clears UserSession.currentUser. As a result, each
 * test starts with no user in memory.
 */
package app.route;

import android.app.Application;

import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.shop.login.UserSession;
import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shared helper rules the login and cart jobs rest on: the phone number check and the stored
 * user behind isLogin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtils2Test {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils2.init(app);
        // The application is set directly on ToastUtils2's static field so the helpers have one to
        // work with.
        ToastUtils2.application = app;
        UserSession.currentUser = null;
    }

    @Test
    public void mobileNumberCheck() {
        assertTrue(ToastUtils2.isMobileNumber("13812345678"));
        // isValidPhone accepts surrounding spaces. The cases below reject a second digit of 2, ten
        // digits, twelve digits, a letter, the empty string and null.
        assertTrue(ToastUtils2.isValidPhone(" 19912345678 "));
        assertFalse(ToastUtils2.isMobileNumber("12812345678"));
        assertFalse(ToastUtils2.isMobileNumber("1381234567"));
        assertFalse(ToastUtils2.isPhoneNumber("138123456789"));
        assertFalse(ToastUtils2.isMobileNumber("1381234567a"));
        assertFalse(ToastUtils2.isMobileNumber(""));
        assertFalse(ToastUtils2.isMobileNumber(null));
    }

    @Test
    public void storedUserIsTheLogin() {
        assertFalse(ToastUtils2.isLogin());
        // With no session and nothing stored, there is no user to restore: this is the baseline
        // for the restore below.
        assertNull(ToastUtils2.loadUser(app));

        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setToken("t-1");
        user.setUserId(7);
        ToastUtils2.saveUserInfo(app, user);

        // A new start: the session is empty, the stored user logs in.
        UserSession.currentUser = null;
        // The session is empty, so true here shows isLogin falls back to the user saved by
        // saveUserInfo and brings back its token and id.
        assertTrue(ToastUtils2.isLogin());
        assertEquals("t-1", ToastUtils2.getToken());
        assertEquals(7, ToastUtils2.getUserId());

        // logout is expected to report true and make isLogin false at once, even before the
        // session is cleared again.
        assertTrue(ToastUtils2.logout());
        assertFalse(ToastUtils2.isLogin());
        UserSession.currentUser = null;
        // Clearing the session sends isLogin back to storage. false here shows logout removed the
        // stored user too, and getToken then gives an empty string rather than null.
        assertFalse(ToastUtils2.isLogin());
        assertEquals("", ToastUtils2.getToken());
    }
}
