/*
 * Runs a goods search results screen: bindViews wires the views, the refresh and load-more
 * handlers and the SearchRepository. After that, every sort tab, filter result, retry, refresh and
 * load-more sends the same searchGoods request, built from the shared fields keyword, sortField,
 * getSortOrder(), pageNo, price range, classtreeCode, promotionFlag and shop scope. Replies arrive
 * in onSuccess or onError. These append pages to allRows, switch between content, empty and error
 * states, and roll pageNo back on failure. allRows feeds the grid or list adapter and, through
 * getIndependentRows, the filter dialog's categories and the tracking events.
 */
package search.goods.list;

import com.blankj.utilcode.util.SizeUtils;
import app.route.ToastUtils2;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.common.widget.WrapContentLinearLayoutManager;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.PageData;
import com.selbelia.comp.module.search.bean.Rows;
import com.selbelia.comp.module.search.widget.SearchGoodsControllerView;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.net.callback.StringCallback;
import app.search.adapter.ClassTreeAdapter;
import app.search.adapter.GridRowHolder;
import app.search.adapter.ListRowHolder;
import app.search.adapter.RowsAdapter;
import search.shop.filter.ConfirmFilterListener;
import search.shop.filter.FilterResultListener;
import search.shop.filter.PromotionToggleListener;
import search.shop.filter.ShopFilterDialog;
import app.search.popup.TypePopup;
import app.search.popup.model.PopupState;
import app.search.track.SearchTracker;
import common.util.CommonUtils;
import app.shop.analytics.BeaconEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import app.util.CollectionUtils;

/**
 * 商品搜索列表页
 */
public class GoodsListView implements View.OnClickListener, StringCallback, FilterResultListener {

    public static final String TAG = GoodsListView.class.getName();
    public Context context;
    public PopupState host;
    public FrameLayout backButton;
    public RecyclerView recyclerView;
    public FrameLayout displayModeButton;
    public ImageView displayModeIcon;
    public RowsAdapter adapter;
    public SearchRepository dataLoader;
    /**
     * false shows the two-column grid set up in bindViews and true shows the single-column list;
     * onClick flips it and trackSearchResult reports it as show_type 1 or 2.
     */
    public boolean isListMode = false;
    /**
     * Page number starting at 1 that is sent with each request. resetPaging sets it back to 1, it
     * is raised before a load-more, and it is lowered again when that page fails, so a failed page
     * is asked for again next time.
     */
    public int pageNo = 1;
    /**
     * Sort key sent to the server; trackPageView maps the three values that onClick sets to
     * sort_type 1, 2 and 3.
     */
    public String sortField = "skuHdate";
    /**
     * Read only through getSortOrder; the price tab flips it on each tap, while the other two tabs
     * force it back to true.
     */
    public boolean sortDescending = true;
    /**
     * Category filter sent with each request; resolveClasstreeCode replaces it with
     * forcedClasstreeCode whenever that is non-empty.
     */
    public String classtreeCode;
    public String classtreeFilter;
    public String minPrice;
    public String maxPrice;
    /**
     * null means no promotion filter; onFilterApplied stores null for any value that is not a
     * Boolean.
     */
    public Boolean promotionFlag;
    /**
     * Every row loaded so far across pages, cleared when page 1 arrives; each adapter update is
     * given this list.
     */
    public List<Rows> allRows = new ArrayList<>();
    /**
     * Rows of allRows with distinct classtreeCode values, built lazily by getIndependentRows and
     * reused once it holds anything.
     */
    public List<Rows> uniqueRows = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public TextView searchQueryText;
    public LinearLayout searchBarLayout;
    public View condensationRedLine;
    public View priceRedLine;
    public View saleRedLine;
    public ImageView priceSortIcon;
    /**
     * Id of the red-line view under the active sort tab; it stays at its default 0 until selectTab
     * first runs.
     */
    public int selectedTabId;
    public TypePopup titlePopup;
    public String keyword;
    public String searchPage;
    public String storeName;
    public String searchType;
    public String shopId;
    public boolean searchCurrentShop = true; // 商城/店铺
    /**
     * When non-empty, it takes the place of any category chosen in the filter dialog.
     */
    public String forcedClasstreeCode;
    public DataEmptyOrErrorView emptyOrErrorView;
    public View frameworkView;

    /**
     * Only stores the context; bindViews must run before the view can handle clicks, filters or
     * responses, because those use the views and dataLoader it sets.
     */
    public GoodsListView(Context context) {
        this.context = context;
    }

