/*
 * Routable host activity for the mine page. The router annotation maps scheme cpshopping, host
 * mine and path /minepage to it. onCreate places a new MineFragment in its layout, and its own
 * hooks stay empty.
 */
package com.selbelia.comp.shopping.module.mine;

import android.os.Bundle;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.activity.BaseMainActivity;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import e.o.a.c.o.click.OnClickPositionListener;

@RouterUri(exported = true,host = "mine", path = "/minepage", scheme = "cpshopping")
public class MinePageActivity extends BaseMainActivity implements OnClickPositionListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Runs after super.onCreate and ignores the bundle, so a recreated activity also gets a
        // new fragment.
        replaceFragment(new MineFragment());
    }

    @Override
    public int getLayoutId() {
        // Only the container; the visible content is the MineFragment set in onCreate.
        return R.layout.activity_mine_page;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onClickPosition(int position) {

    }
}
