/*
 * Builds the exclusive-products home section: fillData takes a Rows block, sets the title and
 * creates one pager page and one custom tab per list entry, hiding the whole view when the list is
 * null or empty. Each page is a two-column staggered RecyclerView made by createTabView with its
 * own ExclusiveProductAdapter. loadTabContent fetches a tab's products through the HomeRepository
 * only while that page's adapter is still empty. After a fetch with a parsed response,
 * startToExpose reports an impression per product and records its index in goodsPositionMap.
 * holdFragment must run before fillData, since tab inflation and the repository both use the
 * fragment's activity.
 */
package com.selbelia.comp.shopping.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.base.adapter.BaseMutilateTypeAdapter;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.module.ui.bean.TabBean;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.selbelia.comp.module.ui.viewpager.CustomeViewPager;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.ExclusiveData;
import com.selbelia.comp.shopping.home.bean.Rows;

import com.blankj.utilcode.util.ObjectUtils;
import app.net.callback.StringCallback;
import app.device.ui.adapter.TabPagerAdapter;
import e.o.a.c.o.router.RouterNavigator;
import app.home.adapter.ExclusiveProductAdapter;
import app.home.request.HomeRepository;
import app.shop.base.shopping.home.widget.ExclusivePageListener;
import app.home.widget.SpacingItemDecoration;
import app.home.widget.TabStyleListener;
import app.shop.analytics.BeaconEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//专属定制实现类
public class HomePageExclusiveView extends BaseFrameLayout
{

  public TextView titleView;
  public TextView moreView;
  public CustomeViewPager viewPager;
  public TabLayout tabLayout;

  /**
   * Rebuilt on every accepted data source; its views and tabs lists are filled side by side, so
   * index i of each refers to contList entry i.
   */
  public TabPagerAdapter pagerAdapter;

  public HomePageExclusiveView(@NonNull Context context) {
    super(context);
  }

  public HomePageExclusiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public HomePageExclusiveView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void init(Context context, AttributeSet attrs) {
    inflate(context, R.layout.view_exclusive, this);
    titleView = findViewById(R.id.tv_title);
    moreView = findViewById(R.id.moredate);
    // Sends the names and codes of the non-null entries as two parallel lists, so index i in each
    // belongs to the same entry; does nothing until fillData has set contList.
    moreView.setOnClickListener(
        v -> {
          HashMap<String, Object> params = new HashMap<>();
          if (contList == null) {
            return;
          }
          ArrayList<String> name = new ArrayList();
          ArrayList<String> code = new ArrayList();
          for (CmsContlistReDomainList item : contList) {
            if (item == null) {
              continue;
            }

            name.add(item.getContlistName().trim());
            code.add(item.getContlistCode().trim());
          }
          params.put("EXTRA_INTENT_PARAM1", name);
          params.put("EXTRA_INTENT_PARAM2", code);
          RouterNavigator.openPageWithParams(mContext,
              "cpshopping://exclusive/exclusivepage", params,
              2);
        });

    viewPager = findViewById(R.id.viewpager);
    // Keeps up to two pages on each side of the current one alive, so their RecyclerViews and
    // loaded products survive swipes between neighbouring tabs.
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(new ExclusivePageListener(this));

    tabLayout = findViewById(R.id.ex_tabLayout);
    // Passing false stops the tabs from following adapter data changes on their own; fillData
    // instead walks every index and adds a tab where getTabAt returns null.
    tabLayout.setupWithViewPager(viewPager, false);
    tabLayout.addOnTabSelectedListener(new TabStyleListener(this));
  }

  /**
   * Last Rows object accepted by fillData, compared by reference, so handing in the same instance
   * again skips the whole rebuild.
   */
  public Object currentData;
  public List<CmsContlistReDomainList> contList;
  public RecyclerView recyclerView;
  public HomeRepository presenter;
  public Fragment fragment;
  /**
   * Goods code to index in the last loaded product list, filled by startToExpose; entries build up
   * across tabs, and a repeated code keeps the latest index.
   */
  public HashMap<String, Integer> goodsPositionMap = new HashMap<>();

