/*
 * initView finds or creates the fragment, resolves skuNo and hands it over; initListener and
 * initData do nothing here.
 */
package com.selbelia.comp.module.associate.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.fragment.AssociateFragment;
import com.selbelia.comp.module.ui.base.BaseActivity;

/**
 * 关联设备：hosts AssociateFragment. The goods detail page passes the goods' skuNo (extra or query
 * parameter); the home page opens it without one.
 */
@RouterUri(scheme = "cpshopping", host = "associate", path = "/associatepage", exported = true)
public class AssociateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.associate_activity;
    }

    @Override
    public void initView() {
        AssociateFragment fragment = (AssociateFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_associate);
        // After recreation the fragment manager has already put a fragment in the container, so
        // only a fresh one is added, which avoids a second copy.
        boolean restored = fragment != null;
        if (!restored) {
            fragment = new AssociateFragment();
        }
        Intent intent = getIntent();
        String skuNo = intent.getStringExtra("skuNo");
        if (skuNo == null && intent.getData() != null) {
            skuNo = intent.getData().getQueryParameter("skuNo");
        }
        // Set on restored fragments too, so they take the value from the current intent; it may
        // stay null.
        fragment.skuNo = skuNo;
        if (!restored) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_associate, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
}
