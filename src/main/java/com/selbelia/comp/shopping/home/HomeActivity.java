/*
 * Main screen with a bottom bar of four tabs built in initTabs. Each tab click marks that tab as
 * selected among all tabs and then switches on the tab's name. Only home shows a fragment: a
 * HomePage created on first use and kept in currentFragment. The other three tabs change only the
 * selection. initTabs ends by clicking the first tab, so home is selected and shown at startup.
 */
package com.selbelia.comp.shopping.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.base.BaseFragment;
import com.selbelia.comp.shopping.home.fragment.HomePage;
import com.selbelia.comp.shopping.home.widget.BntHostTabView;


import app.shop.analytics.UserTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 用途: 首页
 */
public class HomeActivity extends BaseActivity {

    public static final String className = HomeActivity.class.getName();
    public BaseFragment currentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initTabs();

    }

    /**
     * Adds the fragment to fragment_content on first use; later calls only show it, so repeated
     * home clicks reuse one instance.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_content, fragment, null);
        }
        // commit, unlike commitAllowingStateLoss, throws if the activity state has already been
        // saved.
        transaction.commit();
    }

    /***********************************
     * 初始化首页tab
     ***********************************/
    public void initTabs() {
        // 将列表添加
        List<BntHostTabView> tabs = new ArrayList<BntHostTabView>();
        // Tabs are added to this layout in list order, so child 0 is the home tab clicked at the
        // end.
        final LinearLayout tabLayout = findViewById(R.id.foober);

        tabs.add(new BntHostTabView(context, "home", R.mipmap.homepageicon, R.mipmap.homepageselected, "首页"));
        tabs.add(new BntHostTabView(context, "classification", R.mipmap.sorticon, R.mipmap.sorticonselected, "分类"));
        tabs.add(new BntHostTabView(context, "shoppingcar", R.mipmap.shoppingcarticon, R.mipmap.shoppingcarticonselected, "购物车"));
        tabs.add(new BntHostTabView(context, "mine", R.mipmap.myhomepageicon, R.mipmap.myhomepageselected, "我的"));

        for (final BntHostTabView tab : tabs) {
            // 添加tab
            tabLayout.addView(tab);
            // 给每个tab添加点击事件
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换tab
                    tab.setSelected(tabs);
                    // The name given in the constructor drives the switch, so each name must match
                    // one of these case labels to do anything beyond selection.
                    String tag = tab.getName();
                    switch (tag) {
                        case "home":
                            // HomePage is created only once; later home clicks reuse it and skip
                            // the tracker call.
                            if (currentFragment == null) {
                                currentFragment = new HomePage();
                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            }
                            showFragment(currentFragment);
                            break;
                        case "classification":
                            break;
                        case "shoppingcar":
                            break;
                        case "mine":
                            break;

                    }
                }
            });
        }
        // Simulates a click, so the initial selection and fragment go through the same path as a
        // user tap; this needs at least one tab in the layout.
        tabLayout.getChildAt(0).performClick();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String formPage = intent.getStringExtra("formPage");

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }


}
