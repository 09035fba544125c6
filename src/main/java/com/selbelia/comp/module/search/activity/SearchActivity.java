/*
 * Search page screen: it supplies the activity_search layout and, when its views are set up, hands
 * itself to a new SearchPresenter; the data and listener hooks are left empty.
 */
package com.selbelia.comp.module.search.activity;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseActivity;

import search.goods.list.SearchPresenter;

@RouterUri(scheme = "cpshopping", host = "search", path = "/searchpage", exported = true)
public class SearchActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The presenter is not stored here, so any link between it and this screen is made inside
        // its constructor.
        new SearchPresenter(this);
    }
}
