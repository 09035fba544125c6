/*
 * Shows a tab bar built from TabInfor data and reports tab clicks to one StatusHandler.
 * onUpdateTab rebuilds the shared tabs list, and each tab's id becomes its label. The click
 * callback and selectTab then find tabs in that same list by index or label. The current focus is
 * kept across a rebuild only when the tab at that position is unchanged.
 */
package com.selbelia.comp.module.mainbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selbelia.comp.module.mainbox.tab.TabInfor;
import com.selbelia.comp.module.ui.widget.tabbar.TabBarView;

import app.callback.StatusHandler;
import app.shop.analytics.UserTracker;
import app.tabs.TabListener;
import app.ui.tab.TabItem;
import com.selbelia.comp.module.ui.widget.tabbar.interfaces.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTabView extends TabBarView implements TabListener {
    /**
     * Receives each click as tab label, index and init flag; while null, clicks are not reported.
     */
    public StatusHandler tabChangeListener;
    public final List<TabItem> tabs = new ArrayList<>();
    public Context context;

    public HomeTabView(Context context) {
        super(context);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void onTabLongPress(){

    }

    public void initView(Context context) {
        this.context = context;
        //配置TabBar的切换监听器
        this.setOnTabChangeListener(new OnTabChangeListener() {
            @Override
            public boolean onTabClick(View v, int index, boolean init) {
                if (tabChangeListener != null) {
                    tabChangeListener.onResult(tabs.get(index).label, index, init);
                }
                return false;
            }
        });
        // Set on the whole bar, so the tag checked is the bar's own; the hook runs only for tag 0
        // in a non-release build.
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(v.getTag()!=null){
                    if(UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()
                            && (int)v.getTag() ==0) {
                        onTabLongPress();
                    }
                }
                return false;
            }
        });

    }

    public void setTabChangeListener(StatusHandler listener) {
        tabChangeListener = listener;
    }

    @Override
    public void onUpdateTab(@Nullable List<TabInfor> data) {
        // A null list leaves tabs and focus untouched; an empty list clears the tabs and sets
        // focus 0.
        if (data == null) {
            return;
        }
        //重新设置tabs
        int focusIndex = getFocusIndex();
        int newfocusIndex;
        if ((focusIndex < tabs.size()) && (focusIndex < data.size()) && tabs.get(focusIndex).label.equals(data.get
                (focusIndex).getTabId())) {
            newfocusIndex = focusIndex;
        } else {
            newfocusIndex = 0;
        }
        tabs.clear();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                TabInfor tabInfor = data.get(i);
                TabItem tabItem = new TabItem(context
                        , tabInfor.getText(), tabInfor.getNormalResource(), tabInfor.getClickedResource());
                tabItem.label = tabInfor.getTabId();
                tabs.add(tabItem);
            }
        }
        setTab(tabs).setNormalFocusIndex(newfocusIndex);
    }

    //返回选中tab下标
    public int selectTab(String tabId) {
        // Returns 0 both for a match at the first tab and for no match; with no match the focus is
        // left unchanged.
        int index = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(tabId, tabs.get(i).label)) {
                setNormalFocusIndex(i);
                index = i;
                break;
            }
        }
        return index;
    }
}
