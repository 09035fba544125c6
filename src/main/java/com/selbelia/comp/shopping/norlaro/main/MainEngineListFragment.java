/*
 * Shows one device type's store page as a list with a banner header. onCreate gets its own
 * DeviceStoreViewModel and the parent fragment's DeviceTypeViewModel; initData builds the banner
 * and RecyclerView, and initView copies the codes from the arguments into the view model and
 * observes the store. Each store result is flattened into the adapter's data list and also tells
 * the parent to end pull-to-refresh. Scrolling becomes a progress of at most 1 that is pushed to
 * the parent through scaleLiveData, where it styles the top bar.
 */
package com.selbelia.comp.shopping.norlaro.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFragment;
import com.selbelia.comp.module.ui.widget.recyclerview.BaseFlingRecyclerView;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.item.NorlaRoBannerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import norlaro.main.adapters.DeviceStoreViewModel;
import norlaro.main.adapters.DeviceTypeViewModel;
import norlaro.main.adapters.StoreItemTypeAdapter;

import java.util.List;

/**
 * 首页主机-列表
 */
public class MainEngineListFragment extends BaseFragment {
    /**
     * Sum of every dy since creation, so it follows the list's vertical offset from the top.
     */
    public int scrollOffset = 0;
    /**
     * Pixel value of 108dp, filled on first use in updateScrollProgress.
     */
    public int bannerHeight;
    public StoreItemTypeAdapter adapter;
    public DeviceTypeViewModel parentViewModel;
    public DeviceStoreViewModel viewModel;
    public NorlaRoBannerView bannerView;

    /**
     * typeCode is later read back as viewModel.storeCode, and memberCode as viewModel.memberCode.
     */
    public static MainEngineListFragment newInstance(String typeCode, String memberCode) {
        final Bundle args = new Bundle();
        args.putString("type_code", typeCode);
        args.putString("member_code", memberCode);
        final MainEngineListFragment fragment = new MainEngineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_main_engin_list;
    }

    @Override
    public void initView() {
        // Without arguments no codes are set and the store is never observed.
        if (getArguments() == null) {
            return;
        }
        viewModel.storeCode = getArguments().getString("type_code");
        viewModel.memberCode = getArguments().getString("member_code");
        viewModel.storeLiveData.observe(this.getViewLifecycleOwner(), store -> {
            // Any emission, even null, makes the parent finish its refresh; the parent's observer
            // ignores the boolean itself.
            parentViewModel.unusedFlagLiveData.setValue(store != null);
            if (store != null) {
                // The data list is cleared and rebuilt in a fixed section order, skipping null
                // sections; a store with every section null leaves it empty.
                final List<Object> dataList = adapter.gainDataSource();
                dataList.clear();
                if (store.activityInfo != null) {
                    //活动
                    dataList.add(store.activityInfo);
                }
                if (store.flashSaleInfo != null) {
                    //秒杀
                    dataList.add(store.flashSaleInfo);
                }
                if (store.groupBuyInfo != null) {
                    //团购
                    dataList.add(store.groupBuyInfo);
                }
                if (store.hotRecommendInfo != null) {
                    //热销
                    dataList.add(store.hotRecommendInfo);
                }
                if (store.electricDeviceInfo != null) {
                    //电动
                    dataList.add(store.electricDeviceInfo);
                }
                if (store.moreRecommendDeviceInfo != null) {
                    //推荐
                    dataList.add(store.moreRecommendDeviceInfo);
                }
                if (store.locationInfo != null) {
                    dataList.add(store.locationInfo);
                }
                //刷新列表
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        bannerView = new NorlaRoBannerView(requireContext());
        // Full screen width so the header spans the list.
        bannerView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        this.getLifecycle().addObserver(bannerView);
        final BaseFlingRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StoreItemTypeAdapter(getContext());
        adapter.holdFragment(this);
        // The banner sits as a header ahead of the data items.
        adapter.addHeaderView(bannerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll delta feeds the offset and the progress sent to the parent.
                updateScrollProgress(dy);
            }
        });
    }

    /**
     * Called by the parent for the selected tab and on resume when the list is empty; the result
     * comes back through storeLiveData.
     */
    public void refreshData() {
        if (viewModel != null) {
            viewModel.loadStore();
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DeviceStoreViewModel.class);
        final Fragment f = getParentFragment();
        if (f != null) {
            // Without a parent fragment this stays null, so no progress or refresh state reaches a
            // parent.
            parentViewModel = new ViewModelProvider(f).get(DeviceTypeViewModel.class);
        }
    }

    public void onResume() {
        super.onResume();
        // The banner is bound once, while it has no items, with the parent's banners for this
        // store code.
        if (parentViewModel != null && bannerView.getItemCount() == 0) {
            bannerView.bindData(parentViewModel.findBannerList(viewModel.storeCode));
        }
        // Loads only while the list is empty, so returning to a filled tab does not fetch again.
        if (adapter.getCount() == 0) refreshData();
        // With dy 0 the offset is unchanged, but the current progress is pushed again so the
        // parent's bar matches this tab.
        updateScrollProgress(0);
    }

    public final void updateScrollProgress(int dy) {
        this.scrollOffset += dy;
        if (parentViewModel == null) {
            return;
        }
        // Filled once from SizeUtils.dp2px(108.0F), then kept.
        if (this.bannerHeight == 0) {
            this.bannerHeight = SizeUtils.dp2px(108.0F);
        }
        // The span is the banner view's height minus 108dp. Example: a 600px banner at density 3,
        // where 108dp is 324px, gives a span of 276px, so an offset of 138 gives 0.5 and any
        // offset of 276 or more gives 1.0.
        final float progress = Math.min(this.scrollOffset * 1.0f / (this.bannerView.getHeight() - this.bannerHeight), 1.0f);
        //有滚动时更新轮播开关
        if (bannerView != null && dy != 0) bannerView.enableLoop(progress > 0.0f);
        parentViewModel.scaleLiveData.setValue(progress);
    }
}
