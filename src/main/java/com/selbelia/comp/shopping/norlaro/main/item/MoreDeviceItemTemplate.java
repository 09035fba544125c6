/*
 * Renders a recommended-devices row with a title, a tab strip with one tab per device type, a
 * horizontal list of that type's devices, and a detail panel for the chosen device. fillData
 * rebuilds the tabs and loads the first type's list. Picking a tab swaps the list through
 * showTabContent, which resets the adapter and fills the panel with the first device. Tapping a
 * card makes DeviceAdapter move its highlight and call back into bindSelectedDeviceData, which
 * keeps the panel and the highlight in step. The more-entry link and the panel's click targets
 * open pages through RouterNavigator.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo.DeviceInfo;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo.ElectricDeviceInfo;

import app.util.CollectionUtils;

import com.blankj.utilcode.util.SizeUtils;

import app.net.api.ApiUrls;
import app.ui.decoration.SpaceItemDecoration;
import e.o.a.c.o.router.RouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreDeviceItemTemplate extends AbsViewTemplate {

    public TabLayout mTabLayout;
    public TextView tvTitle;
    public TextView tvDeposit;
    public ImageView ivSelectedImage;
    public TextView tvSelectedCode;
    public TextView tvSelectedParam1;
    public TextView tvSelectedParam2;
    public TextView tvSelectedParam3;
    public TextView tvAskPrice;
    public View clickView;

    /**
     * Shared by the list and the detail panel: the panel reuses its loadCover, bindParams,
     * openDeviceDetail and openEnquiry, so both render and route a device the same way.
     */
    public DeviceAdapter mAdapter;

    // 列表中选中设备后的回调
    public interface OnDeviceSelectListener {
        /**
         * Receives the newly highlighted device. DeviceAdapter calls it only when the tapped
         * position differs from the current selection.
         */
        void onDeviceSelected(DeviceInfo device);
    }

    public MoreDeviceItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_item_more_recommend;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mTabLayout = (TabLayout) findViewById(R.id.electricTabLayout);
        tvDeposit = (TextView) findViewById(R.id.tvDeposit);

        ivSelectedImage = (ImageView) findViewById(R.id.ivSelectedImage);
        tvSelectedCode = (TextView) findViewById(R.id.tvSelectedCode);
        tvSelectedParam1 = (TextView) findViewById(R.id.tvSelectedParam1);
        tvSelectedParam2 = (TextView) findViewById(R.id.tvSelectedParam2);
        tvSelectedParam3 = (TextView) findViewById(R.id.tvSelectedParam3);
        tvAskPrice = (TextView) findViewById(R.id.tvAskPrice);
        clickView = findViewById(R.id.clickView);


        RecyclerView moreRecyclerView = (RecyclerView) findViewById(R.id.moreRecyclerView);
        // Horizontal list with 10dp gaps between device cards.
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        moreRecyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(10.0F)));
        // Redraws the detail panel whenever the user highlights another card, so the panel always
        // describes the highlighted device.
        mAdapter = new DeviceAdapter(new OnDeviceSelectListener() {
            @Override
            public void onDeviceSelected(DeviceInfo device) {
                bindSelectedDeviceData(device);
            }
        });
        moreRecyclerView.setAdapter(mAdapter);

        // Reads the template's rowData at click time and casts it to ElectricDeviceInfo. Its
        // title, code and member code go into the query string of a goods-list page URL.
        findViewById(R.id.tvMoreHotEntry).setOnClickListener(v -> {
            HashMap<String, Object> params = new HashMap<>();
            ElectricDeviceInfo electricDeviceInfo = (ElectricDeviceInfo) rowData;
            params.put("title", electricDeviceInfo.title);
            params.put("conttitleCode", electricDeviceInfo.code);
            params.put("searchType", "goodsList");
            params.put("memberCode", electricDeviceInfo.memberCode);
            String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/goodsList/main", params);
            RouterNavigator.openPageWithParams(mContext, url, null, 1);
        });
    }

    @Override
    public void fillData(Object rowData, int position) {
        // Rows of any other type are ignored, and the views keep whatever they showed before.
        if (!(rowData instanceof ElectricDeviceInfo)) {
            return;
        }
        ElectricDeviceInfo storeInfo = (ElectricDeviceInfo) rowData;
        // An empty title leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(storeInfo.title)) {
            tvTitle.setText(storeInfo.title);
        }
        // The tab listener is attached only after the tabs exist, so no selection callback fires
        // during setup. The lines below therefore load the first type's list directly.
        showTabLayoutTabs(storeInfo);

        // With no device types the cards are cleared, but the detail panel keeps its previous
        // device.
        if (CollectionUtils.isEmpty(storeInfo.deviceTypeList)) {
            showTabContent(new ArrayList<>());
            return;
        }
        showTabContent(storeInfo.deviceTypeList.get(0).list);
    }

    private void showTabLayoutTabs(ElectricDeviceInfo electricDeviceInfo) {
        // Listeners are dropped before the tabs are rebuilt. Otherwise each fillData would stack
        // another listener bound to an earlier row's deviceTypeList.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();

        if (CollectionUtils.isEmpty(electricDeviceInfo.deviceTypeList)) {
            return;
        }
        List<String> mTitles = new ArrayList<>();
        for (DeviceStoreInfo.DeviceTypeList deviceTypeList : electricDeviceInfo.deviceTypeList) {
            mTitles.add(deviceTypeList.typeName);
        }

        for (int i = 0; i < mTitles.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.cpmainengin_custom_tab_layout, mTabLayout, false);
            TextView tvCustomTab = tabView.findViewById(R.id.tvCustomTab);
            tvCustomTab.setText(mTitles.get(i));
            ImageView ivCustomIndicator = tabView.findViewById(R.id.ivCustomIndicator);

            // Tab 0 is styled as selected by hand because the listener is not attached yet, so
            // setTabStyle never runs for it. The other tabs keep the layout's default text color.
            if (i == 0) {
                ivCustomIndicator.setVisibility(View.VISIBLE);
                tvCustomTab.setTextColor(CollectionUtils.getColor(R.color.color_111111));
            } else {
                ivCustomIndicator.setVisibility(View.GONE);
            }

            TabLayout.Tab newTab = mTabLayout.newTab();
            newTab.setCustomView(tabView);
            mTabLayout.addTab(newTab);

        }
        // Captures electricDeviceInfo, so a tab position indexes into the same deviceTypeList the
        // tabs were built from.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabStyle(tab.getCustomView(), true);
                int position = tab.getPosition();
                // getPosition returns -1 for a tab that is not in a layout, and this guard skips
                // that case.
                if (position >= 0) {
                    showTabContent(electricDeviceInfo.deviceTypeList.get(position).list);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Mirrors the manual styling of tab 0: a selected tab gets the visible indicator and
            // dark text, and an unselected one gets a hidden indicator and grey text.
            private void setTabStyle(View view, boolean isSelected) {
                if (view == null) {
                    return;
                }
                TextView tab = view.findViewById(R.id.tvCustomTab);
                ImageView indicator = view.findViewById(R.id.ivCustomIndicator);
                indicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                tab.setTextColor(CollectionUtils.getColor(isSelected ? R.color.color_111111 : R.color.color_999999));
            }
        });
    }

    /**
     * Adds single selection to the shared device adapter. selectedPosition marks the highlighted
     * card; it starts at 0 and is reset to 0 for each new list.
     */
    public static class DeviceAdapter extends app.store.adapter.DeviceAdapter<DeviceInfo> {
        public final OnDeviceSelectListener listener;
        public int selectedPosition = 0;

        public DeviceAdapter(OnDeviceSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindItem(DeviceViewHolder holder, DeviceInfo device, int position) {
            loadCover((ImageView) holder.getView(R.id.ivDeviceCover), ApiUrls.fullUrl(device.coverUrl));
            TextView tvDeviceCodeAndName = (TextView) holder.getView(R.id.tvDeviceCodeAndName);
            tvDeviceCodeAndName.setText(new StringBuilder()
                    .append(device.deviceNo)
                    .append(" ")
                    .append(device.deviceName)
                    .toString());
            // Only the item at selectedPosition gets the selected background, so rebinding through
            // notifyItemChanged is what moves the highlight.
            holder.getView(R.id.itemSelectBg).setBackgroundResource(position == selectedPosition ?
                    R.drawable.bg_more_device_select : R.drawable.bg_more_device_normal);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with the highlight at 0, tapping item 2 gives lastIndex = 0 and
                    // selectedPosition = 2. Items 0 and 2 rebind, so 0 turns normal and 2 turns
                    // selected, and then the listener gets devices.get(2). Tapping item 2 again
                    // does nothing.
                    if (selectedPosition != position) {
                        int lastIndex = selectedPosition;
                        selectedPosition = position;
                        notifyItemChanged(lastIndex);
                        notifyItemChanged(selectedPosition);
                        if (listener != null) {
                            listener.onDeviceSelected(devices.get(position));
                        }
                    }
                }
            });
        }

        @Override
        public void openDeviceDetail(Context context, DeviceInfo device) {
            // The detail page is keyed by deviceCode; deviceNo is only displayed.
            HashMap<String, Object> params = new HashMap<>();
            String goodsCode = device.deviceCode;
            params.put("goodsCode", goodsCode);

            RouterNavigator.openPageWithParams(context, "cpshopping://machine/detail", params, 2);
        }

        @Override
        public void setDevices(List<DeviceInfo> devices) {
            super.setDevices(devices);
            // Resetting after super keeps the highlight on the first card, which matches
            // showTabContent binding list.get(0) into the panel.
            selectedPosition = 0;
        }

        @Override
        public int getLayoutResId() {
            return R.layout.cpmainengin_item_more_sub;
        }
    }

    private void showTabContent(List<DeviceInfo> list) {
        // A null or empty list clears the cards but leaves the panel on its last device.
        if (CollectionUtils.isEmpty(list)) {
            mAdapter.setDevices(new ArrayList<>());
            return;
        }

        mAdapter.setDevices(list);
        // The panel starts on the first device, matching the adapter's reset highlight at position
        // 0.
        bindSelectedDeviceData(list.get(0));
    }

    /**
     * Fills the panel and replaces both click listeners, so the detail and enquiry actions act on
     * this device and not the one shown before.
     */
    private void bindSelectedDeviceData(DeviceInfo device) {
        String text = device.deviceNo + " " + device.deviceName;
        tvSelectedCode.setText(text);
        mAdapter.loadCover(ivSelectedImage, ApiUrls.fullUrl(device.coverUrl));
        mAdapter.bindParams(tvSelectedParam1, tvSelectedParam2, tvSelectedParam3, device);
        clickView.setOnClickListener(v -> mAdapter.openDeviceDetail(v.getContext(), device));
        tvAskPrice.setOnClickListener(v -> mAdapter.openEnquiry(v.getContext(), device));
        // goodsPro 为 "01" 时隐藏 tvDeposit
        tvDeposit.setVisibility(TextUtils.equals("01", device.goodsPro) ? View.GONE : View.VISIBLE);
    }
}
