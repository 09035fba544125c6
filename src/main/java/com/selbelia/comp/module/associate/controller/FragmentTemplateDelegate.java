/*
 * Drives a two-tab panel inside a host fragment: one tab shows a device-type list, the other a
 * recommended-accessory section whose class list switches pages of a ViewPager2. initView must run
 * first, because it binds the views, creates the page list and wires the tab listener that swaps
 * which sections are visible. showTypeList fills the type list, and its clicks go to onClassClick,
 * which caches the chosen device and sends a GET request whose response goes to
 * TemplateDelegateCallback. showTabContent prepends an "all" entry, builds one
 * AssociateMoreFragment per class and keeps the class-list selection and the visible page in step.
 * When a request cannot be sent, the parent fragment's activity is finished through
 * finishActivity.
 */
package com.selbelia.comp.module.associate.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.module.associate.fragment.AssociateMoreFragment;
import com.selbelia.comp.module.associate.widget.AssociatePageMoreView;

import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.associate.adapter.DeviceClassAdapter;
import app.associate.adapter.DeviceTypeTemplate;
import app.associate.adapter.FragmentTabAdapter;
import app.associate.presenter.TemplateDelegateCallback;
import app.device.store.DeviceStore;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps its context and parent fragment in fields; the parent supplies the activity that
 * finishActivity closes and is passed to the pager adapter.
 */
public class FragmentTemplateDelegate extends Fragment {
    public Context context;

    /**
     * Must be set through setParentFragment before finishActivity can run, because finishActivity
     * dereferences it; showTabContent builds no pages while it is null.
     */
    public Fragment parentFragment;

    public TabLayout tabLayout;
    public TextView descText;
    public RecyclerView typeDeviceList;
    public RecyclerView classList;
    public DeviceTypeTemplate typeAdapter;
    public DeviceClassAdapter itemAdapter;
    public LinearLayout listLayout;
    public LinearLayout deviceCodeLayout;
    public LinearLayout typeLine;
    public ViewPager2 viewPager;
    public List<Fragment> fragments;

    public FragmentTabAdapter pagerAdapter;
    /**
     * Backing list for the positions that onClassClick receives; showTypeList replaces it as a
     * whole, and it starts empty.
     */
    public List<DeviceClassBean> deviceClasses = new ArrayList<>();
    /**
     * Last class-list position clicked in showTabContent, which is also the index of the page
     * shown.
     */
    public int selectedIndex = 0;
    public static final String pageMoreViewName = AssociatePageMoreView.class.getName();

