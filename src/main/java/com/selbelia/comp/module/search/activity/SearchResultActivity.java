/*
 * Search result screen, reachable by router URI, that pages through SearchController results in a
 * two-column grid or a single-column list. initView wires views, the initial grid adapter and the
 * refresh listeners, then creates searchController; initData reads the "json" keyword, shows it in
 * the box and requests page 1. The shared state keyword, page, sortField, sortOrder and
 * sortDescending is set by the sort tabs, pull-to-refresh, load-more and the search box before
 * each request. onFailure receives the response, and page decides whether rows replace or extend
 * items, the list both adapters render.
 */
package com.selbelia.comp.module.search.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.adapter.ItemHolderSearchAdapter;
import com.selbelia.comp.module.search.adapter.ItemHolderSearchlistAdapter;
import com.selbelia.comp.module.search.bean.PageData;
import com.selbelia.comp.module.search.controller.SearchController;
import com.selbelia.comp.module.search.dialog.DialogPriceChoose;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@RouterUri(
        scheme = "cpshopping",
        host = "search",
        path = "/result",
        exported = true

)

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, INetworRequestListener {

    public static String TAG = SearchResultActivity.class.getName();

    public String keyword;
    public SmartRefreshLayout refreshLayout;
    public SearchController searchController;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public BaseAdapter adapter;
    public List<Object> items = new ArrayList<>();
    /**
     * false means the staggered grid is showing; the displaymode button flips it and swaps both
     * adapter and layout manager.
     */
    public boolean listMode = false;
    public ImageView backButton;
    public ImageView displayModeButton;
    public View comprehensiveLine;
    public View salesLine;
    public View priceLine;

    /**
     * page is shared by every search. It is reset on pull-to-refresh, on a sort tab and on a new
     * keyword, and load-more increments it.
     */
    public int page = 1;  // 初始页码
    /**
     * skuHdate is the field for the comprehensive tab; goodsSalesvolume and pricesetNprice are the
     * other two set in onClick.
     */
    public String sortField = "skuHdate";  // 初始排序字段
    /**
     * Only the price tab reads this: true makes its next tap send desc, and it flips after each
     * tap.
     */
    public boolean sortDescending = true;  // 初始排序方向
    /**
     * An empty string sends no direction; only the price tab sets desc or asc.
     */
    public String sortOrder = "";  // 初始排序方向

    @Override
    public int getLayoutId() {
        return R.layout.searchresultactivity;
    }

    /**
     * Expects one of the three underline views, not a tab label: all three are hidden and then
     * only the argument is shown.
     */
    public final void showSelectedLine(View selectedTextView) {


        // 隐藏所有红色下划线
        comprehensiveLine.setVisibility(View.INVISIBLE);
        priceLine.setVisibility(View.INVISIBLE);
        salesLine.setVisibility(View.INVISIBLE);

        // 显示被点击的红色下划线
        selectedTextView.setVisibility(View.VISIBLE);
    }

    // 重置排序参数
    public final void resetSortOrder() {
        // Restores the state the price tab starts from, so after any other tab the next price tap
        // sends desc again. sortField is not touched.
        sortOrder = "";
        sortDescending = true;
    }

    /**
     * Receives the response text and parses it as PageData. Items are cleared before rows are
     * added only for page 1, so later pages are appended. Exceptions from parsing or from the chained
     * getters are caught and logged.
     */
    @Override
    public void onFailure(String msg) {
        PayService.printDebugLog(TAG, msg);
        try {
            PageData resultData = JSON.parseObject(msg, PageData.class);
            PayService.printDebugLog(TAG, JSON.toJSONString(resultData));
            if (resultData != null) {
                if (page == 1) {
                    items.clear();
                }
                PayService.printLog(TAG, JSON.toJSONString(resultData));
                // With page 1, items was already cleared, so an empty rows list leaves the screen
                // blank after the refresh; on later pages the toast appears but earlier rows stay.
                if (resultData.getDataObj().getRows().size() > 0) {
                    items.addAll(resultData.getDataObj().getRows());
                    adapter.notifyDataSetChanged();
                } else {
                    PayService.showToast(context, "没有找到相关数据");
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            PayService.printLog(TAG, "JSON解析失败!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureWithCode(String message, int code) {
        // Only code 502 produces a message; every other code is ignored here.
        if (code == 502) {
            PayService.showToast(context, this.getString(R.string.module_search_eorr));
        }


    }

    @Override
    public void initData() {


        keyword = getIntent().getStringExtra("json");

        // searchController comes from the end of initView, so this branch runs only if initView
        // came first; the request uses the initial skuHdate field, empty order and page 1.
        if (searchController != null) {
            // 将关键字设置到EditText中
            searchInput.setText(keyword);
            searchController.search(keyword, sortField, sortOrder, page, this);

        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backpress) {
            finish();
        } else if (viewId == R.id.tvcondensation) {
            if (searchController != null) {
                // Each sort tab restarts at page 1, so onFailure clears items and the new order
                // replaces the old rows.
                sortField = "skuHdate";
                resetSortOrder();
                showSelectedLine(comprehensiveLine);
                page = 1;

                searchController.search(keyword, sortField, sortOrder, page, this);
            }
        } else if (viewId == R.id.tvsale) {
            if (searchController != null) {
                sortField = "goodsSalesvolume";
                resetSortOrder();
                showSelectedLine(salesLine);
                page = 1;
                searchController.search(keyword, sortField, sortOrder, page, this);
            }
        } else if (viewId == R.id.tvPrice) {
            if (searchController != null) {
                // 切换排序字段和方向
                sortField = "pricesetNprice";
                showSelectedLine(priceLine);
                // Trace from the initial state: the first tap sends desc and sets sortDescending
                // false, the second sends asc and sets it true, and so on.
                if (sortDescending) {
                    sortOrder = "desc";
                } else {
                    sortOrder = "asc";
                }
                sortDescending = !sortDescending;
                page = 1;

                searchController.search(keyword, sortField, sortOrder, page, this);
            }
        } else if (viewId == R.id.tvscreen) {


            // 实例化对话框实例
            DialogPriceChoose dialog = new DialogPriceChoose(context);

            // 如果需要点击对话框以外的部分关闭窗口，请设置该属性（可选）
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            dialog.show();
            // Showing the dialog sends no request; resetSortOrder only changes what the next price
            // tap or load-more will send.
            resetSortOrder();

        } else if (viewId == R.id.displaymode) {
            PayService.printLog(TAG, "aa====");
            // Resets the order without a request, so a following load-more uses the current
            // sortField with an empty order.
            resetSortOrder();
            if (adapter != null && recyclerView != null) {

                PayService.printLog(TAG, String.valueOf(listMode));
                if (!listMode) {
                    this.listMode = true;
                    displayModeButton.setImageResource(R.mipmap.module_search_sorticon);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // A new adapter is built over the same items list, so rows already loaded show
                    // at once in the new layout.
                    adapter = new ItemHolderSearchlistAdapter(context, items);
                    recyclerView.setAdapter(adapter);
                } else {
                    this.listMode = false;
                    displayModeButton.setImageResource(R.mipmap.module_search_more);
                    // 2 is the column count of the vertical staggered grid, the same layout
                    // initView sets up.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    adapter = new ItemHolderSearchAdapter(context, items);
                    recyclerView.setAdapter(adapter);
                }

            }

        } else if (viewId == R.id.titletype) {
            //进入屏幕 列表
            ScreenActivityList.start(context, this.keyword);
        }
    }


    @Override
    public void initListener() {

        // 设置返回按钮的点击事件
        backButton.setOnClickListener(this);
        // 设置显示模式按钮的点击事件
        displayModeButton.setOnClickListener(this);
        // 获取综合、销量、价格TextView
        findViewById(R.id.tvcondensation).setOnClickListener(this);
        findViewById(R.id.tvsale).setOnClickListener(this);
        findViewById(R.id.tvPrice).setOnClickListener(this);
        findViewById(R.id.tvscreen).setOnClickListener(this);
        findViewById(R.id.titletype).setOnClickListener(this);


    }

    @Override
    public void initView() {


        searchInput = findViewById(R.id.selectquery);
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.backpress);
        recyclerView = findViewById(R.id.recyclerview);
        displayModeButton = findViewById(R.id.displaymode);
        comprehensiveLine = findViewById(R.id.tvcondensation_red_line);
        salesLine = findViewById(R.id.tvsale_red_line);
        priceLine = findViewById(R.id.tvPrice_red_line);


        // 设置LayoutManager
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 初始化适配器
        adapter = new ItemHolderSearchAdapter(context, items);
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is ended first; the request then goes out with page 1 and
                // the comprehensive sort, so onFailure replaces items.
                refreshLayout.finishRefresh(1000);
                page = 1;
                sortField = "skuHdate";
                resetSortOrder();
                // SearchResultActivity.this is needed because inside an anonymous class this would
                // be the listener object.
                searchController.search(keyword, sortField, sortOrder, page, SearchResultActivity.this);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // Incrementing before the request makes page greater than 1, so onFailure appends:
                // from page 1, one load-more asks for page 2 and keeps the first page's rows.
                page++;
                searchController.search(keyword, sortField, sortOrder, page, SearchResultActivity.this);
            }
        });


        // 设置搜索框的回车事件
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // 获取用户输入的关键字
                keyword = searchInput.getText().toString().trim();


                // A new keyword returns to the comprehensive tab with skuHdate and no order. page
                // goes back to 1.
                if (searchController != null) {
                    // 重置排序参数
                    sortOrder = "";
                    showSelectedLine(comprehensiveLine);
                    resetSortOrder();
                    sortField = "skuHdate";
                    page = 1;
                    // No empty check is made, so a blank keyword is searched as is. In a lambda
                    // this is the activity, unlike in the anonymous listeners above, so it serves
                    // as the INetworRequestListener.
                    searchController.search(keyword, sortField, sortOrder, page, this);

                }
                return true;
            }
            return false;
        });


        // The refresh and load-more handlers call it without a null check, so it has to exist
        // before any pull gesture.
        searchController = new SearchController(context);
    }
}