  /**
   * Must be called before fillData: createTabView hands this fragment to each adapter, tab
   * inflation uses its activity, and without the presenter loadTabContent never fetches.
   */
  public void holdFragment(Fragment fragment) {
    this.fragment = fragment;
    presenter = new HomeRepository(this.fragment.getActivity());
  }

  /**
   * Set only when a response carries a non-empty product list; an empty or failed response leaves
   * the previous value in place.
   */
  public ExclusiveData exclusiveData;

  @SuppressLint("NotifyDataSetChanged")
  public void fillData(Object dateSource) {
    if (dateSource == null)
      return;

    // Reference check, not equals: a new Rows with the same content still rebuilds every page and
    // tab.
    if (currentData == dateSource)
      return;

    currentData = dateSource;
    // Callers must pass a Rows instance; anything else fails at this cast.
    Rows rows = (Rows) dateSource;
    titleView.setText(rows.getConttitleName());
    contList = rows.getCmsContlistReDomainList();
    if (contList == null || contList.size() == 0) {
      this.setVisibility(View.GONE);
      return;
    }

    this.setVisibility(View.VISIBLE);

    pagerAdapter = new TabPagerAdapter();
    for (int i = 0; i < contList.size(); i++) {
      CmsContlistReDomainList item = contList.get(i);
      // A null entry still gets a page and a tab, titled with an empty string, so page and tab
      // indexes stay aligned with contList.
      TabBean tabBean = new TabBean("", item == null ? "" : item.getContlistName());
      View tabView = createTabView(i);
      pagerAdapter.views.add(tabView);
      pagerAdapter.tabs.add(tabBean);
    }

    viewPager.setAdapter(pagerAdapter);
    pagerAdapter.notifyDataSetChanged();
    // Jumps to the first page without animation so the first tab's content is the one loaded
    // below.
    viewPager.setCurrentItem(0, false);

    for (int i = 0; i < contList.size(); i++) {

      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab == null) {
        tab = tabLayout.newTab();
        tabLayout.addTab(tab, i);
      }
      View customView = tab.getCustomView();
      if (customView == null) {
        // Inflated with the fragment's activity, so holdFragment must already have run.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(fragment.getActivity())
            .inflate(R.layout.item_tab_view3, tabLayout, false);
        tab.setCustomView(view);
        customView = tab.getCustomView();
      }

      TextView textView = customView.findViewById(com.selbelia.comp.module.ui.R.id.tv_tab_strip);
      textView.setText(contList.get(i) == null ? "" : contList.get(i).getContlistName());

      TextView subTextView = customView.findViewById(com.selbelia.comp.module.ui.R.id.tv_tab_strip_sub);
      subTextView.setText(contList.get(i) == null ? "" : contList.get(i).getContlistCode());

      // The tab matching the TabLayout's current selection gets bold text and a red sub-line;
      // every other tab gets the default typeface and a grey sub-line.
      if (i == tabLayout.getSelectedTabPosition()) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        subTextView.setTextColor(Color.parseColor("#FF0E0D"));
      } else {
        textView.setTypeface(Typeface.DEFAULT);
        subTextView.setTextColor(Color.parseColor("#A3A5A9"));
      }
    }

    loadTabContent(0);
  }

  /**
   * Loads a page's products at most once: the request is sent only when the page's adapter is an
   * ExclusiveProductAdapter holding zero items, otherwise the pager's resetHeight runs for that
   * position.
   */
  public final void loadTabContent(int position) {
    View view = position < pagerAdapter.views.size() ? pagerAdapter.views.get(position) : null;
    // position must be a valid index into contList; only the page lookup above is bounds-checked.
    CmsContlistReDomainList item = contList.get(position);

    if (view == null || item == null) {
      return;
    }

    // Overwrites the shared recyclerView field with the current page's list.
    recyclerView = view.findViewById(R.id.item_recyclerview);
    final TextView emptyView = view.findViewById(R.id.tv_text_error_empty);
    if (recyclerView != null
        && recyclerView.getAdapter() instanceof ExclusiveProductAdapter
        && recyclerView.getAdapter().getItemCount() == 0) {

      ExclusiveProductAdapter exclusiveAdapter =
          (ExclusiveProductAdapter) recyclerView.getAdapter();

      // Without a presenter nothing happens at all, not even resetHeight.
      if (presenter != null) {
        presenter.loadDeviceInfo(item.getContlistCode(),
            new StringCallback() {
              @SuppressLint("NotifyDataSetChanged")
              @Override
              public void onSuccess(String response) {
                try {
                  ExclusiveData data = JSON.parseObject(response, ExclusiveData.class);
                  exclusiveAdapter.newAnList();
                  // The empty view is shown first and hidden only when dataObj has items, so a
                  // null parse result or an empty list leaves it visible.
                  emptyView.setVisibility(VISIBLE);
                  if (data != null && !ObjectUtils.isEmpty(data.getDataObj())) {
                    exclusiveAdapter.addItem(data.getDataObj());
                    emptyView.setVisibility(GONE);
                    exclusiveData = data;
                  }
                  exclusiveAdapter.notifyDataSetChanged();

                  if (data != null) {
                    // The fixed 200 is what gets reported as expose_time; it is not a measured
                    // duration.
                    startToExpose(200L);
                  }
                } catch (Exception e) {
                  // A parse or adapter failure falls back to showing the empty view.
                  e.printStackTrace();
                  emptyView.setVisibility(VISIBLE);
                }
              }

              @Override
              public void onError(String errorMsg, int errorCode) {
                viewPager.resetHeight(position);
              }
            });
      }
    } else {
      viewPager.resetHeight(position);
    }
  }

  /**
   * Builds one pager page from the recycler layout, gives it a fresh adapter and registers it with
   * the pager under its index, the same index resetHeight later receives.
   */
  public final View createTabView(final int position) {
    @SuppressLint("InflateParams") View view =
        LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview, viewPager, false);
    final RecyclerView recyclerView1 = view.findViewById(R.id.item_recyclerview);

    if (recyclerView1.getItemAnimator() instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) recyclerView1.getItemAnimator()).setSupportsChangeAnimations(false);
      recyclerView1.getItemAnimator().setChangeDuration(0);
    }

    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView1.addItemDecoration(new SpacingItemDecoration(this));
    // With no item animator, items added after a fetch appear without any animation.
    recyclerView1.setItemAnimator(null);
    recyclerView1.setLayoutManager(layoutManager);
    BaseMutilateTypeAdapter adapter = new ExclusiveProductAdapter(mContext);
    // The adapter takes whatever fragment is held at creation time, so holdFragment must precede
    // fillData.
    adapter.holdFragment(this.fragment);
    recyclerView1.setAdapter(adapter);
    viewPager.setObjectForPosition(view, position);
    return view;
  }

  /**
   * Sends one ExcluSugImpression event per product in exclusiveData with its code, name and the
   * given time; returns at once when there is no data or the product list is empty.
   */
  public void startToExpose(Long time) {
    if (exclusiveData == null
        || ObjectUtils.isEmpty(exclusiveData.getDataObj())) {
      return;
    }

    //首页曝光上报
    for (int i = 0; i < exclusiveData.getDataObj().size(); i++) {
      // Each product entry must be a GoodsDomainList, or this cast fails.
      GoodsDomainList homePageBean = (GoodsDomainList) exclusiveData.getDataObj().get(i);
      if (homePageBean == null) {
        return;
      }
      Map<String, String> properties = new HashMap<>();
      properties.put("goods_code", homePageBean.getGoodsCode());
      properties.put("goods_name", homePageBean.getGoodsName());
      properties.put("expose_time", time + "");
      BeaconEventReporter.reportEvent(mContext, "ExcluSugImpression", properties);

      goodsPositionMap.put(homePageBean.getGoodsCode(), i);
    }

  }

}
