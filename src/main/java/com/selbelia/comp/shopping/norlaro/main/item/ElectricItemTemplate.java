/*
 * Shows one electrical-equipment section of a list: a title, a row of device-type tabs, and the
 * devices of the selected type. initView looks up the views and builds the grid adapter. fillData
 * then binds a row: it rebuilds the tabs and hands the first type's devices to showTabContent.
 * Selecting a tab restyles the custom tab views and passes that type's devices to showTabContent.
 * That method chooses by list size between nothing, a single card inflated on demand from a
 * ViewStub, or a two-column grid of at most four devices.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;

import app.net.api.ApiUrls;
import app.store.adapter.DeviceAdapter;
import app.text.TextHelper;
import app.ui.decoration.SpaceItemDecoration;
import e.o.a.c.o.router.RouterNavigator;
import app.util.CollectionUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *      电气设备模板
 */
public class ElectricItemTemplate extends AbsViewTemplate {

    public View electricBg;
    public TextView tvElectricTitle;
    public TabLayout mTabLayout;
    public RecyclerView recyclerView;

    /**
     * Used by both the grid and the single card; the card borrows its cover loading, parameter
     * binding, detail and enquiry navigation.
     */
    public DeviceAdapter<DeviceStoreInfo.DeviceInfo> mAdapter;

