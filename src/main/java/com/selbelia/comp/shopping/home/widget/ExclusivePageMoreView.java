/*
 * Hosts a paged set of fragments whose setup and state live in an ExclusiveTabManager created in
 * init. The view forwards data loading, current-fragment lookups, scroll-top changes and teardown
 * to that manager, and guards each call with a null check on pageHelper. As a SuctionListener it
 * hands the current fragment's RecyclerView to a nested scroll parent and reacts when that parent
 * reports reaching the top.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import app.exclusive.ExclusiveTabManager;
import app.shop.scroll.ChildRecyclerProvider;
import app.shop.scroll.SuctionListener;

public class ExclusivePageMoreView extends BaseFrameLayout implements OnClickPositionListener, SuctionListener {
    /**
     * Created in init after inflation. bindViews receives this view once the layout's children
     * already exist.
     */
    public ExclusiveTabManager pageHelper;

    public void noRefreshFragment(boolean refresh) {
    }

    public void onAppChangeTab(boolean jumpFromResume) {
    }

    public void onPageResume() {
    }

    public void onPageStop() {
    }

    public void refreshCurrentFragment() {
    }

    /**
     * The flag is written only when it changes, but adapter.onSetup() runs on every call.
     */
    @Override
    public void onSuctionTop(boolean isTop) {
        if (pageHelper != null) {
            if (pageHelper.keepScrollPosition != isTop) {
                pageHelper.keepScrollPosition = isTop;
            }
            pageHelper.adapter.onSetup();
        }
    }

    public ExclusivePageMoreView(@NonNull Context context) {
        super(context);
    }

    public ExclusivePageMoreView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExclusivePageMoreView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void onPageDestroy() {
        if (pageHelper != null) {
            // Only the manager's listener list is cleared. pageHelper itself stays set, so later
            // calls still reach it.
            pageHelper.listeners.clear();
        }
    }

    @Override
    public void init(Context context, AttributeSet attributeSet) {
        FrameLayout.inflate(context, R.layout.exclusive_page_more, this);
        this.pageHelper = new ExclusiveTabManager(context);
        this.pageHelper.bindViews(this);
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }

    /**
     * deviceCode goes straight to setupPages. A call made before init has created the manager is
     * dropped.
     */
    public void setDataSource(String deviceCode) {
        if (pageHelper != null) {
            pageHelper.setupPages(deviceCode);
        }
    }

    public Fragment getCurrentFragment() {
        if (pageHelper != null) {
            return pageHelper.getCurrentFragment();
        }
        return null;
    }

    @Override
    public RecyclerView getCurrChildRecyclerView() {
        // Returns null when there is no manager, no current fragment, or a fragment that does not
        // implement ChildRecyclerProvider, so callers must handle null.
        Fragment currentFragment;
        RecyclerView recyclerView = null;
        if (pageHelper != null && (currentFragment = pageHelper.getCurrentFragment()) != null && (currentFragment instanceof ChildRecyclerProvider)) {
            recyclerView = ((ChildRecyclerProvider) currentFragment).getRecyclerView();
        }
        return recyclerView;
    }

    public int getScrollDistance(boolean finish) {
        return 0;
    }

    public void holdFragment(Fragment fragment) {
        // A null fragment leaves any earlier parentFragment in place rather than clearing it.
        if (pageHelper != null && fragment != null) {
            pageHelper.parentFragment = fragment;
        }
    }
}
