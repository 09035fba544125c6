/*
 * Handles the confirm button of DepositSelectDialog by reading the adapter's selected index,
 * building the deposit page URL for that SKU and opening it. The dialog is then closed.
 */
package app.ui.dialog;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;

import java.util.HashMap;

/**
 * 确定-跳转至定金详情页
 */
public class DepositConfirmClickListener implements View.OnClickListener {

    public final DepositSelectDialog dialog;

    public DepositConfirmClickListener(DepositSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int index = dialog.depositAdapter.selectedIndex;
        // An index outside the SKU list skips navigation, but the dialog is still dismissed below.
        if (index >= 0 && index < dialog.skus.size()) {
            DeviceDetailInfo.SkuInfo skuInfo = dialog.skus.get(index);
            // 拼接URL
            HashMap<String, Object> params = new HashMap<>();
            params.put("skuId", skuInfo.skuId);
            // Type 1 adds code as openCode, type 2 adds it as tuanCode, and type 0 sends only
            // skuId; for example, type 2 with code C gives skuId and tuanCode=C.
            if (dialog.type == 1) {// 开团
                params.put("openCode", dialog.code);
            } else if (dialog.type == 2) {// 参团
                params.put("tuanCode", dialog.code);
            }
            String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/deposit/index?needLogin=1", params);
            RouterNavigator.openPageWithParams(dialog.context, url, null, 1);
        }
        dialog.dismiss();
    }
}
