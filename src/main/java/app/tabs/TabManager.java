/*
 * Process-wide holder of the main tab set. Callers set tabPages and the two listeners, and
 * notifyTabs pushes the current tab list and page map to whichever listeners are set.
 * updateMainEngineTab reads the openZJ switch. When the switch value disagrees with whether slot 2
 * holds the main-engine tab, it inserts that tab and its page at index 2 or removes them, then
 * notifies the listeners.
 */
package app.tabs;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selbelia.comp.shopping.module.domainservice.tabpage.TabConfig;

import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.shop.analytics.UserTracker;
import app.shop.api.ApiActionCallback;
import app.shop.tab.TabProvider;
import app.util.AppUtils2;

import androidx.fragment.app.FragmentTransaction;

public class TabManager {

    public FragmentsListener tabsListener;
    public TabListener tabUpdateListener;

    /**
     * Must be set before notifyTabs is called, because notifyTabs reads its lists directly.
     */
    public TabRegistry tabPages;

    private TabManager() {
    }

    /**
     * Initialization-on-demand holder: the instance is created on the first getInstance call, and
     * class loading makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final TabManager INSTANCE = new TabManager();
    }

    public static TabManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final void notifyTabs() {
        if (tabUpdateListener != null) {
            tabUpdateListener.onUpdateTab(tabPages.tabs);
        }

        if (tabsListener != null) {
            tabsListener.onFragmentsReady(tabPages.fragments);
        }
    }

    public final void updateMainEngineTab(boolean isRequest) {
        // If no config service is registered under this key, the tabs are left unchanged.
        SwitchService switchService = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (switchService != null) {
            SwitchService.SwitchHandler openZJ = new SwitchService.SwitchHandler(false) {
                @Override
                public void onSwitch(boolean newValue) {
                    // tabPages is read when the switch value arrives, not when the request is
                    // made, so the registry in place at that moment is the one updated.
                    final TabRegistry tabRegistry = tabPages;
                    if (tabRegistry != null) {
                        // Presence is judged only by the tab at index 2, so the list needs at
                        // least three tabs. For example, if all four providers gave tabs (device,
                        // discover, home, user), slot 2 is home and the main-engine tab counts as
                        // absent.
                        boolean hasMainEngine = TextUtils.equals(tabRegistry.tabs.get(2).getTabId(), "compshopping/main/tab/mainEngine");

                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                        boolean changed = false;

                        if (newValue != hasMainEngine) {
                            if (newValue) {
                                TabProvider tp = AppUtils2.getService(TabProvider.class, "/compshopping/framework/service/tab/norlaro");
                                if (tp != null && tp.getTabConfig() != null) {
                                    TabConfig<ApiActionCallback> ch = tp.getTabConfig();
                                    if (ch.getTab() != null) {
                                        // The tab and its page are added together, so the list and
                                        // map stay in step. If the provider has no tab, nothing is
                                        // added and listeners are not told.
                                        tabRegistry.tabs.add(2, tabRegistry.toTabInfor(ch.getTab()));
                                        tabRegistry.fragments.put(ch.getPageUrl(), ch.getPageFactory().parse(ch.getPageUrl()));
                                        changed = true;
                                    }
                                }
                            } else {
                                // Removes the tab at index 2, which the check above has shown is
                                // the main-engine tab.
                                tabRegistry.tabs.remove(2);
                                ApiActionCallback fragment = tabRegistry.fragments.remove("compshopping/main/tab/mainEngine");
                                // A removed page that is a Fragment is also taken out of its
                                // parent FragmentManager. Failures there, such as a fragment not
                                // attached to any manager, are printed and otherwise ignored.
                                if (fragment instanceof Fragment) {
                                    try {
                                        Fragment tabFragment = (Fragment) fragment;
                                        FragmentTransaction transaction = tabFragment.getParentFragmentManager().beginTransaction();
                                        transaction.remove(tabFragment);
                                        transaction.commit();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                changed = true;
                            }
                        }

                        // Listeners are notified only when a tab was actually added or removed.
                        if (changed) {
                            notifyTabs();
                        }
                    }
                }
            };

            ((ConfigServiceImpl) switchService).getConfig("openZJ", isRequest, openZJ);
        }
    }
}
