/*
 * Drives the login screens through their views on Robolectric, with a fresh ShopServer per test
 * and the static session user cleared before and after each test. Text is set directly on
 * TextViews, taps go through performClick, and waitFor polls for server state, view visibility, a
 * finishing activity or the next started activity. Codes a user would read, SMS or picture, are
 * fetched from the server instead of from the device. Hand-offs between screens are checked on the
 * started Intent and its extras, and the next screen is then built from that same Intent.
 */
package app.login;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.login.BindPhoneActivity;
import com.selbelia.comp.module.login.ForgotPwdActivity;
import com.selbelia.comp.module.login.LoginActivity;
import com.selbelia.comp.module.login.LoginByPwdActivity;
import com.selbelia.comp.module.login.R;
import com.selbelia.comp.module.login.ResetPwdActivity;
import com.selbelia.comp.shopping.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.shop.login.UserSession;
import app.util.AppUtils2;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The login screens against the shop server stand-in: SMS login with the channel config's invite
 * field, the WeChat button on a phone without WeChat, password login, and forgot/reset password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginScreensTest {

    private static final String PHONE = "13800000000";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startOwn();
        Application application = RuntimeEnvironment.getApplication();
        AppUtils2.init(application);
        ToastUtils2.application = application;
        UserSession.currentUser = null;
    }

    @After
    public void tearDown() {
        UserSession.currentUser = null;
        server.stop();
    }

    @Test
    public void smsLoginSignsInAndClosesTheScreen() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The channel config switches the invite code field on.
        waitFor(() -> activity.findViewById(R.id.invitecode_layout).getVisibility() == View.VISIBLE);

        type(activity, R.id.username, PHONE);
        activity.findViewById(R.id.layout_agreement).performClick();
        // Asking for the code only records it on the server, so the test polls the server until
        // the code exists and then types it in as the user would.
        activity.findViewById(R.id.tvgetcode).performClick();
        waitFor(() -> server.getSmsCode(PHONE) != null);
        type(activity, R.id.code, server.getSmsCode(PHONE));
        activity.findViewById(R.id.submit).performClick();

        // A finishing activity is the sign that login completed; the session user is checked only
        // after that.
        waitFor(activity::isFinishing);
        assertNotNull(UserSession.currentUser);
        assertTrue(UserSession.currentUser.isLogin());
        assertEquals(PHONE, UserSession.currentUser.getUserPhone());
    }

    /**
     * The first tap, with the agreement unticked, gives the checked_text toast; after ticking the
     * agreement, the same tap reaches the check for the installed WeChat app.
     */
    @Test
    public void weChatButtonNeedsTheAgreementAndTheWeChatApp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.wxlogin).performClick();
        assertEquals(activity.getString(R.string.checked_text), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.layout_agreement).performClick();
        activity.findViewById(R.id.wxlogin).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswerForAnUnknownAccountLeadsToBindPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // WeChat's access token answer for an open id that no user is bound to
        Message answer = entry.handler.obtainMessage(1);
        answer.getData().putString("result", "{\"openid\":\"wx-openid-new\",\"access_token\":\"at\",\"refresh_token\":\"rt\","
                + "\"scope\":\"snsapi_userinfo\",\"unionid\":\"un\",\"expires_in\":7200}");
        // Posting what 1 with a result bundle to the entry's handler feeds the activity a token
        // answer without contacting WeChat.
        answer.sendToTarget();

        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the Intent it pops, since
        // getNextStartedActivity removes what it returns and a captured local must be effectively
        // final.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(BindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        // The open id from the answer is handed on to the bind screen as the openid extra.
        assertEquals("wx-openid-new", next[0].getStringExtra("openid"));
    }

    @Test
    public void bindPhoneShowsThePictureCodeForTheTypedNumber() throws Exception {
        final BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent().putExtra("openid", "wx-openid-new")).setup().get();
        type(bind, R.id.username, PHONE);
        // the picture code is asked for 800 ms after the last edit of a valid number
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The picture is fetched asynchronously after the debounce, so visibility is polled
        // instead of checked once.
        waitFor(() -> bind.findViewById(R.id.imageCode).getVisibility() == View.VISIBLE);
    }

    @Test
    public void passwordLoginSignsInWithTheEncryptedPassword() throws Exception {
        final LoginByPwdActivity activity = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(activity, R.id.username, PHONE);
        type(activity, R.id.password, "Passw0rd");
        type(activity, R.id.code, "0000");
        activity.findViewById(R.id.layout_agreement).performClick();
        activity.findViewById(R.id.confirmLogin).performClick();

        waitFor(activity::isFinishing);
        assertTrue(UserSession.currentUser.isLogin());
        assertEquals(PHONE, UserSession.currentUser.getUserPhone());
    }

    @Test
    public void forgotPasswordChecksTheCodeAndResetSetsTheNewPassword() throws Exception {
        final ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.username, PHONE);
        // Fills the picture code with the value the server drew, so the SMS request is accepted.
        type(forgot, R.id.numbercode, pictureCode(forgot));
        forgot.findViewById(R.id.getcode).performClick();
        waitFor(() -> server.getSmsCode(PHONE) != null);
        String code = server.getSmsCode(PHONE);
        type(forgot, R.id.code, code);
        forgot.findViewById(R.id.submit).performClick();

        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(forgot).getNextStartedActivity()) != null);
        assertEquals(ResetPwdActivity.class.getName(), next[0].getComponent().getClassName());
        // ResetPwdActivity receives the verified SMS code as textCode, and the reset screen is
        // built from that Intent.
        assertEquals(code, next[0].getStringExtra("textCode"));

        final ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next[0]).setup().get();
        type(reset, R.id.password, "NewPass1");
        type(reset, R.id.repeat, "NewPass1");
        reset.findViewById(R.id.submit).performClick();
        // The same array is reused, now for the Intent the reset screen starts.
        waitFor(() -> (next[0] = shadowOf(reset).getNextStartedActivity()) != null);
        assertEquals(LoginByPwdActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPictureCodeGetsTheServersMessageAndNoSmsCode() throws Exception {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        type(forgot, R.id.username, PHONE);
        // Picks whichever of 0000 and 1111 differs from the drawn code, so the answer is always
        // wrong: if 0000 was drawn, 1111 is typed.
        type(forgot, R.id.numbercode, "0000".equals(pictureCode(forgot)) ? "1111" : "0000");
        forgot.findViewById(R.id.getcode).performClick();
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No recorded SMS code shows that the server refused before sending one.
        assertNull(server.getSmsCode(PHONE));
    }

    /** Taps the picture and answers the code the stand-in drew for it, as the user reads it. */
    private static String pictureCode(ForgotPwdActivity forgot) throws Exception {
        forgot.findViewById(R.id.imageCode).performClick();
        final String[] drawn = new String[1];
        // Polls the codes endpoint until it reports a piccode for this phone, because the tap
        // above asks for the picture asynchronously.
        waitFor(() -> (drawn[0] = JSON.parseObject(TestServer.call("GET", ApiUrls.BASE_URL + "/stand-in/codes?userPhone=" + PHONE, null, null))
                .getString("piccode")) != null);
        return drawn[0];
    }

    /**
     * setText fires the view's TextWatchers as typing would, but sends no key events.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

}