    @Override
    public void onFilterApplied(HashMap<String, Object> map) {
        // Paging is reset first, so the filtered search starts again from page 1 with an empty
        // list and with load-more enabled again.
        resetPaging();

        minPrice = (String) map.get("minPrice");
        maxPrice = (String) map.get("maxPrice");
        classtreeCode = (String) map.get("classtreeCode");
        // Reapplies the forced category so a filter choice cannot replace it; for example, forced
        // A and chosen B sends A.
        classtreeCode = resolveClasstreeCode();

        promotionFlag = map.get("promotionFlag") instanceof Boolean ? (Boolean) map.get("promotionFlag") : null;
        // The map is expected to hold a Boolean under this key, because the value is unboxed into
        // a primitive field.
        searchCurrentShop = (Boolean) map.get("isSearchCurrentShop");
        dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode,
                searchCurrentShop ? shopId : "", promotionFlag, this);
    }

    /**
     * 获取独立"分类"数据
     */
    public final List<Rows> getIndependentRows() {
        // Once built, the list is returned unchanged, so categories from pages loaded later are
        // not added while uniqueRows holds anything.
        if (uniqueRows.size() > 0) {
            return uniqueRows;
        }

        List<Rows> originalList = allRows;
        Set<String> seenIds = new HashSet<>();
        uniqueRows.clear();
        // A rebuild also resets the category filter to the forced code, or to an empty value when
        // none is set.
        classtreeCode = "";
        classtreeCode = resolveClasstreeCode();
        for (Rows rows : originalList) {
            // HashSet.add returns false for a code already seen, so only the first row of each
            // category is kept, in load order; for example, codes A, B, A, C keep A, B, C.
            if (seenIds.add(rows.getClasstreeCode())) {
                String message = "getIndependentData " + rows.getClasstreeCode();
                ToastUtils2.logDebug();
                uniqueRows.add(rows);
            }
        }
        return uniqueRows;
    }

    /**
     * 统计页面
     */
    public final void trackPageView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("last_page_name", SearchTracker.getPageName(searchPage));

        String sortType = "";
        // For example, pricesetNprice gives sort_type 3, and an unrecognised sortField leaves
        // sort_type empty.
        switch (sortField) {
            case "skuHdate":
                sortType = "1";
                break;
            case "goodsSalesvolume":
                sortType = "2";
                break;
            case "pricesetNprice":
                sortType = "3";
                break;
            default:
                ToastUtils2.logDebug();
                break;
        }
        params.put("sort_type", sortType);

        // is_screen is true when any price bound, category or promotion filter is set; for
        // example, a minPrice of 10 alone gives true.
        params.put("is_screen", String.valueOf(!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice) || !TextUtils.isEmpty(classtreeCode) || promotionFlag != null));
        ToastUtils2.logDebug();
        BeaconEventReporter.reportEvent(context, "GoodsListDetail", params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            // host is cast to SearchPresenter, and the back button closes that presenter's
            // activity.
            if (host != null) {
                ((SearchPresenter) host).activity.finish();
            }
        }
        if (id == R.id.selectquery || id == R.id.cpsearch_search_iv) {
            if (host != null) {
                ((SearchPresenter) host).enterSearchMode(0, this.keyword);
            }
        }
        if (id == R.id.tvcondensation) {
            // Tapping the tab that is already active sends no request.
            if (selectedTabId == condensationRedLine.getId()) {
                return;
            }

            // 综合
            if (dataLoader != null) {
                sortField = "skuHdate";
                sortDescending = true;
                // resetPaging also puts the neutral image on the price sort icon, showing that
                // price order is not active.
                resetPaging();
                selectTab(condensationRedLine);
                dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, this);
            }
        }
        if (id == R.id.tvsale) {
            if (selectedTabId == saleRedLine.getId()) {
                return;
            }

            // 销量
            if (dataLoader != null) {
                sortField = "goodsSalesvolume";
                sortDescending = true;
                selectTab(saleRedLine);
                resetPaging();
                dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, this);
            }
        }
        // Unlike the other tabs, this one has no early return, so each tap reverses the price
        // order. Because the other tabs reset sortDescending to true, the first price tap after
        // them gives asc.
        if (id == R.id.tvPrice) {
            // 价格
            if (dataLoader != null) {
                sortField = "pricesetNprice";
                selectTab(priceRedLine);
                sortDescending = !sortDescending;
                // resetPaging sets the neutral icon, so the arrow must be set after it; swapping
                // these two steps would leave the neutral image showing.
                resetPaging();
                priceSortIcon.setImageResource(sortDescending ? R.mipmap.module_search_price_sort_desc : R.mipmap.module_search_price_sort_asc);
                dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, this);
            }
        }
        if (id == R.id.tvscreen) {
            // The dialog receives the distinct-category rows plus the current category, sort,
            // keyword, promotion flag and shop scope.
            ShopFilterDialog dialog = new ShopFilterDialog(context, getIndependentRows(), classtreeCode, getSortOrder(), keyword, sortField, promotionFlag, searchCurrentShop);
            dialog.setCanceledOnTouchOutside(true);
            // Registers this view as the dialog's result listener, the role in which this class
            // implements onFilterApplied.
            dialog.resultListener = this;
            dialog.setCancelable(true);
            dialog.minPriceInput.setText(minPrice);
            dialog.maxPriceInput.setText(maxPrice);
            dialog.updateTabStyles();
            dialog.applyTabStyle(dialog.promotionTab);
            dialog.goodsLayout.setVisibility(View.VISIBLE);
            dialog.shopLayout.setVisibility(View.GONE);
            dialog.branchClassRecycler.setLayoutManager(new GridLayoutManager(dialog.context, 3));
            // The adapter wraps dialog.rows, which is filled only afterwards and then announced
            // through notifyDataSetChanged.
            dialog.rowAdapter = new ClassTreeAdapter(dialog.getContext(), dialog.rows, dialog.selectedIds, dialog::toggleRowSelection);
            dialog.branchClassRecycler.setAdapter(dialog.rowAdapter);
            dialog.rows.addAll(dialog.data);
            dialog.rowAdapter.notifyDataSetChanged();
            // 防重复点击，间隔300毫秒
            CollectionUtils.debounceClick(dialog.promotionTab, 300L, new PromotionToggleListener(dialog));
            CollectionUtils.debounceClick(dialog.shopRangeTab, 300L, dialog::selectShopTab);
            CollectionUtils.debounceClick(dialog.allShopRangeTab, 300L, dialog::selectGoodsTab);
            dialog.findViewById(R.id.confirm).setOnClickListener(new ConfirmFilterListener(dialog));
            dialog.show();
        }
        if (id == R.id.displaymode) { // 列表/宫格
            if (adapter != null && recyclerView != null) {
                // Each switch builds a new layout manager and adapter and refills the adapter from
                // allRows, so the pages already loaded stay on screen.
                String mode = String.valueOf(isListMode);
                ToastUtils2.logDebug();
                if (!isListMode) {
                    isListMode = true;
                    displayModeIcon.setImageResource(R.mipmap.ic_list_double);
                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
                    adapter = new ListRowHolder(context, new ArrayList<Rows>());
                    recyclerView.setAdapter(adapter);
                    adapter.updateRows(allRows);
                } else {
                    isListMode = false;
                    displayModeIcon.setImageResource(R.mipmap.ic_list_single);
                    // Back to two columns, which matches the odd and even spacing rule of the item
                    // decoration.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    adapter = new GridRowHolder(context, new ArrayList<Rows>());
                    recyclerView.setAdapter(adapter);
                    adapter.updateRows(allRows);
                }
            }
        }
        if (id == R.id.titletype) {
            titlePopup = new TypePopup(context);
            titlePopup.showTypePopup(searchBarLayout, 0, new TypePopup.PopupCallback() {
                @Override
                public void onTypeSelected(int type) {
                    ToastUtils2.logDebug();
                    // Type 1 switches the presenter to shop results and reruns the current keyword
                    // there; other types only log.
                    if (type == 1) {
                        SearchPresenter controller = (SearchPresenter) host;
                        controller.showShopResults();
                        controller.shopResultView.startSearch(keyword);
                    }
                }

                @Override
                public void onDismissed() {

                }
            });
        }
    }

    /**
     * 绑定
     */
    public void bindViews(SearchGoodsControllerView view) {
        emptyOrErrorView = view.findViewById(R.id.emptyOrErrorView);
        frameworkView = view.findViewById(R.id.frameworkView);
        searchQueryText = view.findViewById(R.id.selectquery);
        searchBarLayout = view.findViewById(R.id.search_bar_lay);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        backButton = view.findViewById(R.id.back);
        recyclerView = view.findViewById(R.id.recyclerview);
        displayModeButton = view.findViewById(R.id.displaymode);
        displayModeIcon = view.findViewById(R.id.iv_mode_icon);
        condensationRedLine = view.findViewById(R.id.tvcondensation_red_line);
        saleRedLine = view.findViewById(R.id.tvsale_red_line);
        priceRedLine = view.findViewById(R.id.tvPrice_red_line);
        priceSortIcon = view.findViewById(R.id.ivPriceSort);
        // Retry only when isEmptyState is false; it repeats the last request, including the current page.
        emptyOrErrorView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean isEmptyState) {
                if (!isEmptyState && dataLoader != null) {
                    dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo,
                            minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, GoodsListView.this);
                }
            }
        };

        // Starts in grid mode, which matches isListMode being false.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Added once; it reads the current layout manager on each call, so it still applies after
        // the display mode changes.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return; // 跳过无效位置
                }
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                // GridLayoutManager is tested first because it extends LinearLayoutManager, so
                // grid items would otherwise take the linear branch.
                if (layoutManager instanceof GridLayoutManager) {
                    String message = "pos=" + position + ",off" + position % 2;
                    ToastUtils2.logDebug();
                    int offset10 = SizeUtils.dp2px(10.0F);
                    // 设置网格项的间距
                    outRect.top = offset10;
                    // With two columns, odd positions sit on the right, and the 10 dp gap is split
                    // 5 dp on each side of the middle; for example, position 3 gets left 5 dp and
                    // right 0, while position 2 gets left 0 and right 5 dp.
                    if (position % 2 > 0) {
                        outRect.left = offset10 / 2;
                        outRect.right = 0; // 右边距
                    } else {
                        outRect.left = 0;
                        outRect.right = offset10 / 2;
                    }
                } else if (layoutManager instanceof LinearLayoutManager) {
                    // 设置线性布局的间距
                    if (position == 0) {
                        outRect.top = SizeUtils.dp2px(10.0F); // 第一个元素的顶部间距
                    }
                }
            }
        });
        adapter = new GridRowHolder(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshFinisher) {
                // While the layout reports loading, the header is closed at once and no request is
                // sent.
                if (refreshLayout.isLoading()) {
                    ToastUtils2.logDebug();
                    refreshFinisher.finishRefresh();
                    return;
                }

                // The header closes after 1000 ms whatever the reply; paging then restarts from
                // page 1.
                refreshFinisher.finishRefresh(1000);
                resetPaging();

                dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, GoodsListView.this);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshFinisher) {
                // The footer closes after 1000 ms; pageNo is raised before the request and lowered
                // in onError or in onSuccess's catch if that page fails.
                refreshFinisher.finishLoadMore(1000);
                pageNo++;
                dataLoader.searchGoods(keyword, sortField, getSortOrder(), pageNo, minPrice, maxPrice, classtreeCode, searchCurrentShop ? shopId : "", promotionFlag, GoodsListView.this);
            }
        });

        // Created last, although the refresh, load-more and filter paths use it directly; only the
        // retry and sort tab handlers check it for null.
        dataLoader = new SearchRepository(context);
        backButton.setOnClickListener(this);
        displayModeButton.setOnClickListener(this);
        searchQueryText.setOnClickListener(this);
        view.findViewById(R.id.cpsearch_search_iv).setOnClickListener(this);
        view.findViewById(R.id.tvcondensation).setOnClickListener(this);
        view.findViewById(R.id.tvsale).setOnClickListener(this);
        view.findViewById(R.id.tvPrice).setOnClickListener(this);
        view.findViewById(R.id.tvscreen).setOnClickListener(this);
        view.findViewById(R.id.titletype).setOnClickListener(this);
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Any reply removes the first-load placeholder.
            hideFrameworkView();
            PageData pageData = JSON.parseObject(response, PageData.class);
            // Page 1 replaces the list, so it is cleared here as well, which covers the retry path
            // that does not call resetPaging.
            if (pageNo == 1) {
                allRows.clear();
            }
            // A null parse result shows the empty state on page 1; on later pages it returns with
            // pageNo left as it is.
            if (pageData == null) {
                if (pageNo == 1) {
                    updateLoadingState(false, true, false);
                }
                return;
            }
            // No rows on page 1 means no results, so the cleared list is shown together with the
            // empty state; on a later page it only stops load-more.
            if (pageData.getDataObj() == null || pageData.getDataObj().getRows() == null || pageData.getDataObj().getRows().size() <= 0) {
                if (pageNo == 1) {
                    adapter.updateRows(allRows);
                    trackSearchResult("false");
                    updateLoadingState(false, true, false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }

            List<Rows> newData = pageData.getDataObj().getRows();
            // A page shorter than 20 rows is taken as the last. For example, 35 results arrive as
            // 20 and then 15 rows, and the second page disables load-more.
            if (newData.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();// 将不会再次触发加载更多
            } else {
                refreshLayout.finishLoadMore(true);// 传入false表示加载失败
            }
            // Hides any empty or error view left from an earlier reply.
            updateLoadingState(false, false, false);
            allRows.addAll(newData);
            adapter.updateRows(allRows);
            if (pageNo == 1) {
                // 确保在数据设置后滚动到顶部
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollToTopOnPreDraw(this));
            }
            // Tracking runs after allRows is filled, because trackSearchResult builds its category
            // list from it.
            trackSearchResult("true");
            trackPageView();
        } catch (Exception e) {
            ToastUtils2.logDebug();
            e.printStackTrace();
            // A failure in parsing or updating the views rolls the page back, so load-more asks
            // for it again.
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    /**
     * 搜索结果埋点
     */
    public final void trackSearchResult(String isResult) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search_page", searchPage);
        params.put("search_type", searchType);
        params.put("search_keyword", keyword);
        params.put("search_is_result", isResult);
        params.put("show_type", isListMode ? "2" : "1"); // 1-宫格，2-列表
        // Categories are added only for a positive result; ArraySet keeps each category name once,
        // even if two codes carry the same name.
        if ("true".equals(isResult)) {
            getIndependentRows();
            ArraySet<String> arraySet = new ArraySet<>();
            for (Rows rows : uniqueRows) {
                arraySet.add(rows.getClasstreeName());
            }
            params.put("goods_class", CommonUtils.join(",", arraySet));
        }

        SearchTracker.trackGoodsSearchDetail(context, params);
    }

    /**
     * loading takes precedence and shows the dialog, which needs context to be a FragmentActivity.
     * Otherwise error wins over empty, and when neither is set the empty or error view is hidden.
     */
    public final void updateLoadingState(boolean loading, boolean empty, boolean error) {
        if (loading) {
            NewLoadingDialog.showDialog((FragmentActivity) context, (FragmentActivity) context);
        } else {
            NewLoadingDialog.dismissDialog();
            if (error) {
                emptyOrErrorView.showView(false);
            } else if (empty) {
                emptyOrErrorView.showView(true);
            } else {
                emptyOrErrorView.hideView();
            }
        }
    }

    /**
     * Called before each new query; resetNoMoreData turns load-more back on after a short last
     * page.
     */
    public final void resetPaging() {
        pageNo = 1;
        allRows.clear();
        refreshLayout.resetNoMoreData();
        priceSortIcon.setImageResource(R.mipmap.module_search_pic);
    }

    /**
     * Hides all three red lines and shows only the given one, recording its id for the repeat-tap
     * check in onClick.
     */
    public final void selectTab(View view) {
        selectedTabId = view.getId();
        condensationRedLine.setVisibility(View.INVISIBLE);
        priceRedLine.setVisibility(View.INVISIBLE);
        saleRedLine.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    public final void hideFrameworkView() {
        // Acts only while the view is visible, so later replies skip this work.
        if (frameworkView != null && frameworkView.getVisibility() == View.VISIBLE) {
            frameworkView.setBackground(null);
            frameworkView.setVisibility(View.GONE);
        }
    }

    public final String getSortOrder() {
        return sortDescending ? "desc" : "asc";
    }

    public final String resolveClasstreeCode() {
        return TextUtils.isEmpty(forcedClasstreeCode) ? classtreeCode : forcedClasstreeCode;
    }

    @Override
    public void onError(String message, int errNo) {
        hideFrameworkView();
        // Only these two codes show a toast and, on page 1, the error view with retry; other codes
        // change no view.
        if (errNo == 1001 || errNo == 1002) {   //自定义异常处理标识
            ToastUtils2.show(context, context.getResources().getString(R.string.module_search_eorr));
            if (pageNo == 1) {
                updateLoadingState(false, false, true);
            }
        }
        // Whatever the code, a failed later page is rolled back so that load-more requests it
        // again.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