    public FragmentTemplateDelegate(Context context) {
        this.context = context;
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Must run before showTabContent, which clears the fragments list created here; removeAllTabs
     * first means that repeated calls rebuild the two tabs instead of adding more.
     */
    public void initView(View main) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        LayoutInflater.from(context);
        tabLayout = main.findViewById(R.id.type_tab);
        descText = main.findViewById(R.id.view_type_desc);
        typeDeviceList = main.findViewById(R.id.recycler_type_device);
        listLayout = main.findViewById(R.id.list_liner);
        classList = main.findViewById(R.id.recyclerviewone);
        deviceCodeLayout = main.findViewById(R.id.device_code_lay);
        viewPager = main.findViewById(R.id.viewPagerMore);
        typeLine = main.findViewById(R.id.view_type_line);
        // Swiping is disabled, so only the class-list click listener changes pages; one page on
        // each side of the current one is kept alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);
        fragments = new ArrayList<>();

        tabLayout.removeAllTabs();
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("设备类型");
        tabLayout.addTab(tab);


        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("专属设备推荐");
        tabLayout.addTab(tab2);

        tabLayout.setSelectedTabIndicatorColor(Color.RED);

        // Starts in the device-type state that matches tab 0, with the accessory list and
        // device-code area hidden.
        listLayout.setVisibility(View.GONE);
        deviceCodeLayout.setVisibility(View.GONE);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the device-type tab; any other position is the recommendation tab,
                // which shows the class list and device-code area in place of the type list.
                if (tab.getPosition() == 0) {
                    descText.setText("请选择您的设备类型，更好的为您推荐设备配件");
                    //选择设备类型
                    listLayout.setVisibility(View.GONE);
                    typeDeviceList.setVisibility(View.VISIBLE);
                    deviceCodeLayout.setVisibility(View.GONE);
                } else {
                    listLayout.setVisibility(View.VISIBLE);
                    typeDeviceList.setVisibility(View.GONE);
                    deviceCodeLayout.setVisibility(View.VISIBLE);
                    descText.setText("选中设备（点击设备可选中），可为您的设备推荐专属配件");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears any custom view from the tab being left.
                tab.setCustomView((View) null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //  <TabLayout》 设备类型操作回调
    public final void onClassClick(int position) {
        // The position indexes deviceClasses, so it only matches the list most recently passed to
        // showTypeList; a null entry caches nothing and sends no request.
        DeviceClassBean classBean = deviceClasses.get(position);
        if (classBean == null) {
            return;
        }
        //本地缓存下
        DeviceStore.instance.saveDevice(classBean.toDeviceBean());
        // The device is already cached at this point, so it stays saved even when the activity is
        // then finished; if ToastUtils2.isAvailable() returns false, or building or sending the
        // request throws, the parent's activity is closed.
        if (ToastUtils2.isAvailable()) {
            try {
                RequestParams params = new RequestParams();
                HashMap<String, Object> map = new HashMap<>();
                // The class tree id of the clicked bean is sent as classId, and
                // TemplateDelegateCallback receives this delegate to handle the response.
                map.put("classId", classBean.getClasstreeId());
                params.type = "get";
                params.url = ApiUrls.DEVICE_CLASS_URL;
                params.context = getContext();
                params.bodys = map;
                NetworkRequesterImpl requesterImpl = NetworkRequesterImpl.getInstance();
                requesterImpl.sendRequest(params, new TemplateDelegateCallback(this));
            } catch (Exception e) {
                finishActivity();
                e.printStackTrace();
            }
        } else {
            finishActivity();
        }
    }

    public final void finishActivity() {
        // getActivity returns null once the parent is detached, and in that case nothing is
        // finished.
        if (parentFragment.getActivity() != null) {
            parentFragment.getActivity().finish();
        }
    }

    //  <展示设备类型tablayout布局信息>
    public void showTypeList(List<DeviceClassBean> classBeans) {
        // Null or empty input hides the accessory list and leaves the previous deviceClasses in
        // place.
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (ObjectUtils.isEmpty(classBeans)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            listLayout.setVisibility(View.GONE);
            return;
        }
        // Stored before the adapter is built, so the positions the adapter reports to onClassClick
        // index this same list.
        deviceClasses = classBeans;
        typeAdapter = new DeviceTypeTemplate(context, classBeans,
                this::onClassClick);
        typeDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        typeDeviceList.setAdapter(typeAdapter);
    }

    //  <展示专属配件布局信息>
    public void showTabContent(List<DeviceClassBean> classBeans, String associateItemSkuNo) {

        //有 skuNo 时隐藏设备类型
        if (!ObjectUtils.isEmpty(associateItemSkuNo)) {
            // A non-empty skuNo locks the panel into the recommendation view: the tabs and the
            // divider are hidden, and the class list and device-code area are shown whichever tab
            // is selected.
            tabLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            typeDeviceList.setVisibility(View.GONE);
            deviceCodeLayout.setVisibility(View.VISIBLE);
            typeLine.setVisibility(View.GONE);
        }

        // With no classes, the type list is hidden and no pages are built, so any earlier pager
        // content stays.
        if (ObjectUtils.isEmpty(classBeans)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            typeDeviceList.setVisibility(View.GONE);
            return;
        }

        // The entry is inserted into the caller's own list, shifting every position by one: three
        // classes become four entries, and position 0 is the preselected "all" entry with an empty
        // class id.
        DeviceClassBean total = new DeviceClassBean();
        total.setClasstreeName("全部");
        total.setSelect(true);
        total.setClasstreeId("");
        classBeans.add(0, total);

        // The pager adapter needs the parent fragment, so pages are built only once it has been
        // set.
        if (parentFragment == null) {
            return;
        }

        // fragments is created in initView. Each non-null class gets its own page, and null
        // entries are skipped.
        fragments.clear();
        for (DeviceClassBean classBean : classBeans) {
            if (classBean == null) {
                continue;
            }
            Fragment fragment = new AssociateMoreFragment();
            Bundle args = new Bundle();
            // These keys must match the ones AssociateMoreFragment.onCreate reads; the "all" entry
            // passes its empty id unchanged.
            args.putString("classTeeCode", classBean.getClasstreeId());
            args.putString("skuNo", associateItemSkuNo);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // The adapter is created once and refilled on later calls, then set on the pager again so
        // that it rebinds to the new pages.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTabAdapter(parentFragment,
                    context, fragments);
        } else {
            pagerAdapter.clear();
            pagerAdapter.addItem(fragments);
        }
        viewPager.setAdapter(pagerAdapter);

        // The class list shows the same list, including the "all" entry, so list positions line up
        // with page indices.
        itemAdapter = new DeviceClassAdapter(context, classBeans);
        classList.setLayoutManager(new LinearLayoutManager(getContext()));
        classList.setAdapter(itemAdapter);

        //  <Item监听 设置选中item及展示不同类型的配件菜单><>
        itemAdapter.itemClickListener = (view, position) -> {
            // Clears every flag and then marks the clicked entry, so exactly one is selected; for
            // example, clicking position 2 selects the second real class and jumps without
            // animation to page 2.
            selectedIndex = position;
            for (DeviceClassBean deviceClass : classBeans) {
                deviceClass.setSelect(false);
            }
            classBeans.get(selectedIndex).setSelect(true);
            itemAdapter.classes = classBeans;
            itemAdapter.notifyDataSetChanged();
            //  <展示viewpage中对应type下的内容>
            viewPager.setCurrentItem(position, false);
        };
    }

    /**
     * 关闭页面
     */
    public static void finishHost(FragmentTemplateDelegate delegate) {
        // Static entry point that closes the activity of the given delegate's parent fragment.
        delegate.finishActivity();
    }

}
