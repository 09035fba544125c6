/*
 * Handles the confirm click in SpecChangeDialog. It stops early when spec data is missing or the
 * goods are a flash sale, then brings dialog.skuCode into line with the selected sku. If that sku
 * differs from the cart goods' sku, it copies the sku's fields into the goods, shows the loading
 * view and posts them to CHANGE_SPEC_URL without dismissing, leaving the rest to SpecSaveCallback.
 * Otherwise it passes a changed count to the cart adapter and closes the dialog.
 */
package app.cart.dialog;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo;

import app.cart.list.CartGoodsAdapter;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.util.ToastUtils;

import java.util.HashMap;

public class AddCartClickListener implements View.OnClickListener {
    public final SpecChangeDialog dialog;

    public AddCartClickListener(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final SpecChangeInfo info = dialog.specInfo;
        // With no spec or sku data there is nothing to apply, so the dialog simply closes.
        if (info == null || info.skuInfo == null) {
            dialog.dismiss();
            return;
        }

        if (info.isFlashSale) {
            ToastUtils.show(dialog.context, "秒杀商品不能加入购物车");
            return;
        }

        // After this step dialog.skuCode always equals the sku in specInfo, so the next check
        // compares the chosen sku against the one the goods already hold.
        if (!TextUtils.equals(dialog.skuCode, info.skuInfo.skuCode)) {
            dialog.skuCode = dialog.specInfo.skuInfo.skuCode;
        }

        // Example: goods holding sku A, with B picked, take this branch; picking A again skips it
        // and goes to the count update.
        if (!TextUtils.equals(dialog.skuCode, dialog.goods.getSkuCode())) {
            dialog.goods.setSkuCode(dialog.specInfo.skuInfo.skuCode);
            dialog.goods.setSkuNo(dialog.specInfo.skuInfo.skuNo);
            dialog.goods.setSkuName(dialog.specInfo.skuInfo.skuName);
            dialog.goods.setGoodsNum(dialog.specInfo.skuInfo.goodsNum);
            dialog.goods.setGoodsWeight(dialog.specInfo.skuInfo.goodsWeight);
            dialog.goods.setGoodsSupplynum(dialog.specInfo.skuInfo.goodsSupplynum);//对应数量
            dialog.goods.setGoodsSupplyweight(dialog.specInfo.skuInfo.goodsSupplyweight);//对应重量
            dialog.goods.setGoodsHangnum(dialog.specInfo.skuInfo.goodsHangnum);
            dialog.goods.setGoodsOrdnum(dialog.specInfo.skuInfo.goodsOrdnum);
            dialog.goods.setGoodsOrdweight(dialog.specInfo.skuInfo.goodsOrdweight);
            dialog.goods.setPricesetNprice(dialog.specInfo.skuInfo.pricesetNprice);
            dialog.goods.setSkuShowno(dialog.specInfo.skuInfo.goodsShowno);
            // Cart amount and weight are reset to the sku's supply number and weight, while
            // goodsCamount takes the dialog's count.
            dialog.goods.setShoppingGoodsAmount(dialog.specInfo.skuInfo.goodsSupplynum);
            dialog.goods.setShoppingGoodsWeight(dialog.specInfo.skuInfo.goodsSupplyweight);
            dialog.goods.setGoodsCamount(dialog.count);

            dialog.loadingView.show();

            RequestParams params = new RequestParams();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ocShoppingGoodsStr", JSON.toJSONString(dialog.goods));
            params.bodys = map;
            params.type = "post";
            params.url = ApiUrls.CHANGE_SPEC_URL;
            NetworkRequesterImpl.getInstance().sendRequest(params, new SpecSaveCallback(dialog));//修改规格

            return;
        }

        // The adapter is called only when the count changed, and dialog.callback must be a
        // CartGoodsAdapter.SpecChangeCallback for the cast to succeed.
        if (dialog.count != dialog.goods.getGoodsCamount() && dialog.callback != null) {
            ((CartGoodsAdapter.SpecChangeCallback) dialog.callback).adapter.updateCartNum(dialog.goods, dialog.count);
        }

        dialog.dismiss();
    }
}
