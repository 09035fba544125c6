package com.selbelia.comp.shopping.norlaro.search;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.shopping.norlaro.R;

import app.search.controller.MachineSearchPresenter;
import app.ui.floating.FloatViewManager;

/**
 * 搜索
 */
@RouterUri(exported = true, path = {"/search/searchpage"}, host = "machine", scheme = "cpshopping")
public class MachineSearchActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.cpmainengin_activity_search;
    }

    @Override
    public void initView() {
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);

        // The new presenter is not stored in a field, and this activity never calls it again.
        new MachineSearchPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
