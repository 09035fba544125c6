/*
 * Router entry for the exclusive page. It wraps an ExclusiveFragment, passes along two
 * serializable intent extras, and adds the fragment to fragment_container.
 */
package com.selbelia.comp.shopping.home;

import android.os.Bundle;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.shopping.home.fragment.ExclusiveFragment;

import androidx.fragment.app.FragmentTransaction;

/**
 * <p>
 * 用途：专享入口
 */
@RouterUri(scheme = "cpshopping", host = "exclusive", path = "/exclusivepage", exported = true)
public class ExclusiveActivity extends BaseActivity {

    public ExclusiveFragment exclusiveFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive;
    }

    @Override
    public void initView() {

        exclusiveFragment = new ExclusiveFragment();

        Bundle bundle = new Bundle();
        // A missing extra is copied as a null value, so the fragment sees both keys either way.
        bundle.putSerializable("EXTRA_INTENT_PARAM1",
                getIntent().getSerializableExtra("EXTRA_INTENT_PARAM1"));
        bundle.putSerializable("EXTRA_INTENT_PARAM2",
                getIntent().getSerializableExtra("EXTRA_INTENT_PARAM2"));
        exclusiveFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, exclusiveFragment, null);
        // commitAllowingStateLoss does not throw if state was already saved, but the add can then
        // be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
