/*
 * Router target for the shop page, with HomeRouteInterceptor attached to the route through the
 * RouterUri annotation. The class supplies 0 as its layout id and performs no view setup.
 */
package com.selbelia.comp.shopping.home;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import app.home.router.HomeRouteInterceptor;

/**
 * 用途：首页页面
 */
@RouterUri(scheme = "cpshopping", host = "shop", path = "/shoppage", exported = true, interceptors = {HomeRouteInterceptor.class})
public class HomePageActivity extends BaseActivity {
    public BaseAdapter<Object> adapter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
