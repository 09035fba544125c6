/*
 * Drives the home tab, the exclusive list, the mine tab, several dialogs and the routing pieces
 * through Robolectric against a locally started shop server. Fragments are hosted in plain
 * AppCompatActivity instances built by activity(), and every activity built through track() is
 * kept in hosts so tearDown can destroy it after the server stops and pending answers are
 * delivered. Logging in uses the server's SMS code flow and leaves the user in UserSession.
 * Routing is checked by replacing the Router's root handler with one that only records the
 * request.
 */
package app.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.mainbox.fragment.DeviceSelectedFragment;
import com.selbelia.comp.shopping.home.ExclusiveActivity;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.widget.HomePageHotView;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;
import com.selbelia.comp.shopping.home.widget.HomePageOftenView;
import com.selbelia.comp.shopping.home.fragment.ExclusiveFragment;
import com.selbelia.comp.shopping.home.fragment.ExclusiveMoreFragment;
import com.selbelia.comp.shopping.home.fragment.HomeFragment;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceInfo;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;
import com.selbelia.comp.shopping.module.mine.MineFragment;
import com.selbelia.comp.shopping.module.mine.MinePageActivity;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.service.ServiceLoader;
import com.tencent.beacon.event.open.BeaconReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.device.store.DeviceStore;
import app.device.ui.dialog.CommonDialog;
import app.device.ui.dialog.CommonDialogListener;
import app.device.ui.dialog.DeviceBindDialog;
import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.home.router.HomeRouteInterceptor;
import app.exclusive.ExclusiveListController;
import app.home.router.HomeTabProvider;
import app.router.MainBoxServiceImpl;
import app.shop.api.MainBoxService;
import app.mine.router.MineTabConfigService;
import app.shop.api.ApiActionCallback;
import app.shop.device.DeviceHolder;
import app.shop.device.DeviceState;
import app.shop.device.DeviceTokenReceiver;
import app.shop.login.UserSession;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The home and mine part against the shop server stand-in: the home tab's sections and hot words
 * for the stored device, the exclusive list page, the mine tab with a logged-in user, binding a
 * device, the shop and mine links, the common dialog and the device token broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeMineJobTest {

    private static final String PHONE = "13800000000";
    /**
     * Started fresh in setUp for each test and stopped in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.startOwn();
        // Beacon reporting, the Quinoxless framework and the SwitchService are set up as at app
        // start, so switches such as the customer service entry checked below have a source.
        BeaconReport.getInstance().start(RuntimeEnvironment.getApplication(), "test", null);
        // the mPaaS framework the app sets up at start, whose config service serves the switches
        QuinoxlessFramework.setup(RuntimeEnvironment.getApplication(), null, null);
        // as the generated service init registers it
        ServiceLoader.put(SwitchService.class, "/compshopping/framework/service/config", ConfigServiceImpl.class, true);
    }

    /**
     * Holds every activity built through track(). tearDown destroys each one so no fragment
     * outlives its test.
     */
    private final java.util.List<ActivityController<?>> hosts = new java.util.ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // the requests in flight end and their answers reach the pages while these still live;
        // then the hosts go as the app's task does, so their fragments leave EventBus
        server.stop();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : hosts) {
            controller.pause().stop().destroy();
        }
        // Cleared so a later test starts logged out unless it calls login().
        UserSession.currentUser = null;
    }

    @Test
    public void homeTabShowsTheSectionsAndHotWordsOfTheStoredDevice() throws Exception {
        // The device saved here is the one the home tab shows, and its classtree name is the store
        // name checked below.
        DeviceBean device = new DeviceBean();
        device.setClasstreeCode("CT0101");
        device.setClasstreeName("SY75C 小挖");
        device.setMemberCode("M001");
        DeviceStore.instance.saveDevice(device);

        // Built through the tab provider's page factory, the same way the tab config hands out its
        // page.
        HomeFragment fragment = (HomeFragment) new HomeTabProvider().getTabConfig().getPageFactory().parse("");
        host(fragment);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getItemCount() > 0);

        assertEquals("SY75C 小挖", fragment.storeNameView.getText().toString());
        ArrayList<String> types = new ArrayList<>();
        // items may hold null rows, which are skipped. The rest are Rows whose content type names
        // the section.
        for (Object row : fragment.items) {
            if (row != null) {
                types.add(((Rows) row).getConttitleType());
            }
        }
        assertTrue(types.toString(), types.contains("slideshow"));
        assertTrue(types.toString(), types.contains("YJY"));
        waitFor(() -> fragment.hotSearchFlipper.getChildCount() > 0);
        // The server's first hot word is first in the fragment's word list.
        assertEquals("机油滤芯", fragment.hotSearchWords.get(0));
        // config switch openCustomerServiceEntrence is on
        waitFor(() -> fragment.customerServiceButton.getVisibility() == View.VISIBLE);

        // a group-goods section gets one tab and one page per content list
        Rows group = new Rows();
        group.setConttitleType("groupgoods");
        ArrayList<CmsContlistReDomainList> lists = new ArrayList<>();
        for (String name : new String[]{"保养件", "液压件"}) {
            CmsContlistReDomainList list = new CmsContlistReDomainList();
            list.setContlistName(name);
            list.setGoodsDomainList(new ArrayList<>());
            lists.add(list);
        }
        group.setCmsContlistReDomainList(lists);
        // With only the group row given, the list's first child is expected to be the group's
        // view.
        fragment.showRows(new ArrayList<>(Arrays.asList(group)));
        waitFor(() -> fragment.recyclerView.getChildCount() > 0
                && fragment.recyclerView.getChildAt(0) instanceof HomePageMoreView);
        HomePageMoreView more = (HomePageMoreView) fragment.recyclerView.getChildAt(0);
        // Two content lists give two tabs and two pager pages.
        assertEquals(2, more.tabController.tabLayout.getTabCount());
        assertEquals(2, more.tabController.pagerAdapter.getCount());
    }

    @Test
    public void homeTabWithoutADeviceEmbedsTheDevicePickerAndSwitchStoreOpensDeviceSelection() throws Exception {
        // MainBoxService is registered before the fragment is built, for the device picker the
        // home tab embeds when no device is stored.
        ServiceLoader.put(MainBoxService.class, "/compshopping/framework/service/main_box", MainBoxServiceImpl.class, true);
        // no device chosen yet
        SPUtils.getInstance("userinfo").remove("deviceData");
        // A HomeFragment made directly, with no stored device, embeds a DeviceSelectedFragment
        // into checkDeviceContainer.
        HomeFragment fragment = new HomeFragment();
        host(fragment);
        waitFor(() -> fragment.deviceFragment != null);
        assertTrue(fragment.deviceFragment instanceof DeviceSelectedFragment);
        assertTrue(fragment.checkDeviceContainer.getChildCount() > 0);

        // Switching store is checked while logged in, and the click should route to device
        // selection.
        login();
        final PageRequest[] opened = {null};
        // The root handler only records the request, so nothing opens and the URI can be checked.
        Router.init(new RootUriHandler(fragment.getActivity()) {
            @Override
            public void startUri(@NonNull PageRequest request) {
                opened[0] = request;
            }
        });
        fragment.getView().findViewById(com.selbelia.comp.shopping.home.R.id.switchStoreLayout).performClick();
        assertEquals("cpshopping://shop/deviceSelect", opened[0].uri.toString());
    }

    @Test
    public void exclusivePageShowsOneTabPerList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveActivity.class);
        // The two extras are parallel lists of names and codes, one tab per entry.
        intent.putExtra("EXTRA_INTENT_PARAM1", new ArrayList<>(Arrays.asList("SY75C-0518", "SY215C")));
        intent.putExtra("EXTRA_INTENT_PARAM2", new ArrayList<>(Arrays.asList("D0001", "D0002")));
        ExclusiveActivity activity = track(Robolectric.buildActivity(ExclusiveActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExclusiveFragment fragment = activity.exclusiveFragment;

        assertEquals(Arrays.asList("SY75C-0518", "SY215C"), fragment.presenter.names);
        assertEquals(Arrays.asList("D0001", "D0002"), fragment.presenter.codes);
        assertEquals(2, fragment.navView.tabLayout.getTabCount());

        // the first device's goods, sorted by number, in one column; the toggle switches to two
        waitFor(() -> {
            // Pages load their goods asynchronously, so the wait ends once any page's list has
            // items.
            for (Fragment page : fragment.moreView.pageHelper.fragments) {
                ExclusiveListController list = ((ExclusiveMoreFragment) page).presenter;
                if (list != null && list.adapter != null && list.adapter.getCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        // One click on the toggle moves the list from one column to two.
        fragment.moreView.pageHelper.changeLayout.performClick();
        assertEquals(2, fragment.moreView.pageHelper.columnCount);
    }

    @Test
    public void mineTabShowsTheLoggedInUser() throws Exception {
        login();

        MineFragment fragment = (MineFragment) new MineTabConfigService().getTabConfig().getPageFactory().parse("");
        host(fragment);
        fragment.attach(fragment);
        // The name field shows the server's name for the logged-in user once the user data
        // arrives.
        waitFor(() -> "张工".equals(fragment.presenter.nameText.getText().toString()));
        // With a user logged in, the login prompt is hidden.
        assertEquals(View.GONE, fragment.presenter.loginTipLayout.getVisibility());
    }

    @Test
    public void mineTabDropsTheMerchantEntryWhenAPersonalUserLogsIn() throws Exception {
        // Logging in as U0002 gives the merchant's grid. Logging in again as U0001 and attaching
        // again drops one entry, taking 12 down to 11.
        login("13900000000", "U0002");
        MineFragment fragment = (MineFragment) new MineTabConfigService().getTabConfig().getPageFactory().parse("");
        host(fragment);
        fragment.attach(fragment);
        waitFor(() -> "李经理".equals(fragment.presenter.nameText.getText().toString()));
        // the merchant's grid: the 11 entries and 代客下单
        assertEquals(12, fragment.presenter.entryAdapter.getItemCount());

        // The second login replaces the user in UserSession, and the grid loses the 代客下单 entry.
        login(PHONE, "U0001");
        fragment.attach(fragment);
        waitFor(() -> "张工".equals(fragment.presenter.nameText.getText().toString()));
        assertEquals(11, fragment.presenter.entryAdapter.getItemCount());
    }

    @Test
    public void hotAndOftenSectionsShowTheirMoreLinks() {
        AppCompatActivity activity = activity();
        // Both sections show their 更多 link without any rows set.
        assertEquals("更多", new HomePageHotView(activity).moreView.getText().toString());
        assertEquals("更多", new HomePageOftenView(activity).moreView.getText().toString());
    }

    @Test
    public void hotAndOftenMoreOpenTheirPagesLoggedOut() {
        AppCompatActivity activity = activity();
        Rows rows = new Rows();
        rows.setConttitleUrl("/hot");
        rows.setCmsContlistReDomainList(new ArrayList<>(Arrays.asList(new CmsContlistReDomainList())));
        HomePageHotView hot = new HomePageHotView(activity);
        HomePageOftenView often = new HomePageOftenView(activity);
        // No login comes before these clicks, yet each more link still starts an activity.
        hot.rows = rows;
        often.rows = rows;
        hot.moreView.performClick();
        often.moreView.performClick();
        // Two started activities, one per click, are taken off the activity's queue in turn.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mineTabShowsTheServersBanners() throws Exception {
        login();

        MineFragment fragment = (MineFragment) new MineTabConfigService().getTabConfig().getPageFactory().parse("");
        host(fragment);
        fragment.attach(fragment);
        // getRealCount reaching 2 means both of the server's banners were set.
        waitFor(() -> fragment.presenter.banner.getRealCount() == 2);
        assertEquals(View.VISIBLE, fragment.presenter.banner.getVisibility());
    }

    @Test
    public void mineEntryOpensWhenATapEndsNotWhenAScrollStartsOnIt() {
        MineFragment fragment = (MineFragment) new MineTabConfigService().getTabConfig().getPageFactory().parse("");
        host(fragment);
        View entry = null;
        // The entry is found by its title among the grid's laid-out children, so it must be on
        // screen to be found.
        RecyclerView grid = fragment.presenter.moreRecyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(com.selbelia.comp.shopping.module.fragmentMine.R.id.tagTitle);
            if ("投诉建议".equals(title.getText().toString())) {
                entry = grid.getChildAt(i);
            }
        }
        assertNotNull(entry);
        android.app.Activity activity = fragment.getActivity();

        // a scroll that starts on the entry: the finger goes down there, then the list takes it
        touch(entry, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL);
        // A gesture that ends in ACTION_CANCEL opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a tap opens the entry's page once
        touch(entry, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // A second poll finds nothing, so the tap opened the page exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bindDialogListsTheDevicesAndBindsANewOne() throws Exception {
        login();
        AppCompatActivity activity = activity();
        // Shown while logged in, the dialog loads the user's two devices from the server.
        DeviceBindDialog dialog = new DeviceBindDialog(activity, null);
        dialog.show();
        // the first device becomes the current one when none is
        waitFor(() -> dialog.devices.size() == 2 && dialog.devices.get(0).isChoice());

        dialog.codeInput.setText("D0004");
        dialog.findViewById(com.selbelia.comp.module.ui.R.id.confirm).performClick();
        // binding false and the dialog closed together mark the bind as finished.
        waitFor(() -> !dialog.binding && !dialog.isShowing());
        // The server's list of the user's devices now contains the new code.
        JSONObject mine = call("GET", "/api/device/mine", null, UserSession.currentUser.getToken());
        assertTrue(mine.toJSONString(), mine.toJSONString().contains("D0004"));
    }

    @Test
    public void shopLinkOpensTheHomeTab() {
        // code starts at 0, onNext sets it to -1, and onComplete sets the error code. So 200 shows
        // the interceptor completed the request itself rather than passing it on.
        final int[] code = {0};
        final PageRequest[] opened = {null};
        AppCompatActivity activity = activity();
        Router.init(new RootUriHandler(activity) {
            @Override
            public void startUri(@NonNull PageRequest request) {
                opened[0] = request;
            }
        });
        new HomeRouteInterceptor().handle(new PageRequest(activity, "cpshopping://shop/shoppage"), new ChainCallback() {
            @Override
            public void onNext() {
                code[0] = -1;
            }

            @Override
            public void onComplete(int errorCode) {
                code[0] = errorCode;
            }
        });
        assertEquals(200, code[0]);
        // The shop link is rewritten to the home page URI, with the home tab's fragment id as a
        // parameter.
        assertEquals("cpshopping://home/homepage", opened[0].uri.toString());
        assertEquals("compshopping/main/tab/homepage", opened[0].params.get("KEY_FRAGMENT_ID"));
    }

    @Test
    public void mineLinkHostsTheMinePage() {
        // Opened without extras and with no user logged in.
        MinePageActivity activity = track(Robolectric.buildActivity(MinePageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                fragment = (MineFragment) f;
            }
        }
        assertNotNull(fragment);
        // With no user logged in, the name field shows the login prompt text.
        assertEquals("请登录", fragment.presenter.nameText.getText().toString());
    }

    @Test
    public void commonDialogShowsItsTextsAndReportsTheConfirm() {
        AppCompatActivity activity = activity();
        final boolean[] confirmed = {false};
        CommonDialog dialog = new CommonDialog(activity);
        // Only a title and a confirm text are set, and the checks below find the cancel button
        // hidden.
        dialog.setTitleText("账号异常");
        dialog.setConfirmText("是");
        dialog.setListener(new CommonDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });
        dialog.bindContent().show();

        assertEquals("账号异常", dialog.titleView.getText().toString());
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        dialog.confirmButton.performClick();
        assertTrue(confirmed[0]);
    }

    @Test
    public void deviceTokenBroadcastReachesTheDeviceInfo() {
        // DeviceState is a shared holder, so its device info is replaced by a new DeviceInfo and
        // no earlier token remains.
        DeviceState state = DeviceState.DeviceStateHolder.INSTANCE;
        state.setDeviceInfo(new DeviceInfo());
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        DeviceTokenReceiver receiver = new DeviceTokenReceiver();
        // The receiver passes the token to a DeviceHolder that wraps the same state.
        receiver.setMListener(new DeviceHolder(state));
        manager.registerReceiver(receiver, new android.content.IntentFilter("com.selbelia.comp.shopping.devicetoken"));

        // sendBroadcastSync delivers before it returns, so the check needs no wait.
        manager.sendBroadcastSync(new Intent("com.selbelia.comp.shopping.devicetoken").putExtra("deviceToken", "token-1"));

        assertEquals("token-1", state.getDeviceInfo().getDeviceToken());
        // Unregistered so the receiver does not stay on the app-wide manager for later tests.
        manager.unregisterReceiver(receiver);
    }

    /**
     * Logs in as the default user U0001.
     */
    private void login() throws Exception {
        login(PHONE, "U0001");
    }

    /**
     * Asks the server for an SMS code, logs in with the code the server reports, and stores a
     * logged-in UserInfo with the ticket token and the given user code in UserSession. A second
     * call replaces the user.
     */
    private void login(String phone, String userCode) throws Exception {
        call("POST", "/api/login/sms-code", "userPhone=" + phone, null);
        JSONObject login = call("POST", "/api/login/sms", "userPhone=" + phone + "&code=" + server.getSmsCode(phone), null);
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setUserCode(userCode);
        user.setToken(login.getJSONObject("dataObj").getString("ticketTokenid"));
        UserSession.currentUser = user;
    }

    /** A finger at the view's centre, as the window delivers it. */
    private static void touch(View view, int... actions) {
        // Scrolls the view fully into its parent's visible area first, so the point touched below
        // lies inside the visible list.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Takes the centre in window coordinates, for example a 200×80 view at (40, 600) is
        // touched at (140, 640).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : actions) {
            // All events share one time stamp and point. They go to the root view, so parents such
            // as the RecyclerView can intercept them as they would in a window.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Drains the main looper so clicks posted by the view run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = track(Robolectric.buildActivity(AppCompatActivity.class));
        // The theme is set before setup so the content created in onCreate uses the app's theme.
        controller.get().setTheme(com.selbelia.comp.shopping.R.style.MainActivityTheme);
        return controller.setup().get();
    }

    private <T extends android.app.Activity> ActivityController<T> track(ActivityController<T> controller) {
        // Kept for tearDown, which destroys every tracked activity.
        hosts.add(controller);
        return controller;
    }

    private void host(Fragment fragment) {
        AppCompatActivity activity = activity();
        LinearLayout container = new LinearLayout(activity);
        // The container needs an id for the fragment transaction to place the fragment into.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow adds the fragment at once, and the idle after it runs the work the fragment
        // posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the test server and parses the JSON body. Form and token may be null.
     */
    private JSONObject call(String method, String path, String form, String token) throws Exception {
        return JSON.parseObject(TestServer.call(method, server.getBaseUrl() + path, form, token));
    }
}
