/*
 * Acts as a container-activity plugin that drives the bottom tab bar and the floating cart icon,
 * and reports tab usage to Beacon analytics. On create it binds the tab view, registers for
 * EventBus login events and builds the shared cart float. On resume it wires itself into the
 * TabManager singleton, which later hands over the tab fragments through onFragmentsReady.
 * restoreTab then picks a tab from the intent and routes it through onResult, the single place
 * where fragments are swapped, float visibility is set and homepage entry time is stamped. onStop
 * uses that time to report how long the homepage was shown, and onDestroy undoes the
 * registrations.
 */
package app.main.hometab;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.container.ContainerActivity;
import com.selbelia.comp.module.mainbox.ui.MainBoxActivity;
import com.selbelia.comp.module.mainbox.widget.HomeTabView;
import com.selbelia.comp.module.ui.floatview.FloatView;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusBean;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfoDataObj;
import com.tencent.beacon.event.open.BeaconReport;

import container.lifecycle.ContainerPlugin;

import app.api.service.HybridPageService;
import app.callback.StatusHandler;
import app.device.ui.dialog.CommonDialog;
import app.event.EventBusHelper;
import app.login.service.LoginPageRedirect;
import app.login.service.LoginService;
import app.shop.api.ApiActionCallback;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.shop.login.ILoginService;
import app.shop.login.UserSession;
import app.shopping.h5.H5PageHelper;
import app.flags.GlobalFlags;
import app.util.CollectionUtils;
import app.tabs.FragmentsListener;
import app.tabs.TabManager;
import app.tabs.TabRegistry;
import app.text.TextHelper;
import app.ui.floating.FloatLifecycleCallback;
import app.ui.floating.FloatViewClickListener;
import app.ui.floating.FloatViewManager;
import e.o.a.c.o.router.RouterNavigator;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页tab页管理器
 */
public class HomeTabController extends ContainerPlugin implements FragmentsListener, StatusHandler {
    /**
     * Set in onCreate; every later callback dereferences it, so onCreate must run before anything
     * else.
     */
    public ContainerActivity activity;
    /**
     * Tab route to tab page, supplied by onFragmentsReady; null until then, which restoreTab
     * guards against.
     */
    public ArrayMap<String, ApiActionCallback> fragments;
    public HomeTabView tabView;
    /**
     * Route of the tab currently shown; stays empty until onResult first shows a fragment, which
     * restoreTab treats as "nothing shown yet".
     */
    public String currentTabName = "";
    /**
     * Wall-clock millis when the homepage tab was last entered or the activity started, used by
     * onStop to compute dwell time.
     */
    public long enterTime;
    /**
     * Kept so onDestroy can unregister the exact callback instance registered in initCartFloat.
     */
    private FloatLifecycleCallback floatLifecycleCallback;

