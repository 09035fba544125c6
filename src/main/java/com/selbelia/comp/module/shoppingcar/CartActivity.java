/*
 * Shows the cart page reached through the cpshopping cart route. It reuses or adds a CartFragment
 * in R.id.fragment_cart, marks it fromDetail, and registers the activity with FloatViewManager.
 */
package com.selbelia.comp.module.shoppingcar;

import android.os.Bundle;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.ui.floating.FloatViewManager;

@RouterUri(scheme = "cpshopping", host = "cart", path = "/cartpage", exported=true)
public class CartActivity extends BaseActivity {

    public CartFragment cartFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.shoppingcar_activity;
    }

    @Override
    public void initView() {
        Bundle extras = new Bundle();
        extras.putBoolean("fromDetail",true);
        // A CartFragment already in the container, for example after the activity is recreated, is
        // reused. Otherwise a new one is added with fromDetail set, so it reloads on every resume
        // and shows its back button.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_cart) instanceof CartFragment) {
            cartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_cart);
        } else {
            cartFragment = new CartFragment();
            cartFragment.setArguments(extras);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.fragment_cart,cartFragment,null);
            beginTransaction.commit();
        }
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}