    public ElectricItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_item_electric;
    }

    @Override
    public void initView() {
        electricBg = findViewById(R.id.electricBg);
        tvElectricTitle = findViewById(R.id.tvElectricTitle);
        mTabLayout = findViewById(R.id.electricTabLayout);
        recyclerView = findViewById(R.id.electricRecyclerView);

        mAdapter = new DeviceAdapter<DeviceStoreInfo.DeviceInfo>() {
            @Override
            public void bindItem(DeviceViewHolder holder, DeviceStoreInfo.DeviceInfo rowData, int position) {
                super.bindItem(holder, rowData, position);
                View coverBg = holder.getView(R.id.coverBg);
                // Width is derived by TextHelper from the screen width, 51 and the two grid
                // columns, and is set on every bind so a reused holder gets it too.
                int width = TextHelper.computeRemainingPerUnit(51F, ScreenUtils.getScreenWidth(), 2);
                coverBg.getLayoutParams().width = width;
            }

            @Override
            public int getItemCount() {
                // Caps the grid at four cells, two full rows of the two-column layout; a type with
                // 7 devices still shows only its first 4.
                return Math.min(4, super.getItemCount());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 15dp converted to pixels; the second spacing is half of it, rounded down by integer
        // division, so 45px gives 22px.
        int space = SizeUtils.dp2px(15F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, space, space / 2));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.tvMoreHotEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();

                // rowData is read when the link is tapped, not when the listener is set up, and
                // cast to the electric-row type.
                DeviceStoreInfo.ElectricDeviceInfo info = (DeviceStoreInfo.ElectricDeviceInfo) rowData;
                params.put("title", info.title);
                params.put("conttitleCode", info.code);
                params.put("searchType", "goodsList");
                params.put("memberCode", info.memberCode);

                // The row's title, code and member code become query parameters of the hosted
                // goods-list page, with searchType fixed to goodsList.
                String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/goodsList/main", params);

                RouterNavigator.openPageWithParams(mContext, url, null, 1);
            }
        });
    }

    @Override
    public void fillData(Object rowData, int position) {
        // Rows of any other type are ignored, leaving the previous content on screen.
        if (!(rowData instanceof DeviceStoreInfo.ElectricDeviceInfo)) return;
        DeviceStoreInfo.ElectricDeviceInfo info = (DeviceStoreInfo.ElectricDeviceInfo) rowData;
        tvElectricTitle.setText(info.title);
        // showTabLayoutTabs adds a new listener on every bind, so the old one is removed first;
        // otherwise listeners would pile up and older ones would keep indexing into a previous
        // row's device types.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        // With no device types the tabs stay empty, and the grid and single card are hidden.
        if (CollectionUtils.isEmpty(info.deviceTypeList)) {
            showTabContent(new ArrayList<>());
            return;
        }

        showTabLayoutTabs(info);

        // Adding the first tab to an empty TabLayout selects it before the listener is attached,
        // so onTabSelected never fires for it and its devices must be shown here.
        showTabContent(info.deviceTypeList.get(0).list);
    }

    private void showTabLayoutTabs(DeviceStoreInfo.ElectricDeviceInfo info) {

        List<String> titles = new ArrayList<>();
        for (DeviceStoreInfo.DeviceTypeList dto : info.deviceTypeList) {
            titles.add(dto.typeName);
        }

        //tab切换添加文本
        for (int i = 0; i < titles.size(); i++) {
            //将布局文件转换成View对象
            View view = LayoutInflater.from(mContext).inflate(R.layout.cpmainengin_custom_tab_layout, mTabLayout, false);
            TextView tvCustomTab = view.findViewById(R.id.tvCustomTab);
            tvCustomTab.setText(titles.get(i));

            ImageView ivCustomIndicator = view.findViewById(R.id.ivCustomIndicator);

            // For the same reason the first tab is styled as selected by hand; the other tabs only
            // hide the indicator and keep the layout's default text color.
            if (i == 0) {
                //默认选中第一个标题
                ivCustomIndicator.setVisibility(View.VISIBLE);
                tvCustomTab.setTextColor(CollectionUtils.getColor(R.color.color_111111));
            } else {
                ivCustomIndicator.setVisibility(View.GONE);
            }
            //将数据添加到tabLayout
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }

        //tabLayout监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中的标题
                updateTabStyle(tab.getCustomView(), true);
                //设置内容界面
                int position = tab.getPosition();
                // getPosition gives -1 for a tab no longer in the layout, which would be an
                // out-of-range index into deviceTypeList.
                if (position >= 0) {
                    showTabContent(info.deviceTypeList.get(position).list);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中的标题
                updateTabStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            /**
             *      更新tab样式
             * */
            public final void updateTabStyle(View customView, boolean isCheck) {
                if (customView == null) return;
                TextView tvCustomTab = customView.findViewById(R.id.tvCustomTab);
                ImageView ivCustomIndicator = customView.findViewById(R.id.ivCustomIndicator);

                int colorRes;
                if (isCheck) {
                    ivCustomIndicator.setVisibility(View.VISIBLE);
                    colorRes = R.color.color_111111;
                } else {
                    colorRes = R.color.color_999999;
                    ivCustomIndicator.setVisibility(View.GONE);
                }
                tvCustomTab.setTextColor(CollectionUtils.getColor(colorRes));
            }
        });

    }

    /**
     * Null until the first single-device list. A ViewStub can be inflated only once, so the
     * inflated card is kept here and reused after that.
     */
    public View oneDeviceView;

    /**
     *      展示tab对应内容
     * */
    private void showTabContent(List<DeviceStoreInfo.DeviceInfo> list) {
        //内容为空 items<=0
        if (CollectionUtils.isEmpty(list)) {
            // An empty list hides both displays but leaves the background height set by the
            // previous list.
            recyclerView.setVisibility(View.GONE);
            if (oneDeviceView != null) {
                oneDeviceView.setVisibility(View.GONE);
            }
            return;
        }
        //内容为1个 items==1
        if (list.size() == 1) {
            //更改背景高度
            electricBg.getLayoutParams().height = SizeUtils.dp2px(226F);

            recyclerView.setVisibility(View.GONE);
            showOnwDataView(list.get(0));
            return;
        }
        //内容多于1个 items>1
        electricBg.getLayoutParams().height = SizeUtils.dp2px(330F);

        recyclerView.setVisibility(View.VISIBLE);
        if (oneDeviceView != null) {
            oneDeviceView.setVisibility(View.GONE);
        }
        mAdapter.setDevices(list);
    }

    /**
     *      展示单个数据
     * */
    private void showOnwDataView(DeviceStoreInfo.DeviceInfo info) {
        if (oneDeviceView == null) {
            ViewStub viewStub = findViewById(R.id.oneDataViewStub);
            // After inflation the stub is replaced in the hierarchy, which is why this lookup
            // happens only while oneDeviceView is still null.
            oneDeviceView = viewStub.inflate();
        }
        oneDeviceView.setVisibility(View.VISIBLE);

        //封面
        ImageView coverImage = oneDeviceView.findViewById(R.id.ivDeviceCover);
        mAdapter.loadCover(coverImage, ApiUrls.toFileUrl(info.coverUrl));

        //编码/名称
        TextView tvDeviceCodeAndName = oneDeviceView.findViewById(R.id.tvDeviceCodeAndName);
        // Shows the device number and a space, then the name, in one text view.
        TextHelper.setTextViewFromBuilder(new StringBuilder().append(info.deviceNo).append(" "), info.deviceName, tvDeviceCodeAndName);
        //设备参数
        TextView tvDeviceParam1 = oneDeviceView.findViewById(R.id.tvDeviceParam1);
        TextView tvDeviceParam2 = oneDeviceView.findViewById(R.id.tvDeviceParam2);
        TextView tvDeviceParam3 = oneDeviceView.findViewById(R.id.tvDeviceParam3);
        // The three parameter views are filled by the same adapter method the grid uses.
        mAdapter.bindParams(tvDeviceParam1, tvDeviceParam2, tvDeviceParam3, info);

        ((TextView) oneDeviceView.findViewById(R.id.tvDeposit)).setText(TextUtils.equals("02", info.goodsPro) ? "付定金" : "查看");

        // Listeners are replaced on every call, so taps act on the device currently shown. The
        // label set just above reads pay deposit when goodsPro is 02 and view for any other value.
        oneDeviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.openDeviceDetail(v.getContext(), info);
            }
        });

        oneDeviceView.findViewById(R.id.tvAskPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.openEnquiry(v.getContext(), info);
            }
        });

    }

}
