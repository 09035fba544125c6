/*
 * Shows a looping image carousel built from the content entries of a Rows object, and opens a page
 * and reports an analytics event when an image is tapped. setDataSource drops entries without a
 * picture URL and then either hides the view or hands the rest to setBanner. setBanner wraps them
 * in an ImageBannerAdapter. The adapter loads each image through ToastUtils2, and on a click it
 * routes to the entry's link and calls trackBannerClick. The UiBannerView itself is created and
 * sized once in init.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.widget.UiBannerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.net.api.ApiUrls;
import e.o.a.c.o.banner.ImageBannerAdapter;
import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.home.widget.callback.EventMarker;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.text.TextHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.util.CollectionUtils;

public class HomePageBannerView extends BaseFrameLayout implements OnClickPositionListener, EventMarker {
    public UiBannerView banner;
    /**
     * Last object passed to setDataSource. It is compared by reference, so passing the same object
     * again does nothing.
     */
    public Object dataSource;

    public HomePageBannerView(@NonNull Context context) {
        super(context);
    }

    public HomePageBannerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomePageBannerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet) {
        this.banner = new UiBannerView(context);
        // Width is the screen width less 18dp, and the height keeps a 355:144 ratio using integer
        // division. On a 1080-pixel screen at density 3, the width is 1080 - 54 = 1026 and the
        // height is 1026 * 144 / 355 = 416.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18.0f);
        int height = ((width * 144) / 355);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // The 9dp left margin is half of the 18dp taken from the width, which leaves 9dp on each
        // side when the parent spans the screen.
        layoutParams.leftMargin = SizeUtils.dp2px(9.0f);
        layoutParams.topMargin = SizeUtils.dp2px(8.0f);
        layoutParams.bottomMargin = SizeUtils.dp2px(8.0f);
        this.banner.changeIndicatorBottomMargin(10);
        this.banner.setIndicatorColor(R.color.white, R.color.C6000B);
        setBackgroundResource(R.drawable.shape_bg_home_banner);
        addView(this.banner, layoutParams);
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }

    public void setDataSource(Object obj) {
        // A null argument is ignored and the view keeps its current state.
        if (obj != null && this.dataSource != obj) {
            this.dataSource = obj;
            // obj must be a Rows; any other type throws ClassCastException here.
            Rows rows = (Rows) obj;
            // dataSource is already stored at this point, so when the entry list is null the view
            // stays hidden even if the same object is passed again.
            if (rows.getCmsContlistReDomainList() == null) {
                setVisibility(8);
                return;
            }
            List<CmsContlistReDomainList> arrayList = new ArrayList<>();
            for (CmsContlistReDomainList next : rows.getCmsContlistReDomainList()) {
                if (!TextUtils.isEmpty(next.getContlistPicurl())) {
                    arrayList.add(next);
                }
            }
            // If no entry with a picture URL remains, the view becomes GONE (8). Otherwise it
            // becomes VISIBLE (0) and the carousel is rebuilt.
            if (CollectionUtils.isEmpty(arrayList)) {
                setVisibility(8);
            } else {
                setVisibility(0);
                setBanner(arrayList);
            }
        }
    }

    private void setBanner(List<CmsContlistReDomainList> list) {
        // Each accepted data source gets a new adapter, which replaces the previous one.
        this.banner.enableLoop(true);
        ImageBannerAdapter adapter = new ImageBannerAdapter(list) {
            @Override
            public void loadImage(ImageView imageView, Object item) {
                ToastUtils2.loadImage(imageView, ApiUrls.getImageUrl(((CmsContlistReDomainList) item).getContlistPicurl()), 972, 418, R.mipmap.ic_default_img9, 4, false);
            }

            @Override
            public void onItemClick(View itemView, Object item, int position) {
                CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) item;
                // Entries without a link URL do nothing on click: there is no navigation and no
                // event.
                if (!TextUtils.isEmpty(cmsContlistReDomainList.getContlistUrl())) {
                    RouterNavigator.openPage(HomePageBannerView.this.getContext(), ApiUrls.getLinkUrl(cmsContlistReDomainList.getContlistUrl()), 1);
                    // The reported position is 1-based, so position 0 is sent as "1".
                    HomePageBannerView.this.trackBannerClick(String.valueOf(position + 1), cmsContlistReDomainList.getContlistCode(), cmsContlistReDomainList.getContlistUrlNow(), cmsContlistReDomainList.getContlistNameNow());
                }
            }
        };
        this.banner.setAdapter(adapter);
    }

    public final void trackBannerClick(String position, String sourceId, String jumpLink, String name) {
        // name fills both banner_name and banner_jump_content.
        Map pairHashMap = TextHelper.pairHashMap("banner_name", name, "banner_position", position);
        pairHashMap.put("banner_source_id", sourceId);
        pairHashMap.put("banner_jump_link", jumpLink);
        pairHashMap.put("banner_jump_content", name);
        pairHashMap.put("page_from", "BanSugClick");
        // user_phone is added only when the stored user has a non-empty phone; otherwise the event
        // carries no such key.
        UserInfo userInfo = ToastUtils2.getUserInfo(Utils.getApp().getApplicationContext());
        if (!(userInfo == null || userInfo.getUserPhone() == null || userInfo.getUserPhone().length() <= 0)) {
            pairHashMap.put("user_phone", userInfo.getUserPhone());
        }
        // Every key above goes out in one HomePageBannerClick event, with page_from fixed to
        // BanSugClick.
        BeaconEventReporter.reportEvent(this.mContext, "HomePageBannerClick", pairHashMap);
    }
}
