/*
 * Drives one logged-in session through an account-problem push and checks the prompt it raises.
 * The test launches the app and taps through its first screen, puts a user into UserSession, then
 * builds the message intent by hand and passes it straight to PushMessageService.onHandleIntent.
 * After host.settle(), it expects a CommonDialog with the expected title, message and two buttons.
 * Tapping the affirmative button must bring LoginActivity to the top. The shared test server is
 * started once per class.
 */
package app.push;

import android.content.Intent;

import com.selbelia.comp.module.login.LoginActivity;
import com.selbelia.comp.moule.mpass.push.PushMessageService;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.device.ui.dialog.CommonDialog;
import app.shop.login.UserSession;
import runner.AppHost;
import runner.TestServer;

import static org.junit.Assert.assertTrue;

/**
 * An account-problem push (type 1) to the running app while logged in, as the push service
 * delivers it: the app asks on its top screen, and the answer leads to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureStarted();
    }

    private final AppHost host = new AppHost();

    @After
    public void closeTheApp() {
        // currentUser is static, so it is reset here; otherwise the next test would start logged
        // in.
        UserSession.currentUser = null;
        host.close();
    }

    @Test
    public void accountProblemAsksAndLeadsToLogin() {
        host.launchLauncher();
        host.tap("tvAccept");
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setToken("t");
        // The user goes into the session only after launch, so the push arrives to an app that is
        // already logged in.
        UserSession.currentUser = user;

        Intent intent = new Intent(host.app.getPackageName() + ".push.action.MESSAGE_RECEIVED");
        intent.putExtra("push_msgkey", "k-account");
        intent.putExtra("push_msgdata", "{\"silent\":true,\"params\":{\"type\":\"1\",\"msg\":\"您的账号已在其他设备登录\"}}");
        // onHandleIntent is called directly, so the delivery runs on the test thread. settle()
        // then lets the UI work it posted finish before the assertions.
        Robolectric.buildService(PushMessageService.class, intent).create().get().onHandleIntent(intent);
        host.settle();

        assertTrue(host.dialog() instanceof CommonDialog);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("账号异常", "您的账号已在其他设备登录", "是", "否")));
        host.tap("是");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
