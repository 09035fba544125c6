package app.route;

import android.app.Application;

import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.price.PriceFormatter;
import app.shop.login.UserSession;
import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shared helper rules the login, cart and detail jobs rest on: the phone number check, the
 * stored user behind isLogin, server answers, prices and the short-named utility.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastUtils2Test {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils2.init(app);
        ToastUtils2.application = app;
        UserSession.currentUser = null;
    }

    @Test
    public void mobileNumberCheck() {
        assertTrue(ToastUtils2.isMobileNumber("13812345678"));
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
        assertNull(ToastUtils2.loadUser(app));

        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setToken("t-1");
        user.setUserId(7);
        ToastUtils2.saveUserInfo(app, user);

        // A new start: the session is empty, the stored user logs in.
        UserSession.currentUser = null;
        assertTrue(ToastUtils2.isLogin());
        assertEquals("t-1", ToastUtils2.getToken());
        assertEquals(7, ToastUtils2.getUserId());

        assertTrue(ToastUtils2.logout());
        assertFalse(ToastUtils2.isLogin());
        UserSession.currentUser = null;
        assertFalse(ToastUtils2.isLogin());
        assertEquals("", ToastUtils2.getToken());
    }

    @Test
    public void serverAnswerSucceedsOnCode200() {
        assertTrue(ToastUtils2.isSuccess("{\"code\":200,\"data\":{}}"));
        assertFalse(ToastUtils2.isSuccess("{\"code\":500,\"msg\":\"x\"}"));
        assertFalse(ToastUtils2.isSuccess("not json"));
        assertFalse(ToastUtils2.isSuccess(null));
    }

    @Test
    public void pricesAndShortUtility() {
        assertEquals("12.50", PriceFormatter.format(12.5));
        assertEquals("3.00", PriceFormatter.format("3"));
        assertEquals("0.00", PriceFormatter.format(null));
        assertEquals("1280000", PriceFormatter.format(1280000.0, 0));
        assertTrue(d.x.b.a(new ArrayList<String>()));
        assertFalse(d.x.b.a(Arrays.asList("a")));
    }
}
