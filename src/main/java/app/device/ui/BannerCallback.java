/*
 * Handles the banner-list reply for a MineHomeView. On success the JSON is parsed into a
 * BannerBean, and only when its config list is non-empty is the banner made visible and its data
 * replaced. A null bean, null data or empty list leaves the banner untouched, and an error makes
 * no view change.
 */
package app.device.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.module.mine.bean.BannerBean;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

public class BannerCallback implements StringCallback {
    public final MineHomeView owner;

    public BannerCallback(MineHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg, int errorCode) {
        TextHelper.concat("getBannerList failed", msg);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public void onSuccess(String data) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        BannerBean bannerBean = JSON.parseObject(data, BannerBean.class);
        if (bannerBean == null ||
                bannerBean.getData() == null ||
                AppUtils2.isEmpty(bannerBean.getData().getConfigList())
        ) {
            return;
        }

        owner.banner.setVisibility(View.VISIBLE);
        // Clearing before addAll makes the list hold exactly the latest configs, so repeated
        // replies don't pile up entries.
        owner.banners.clear();
        owner.banners.addAll(bannerBean.getData().getConfigList());
        owner.banner.setDatas(owner.banners);

    }
}
