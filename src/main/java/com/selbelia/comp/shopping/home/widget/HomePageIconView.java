/*
 * Shows a five-column grid of shortcut entries from a list of CmsContlistReDomainList.
 * setDataSource refills mDateList, the list the HomeCenterAdapter was built with in init, and then
 * notifies the adapter. It hides the view when there are two or fewer entries, and for more than
 * five keeps the first four plus a synthetic classify entry. onClickPosition opens the category
 * page for that synthetic entry and a store search page for the rest, both carrying memberCode,
 * then reports a click event. setMemberCode should be called before taps, since both routes read
 * that field.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import com.blankj.utilcode.util.Utils;
import app.net.api.ApiUrls;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.home.adapter.HomeCenterAdapter;
import app.home.widget.callback.EventMarker;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageIconView extends BaseFrameLayout implements OnClickPositionListener, EventMarker {

    public static final String TAG = HomePageIconView.class.getName();
    public RecyclerView recyclerView;
    /**
     * Marks the synthetic last cell added when there are more than five entries; onClickPosition
     * uses it to choose the category page.
     */
    public static final String TYPE_CLASSIFY = "classify";

    public Object dataSource;
    public String memberCode;
    public HomeCenterAdapter adapter;

    /**
     * A null source collapses the view; the same instance again is ignored by reference.
     */
    public void setDataSource(Object source) {
        if (source == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            getLayoutParams().height = 0;
            this.setVisibility(View.GONE);
            return;
        }

        if (dataSource == source) {
            return;
        }

        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setVisibility(View.VISIBLE);

        dataSource = source;
        // source must be a List of CmsContlistReDomainList, or this cast fails.
        List<CmsContlistReDomainList> resultDate = (List<CmsContlistReDomainList>) dataSource;

        mDateList.clear();
        mDateList.addAll(resultDate);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        // Two or fewer entries hide the view while its height stays WRAP_CONTENT; for example, 2
        // entries give GONE.
        if (resultDate.size() <= 2) {
            this.setVisibility(GONE);
        }

        // Over five entries, the first four are kept and a classify cell fills the fifth slot, so
        // 8 entries show as one row of 5; exactly 5 entries are all shown.
        if (resultDate.size() > 5) {
            mDateList.clear();
            mDateList.addAll(resultDate.subList(0, 4));
            CmsContlistReDomainList dateFinal = new CmsContlistReDomainList();
            dateFinal.setConttitleType(TYPE_CLASSIFY);
            mDateList.add(dateFinal);
        }

        adapter.notifyDataSetChanged();
    }

    public HomePageIconView(@NonNull Context context) {
        super(context);
    }

    public HomePageIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.honepage_icon, this);
        // The adapter is built with mDateList, so setDataSource refreshes it by refilling that
        // same list and calling notifyDataSetChanged.
        adapter = new HomeCenterAdapter(context,mDateList,(OnClickPositionListener) this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClickPosition(int position) {
        CmsContlistReDomainList homePageBean = (CmsContlistReDomainList) mDateList.get(position);
        String type = homePageBean.getConttitleType();
        // Only the synthetic cell carries the classify type, so it alone opens the category page.
        if (TextUtils.equals(TYPE_CLASSIFY, type)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("memberCode", memberCode);
            RouterNavigator.openPageWithParams(mContext,
                    "cpshopping://category/categorypage",
                    params,
                    2);
        } else {
            Map<String,String> contlistUrl = new HashMap<>();
            contlistUrl.put("memberCode", memberCode);
            // The entry's conttitle code goes in as classtreeShopcode with type storeClasses;
            // appendParams adds these to the search route before it is expanded to a full URL.
            contlistUrl.put("classtreeShopcode", homePageBean.getConttitleCode());
            contlistUrl.put("type", "storeClasses");
            String baseUrl = "/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/search/main";
            String h5Url = ApiUrls.appendParams(baseUrl, contlistUrl);
            RouterNavigator.openPageWithParams(mContext, ApiUrls.toFullUrl(h5Url), null, 1);

        }

        ///公共事件埋点
      Map<String, String> properties = new HashMap<>();
      // User info is read on every click, and user_phone is added only when a non-empty phone
      // exists.
      UserInfo userInfo = ToastUtils2.getUserInfo(Utils.getApp().getApplicationContext());
      if (userInfo != null && userInfo.getUserPhone() != null && userInfo.getUserPhone().length() > 0) {
        properties.put("user_phone", userInfo.getUserPhone());
      }
      properties.put("goods_code", homePageBean.getGoodsCode());
      properties.put("goods_name", homePageBean.getContlistNameNow());
      BeaconEventReporter.reportEvent(mContext, "BanSuginsClick",properties);

    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
