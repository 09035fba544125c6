/*
 * Runs the login and token jobs end to end on Robolectric against a ShopServer started fresh for
 * each test, and reads server state such as issued SMS codes and, through reflection, its token
 * maps. The static UserSession user is cleared before and after every test, so each test starts
 * signed out and sets up any user it needs itself. Asynchronous answers arrive through a
 * main-looper Handler or through callbacks that fill a map or list, and waitFor polls until that
 * collection holds the expected entry. The old SanyNetwork stack and its DataErrorActivity are
 * driven by removing the connectivity shadow's active network.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.network.activity.DataErrorActivity;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;
import com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.login.service.LoginService;
import app.login.ui2.LoginPresenter;
import app.login.ui2.ResultListener;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.login.UserSession;
import app.shop.login.VoidLoginCallback;
import app.util.AppUtils2;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * Login and network jobs against the shop server stand-in: SMS login through the login chain,
 * token refresh with one retry on "nologin", logout, and the no-network page of the old stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginJobTest {

    /**
     * Phone number of the seeded account; the server keys its issued SMS codes by it and returns
     * it as userPhone in user answers.
     */
    private static final String PHONE = "13800000000";
    /**
     * Own server per test, started in setUp and stopped in tearDown so no state carries over
     * between tests.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startOwn();
        app = RuntimeEnvironment.getApplication();
        // AppUtils2 and ToastUtils2 hold the application statically, so they are set before each
        // test and the code under test sees this run's application.
        AppUtils2.init(app);
        ToastUtils2.application = app;
        UserSession.currentUser = null;
    }

    @After
    public void tearDown() {
        UserSession.currentUser = null;
        server.stop();
    }

    /**
     * Drives LoginPresenter the way a screen would: each answer comes back as a Message, and its
     * what code is the key in results, for example 101 for the SMS-code answer and 200 or 400 for
     * the login outcome.
     */
    @Test
    public void smsLoginRunsTheChainAndSavesTheUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<Integer, Object> results = new HashMap<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A later message with the same what overwrites the earlier one, so only the
                // latest answer per code is kept.
                results.put(msg.what, msg.obj);
            }
        };
        LoginPresenter presenter = new LoginPresenter(handler, activity);

        presenter.sendSmsCode(PHONE, "");
        // Under 101 the presenter delivers the raw JSON string of the SMS-code answer, which the
        // next line parses for its success flag.
        waitFor(() -> results.containsKey(101));
        assertTrue(JSON.parseObject((String) results.get(101)).getBooleanValue("success"));
        // The code is read from the server's record of what it issued instead of from an SMS.
        String code = server.getSmsCode(PHONE);
        assertNotNull(code);

        presenter.startThirdPartyLogin(activity, PHONE, code, null);
        // Waiting for either outcome lets a failed login end the wait at once and fail on the
        // assert below instead of timing out.
        waitFor(() -> results.containsKey(200) || results.containsKey(400));
        assertEquals("smsSuccess", results.get(200));

        UserInfo user = UserSession.currentUser;
        assertNotNull(user);
        assertTrue(user.isLogin());
        assertNotNull(user.getToken());
        assertNotNull(user.getRefreshToken());
        assertNotNull(user.getSign());
        // the seed user is a crane newbie: the chain's newbie step brings the invite poster
        assertEquals("/static/poster/ps001.png", user.getPosterUrl());
        // Comparing with ToastUtils2.loadUser shows that the user it loads carries the same token
        // as the session user.
        assertEquals(user.getToken(), ToastUtils2.loadUser(app).getToken());
    }

    /**
     * Both the presenter's handler and the listener's onError write into results, so the wait ends
     * on whichever comes first; a Bitmap under 100 can only come from the handler, because onError
     * stores strings.
     */
    @Test
    public void captchaImageArrivesWithoutAHeaderMap() throws Exception {
        final Map<Integer, Object> results = new HashMap<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.put(msg.what, msg.obj);
            }
        };
        LoginPresenter presenter = new LoginPresenter(handler, Robolectric.buildActivity(Activity.class).setup().get());
        RequestParams params = new RequestParams();
        params.url = ApiUrls.DIGIT_CODE;
        params.context = app;
        params.bodys = new HashMap<>();
        params.bodys.put("userPhone", PHONE);
        NetworkRequesterImpl.getInstance().requestWithListener(params, new ResultListener(presenter) {
            @Override
            public void onError(String errorMsg, int errorCode) {
                results.put(errorCode, errorMsg);
            }
        });
        waitFor(() -> !results.isEmpty());
        // The map's text is the failure message, so a failed request shows its code and message.
        assertTrue(results.toString(), results.get(100) instanceof Bitmap);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // Logs in over plain HTTP to get real tokens without going through the presenter chain,
        // then builds the session user by hand from the ticketTokenid and refTokenid fields.
        call("POST", "/api/login/sms-code", "userPhone=" + PHONE);
        JSONObject login = call("POST", "/api/login/sms", "userPhone=" + PHONE + "&code=" + server.getSmsCode(PHONE))
                .getJSONObject("dataObj");
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setUserName(login.getString("userName"));
        user.setToken(login.getString("ticketTokenid"));
        user.setRefreshToken(login.getString("refTokenid"));
        UserSession.currentUser = user;
        String oldToken = user.getToken();
        // The access token expires on the server; the refresh token still renews the session.
        Map<String, String> tokens = serverMap("tokens");
        // Moves the token's entry to a new key so the old token is unknown to the server while its
        // account stays, and points the refresh token at that key; for token "abc" the map then
        // holds "abc-expired".
        String expired = oldToken + "-expired";
        tokens.put(expired, tokens.remove(oldToken));
        serverMap("refreshTokens").put(user.getRefreshToken(), expired);

        RequestParams params = new RequestParams();
        params.type = "get";
        params.url = ApiUrls.USER_INFO_URL;
        params.context = app;
        // The request carries the old token in the saas-token header, so the first answer has to
        // fail and the success below can only come after a refresh and retry.
        HashMap<String, Object> heads = new HashMap<>();
        heads.put("saas-token", oldToken);
        params.heads = heads;
        params.bodys = new HashMap<>();
        final List<String> answers = new ArrayList<>();
        // onError also appends to answers, so a failure ends the wait and its code and message
        // show up in the assert below.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onError(String message, int errNo) {
                answers.add("error " + errNo + " " + message);
            }
        });
        waitFor(() -> !answers.isEmpty());

        JSONObject answer = JSON.parseObject(answers.get(0));
        assertTrue(answers.get(0), answer.getBooleanValue("success"));
        assertEquals(PHONE, answer.getJSONObject("dataObj").getString("userPhone"));
        // A token in UserSession that differs from the old one shows that the refresh stored the
        // new token in the session.
        assertNotEquals(oldToken, UserSession.currentUser.getToken());
        assertTrue(UserSession.currentUser.isLogin());
    }

    @Test
    public void weChatBindTakesAnOpenIdNoOtherUserHolds() throws Exception {
        call("POST", "/api/login/sms-code", "userPhone=" + PHONE);
        UserInfo user = new UserInfo();
        user.setToken(call("POST", "/api/login/sms", "userPhone=" + PHONE + "&code=" + server.getSmsCode(PHONE))
                .getJSONObject("dataObj").getString("ticketTokenid"));
        UserSession.currentUser = user;
        final List<String> answers = new ArrayList<>();
        VoidLoginCallback callback = new VoidLoginCallback() {
            @Override
            public void onSuccess() {
                answers.add("bound");
            }

            @Override
            public void onFailed(String msg) {
                answers.add(msg);
            }
        };
        // A fresh open id binds, and the session user is then marked bound with "1".
        new LoginService().bindWechat(app, "wx-openid-new", callback);
        // Waiting on the list size keeps the two bind calls in order, since both share one
        // callback.
        waitFor(() -> answers.size() == 1);
        assertEquals("1", user.getIsBinded());
        // the seed's second user holds this one
        new LoginService().bindWechat(app, "wx-openid-u0002", callback);
        waitFor(() -> answers.size() == 2);
        // The second entry is the server's refusal message, passed through onFailed unchanged.
        assertEquals(Arrays.asList("bound", "该微信已绑定其他账号"), answers);
    }

    @Test
    public void logoutClearsTheUserAndPostsTheLoggedOutEvent() throws Exception {
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setToken("t");
        UserSession.currentUser = user;
        LoginEvents subscriber = new LoginEvents();
        List<LoginStatusChangedBean> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        // try/finally unregisters the subscriber even when an assert fails, so the default
        // EventBus keeps no reference to it in later tests.
        try {
            new LoginService().logout(app);
            // The user is already cleared when logout returns, before any looper time passes.
            assertNull(UserSession.currentUser);
            assertFalse(ToastUtils2.isLogin());
            // The logged-out event is posted later on the main looper; idling 700 ms lets it run,
            // and the count of 1 shows it was posted only once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            assertEquals(1, events.size());
            // isLogin of 0 on the bean marks the logged-out state.
            assertEquals(0, events.get(0).isLogin());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void offlineRequestOfTheOldStackOpensTheNoNetworkPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the old stack treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        SanyNetworkRequest request = new SanyNetworkRequest();
        request.context = activity;
        request.method = "get";
        request.url = ApiUrls.USER_INFO_URL;
        final List<String> answers = new ArrayList<>();
        // The offline path answers synchronously: the started page and the error text are checked
        // straight after the call, with no wait.
        SanyNetworkServiceImp.SingletonHolder.instance.sendRequest(request, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                answers.add(response);
            }

            @Override
            public void onFailureWithCode(String errorMsg, int errorCode) {
                answers.add(errorMsg);
            }
        });

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DataErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, answers.size());
        assertEquals("网络错误！", answers.get(0));
    }

    @Test
    public void noNetworkPageStaysUntilTheNetworkIsBack() {
        DataErrorActivity page = Robolectric.buildActivity(DataErrorActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the shadow's current network so it can be restored later in the same test.
        android.net.NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Refresh while offline keeps the page open and shows the try-again-later toast.
        page.findViewById(com.selbelia.comp.module.network.R.id.refresh).performClick();
        assertFalse(page.isFinishing());
        assertEquals(page.getString(com.selbelia.comp.module.network.R.string.module_network_try_again_later),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // With the saved network restored, the same button finishes the page.
        shadowOf(manager).setActiveNetworkInfo(network);
        page.findViewById(com.selbelia.comp.module.network.R.id.refresh).performClick();
        assertTrue(page.isFinishing());
    }

    /** Collects the login state events; public, so that EventBus may call it. */
    public static class LoginEvents {
        public final List<LoginStatusChangedBean> events = new ArrayList<>();

        @Subscribe
        public void onLoginStatusChanged(LoginStatusChangedBean bean) {
            events.add(bean);
        }
    }


    /**
     * Reads a private ShopServer map by field name; field.get returns the server's own map object,
     * so puts and removes on it change what the server sees. The cast is unchecked, so a field of
     * another type only fails once an entry is used.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> serverMap(String name) throws Exception {
        Field field = ShopServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, String>) field.get(server);
    }

    /**
     * Sends form data to the server's base URL with no headers and parses the body as JSON; a body
     * that is not JSON makes parseObject throw and fails the test.
     */
    private JSONObject call(String method, String path, String form) throws Exception {
        return JSON.parseObject(TestServer.call(method, server.getBaseUrl() + path, form, null));
    }
}
