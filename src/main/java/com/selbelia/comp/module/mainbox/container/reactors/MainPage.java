/*
 * Drives the main tab screen of the container activity. onAttach binds the tab view, registers for
 * EventBus events and sets up the shared floating view. onResume2 feeds a default configuration
 * through the dynamic engine, which hands tabs to the tab view and pages back to onPagesReady;
 * that method binds the pages and picks the starting tab from the intent. Tab switches then flow
 * through onTabIntercept and onTabSelected into updateCurrentPage, which keeps currentIndex, the
 * shared "currentPage" entry and the float view's visibility in step. Two main-thread subscribers
 * forward login changes to the top hybrid page and prompt for re-login when the token expires.
 */
package com.selbelia.comp.module.mainbox.container.reactors;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSONObject;
import app.util.AppUtils2;
import com.selbelia.comp.module.framework.hybrid.HybridLauncherService;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.hal.service.SanyHybridLauncherService;
import com.selbelia.comp.module.login.router.LoginService;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.container.AdapterObserver;
import com.selbelia.comp.module.mainbox.container.ContainerActivity;
import com.selbelia.comp.module.mainbox.main.TabContainer;
import com.selbelia.comp.module.mainbox.tab.DefaultConfiguration;
import com.selbelia.comp.module.mainbox.tab.DynamicEngine;
import com.selbelia.comp.module.mainbox.tab.FrameConfiguration;
import com.selbelia.comp.module.mainbox.ui.MainBoxActivity;
import com.selbelia.comp.module.mainbox.widget.HomeTabView;
import com.selbelia.comp.module.mainbox.widget.KeyDownView;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.dialog.CommonDialog;
import com.selbelia.comp.module.ui.floatview.FloatView;
import com.selbelia.comp.module.ui.floatview.FloatViewManager;
import com.selbelia.comp.module.ui.floatview.IFloatViewListener;
import com.selbelia.comp.moule.mpass.hybrid.NebuleLaunchHybridResource;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;
import com.selbelia.comp.shopping.module.domainservice.login.INewLoginService;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusBean;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;

