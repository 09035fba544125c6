/*
 * Hosts the device-type tabs of the home page. On create it gets a DeviceTypeViewModel scoped to
 * this fragment, looks up its views, wires clicks and pull-to-refresh, then observes the view
 * model and starts loading. Each non-empty type list rebuilds the ViewPager2 pages and their tabs
 * and selects the first tab. The child list fragments share this view model: they push a scroll
 * progress that fades and recolours the top bar, and store results whose arrival ends the
 * pull-to-refresh here. A refresh request goes to the child for the selected tab through
 * listFragments.
 */
package com.selbelia.comp.shopping.norlaro.main;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.CollectionUtils;

import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;

import norlaro.main.adapters.DeviceTabPagerAdapter;
import norlaro.main.adapters.DeviceTypeTabConfigurator;
import norlaro.main.adapters.DeviceTypeViewModel;
import norlaro.main.adapters.TabStyleListener;

import java.util.List;

/**
 * 首页-主机
 */
public class MainEngineFragment extends BaseMainFragment {
    /**
     * 顶部分类tip
     */
    public TabLayout tabLayout;
    /**
     * 顶部tabContainer
     */
    public View tabLayoutContainer;
    /**
     * 顶部分类entry
     */
    public ImageView classifyEntry;
    /**
     * 顶部搜索entry
     */
    public ImageView searchEntry;
    /**
     * Placeholder shown until the first type list arrives; the observer then clears its background
     * and hides it.
     */
    public View frameworkView;
    /**
     * tip对应的列表
     */
    public ViewPager2 viewPager;
    /**
     * 网络异常view
     */
    public DataEmptyOrErrorView netErrorView;
    /**
     * Pull-to-refresh wrapper, enabled only after a non-empty type list and closed by
     * unusedFlagLiveData, or by refreshSelectedTab on an empty list or an error.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreate with this fragment as owner, so a child asking ViewModelProvider for its
     * parent fragment gets this same instance.
     */
    public DeviceTypeViewModel viewModel;

    /**
     * <code, fragment>
     */
    public final ArrayMap<String, MainEngineListFragment> listFragments = new ArrayMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_main_engin;
    }

    @Override
    public void initListener() {
        super.initListener();
        classifyEntry.setOnClickListener(v -> RouterNavigator.openPageWithParams(hostActivity,
                ApiUrls.h5Url("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/platform/index"), null, 1));
        searchEntry.setOnClickListener(v -> RouterNavigator.openPageWithParams(hostActivity, "cpshopping://machine/search/searchpage", null, 2));
        // Retry acts only when the view reports an error rather than empty data; with empty data a
        // click does nothing.
        netErrorView.clickListener = isDataEmpty -> {
            if (!isDataEmpty) {
                loadData();
            }
        };
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested());
    }

    @Override
    public void initData() {
        // The listeners and observers use these views, so they must be looked up before
        // initListener and initView touch them.
        tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayoutContainer = rootView.findViewById(R.id.tabLayoutContainer);
        classifyEntry = rootView.findViewById(R.id.ivClassifyEntry);
        searchEntry = rootView.findViewById(R.id.ivSearchEntry);
        viewPager = rootView.findViewById(R.id.viewPager);
        netErrorView = rootView.findViewById(R.id.netErrorView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        frameworkView = rootView.findViewById(R.id.frameworkView);
    }

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    /**
     * 刷新当前tab下的list
     */
    public final void refreshSelectedTab() {
        try {
            final List<DeviceTypeInfo> list = viewModel.typeListLiveData.getValue();
            // When the list is empty there is no tab to reload, so the refresh is closed at
            // once.
            if (CollectionUtils.isEmpty(list)) {
                refreshLayout.finishRefresh();
                return;
            }
            // getSelectedTabPosition returns -1 when no tab is selected, so list.get throws and
            // the catch below closes the refresh. When the code has no entry in listFragments,
            // nothing is refreshed here.
            final MainEngineListFragment f = listFragments.get(list.get(this.tabLayout.getSelectedTabPosition()).typeCode);
            if (f != null) f.refreshData();
        } catch (Exception e) {
            refreshLayout.finishRefresh();
            e.printStackTrace();
        }
    }

    private void onRefreshRequested() {
        refreshSelectedTab();
    }

    @Override
    public void initView() {
        viewModel.typeListLiveData.observe(this.getViewLifecycleOwner(), typeList -> {
            if (frameworkView.getVisibility() == View.VISIBLE) {
                frameworkView.setBackground(null);
                frameworkView.setVisibility(View.GONE);
            }
            NewLoadingDialog.dismissDialog();
            // The dialog is dismissed before this check, so it closes on both branches. When the
            // list is empty, pull-to-refresh stays off and no tabs are built.
            if (CollectionUtils.isEmpty(typeList)) {
                refreshLayout.setEnableRefresh(false);
                return;
            }
            netErrorView.hideView();
            refreshLayout.setEnableRefresh(true);
            // A new adapter is set on every non-empty list, so the pages are rebuilt from typeList
            // each time it changes.
            viewPager.setAdapter(new DeviceTabPagerAdapter(this,
                    this.getChildFragmentManager(),
                    this.getLifecycle(),
                    typeList));
            //配置顶部tabLayout
            new TabLayoutMediator(tabLayout,
                    viewPager,
                    true,
                    new DeviceTypeTabConfigurator(this, typeList)).attach();
            tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
            // Selecting tab 0 explicitly puts the pager on the first type after the adapter is
            // replaced.
            final TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) tab.select();
        });
        //相应滚动状态变化，控制顶部tab的显示状态
        viewModel.scaleLiveData.observe(this.getViewLifecycleOwner(), progress -> {
            // Progress comes from the child lists and is capped at 1.0; above 0.9 the bar switches
            // to dark text and icons, otherwise white. Example: 0.95 gives alpha 0.95, black
            // selected text, grey unselected text and black icons, while 0.5 gives alpha 0.5 and
            // all white.
            tabLayoutContainer.setAlpha(progress);
            final int unselectColorRes = progress > 0.9f ? R.color.color_71737A : R.color.white;
            final int selectColorRes = progress > 0.9f ? R.color.black : R.color.white;
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                // Only tabs whose custom view is a TextView are recoloured.
                if (tab != null && tab.getCustomView() instanceof TextView) {
                    ((TextView) tab.getCustomView()).setTextColor(CollectionUtils.getColor(tab.isSelected() ? selectColorRes : unselectColorRes));
                }
            }
            searchEntry.setImageResource(progress > 0.9f ? R.mipmap.ic_nav_search_black : R.mipmap.ic_nav_search_white);
            classifyEntry.setImageResource(progress > 0.9f ? R.mipmap.ic_nav_classify_black : R.mipmap.ic_nav_classify_white);
        });
        //控制刷新状态
        viewModel.unusedFlagLiveData.observe(this.getViewLifecycleOwner(), result -> refreshLayout.finishRefresh());
        // The error view's clicks then reach the clickListener set in initListener.
        viewModel.retryLiveData.observe(this.getViewLifecycleOwner(), retry -> netErrorView.showView(retry));
        loadData();
    }

    private void loadData() {
        // The dialog is bound to the view lifecycle and is dismissed by the type-list observer;
        // the result of the load comes back through the observers set in initView.
        NewLoadingDialog.showDialog(hostActivity, this.getViewLifecycleOwner());
        viewModel.loadDeviceTypes(hostActivity);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DeviceTypeViewModel.class);
    }
}
