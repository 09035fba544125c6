package app.search.adapter;

import android.view.View;

import com.selbelia.comp.module.search.bean.ShopdeInfo;

import search.goods.list.ShopListView;

/**
 * Opens the tapped shop's store page and then logs the click.
 */
public class ShopClick implements View.OnClickListener {

    public final ShopHolder owner;
    public final ShopdeInfo info;

    public ShopClick(ShopHolder owner, ShopdeInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. The listener must be a ShopListView, or the cast
        // throws ClassCastException.
        if (owner.listener != null) {
            //跳转到搜索页面的店铺页面
            String memberCode = info.getMemberCode();
            ((ShopListView) owner.listener).onSelectShopClick(memberCode);
            //埋点
            owner.openShop(info);
        }
    }
}
