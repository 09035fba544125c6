/*
 * Registers an exported route for scheme cpshopping, host machine and path /machinepage with
 * TabNavigationHandler as its interceptor; the activity returns layout id 0 and leaves every setup
 * hook empty.
 */
package com.selbelia.comp.shopping.norlaro.router;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;

import app.tab.TabNavigationHandler;

/**
 * 整机首页 路由
 */
@RouterUri(
        exported = true,
        scheme = "cpshopping",
        host = "machine",
        path = {"/machinepage"},
        interceptors = TabNavigationHandler.class
)
public class MainEngineHomeTabRouteActivity extends BaseActivity {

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
