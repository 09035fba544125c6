/*
 * Click handler that puts a goods-detail page behind login. A logged-out user is sent to the login
 * page. A logged-in user sees a toast of the built URL and then the goods detail for the bound
 * goodsNo.
 */
package norlaro.detail.listeners;

import android.view.View;

import app.route.ToastUtils2;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.util.AppUtils2;

public class GoodsLoginClickListener implements View.OnClickListener {

    public final String url;
    public final DeviceDetailInfo.DeviceDetailDesBean goodsDesBean;
    public final MainEngineDetailHeadView headView;


    public GoodsLoginClickListener(MainEngineDetailHeadView headView, String url, DeviceDetailInfo.DeviceDetailDesBean goodsDesBean) {
        this.headView = headView;
        this.url = url;
        this.goodsDesBean = goodsDesBean;
    }

    @Override
    public void onClick(View v) {
        // The early return means nothing else runs until the user is logged in; the 2 given to
        // openPage is passed on unchanged.
        if (!ToastUtils2.isLogin()) {
            RouterNavigator.openPage(headView.getContext(), "cpshopping://login/loginpage", 2);
            return;
        }
        AppUtils2.showToast(v.getContext(), ApiUrls.buildUrl(this.url));
        ToastUtils2.openGoodsDetail(headView.getContext(), goodsDesBean.goodsNo);
    }
}