    @Override
    public void onCreate(ContainerActivity activity) {
        this.activity = activity;
        tabView = activity.findViewById(R.id.tab_view);
        // The activity is told about the tab view before the float is set up and before TabManager
        // wiring in onResume.
        activity.onTabViewReady(tabView);
        try {
            // Registration failures are swallowed so a failed subscribe does not abort setup of
            // the cart float.
            EventBusHelper.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCartFloat();
    }


    /**
     * 初始化购物车浮窗
     */
    public void initCartFloat() {
        // The float view lives in a process-wide singleton, so it is built only once and reused by
        // later activity instances.
        FloatViewManager floatViewManager = FloatViewManager.SingletonHolder.instance;
        Application application = activity.getApplication();
        if (floatViewManager.floatView == null) {
            floatViewManager.floatView = new FloatView(application);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // 右下角 (BOTTOM | END)
            params.gravity = Gravity.BOTTOM | Gravity.END;
            // Lifts the icon 180dp above the bottom edge so it sits above the tab bar area.
            params.bottomMargin = AppUtils.dpToPx(180.0F);
            floatViewManager.floatView.setLayoutParams(params);
        }
        floatLifecycleCallback = new FloatLifecycleCallback(floatViewManager);
        // A new callback is registered on every onCreate; onDestroy removes it, so create and
        // destroy must stay paired.
        application.registerActivityLifecycleCallbacks(floatLifecycleCallback);
        int width = AppUtils.dpToPx(70.0F);
        // The cart icon is a 70dp square.
        FloatViewManager.SingletonHolder.instance.addIconView(R.mipmap.cart_logo, new FrameLayout.LayoutParams(width, width));
        FloatViewClickListener listener = () -> {
            // Opens the cart route, then reports the float click as the entry source.
            RouterNavigator.openPage(activity, "cpshopping://cart/cartpage", 2);
            reportCartDetail();
        };
        FloatView floatView = FloatViewManager.SingletonHolder.instance.floatView;
        if (floatView != null) {
            floatView.setFloatViewListener(listener);
        }
        // Records this activity's class name in the manager's shared list.
        FloatViewManager.SingletonHolder.instance.activityNames.add(activity.getLocalClassName());
        updateBeaconUserId();

    }

    @Override
    public void onResume(ContainerActivity target) {
        TabManager tabManager = TabManager.getInstance();
        // TabManager is a singleton, so each resume rebinds its listeners and a fresh TabRegistry
        // to this instance before notifying tabs.
        tabManager.tabsListener = this;
        tabManager.tabUpdateListener = tabView;
        tabManager.tabPages = new TabRegistry();
        tabManager.notifyTabs();
        tabManager.updateMainEngineTab(true);
    }

    @Override
    public void onStart(ContainerActivity target) {
        super.onStart(target);
        // Resets the dwell-time start on each start, so a return from background counts from zero.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onStop(ContainerActivity target) {
        super.onStop(target);
        // Dwell time is reported only when the homepage tab is the one being left.
        if (!TextUtils.equals(currentTabName, "compshopping/main/tab/homepage")) {
            return;
        }
        long enterShopTime = System.currentTimeMillis();
        // Integer seconds, truncated: enterTime 10000 and now 75500 give 65500 ms, so 65.
        int onShopTime = (int) ((enterShopTime - enterTime) / 1000);
        String homePageLeaveType = "";
        // A zero enterTime means no start was recorded, so nothing is reported.
        if (enterTime > 0) {
            Context bg = activity;
            ActivityManager am;
            KeyguardManager km;
            boolean isBackground;
            boolean isScreenLocked;
            am = (ActivityManager) bg.getSystemService(Context.ACTIVITY_SERVICE);
            km = (KeyguardManager) bg.getSystemService(Context.KEYGUARD_SERVICE);
            isBackground = false;
            isScreenLocked = false;
            // Finds this app's own process entry; importance other than foreground or visible
            // counts as backgrounded, and the keyguard check catches screen lock.
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                if (TextUtils.equals(appProcess.processName, bg.getPackageName())) {
                    isBackground = (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
                    isScreenLocked = km.inKeyguardRestrictedInputMode();
                    break;
                }
            }
            // 退到后台或锁屏离开为1，其他为2
            if (isBackground || isScreenLocked) {
                homePageLeaveType =  "1";
            } else {
                homePageLeaveType = "2";
            }
            reportHomePageShow(onShopTime, homePageLeaveType);
        }
    }

    @Override
    public void onRestart(ContainerActivity target) {
        super.onRestart(target);
        // Re-applies float visibility after a restart, since the shared float may have been
        // changed by another activity meanwhile.
        boolean isShowFloat = TextUtils.equals(currentTabName, "compshopping/main/tab/homepage");
        FloatViewManager.SingletonHolder.instance.updateVisibility(activity, isShowFloat);
    }

    /**
     * 登录状态变更事件
     *
     * @param loginStatusChangedBean 登录事件数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean loginStatusChangedBean) {
        HybridPageService hybridService = AppUtils.findService(HybridPageService.class,
                "/compshopping/framework/service/hybrid");
        // The login change is forwarded only when the hybrid service exists and the top activity
        // is not the main box screen, so Beacon's user ID is refreshed only in that case.
        if (hybridService != null) {
            Activity activity = H5PageHelper.SharedHolder.INSTANCE.getTopActivity();
            if (activity != null && !(activity instanceof MainBoxActivity)) {
                JSONObject data = new JSONObject();
                data.put("isLogin", loginStatusChangedBean.isLogin());
                data.put("ticketTokenid", loginStatusChangedBean.getTicketTokenid());
                H5PageHelper.SharedHolder.INSTANCE.sendToTopPage("onLoginStatusChanged", data);
                updateBeaconUserId();
            }
        }
        // isLogin() is an int here; any value other than 1 is treated as logged out and refreshes
        // the main-engine tab with false.
        if (loginStatusChangedBean.isLogin() != 1) {
            TabManager.InstanceHolder.INSTANCE.updateMainEngineTab(false);
        }
    }


    /**
     * token到期监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(LoginStatusBean res) {
        ILoginService loginApi  = AppUtils.findService(ILoginService.class, "/cpshopping/service/login");
        if (loginApi != null) {
            // Here and in restoreTab, the UserTracker call is followed at once by a branch or
            // return; its effect depends on UserTracker itself.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            Activity activity = CollectionUtils.getTopActivity();
            // Assumes the found login service is the LoginService implementation; the cast throws
            // otherwise.
            LoginService loginService = (LoginService) loginApi;
            if (activity == null) {
                return;
            }
            // The session is cleared before the dialog shows, so the user is logged out whichever
            // button is pressed; the listener handles redirecting to the login page.
            loginService.logout(activity);
            final CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.cancelText = "否";
            commonDialog.confirmText = "是";
            commonDialog.titleText = "登录已过期，是否重新登录？";
            commonDialog.listener = new LoginPageRedirect(loginService, activity);
            // Texts and listener must be set before bindContent applies them and show displays the
            // dialog.
            commonDialog.bindContent();
            commonDialog.show();
        }
    }

    @Override
    public void onResult(String clickTab, int position, boolean fromClick) {
        // Position 0 marks the first tab as selected in the global flag.
        GlobalFlags.firstTabSelected = position == 0;
        ApiActionCallback fragment = fragments.get(clickTab);
        if (fragment == null) {
            // Unknown routes fall back to the device web tab; if that is also absent, the switch
            // is abandoned.
            fragment = fragments.get("compshopping/main/tab/web_device");
        }
        if (fragment == null) {
            TextHelper.join("showFragment tab ", clickTab, " fragment is not exist！");
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        // Only user clicks send the tab-switch event. A class name not listed below keeps tabIndex at -1
        // and reports the default "首页tab". Restored tabs instead get EXTRA_INTENT_PARAM, if one is
        // present.
        if (fromClick) {
            int tabIndex = -1;
            // Tab index comes from the fragment's simple class name, so renaming one of these
            // classes silently drops it to the default label.
            switch (fragment.getClass().getSimpleName()) {
                case "DeviceWebFragment":
                    tabIndex = 0;
                    break;
                case "DiscoverFragment":
                    tabIndex = 1;
                    break;
                case "MainEngineFragment":
                    tabIndex = 2;
                    break;
                case "HomeFragment":
                    tabIndex = 3;
                    break;
                case "MineFragment":
                    tabIndex = 4;
                    break;
                default:
                    break;
            }
            String tabName = "首页tab";
            switch (tabIndex) {
                case 0:
                    tabName = "设备";
                    break;
                case 1:
                    tabName = "发现";
                    break;
                case 2:
                    tabName = "主机商城";
                    break;
                case 3:
                    tabName = "商城首页";
                    break;
                case 4:
                    tabName = "我的";
                    break;
                default:
                    break;
            }
            HashMap<String, String> attributes = TextHelper.singletonHashMap("button_name", tabName);
            BeaconEventReporter.reportEvent(activity, "HomePageSwicthTabClick", attributes);

        } else {
            // For restored tabs, a non-empty EXTRA_INTENT_PARAM is passed to the fragment before
            // it is shown.
            Intent intent = activity.getIntent();
            if (intent != null) {
                String extraIntentParam = intent.getStringExtra("EXTRA_INTENT_PARAM");
                if (!TextUtils.isEmpty(extraIntentParam)) {
                    fragment.onMessage(extraIntentParam);
                }
            }
        }
        // Reselecting the tab already shown skips the swap; an empty route always passes this
        // check. Fragments that are not Fragment instances are never shown.
        if ((TextUtils.isEmpty(clickTab) || !TextUtils.equals(clickTab, currentTabName)) && (fragment instanceof Fragment)) {
            currentTabName = clickTab;
            activity.showFragment((Fragment) fragment);
            fragment.attach(fragment);
            // Publishes the shown page under "currentPage" in the plugin's extras.
            extras.put("currentPage", fragment);
            boolean isShowFloat = TextUtils.equals(currentTabName, "compshopping/main/tab/homepage");
            FloatViewManager.SingletonHolder.instance.updateVisibility(activity, isShowFloat);
            // Entering the homepage restarts the dwell timer used by onStop.
            if (isShowFloat) {
                enterTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onDestroy(ContainerActivity target) {
        // Clears the shared map handed in by onFragmentsReady, dropping this plugin's references
        // to the tab pages.
        if (fragments != null) fragments.clear();
        EventBusHelper.getDefault().unregister(this);
        if (floatLifecycleCallback != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(floatLifecycleCallback);
            floatLifecycleCallback = null;
        }
    }

    /**
     * Sends the homepage dwell seconds and leave type ("1" background or locked, "2" otherwise) as
     * one HomePageShow event.
     */
    public final void reportHomePageShow(int time, String homePageLeaveType) {
        Map<String, String> map = new HashMap<>();
        map.put("time", String.valueOf(time));
        map.put("page_name", "商城首页");
        map.put("homepage_leave_type", homePageLeaveType);
        BeaconEventReporter.reportEvent(activity, "HomePageShow", map);
    }

    /**
     * 更新信标统计中用户ID
     */
    public final void updateBeaconUserId() {
        String phoneNumber = null;
        // Prefers the phone on the session user; otherwise parses the user's JSON data object with
        // fastjson and takes the phone from there.
        if (UserSession.currentUser != null && !TextUtils.isEmpty(UserSession.currentUser.getUserPhone())) {
            phoneNumber = UserSession.currentUser.getUserPhone();
            TextHelper.newStringBuilderFrom("setUId  UserPhone=").append(UserSession.currentUser.getUserPhone()).toString();
        } else if (UserSession.currentUser != null && !TextUtils.isEmpty(UserSession.currentUser.getDataObj())) {
            UserInfoDataObj userInfoDataObj = JSON.parseObject(UserSession.currentUser.getDataObj(), UserInfoDataObj.class);
            TextHelper.newStringBuilderFrom("setUId  userInfoDataObj.UserPhone=").append(userInfoDataObj.getUserPhone()).toString();
            phoneNumber = userInfoDataObj.getUserPhone();
        }
        // Beacon's user ID is the phone prefixed with "phone:", also when neither source gave a
        // phone.
        String userId = TextHelper.concat("phone:", phoneNumber);
        BeaconReport.getInstance().setUserID(userId);
    }

    @Override
    public void onFragmentsReady(ArrayMap<String, ApiActionCallback> fragments) {
        // Arrives after onResume wired this plugin as the tabs listener; the tab view starts
        // forwarding clicks to onResult only from here.
        this.fragments = fragments;
        tabView.setTabChangeListener(this);
        restoreTab();
    }

    @Override
    public void onNewIntent(ContainerActivity target, Intent intent) {
        // Replaces the stored intent so restoreTab reads the new KEY_FRAGMENT_ID and
        // EXTRA_INTENT_PARAM.
        target.setIntent(intent);
        restoreTab();
    }

    public final void restoreTab() {
        if (fragments == null || fragments.size() == 0) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        Intent i = activity.getIntent();
        if (i != null) {
            // Tab choice order: KEY_FRAGMENT_ID, then the tab already shown, then the device web
            // tab on first launch.
            String clickTab = i.getStringExtra("KEY_FRAGMENT_ID");
            if (TextUtils.isEmpty(clickTab)) {
                if (TextUtils.isEmpty(currentTabName)) {
                    clickTab = "compshopping/main/tab/web_device";
                } else {
                    clickTab = currentTabName;
                }
            }
            // selectTab updates the bar and returns the position that onResult stores in the
            // first-tab flag.
            onResult(clickTab, tabView.selectTab(clickTab), false);
        }
    }

    /**
     * 上报购物车详情事件
     */
    public void reportCartDetail() {
        // Tags the cart opening with the float as its source page.
        HashMap<String, String> attributes = TextHelper.singletonHashMap("last_page_name", "浮框");
        BeaconEventReporter.reportEvent(activity, "ShoppingCartDetail", attributes);
    }
}
