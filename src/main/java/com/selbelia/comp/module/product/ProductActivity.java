/*
 * Hosts the category screen: it places one ProductFragment in the fragment_product container,
 * passes position clicks to ClickPositionDispatcher and reports how long the screen stayed
 * visible. onStart stamps startTime, and onStop sends the elapsed whole seconds with a page name
 * to BeaconEventReporter.
 */
package com.selbelia.comp.module.product;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.shop.analytics.BeaconEventReporter;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;

import java.util.HashMap;
import java.util.Map;

@RouterUri(path = "/categorypage", host = "category", scheme = "cpshopping", exported = true)
public class ProductActivity extends BaseActivity implements OnClickPositionListener {

    /**
     * Stays 0 until the first onStart, and onStop skips the report while it is 0.
     */
    public long startTime;
    @Override
    public int getLayoutId() {
        return R.layout.product_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so adding another would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_product) != null) return;
        ProductFragment fragment = new ProductFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_product, fragment, null);
        transaction.commit();
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onClickPosition(int position) {

        ClickPositionDispatcher.dispatch(this, position);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, so each visible span is measured on its own.
        startTime=System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (startTime!=0){
            // Integer division drops the remainder: 2999 ms becomes 2 and anything under 1000 ms
            // becomes 0.
            int val= (int) ((System.currentTimeMillis()-startTime)/1000);
            Map<String,String> map=new HashMap<>();
            map.put("page_name","分类页");
            map.put("browse_duration",String.valueOf(val));
            BeaconEventReporter.reportEvent(context, "ClassificationResult",map);
        }

    }
}