import app.shop.module.base.floatview.lifecycle.FloatViewLifecycleCallbacks;
import app.shop.module.base.login.dialog.LoginExpiredListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPage extends AdapterObserver implements FrameConfiguration.Page, TabContainer.ChangeListener {

    public ContainerActivity activity;
    public HomeTabView tabView;
    public IMainTabInterface[] pages;// 外部传入的标签集合
    /**
     * Static so the callbacks registered by one instance can be found and unregistered by the next
     * one that attaches.
     */
    private static FloatViewLifecycleCallbacks floatViewLifecycleCallbacks;

    @Override
    public void onAttach(ContainerActivity activity) {
        this.activity = activity;
        tabView = activity.findViewById(R.id.tab_view);
        tabView.setMainPage(this);
        activity.setTabView(tabView);
        // EventBus throws if this object is already registered; catching it lets initFloatView
        // still run.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initFloatView();
    }

    public void initFloatView() {
        FloatViewManager floatViewManager = FloatViewManager.Holder.INSTANCE;
        Application application = activity.getApplication();
        // The float view is a shared singleton, so it and its layout are set up only once.
        if (floatViewManager.floatView == null) {
            floatViewManager.floatView = new FloatView(application);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END; // 右下角
            layoutParams.bottomMargin = DisplayUtil.dp2px(180.0F);
            floatViewManager.floatView.setLayoutParams(layoutParams);
        }
        // Removes the previous registration first, so repeated attaches never stack several
        // callbacks on the application.
        if (floatViewLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(floatViewLifecycleCallbacks);
        }
        floatViewLifecycleCallbacks = new FloatViewLifecycleCallbacks(floatViewManager);
        application.registerActivityLifecycleCallbacks(floatViewLifecycleCallbacks);

        int size = DisplayUtil.dp2px(45f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        FloatViewManager.Holder.INSTANCE.addImageView(R.mipmap.cart_logo, params);
        FloatViewManager listenerManager = FloatViewManager.Holder.INSTANCE;
        // The lambda reads the activity field at tap time, so the jump starts from whichever
        // activity was last attached.
        IFloatViewListener listener = () -> {
            // 跳转到购物车
            SchemeJumpimp.Holder.INSTANCE.jump(activity, "cpshopping://cart/cartpage", 2);
        };
        FloatView floatView = listenerManager.floatView;
        if (floatView != null) {
            floatView.setFloatViewListener(listener);
        }
        FloatViewManager.Holder.INSTANCE.localClassNames.add(activity.getLocalClassName()); // 将此界面加入白名单
    }

    @Override
    public void onResume2(ContainerActivity activity) {
        // Because engine.page is set to this, the onPagesReady call below lands synchronously in
        // this object's onPagesReady. Tabs are pushed before pages, so the tab view already holds
        // the new tabs when the fragment is selected.
        DynamicEngine engine = DynamicEngine.Holder.INSTANCE;
        HomeTabView frameCallback = tabView;
        engine.page = this;
        engine.tab = frameCallback;
        // A fresh configuration is built on every call, so pages are re-supplied and the
        // intent-based selection runs again on each onResume2.
        engine.configuration = new DefaultConfiguration();
        FrameConfiguration.Tab tab = engine.tab;
        if (tab != null) {
            tab.onUpdateTab(((DefaultConfiguration) engine.configuration).getTabs());
        }
        FrameConfiguration.Page page = engine.page;
        if (page != null) {
            page.onPagesReady(((DefaultConfiguration) engine.configuration).getPages());
        }
    }

    /**
     * 根据跳转参数，选择展示哪个Fragment
     * KEY_FRAGMENT_SCHEME：按scheme映射Fragment的位置
     * KEY_FRAGMENT_ID：按从1开始的序号指定Fragment的位置
     */
    public final void selectFragmentFromIntent() {
        // Nothing can be selected until onPagesReady has stored the pages.
        if (pages == null) return;
        Intent intent = activity.getIntent();
        if (intent == null) return;
        String scheme = intent.getStringExtra("KEY_FRAGMENT_SCHEME");
        int index = 0;
        // A non-empty scheme takes priority; KEY_FRAGMENT_ID is read only when no scheme is given.
        if (!TextUtils.isEmpty(scheme)) {
            index = tabView.mapIndex(scheme);   //将scheme对应 到index
        } else {
            String sequenceIndex = intent.getStringExtra("KEY_FRAGMENT_ID");
            boolean isInteger = true;
            if (!TextUtils.isEmpty(sequenceIndex)) {
                // Any non-digit character, including a minus sign or a space, marks the value as
                // not an integer. Value then stays 0, giving index -1.
                for (int i = sequenceIndex.length() - 1; i >= 0; i--) {
                    if (!Character.isDigit(sequenceIndex.charAt(i))) {
                        isInteger = false;
                        break;
                    }
                }
            } else {
                isInteger = false;
            }
            int value = 0;
            if (isInteger) {
                sequenceIndex = sequenceIndex != null && sequenceIndex.contains(" ") ? sequenceIndex.trim() : sequenceIndex;
                try {
                    // An all-digit string too large for an int, such as "99999999999", throws here
                    // and falls back to 0, which becomes index -1.
                    value = Integer.parseInt(sequenceIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = 0;
                }
            }
            // The extra is 1-based: "3" gives index 2, the third tab, and "0" gives -1.
            index = value - 1;
        }
        // 首次进入时默认展示第一个Tab
        if (currentIndex == -1) {
            // currentIndex is set here without going through updateCurrentPage, so the shared
            // "currentPage" entry and float visibility are not touched by this branch.
            currentIndex = 0;
            index = 0;
        }
        // A negative index, from a bad or zero id or from mapIndex returning a negative value,
        // keeps the current tab unchanged.
        if (index < 0) return;
        tabView.changeFragment(index, false);
        tabView.setNormalFocusIndex(index);
    }

    @Override
    public void onStop(ContainerActivity activity) {
        super.onStop(activity);
    }

    @Override
    public void onResume(ContainerActivity activity) {
        super.onResume(activity);
        KeyDownView keyDownView = activity.findViewById(R.id.keydown_view);
        keyDownView.onResume();
    }

    @Override
    public void onFinish(ContainerActivity activity) {
        // Pairs with the registration in onAttach, so events stop reaching this object once the
        // activity finishes.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean loginStatusChangedBean) {
        SanyHybridLauncherService sanyHybridLauncherService =
                AppUtils2.getService(SanyHybridLauncherService.class, "/compshopping/framework/service/hybrid");
        if (sanyHybridLauncherService != null) {
            HybridLauncherService hybridLauncherService = (HybridLauncherService) sanyHybridLauncherService;
            Activity topActivity = NebuleLaunchHybridResource.Holder.INSTANCE.getTopActivity();
            // The payload is sent only when the top activity exists and is not the main box
            // screen. It goes to the top page under the event name "onLoginStatusChanged",
            // carrying isLogin and ticketTokenid.
            if (topActivity != null && !(topActivity instanceof MainBoxActivity)) {
                JSONObject param = new JSONObject();
                param.put("isLogin", loginStatusChangedBean.isLogin());
                param.put("ticketTokenid", loginStatusChangedBean.getTicketTokenid());
                NebuleLaunchHybridResource.Holder.INSTANCE.sendToTopPage( "onLoginStatusChanged", param);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpired(final LoginStatusBean jumpLoginPageBean) {
        INewLoginService newLoginService =
                AppUtils2.getService(INewLoginService.class, "/cpshopping/service/login");
        if (newLoginService != null) {
            PayService.log("com.selbelia.comp.module.mainbox.container.reactors.MainPage", "event jump login Page");
            final Activity topActivity = DisplayUtil.getTopActivity();
            final LoginService loginService = (LoginService) newLoginService;
            if (topActivity != null) {
                // The user is logged out before the dialog appears, so declining the prompt still
                // leaves them logged out.
                loginService.logout(topActivity);
                CommonDialog dialog = new CommonDialog(topActivity);
                dialog.negativeText = "否";
                dialog.positiveText = "是";
                dialog.title = "登录已过期，是否重新登录？";
                dialog.listener = new LoginExpiredListener(loginService, topActivity);
                // The dialog views are filled from its fields by hand.
                if (TextUtils.isEmpty(dialog.title)) {
                    // The dialog's views are filled in by hand from the fields set just above.
                    dialog.titleView.setVisibility(View.GONE);
                } else {
                    dialog.titleView.setVisibility(View.VISIBLE);
                    dialog.titleView.setText(dialog.title);
                }
                // message is not assigned in this method, so the message view is shown only if
                // CommonDialog supplies a value.
                if (TextUtils.isEmpty(dialog.message)) {
                    dialog.messageView.setVisibility(View.GONE);
                } else {
                    dialog.messageView.setVisibility(View.VISIBLE);
                    dialog.messageView.setText(dialog.message);
                }
                if (!TextUtils.isEmpty(dialog.negativeText)) {
                    dialog.negativeButton.setVisibility(View.VISIBLE);
                    dialog.negativeButton.setText(dialog.negativeText);
                    dialog.negativeButton.setOnClickListener(dialog);
                    if (!TextUtils.isEmpty(dialog.negativeTextColor)) {
                        // Text colours are applied only when a colour string is present; the
                        // service lookup turns that string into the colour value.
                        dialog.negativeButton.setTextColor(AppUtils2.getService(dialog.negativeTextColor));
                    }
                } else {
                    dialog.negativeButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dialog.positiveText)) {
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                    dialog.positiveButton.setText(dialog.positiveText);
                    dialog.positiveButton.setOnClickListener(dialog);
                    if (!TextUtils.isEmpty(dialog.positiveTextColor)) {
                        dialog.positiveButton.setTextColor(AppUtils2.getService(dialog.positiveTextColor));
                    }
                } else {
                    dialog.positiveButton.setVisibility(View.GONE);
                }
                // The divider separating the two buttons appears only when both are shown; with
                // both texts set above, it is visible here.
                if (!TextUtils.isEmpty(dialog.negativeText) && !TextUtils.isEmpty(dialog.positiveText)) {
                    dialog.buttonDivider.setVisibility(View.VISIBLE);
                } else {
                    dialog.buttonDivider.setVisibility(View.GONE);
                }
                dialog.show();
            }
        }
    }

    @Override
    public void onNewIntent(ContainerActivity activity, Intent intent) {
        // The new intent is stored before selection, because selectFragmentFromIntent reads its
        // extras from activity.getIntent().
        activity.setIntent(intent);
        selectFragmentFromIntent();
    }

    /**
     * Holds -1 until the first tab is chosen; selectFragmentFromIntent uses -1 to detect first
     * entry and forces tab 0.
     */
    public int currentIndex = -1;
    @Override
    public boolean onTabIntercept(IMainTabInterface page,int tabIndex, boolean invalid) {
        if (!invalid) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String intentParams = intent.getStringExtra("EXTRA_INTENT_PARAM");
                if (!TextUtils.isEmpty(intentParams)) {
                    page.selectTab(intentParams);
                }
            }
        }

        if(tabView.getCurrentFragment() != null && tabIndex == currentIndex) {
            return true;
        }

        // Fragment pages are added to the activity. If the page differs from the one at
        // currentIndex, removeChild is called on both. updateCurrentPage then runs only when the
        // tab index actually changes.
        if (page instanceof Fragment) {
            activity.addFragment((Fragment) page);

            if (page != null && pages != null) {
                IMainTabInterface IMainTabInterface2 = pages[currentIndex];
                if (IMainTabInterface2 != page) {
                    page.removeChild(page);
                    IMainTabInterface2.removeChild(page);
                }
            }
            if (tabIndex == currentIndex) {
                return false;
            }

            updateCurrentPage(tabIndex);
        }
        return false;
    }

    public final void updateCurrentPage(int tabIndex) {
        currentIndex = tabIndex;
        Map<String, Object> sharedData = AdapterObserver.sharedData;
        // Other observers read the current page through the shared map; the entry is null while
        // pages are not yet set.
        sharedData.put("currentPage", pages == null ? null : pages[currentIndex]);

        // The float view is visible only while tab index 2 is current: switching to 2 shows it,
        // and switching to 0 hides it.
        FloatViewManager.Holder.INSTANCE.setFloatVisible(activity, tabIndex ==2);
    }

    /**
     * Tab选择回调
     */
    @Override
    public void onTabSelected(IMainTabInterface page, boolean reselect) {
        // Pages are matched by identity, so a page object not in the array leaves currentIndex
        // unchanged.
        if (pages == null) return;
        for (int index = 0; index < pages.length; index++) {
            if (page == pages[index]) {
                updateCurrentPage(index);
            }
        }
    }

    @Override
    public void onActivityResult(ContainerActivity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Page构建好后，将其交给TabView完成列表绑定
     */
    @Override
    public void onPagesReady(IMainTabInterface[] pages) {
        // Pages are stored and bound before selection, because selectFragmentFromIntent returns
        // early while pages is null.
        this.pages = pages;
        tabView.setPages(this.pages);
        tabView.addTabChangeListener(this);
        selectFragmentFromIntent();
    }
}
