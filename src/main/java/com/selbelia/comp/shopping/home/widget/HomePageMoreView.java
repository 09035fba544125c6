/*
 * Hosts a tab strip and pager for the home page's lower tabs, keeping nearly all state in a
 * HomeTabController created in init. init wires the controller's container, tab layout, pager,
 * fragment list, filter popup and listeners. setDataSource and holdFragment forward rows and the
 * fragment to that controller. onSuctionTop stores the pinned state in the controller and notifies
 * its pager adapter. getCurrChildRecyclerView returns the current fragment's list when that
 * fragment is a ChildRecyclerProvider.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import app.exclusive.HomeTabController;
import app.exclusive.RecyclerAttachListener;
import app.exclusive.FenceActionHandler;
import app.exclusive.TabSelectionListener;
import app.home.widget.FilterPopup;
import app.home.widget.callback.EventMarker;
import app.shop.scroll.ChildRecyclerProvider;
import app.shop.scroll.SuctionListener;

import java.util.ArrayList;

public class HomePageMoreView extends BaseFrameLayout implements OnClickPositionListener, EventMarker, SuctionListener {


     /**
      * Created in init; the methods below check it for null before use.
      */
     public HomeTabController tabController ;

    public HomePageMoreView(@NonNull Context context) {
        super(context);
    }

    public HomePageMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The rows are forwarded as-is; binding is left to the controller.
     */
    public void setDataSource(Object object) {
        if(tabController != null){
            tabController.bindRows(object);
        }
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.homeage_more, this);

        tabController = new HomeTabController(context);
        HomeTabController controller = tabController;
        controller.containerView = this;
        LayoutInflater.from(controller.context);
        controller.tabLayout = findViewById(R.id.tablayout);
        controller.viewPager = findViewById(R.id.viewPagerMore);
        // Keeps up to two neighbouring pages alive on each side of the current one.
        controller.viewPager.setOffscreenPageLimit(2);
        // false stops the tab strip from following adapter data changes by itself.
        controller.tabLayout.setupWithViewPager(controller.viewPager, false);
        controller.fragments = new ArrayList<>();
        ImageView imageView = findViewById(R.id.home_icon_group);
        LinearLayout llHomeTabgroup = findViewById(R.id.home_tab_layout);
        controller.popupHelper = new FilterPopup(controller.context);
        // The icon's click handler gets the controller and the tab group layout, so it can act on
        // both.
        imageView.setOnClickListener(new FenceActionHandler(controller, llHomeTabgroup));
        controller.tabLayout.addOnTabSelectedListener(new TabSelectionListener(controller));
        //recyclerView吸顶监听
        addOnAttachStateChangeListener(new RecyclerAttachListener(controller));
    }

    public void holdFragment(Fragment fragment) {
       // A null fragment is ignored, leaving the previously held one in place.
       if(tabController != null && fragment != null){
           tabController.currentFragment = fragment;
       }
    }

    @Override
    public void onClickPosition(int position) {
        // Taps are handed to the shared dispatcher along with this view.
        ClickPositionDispatcher.dispatch(this, position);
    }

    @Override
    public void onSuctionTop(boolean isTop) {
        if(tabController != null){
            if (tabController.suppressScroll != isTop) {
                tabController.suppressScroll = isTop;
            }
            // Runs on every call, even when the pinned state did not change; the controller's
            // pagerAdapter must exist by then.
            tabController.pagerAdapter.onPageChanged();
        }
    }


    public Fragment getCurrentFragment() {
        if(tabController != null){
            return  tabController.getCurrentFragment();
        }
        return null;
    }

    public void refreshCurrentFragment() {

    }

    public void onPageResume() {

    }

    public void onPageStop() {

    }

    public int getScrollDistance(boolean finish) {
        return 0;
    }

    public void noRefreshFragment(boolean refresh) {
    }

    public void onAppChangeTab(boolean jumpFromResume) {
    }

    public void onPageDestroy() {
    }

    @Override
    public RecyclerView getCurrChildRecyclerView() {
        // Stays null when there is no controller or the current fragment is not a
        // ChildRecyclerProvider.
        RecyclerView currRecycler = null;

        if(tabController != null){
            Fragment fragment = tabController.getCurrentFragment();
            if (fragment instanceof ChildRecyclerProvider) {
                currRecycler = ((ChildRecyclerProvider) fragment).getRecyclerView();
            }
        }


        return currRecycler;
    }
}
