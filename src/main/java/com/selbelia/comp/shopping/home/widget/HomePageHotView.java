/*
 * Shows the hot-sales section as a two-column grid of CmsContlistReDomainList items taken from a
 * Rows block. setDataSource hides the view with zero height for null, non-Rows or empty input.
 * Otherwise it copies the entries into mDateList, hands them to the HotProductAdapter and reports
 * an impression per entry. Taps arrive through onClickPosition, which opens the goods detail route
 * when the item has a goods code and the item's own URL otherwise. The more button opens the Rows
 * title URL. userInfo is read once in init and supplies the phone number for both click events.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseLongArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import app.util.CollectionUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.net.api.ApiUrls;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.home.adapter.HotProductAdapter;
import app.home.widget.callback.EventMarker;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageHotView extends BaseFrameLayout implements OnClickPositionListener,
    EventMarker {

  public static final String TAG = HomePageHotView.class.getName();

  /**
   * Last accepted Rows, compared by reference so the same instance is not rebound twice.
   */
  public Rows rows;
  public List<CmsContlistReDomainList> contList;
  public TextView titleView;
  public TextView moreView;
  public RecyclerView recyclerView;
  public HotProductAdapter adapter;

  public UserInfo userInfo;

  @Override
  public void init(Context context, AttributeSet attrs) {
    inflate(context, R.layout.homepage_hot, this);
    titleView = findViewById(R.id.hotname);
    moreView = findViewById(R.id.moredate);
    // Acts only after setDataSource has stored rows with a non-empty list; the click event is
    // reported even when the title URL is empty and nothing opens.
    moreView.setOnClickListener(v -> {
      if (rows == null || ObjectUtils.isEmpty(rows.getCmsContlistReDomainList())) {
        return;
      }
      String contTitileUrl = rows.getConttitleUrl();

      if (!TextUtils.isEmpty(contTitileUrl)) {
        RouterNavigator.openPage(mContext,
            ApiUrls.toFullUrl("/paas/bbc-cli-mobile-syzz/index.html#" + contTitileUrl),
            1);
      }
      Map<String, String> properties = new HashMap<>();
      properties.put("page_name", "商城首页");
      properties.put("user_phone", userInfo.getUserPhone());
      properties.put("page_from", "SalesSugClick");
      BeaconEventReporter.reportEvent(mContext, "ExcluSuginsClick", properties);
    });

    recyclerView = findViewById(R.id.recyclerview2);
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    // Every cell gets 6dp on the left and right and 12dp above, with no bottom spacing.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = SizeUtils.dp2px(6f);
        outRect.right = SizeUtils.dp2px(6f);
        outRect.top = SizeUtils.dp2px(12f);
      }
    });

    adapter = new HotProductAdapter(mContext);
    if (adapter != null) {
      recyclerView.setAdapter(adapter);
    }

    // Read once here, so a later login or logout is not reflected in the phone number sent with
    // click events.
    userInfo = ToastUtils2.getUserInfo(context);
    new SparseLongArray(10);
  }

  @Override
  public void onClickPosition(int position) {
    // position indexes mDateList, the same list setDataSource passes to the adapter, so the two
    // stay in step.
    CmsContlistReDomainList item = (CmsContlistReDomainList) mDateList.get(position);

    int dataState = item.getDataState();
    String resultString = JSON.toJSONString(item);
    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

    // The same parameter map goes to both destinations below.
    HashMap<String, Object> dateMap = new HashMap<>();
    dateMap.put("getUserCode", item.getUserCode());
    dateMap.put("getTenantCode", item.getTenantCode());
    dateMap.put("getMemberCode", item.getMemberCode());
    dateMap.put("contlistUrl", item.getContlistUrl());
    dateMap.put("goodsCode", item.getGoodsCode());

    String path;
    // A non-empty goods code opens the goods detail page and reports HomePageGoodsClick; without
    // one, the item's contlist URL is expanded to a full URL and opened, with no event.
    if (!TextUtils.isEmpty(item.getGoodsCode())) {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

      RouterNavigator.openPageWithParams(getContext(),
          "cpshopping://goods/detail", dateMap,
          2);

      String goodsCode = item.getGoodsCode();
      // The reported goods_name comes from getContlistNameNow, not a goods name field.
      String category = item.getContlistNameNow();
      String shopName = item.getMemberName();
      String price = String.valueOf(item.getContlistPrice());
      Map<String, String> properties = new HashMap<>();
      properties.put("page_name", "商城首页");
      properties.put("goods_code", goodsCode);
      properties.put("goods_name", category);
      properties.put("shop_name", shopName);
      properties.put("user_phone", userInfo.getUserPhone());
      properties.put("goods_price", price);
      properties.put("module_item", "热销爆款推荐");
      properties.put("page_from", "SalesSugClick");

      BeaconEventReporter.reportEvent(mContext,
          "HomePageGoodsClick", properties);
    } else {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      path = item.getContlistUrl();
      RouterNavigator.openPageWithParams(getContext(), ApiUrls.toFullUrl(path), dateMap,
          2);
    }
  }

  public HomePageHotView(@NonNull Context context) {
    super(context);
  }

  public HomePageHotView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public HomePageHotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Null, non-Rows or empty input collapses the view to zero height and hides it; the view must
   * already have layout params, since they are changed here.
   */
  public void setDataSource(Object object) {

    if (object == null || !(object instanceof Rows)) {
      UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
      getLayoutParams().height = 0;
      this.setVisibility(View.GONE);
      return;
    }

    if (rows == object) {
      return;
    }

    rows = (Rows) object;
    List<CmsContlistReDomainList> dataSource = rows.getCmsContlistReDomainList();
    if (ObjectUtils.isEmpty(dataSource)) {
      getLayoutParams().height = 0;
      this.setVisibility(View.GONE);
      return;
    }

    contList = dataSource;

    // Restores WRAP_CONTENT because an earlier empty source may have left the height at 0.
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    this.setVisibility(View.VISIBLE);

    // An empty title keeps the previous text rather than clearing it.
    if (!TextUtils.isEmpty(rows.getConttitleName())) {
      titleView.setText(rows.getConttitleName());
    }

    // mDateList is refilled before the adapter is cleared and given it, so onClickPosition and the
    // grid see the same entries.
    mDateList.clear();
    mDateList.addAll(dataSource);
    adapter.clear();
    adapter.addItem(mDateList);
    adapter.notifyDataSetChanged();

    if (!CollectionUtils.isEmpty(contList)) {
      startExpose(100L);
    }
  }


  /**
   * Sends one SalesSugImpression event per entry with its goods code, name and the given time;
   * setDataSource passes 100.
   */
  public void startExpose(Long time) {
    if (CollectionUtils.isEmpty(contList)) {
      return;
    }

    //首页曝光上报
    for (int i = 0; i < contList.size(); i++) {
      CmsContlistReDomainList list = contList.get(i);
      if (list == null) {
        return;
      }
      Map<String, String> properties = new HashMap<>();
      properties.put("goods_code", list.getGoodsCode());
      properties.put("goods_name", list.getContlistNameNow());
      properties.put("expose_time", time + "");
      BeaconEventReporter.reportEvent(mContext, "SalesSugImpression", properties);
    }
  }
}
