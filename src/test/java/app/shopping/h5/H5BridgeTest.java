/*
 * Opens H5 pages through MPNebula under Robolectric and checks that JS bridge actions reach the
 * handlers put in H5ActionRegistry, once NebulaInitializer has registered its plugins. Each answer
 * is read back from H5Service's bridgeLog, where a line reads result, the action name, then the
 * answer's JSON. The log and the registry are singletons that carry over between tests. For that
 * reason, later checks note the log size before sending and inspect only the lines added after it.
 * openOwnPage is shared with PoiBridgeTest.
 */
package app.shopping.h5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.hybrid.bridge.ObjForKeyHandler;
import app.hybrid.bridge.RequestInfoAction;
import app.shop.login.UserSession;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * A JS bridge call from an H5 page reaches its handler through the plugins NebulaInitializer
 * registers (ProxyPlugin -> H5ActionRegistry), and the handler's answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5BridgeTest {

    @Test
    public void objForKeyAnswersThePage() {
        // The handler goes into the singleton registry before the plugins are registered and
        // before the page is built.
        H5ActionRegistry.getInstance().registerAction("objForKey", new ObjForKeyHandler());
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        final H5Page[] ready = new H5Page[1];
        // The page is delivered to a listener; the idle below is what lets it fire. The
        // one-element array carries the page out of the anonymous class.
        MPNebula.getH5ViewAsync(activity, params, new H5PageReadyListener() {
            @Override
            public void getH5Page(H5Page page) {
                ready[0] = page;
                activity.setContentView(page.getContentView());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ready[0]);
        assertEquals("https://shop.example/h5/index.html", ready[0].getUrl());

        List<String> log = H5Service.getInstance().bridgeLog;
        JSONObject param = new JSONObject();
        param.put("COMP_EVENT", "COMP_KEY_PLATFORM");
        // Sent through H5Service without naming a page. The answer for the COMP_KEY_PLATFORM event
        // is the platform name, as the logged JSON shows.
        assertTrue(H5Service.getInstance().sendAction("objForKey", param));
        assertEquals("result objForKey {\"platform\":\"android\"}", log.get(log.size() - 1));

        // For an action nobody registered, sendAction returns false, yet an answer carrying error
        // 1 is still logged.
        assertFalse(H5Service.getInstance().sendAction("noSuchAction", new JSONObject()));
        String last = log.get(log.size() - 1);
        assertTrue(last.startsWith("result noSuchAction ") && last.contains("\"error\":1"));
    }

    @Test
    public void chooseLocationGetsAnAnswer() {
        H5PageImpl page = openOwnPage();

        // the location plugin takes chooseLocation but has no branch for it
        List<String> log = H5Service.getInstance().bridgeLog;
        // Counting from this size keeps lines left by earlier tests out of the check.
        int before = log.size();
        page.sendAction("chooseLocation", new JSONObject());
        // Exactly one new line must appear, and it must be an error answer. The assertion message
        // prints the new lines if the count is off.
        assertEquals(log.subList(before, log.size()).toString(), before + 1, log.size());
        assertTrue(log.get(before), log.get(before).startsWith("result chooseLocation ") && log.get(before).contains("\"error\":1"));
    }

    @Test
    public void refreshSignInfoAnswersThePageOnceWithTheUser() throws Exception {
        // A server of this test's own issues a real ticket token, and it is stopped in finally.
        // One POST asks for an SMS code; the second logs in with the code the server reports for
        // that phone.
        ShopServer server = TestServer.startOwn();
        try {
            TestServer.call("POST", server.getBaseUrl() + "/api/login/sms-code", "userPhone=13800000000", null);
            JSONObject login = JSON.parseObject(TestServer.call("POST", server.getBaseUrl() + "/api/login/sms",
                    "userPhone=13800000000&code=" + server.getSmsCode("13800000000"), null));
            UserInfo user = new UserInfo();
            user.setLogin(true);
            user.setUserCode("U0001");
            user.setToken(login.getJSONObject("dataObj").getString("ticketTokenid"));
            // The signed-in user goes into the static UserSession field. It is cleared in finally
            // so later tests start signed out.
            UserSession.currentUser = user;
            H5ActionRegistry.getInstance().registerAction("refreshSignInfo", new RequestInfoAction());
            H5PageImpl page = openOwnPage();

            List<String> log = H5Service.getInstance().bridgeLog;
            int before = log.size();
            JSONObject param = new JSONObject();
            param.put("refresh", 1);
            // to this page itself: an earlier test's page may still count as the top one
            assertTrue(page.sendAction("refreshSignInfo", param));
            // The answer comes asynchronously, so the test first waits for the log to grow, then
            // checks that it grew by exactly one line.
            waitFor(() -> log.size() > before);
            // one answer, carrying the signed-in user
            assertEquals(log.subList(before, log.size()).toString(), before + 1, log.size());
            assertTrue(log.get(before), log.get(before).contains("U0001"));
        } finally {
            server.stop();
            UserSession.currentUser = null;
        }
    }

    /** Opens an H5 page of its own, with the app's plugins, to send actions to. */
    static H5PageImpl openOwnPage() {
        // Plugins are registered on each call, before the page is built.
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        final H5Page[] ready = new H5Page[1];
        MPNebula.getH5ViewAsync(activity, params, page -> {
            ready[0] = page;
            activity.setContentView(page.getContentView());
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The cast passes null through if the page did not arrive during the idle.
        return (H5PageImpl) ready[0];
    }
}
