/*
 * Shows a two-column grid of frequently bought goods on the shopping home page, with a title and a
 * "more" link. setDataSource takes a Rows object and hides the whole view when it, or any list
 * nested in it, is empty. Otherwise it copies the first content entry's goods into mDateList and
 * the adapter. Clicks on the "more" view and on grid items open pages through RouterNavigator and
 * report events through BeaconEventReporter, using the user info loaded in init. init must run
 * before setDataSource, because it creates the views and adapter that binding writes to.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.home.adapter.OftenProductAdapter;
import app.home.widget.callback.EventMarker;
import app.text.TextHelper;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageOftenView extends BaseFrameLayout implements OnClickPositionListener, EventMarker {

    public static final String TAG = HomePageOftenView.class.getName();
    public OftenProductAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Last bound Rows. The "more" click handler reads it, and setDataSource compares against it so
     * that binding the same object again does nothing.
     */
    public Rows rows;
    public TextView moreView;
    /**
     * Loaded once in init. Its phone number goes into the click events, so it must be non-null by
     * the time a click arrives.
     */
    public UserInfo userInfo;

    public HomePageOftenView(@NonNull Context context) {
        super(context);
    }

    public HomePageOftenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageOftenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Collapses the view to zero height as well as setting it GONE. It needs layout params, so the
     * view must already be inside a parent.
     */
    public final void hide() {
        getLayoutParams().height= 0;
        setVisibility(GONE);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.homepage_often, this);
        titleView = findViewById(R.id.oftenname);
        moreView = findViewById(R.id.moredate);

        // Works only when rows is bound and its content list is non-empty; otherwise the click is
        // ignored.
        moreView.setOnClickListener(v -> {
            if (rows == null) {
                return;
            }
            List<CmsContlistReDomainList> cmsContlistReDomainLists = rows.getCmsContlistReDomainList();
            if(!AppUtils2.isEmpty(cmsContlistReDomainLists)){
                //商城首页  我常购 更多
                String tag=  rows.getConttitleUrl();
                new  StringBuilder().append("ofrn+++").append(tag).toString();
                // Navigation needs a tag for the page fragment, but the event below is reported
                // even when the tag is empty.
                if(!TextUtils.isEmpty(tag)){
                    RouterNavigator.openPage(mContext, ApiUrls.getUrl("/paas/bbc-cli-mobile-syzz/index.html#" + tag),
                            1);
                }

                Map<String,String> params = TextHelper.singletonHashMap("page_name", "商城首页");
                params.put("user_phone", userInfo.getUserPhone());
                params.put("from", "SalesSuginsClick");
                BeaconEventReporter.reportEvent(mContext, "ExcluSuginsClick", params);
            }
        });
        recyclerView = findViewById(R.id.recyclerview2);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        // Each cell gets 6dp on the left and right and 12dp above, so two cells side by side sit
        // 12dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = AppUtils2.dp2px(6.0F);
                outRect.right = AppUtils2.dp2px(6.0F);
                outRect.top = AppUtils2.dp2px(12.0F);
            }
        });
        adapter = new OftenProductAdapter(mContext);
        if (adapter != null) {

            recyclerView.setAdapter(adapter);
        }

        // Read at init time only; a later change of user is not picked up by this view.
        userInfo = ToastUtils2.getUserInfo(context);
    }

    public void setDataSource(Object data) {
        // instanceof is false for null, so this single test hides the view for both null and
        // non-Rows data.
        if (data == null || !(data instanceof Rows)) {
            //报错异常埋点  *数据异常*
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            hide();
            return;
        }
        // Identity check, not equals, so only the very same Rows instance skips rebinding.
        if (rows == data) {
            return;
        }
        rows = (Rows) data;

        List<CmsContlistReDomainList> cmsContlistReDomainLists = rows.getCmsContlistReDomainList();
        if (AppUtils2.isEmpty(cmsContlistReDomainLists)) {
            hide();
            return;
        }
        // Restores the height that hide() set to zero, because an earlier bind may have collapsed
        // the view.
        getLayoutParams().height= LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        // An empty name leaves the previously shown title in place.
        if (!TextUtils.isEmpty(rows.getConttitleName())) {
            //标题
            titleView.setText(rows.getConttitleName());
        }

        // Only the first content entry feeds the grid; any further entries are not shown.
        CmsContlistReDomainList cmsContlistReDomainList = cmsContlistReDomainLists.get(0);
        //常购商品
        List<GoodsDomainList> goodsDomainLists = cmsContlistReDomainList.getGoodsDomainList();
        if (AppUtils2.isEmpty(goodsDomainLists)) {
            hide();
            return;
        }
        // mDateList is cleared and refilled, then the adapter is cleared and given the same list,
        // so both hold the new goods before the redraw.
        mDateList.clear();
        mDateList.addAll(goodsDomainLists);
        adapter.clear();
        adapter.addItem(mDateList);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onClickPosition(int position) {
        // The clicked entry is found in mDateList by adapter position and read as a
        // CmsContlistReDomainList.
        CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) mDateList.get(position);
        cmsContlistReDomainList.getDataState();
        JSON.toJSONString(cmsContlistReDomainList);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // The same parameter map is passed to the route in both branches below.
        HashMap<String, Object> cxMap = new HashMap<>();
        cxMap.put("getUserCode", cmsContlistReDomainList.getUserCode());
        cxMap.put("getTenantCode", cmsContlistReDomainList.getTenantCode());
        cxMap.put("getMemberCode", cmsContlistReDomainList.getMemberCode());
        cxMap.put("contlistUrl", cmsContlistReDomainList.getContlistUrl());
        cxMap.put("goodsCode", cmsContlistReDomainList.getGoodsCode());

        // A non-empty goods code opens the native goods detail route; otherwise the entry's URL is
        // opened.
        if (!TextUtils.isEmpty(cmsContlistReDomainList.getGoodsCode())) {
            TextHelper.newStringBuilderFrom("app goodscode:").append(cmsContlistReDomainList.getGoodsCode()).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            //商品跳转
            RouterNavigator.openPageWithParams(getContext(), "cpshopping://goods/detail", cxMap, 2);


            String goodsCode = cmsContlistReDomainList.getGoodsCode();
            String goodName = cmsContlistReDomainList.getContlistNameNow();
            String shopName = cmsContlistReDomainList.getMemberName();
            String goodsPrice = String.valueOf(cmsContlistReDomainList.getContlistPrice());
            // The event carries the goods code, name, shop, price (converted with String.valueOf),
            // the user's phone, and fixed module and source labels.
            Map<String, String> trackParams = TextHelper.pairHashMap("page_name", "商城首页", "goods_code", goodsCode);
            trackParams.put("goods_name", goodName);
            trackParams.put("shop_name", shopName);
            trackParams.put("user_phone", userInfo.getUserPhone());
            trackParams.put("goods_price", goodsPrice);
            trackParams.put("module_item", "常购推荐");
            trackParams.put("page_from", "SalesSugClick");
            BeaconEventReporter.reportEvent(mContext, "HomePageGoodsClick", trackParams);
        } else {
            //h5 跳转
            TextHelper.newStringBuilderFrom("h5 url:").append(ApiUrls.getUrl(cmsContlistReDomainList.getContlistUrl())).toString();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // With no goods code, the entry's contlistUrl is resolved through ApiUrls.getUrl, and
            // the resolved address is opened with the same parameters.
            RouterNavigator.openPageWithParams(getContext(), ApiUrls.getUrl(cmsContlistReDomainList.getContlistUrl()),
                    cxMap, 2);
        }

    }
}
