/*
 * Search-page screen registered with the router under scheme cpshopping, host search and path
 * /searchpage, with SearchInterceptor applied to that route. Its only setup is constructing a
 * SearchDcontroller with this activity in initView; the instance is not stored, and initData,
 * initListener and onDestroy add nothing beyond the superclass.
 */
package com.selbelia.comp.module.search.activity;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.controller.SearchDcontroller;
import com.selbelia.comp.module.search.router.SearchInterceptor;
import com.selbelia.comp.module.ui.base.BaseActivity;

@RouterUri(
        scheme = "cpshopping",
        host = "search",
        path = "/searchpage",
        exported = true,
        interceptors = {SearchInterceptor.class}
)

public class SearcheActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_searche;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        new SearchDcontroller(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
