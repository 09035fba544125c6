/*
 * Drives the paged goods search screen: initViews binds the widgets and listeners, each request
 * goes through GoodsSearchRequest with this object as its StringCallback, and onSuccess or onError
 * fold the reply into goodsList and the refresh layout. The controller's page counter is shared
 * state: pull-to-refresh and requestSearch, which the filter dialog's confirm uses, reset it to 1
 * through resetSearch; load-more raises it before requesting; a failed later page lowers it again.
 * goodsList holds every loaded row and outlives adapter swaps, so switching between grid and list
 * keeps the results. initViews must run before any request, since the callbacks use the adapter
 * and refresh layout it creates.
 */
package app.search.controller;

import com.blankj.utilcode.util.SizeUtils;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.common.widget.WrapContentLinearLayoutManager;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.bean.SearchGoodsBean;
import com.selbelia.comp.shopping.norlaro.search.widget.SearchMachineControllerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import e.o.a.c.o.click.DebouncedClickListener;
import app.net.callback.StringCallback;
import app.search.adapter2.SearchGoodsAdapter;
import app.search.adapter2.SearchGridAdapter;
import app.search.adapter2.SearchListAdapter;
import app.shop.spi.SearchNav;
import app.util.log.LogUtils2;
import app.route.ToastUtils2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.blankj.utilcode.util.KeyboardUtils;
import search.ui.filter.FilterDialog;

import java.util.ArrayList;
import java.util.List;
import app.util.CollectionUtils;

public class SearchResultView implements View.OnClickListener, StringCallback {
    public Context context;
    public SearchGoodsAdapter adapter;
    public boolean isListMode;
    public ImageView backView;
    public FrameLayout searchLayout;
    public TextView queryView;
    public TextView filterView;
    public DataEmptyOrErrorView emptyView;
    public RecyclerView recyclerView;
    public ImageView modeView;
    /**
     * Every row loaded so far across pages; it is cleared only by a page-1 reply or by
     * resetSearch.
     */
    public List<SearchGoodsBean> goodsList;
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the query state (keyword, page, class code, properties) and sends the requests; page
     * counts from 1.
     */
    public GoodsSearchRequest controller;
    public FilterDialog filterDialog;
    public View frameworkView;
    public static final String TAG = SearchResultView.class.getName();
    /**
     * Expected to be a MachineSearchPresenter; onClick casts it whenever it is not null.
     */
    public SearchNav host;

    /**
     * Starts a fresh filtered search from page 1. The controller keeps the passed map itself, not
     * a copy, so later edits to the dialog's map are seen by later requests such as load-more.
     */
    public static void requestSearch(SearchResultView view, String classtreeCode, ArrayMap arrayMap) {
        view.resetSearch();
        GoodsSearchRequest controller = view.controller;
        controller.classtreeCode = classtreeCode;
        controller.selectedProperties = arrayMap;
        controller.requestGoods(view);
    }

    /**
     * Only the request object is made here; the views and adapter stay null until initViews.
     */
    public SearchResultView(Context context) {
        this.isListMode = false;
        this.goodsList = new ArrayList();
        this.context = context;
        controller = new GoodsSearchRequest(this.context);
    }

    public void initViews(SearchMachineControllerView view) {
        emptyView = view.findViewById(R.id.emptyOrErrorView);
        frameworkView = view.findViewById(R.id.frameworkView);
        queryView = view.findViewById(R.id.selectquery);
        searchLayout = view.findViewById(R.id.cpmainengin_search_lay);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        filterView = view.findViewById(R.id.tvFilter);
        backView = view.findViewById(R.id.back);
        recyclerView = view.findViewById(R.id.recyclerview);
        modeView = view.findViewById(R.id.ivMode);
        // Starts in grid mode with two columns, matching isListMode being false.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View v, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // -1 means the view has no adapter position, for example while it is being
                // removed, so it gets no offset.
                int pos = parent.getChildAdapterPosition(v);
                if (pos == -1) return;
                // 12dp converted to pixels; grid items split it so that two neighbouring cards end
                // up a full 12dp apart.
                int spaceInDp = SizeUtils.dp2px(12.0f);
                if (parent.getLayoutManager() instanceof GridLayoutManager) {
                    rect.top = spaceInDp;
                    // Position parity picks the column: odd positions sit on the right and get
                    // half the gap on their left, even ones sit on the left and get half on their
                    // right. Position 3, for example, gets 6dp on the left and 0 on the right.
                    if (pos % 2 > 0) {
                        rect.left = spaceInDp / 2;
                        rect.right = 0;
                    } else {
                        rect.left = 0;
                        rect.right = spaceInDp / 2;
                    }
                } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                    // List mode only spaces the rows vertically.
                    rect.top = spaceInDp;
                }
            }
        });
        adapter = new SearchGridAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        emptyView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean isEmptyState) {
                // A retry re-requests the current page with the current filters, but only when
                // isEmptyState is false.
                if (!isEmptyState) {
                    SearchResultView resultView = SearchResultView.this;
                    resultView.controller.requestGoods(resultView);
                }
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshFinisher) {
                // A pull-to-refresh during a load-more is closed at once and ignored, so the page
                // is not reset while a load-more request is in flight.
                if (refreshLayout.isLoading()) {
                    LogUtils2.instance.log();
                    refreshFinisher.finishRefresh();
                    return;
                }
                // The refresh header closes after 1000 ms; the reply itself is not awaited.
                refreshFinisher.finishRefresh(1000);
                // Back to page 1 with an empty list before requesting, so onSuccess replaces
                // rather than appends.
                resetSearch();
                SearchResultView.this.controller.requestGoods(SearchResultView.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshFinisher) {
                // Closes the footer after 1000 ms; onSuccess later sets the real state, more data
                // or no more data.
                refreshFinisher.finishLoadMore(1000);
                SearchResultView resultView = SearchResultView.this;
                // Page is raised before requesting; onSuccess and onError lower it again if that
                // page fails, for example 3 back to 2.
                resultView.controller.page++;
                resultView.controller.requestGoods(SearchResultView.this);
            }
        });
        searchLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        modeView.setOnClickListener(this);
        queryView.setOnClickListener(this);
        view.findViewById(R.id.cpsearch_search_iv).setOnClickListener(this);
        filterView.setOnClickListener(new DebouncedClickListener(new FilterOpenListener(this)));
    }

    @Override
    public void onClick(View v) {
        // Three kinds of click are handled: back closes the host activity, the mode icon toggles
        // grid and list, and the query text or search icon reopens the search input; any other id
        // does nothing.
        int id = v.getId();
        if (id == R.id.back) {
            // The back case does not return here; it falls through to the checks below, which
            // return because its id matches none of them.
            if (host != null) {
                ((MachineSearchPresenter) host).activity.finish();
            }
        }
        if (id != R.id.selectquery && id != R.id.cpsearch_search_iv) {
            // The new adapter starts empty and is filled from goodsList, so loaded rows survive
            // the switch; the page counter is untouched, so load-more continues from the same
            // page.
            if (id == R.id.ivMode && adapter != null && recyclerView != null) {
                String.valueOf(isListMode);
                LogUtils2.instance.log();
                boolean wasListMode = isListMode;
                if (!wasListMode) {
                    isListMode = true;
                    modeView.setImageResource(R.mipmap.ic_list_double);
                    recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
                    adapter = new SearchListAdapter(context, new ArrayList<>());
                    recyclerView.setAdapter(adapter);
                    adapter.updateGoods(goodsList);
                    return;
                }
                if (wasListMode) {
                    isListMode = false;
                    modeView.setImageResource(R.mipmap.ic_list_single);
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    adapter = new SearchGridAdapter(context, new ArrayList<>());
                    recyclerView.setAdapter(adapter);
                    adapter.updateGoods(goodsList);
                    return;
                }
                return;
            }
            return;
        }
        // Returns to the input screen with the current keyword filled in, the cursor at its end
        // and the keyboard shown; the result view is only hidden, so its list stays loaded.
        String keyword = controller.keyword;
        if (host != null) {
            ((MachineSearchPresenter) host).exitOnBack = false;
            ((MachineSearchPresenter) host).keyword = "";
            ((MachineSearchPresenter) host).searchInput.setText(keyword);
            // Also guards against a null keyword, since keyword.length() would throw.
            if (!TextUtils.isEmpty(keyword)) {
                ((MachineSearchPresenter) host).searchInput.setSelection(keyword.length());
            }
            ((MachineSearchPresenter) host).searchInput.requestFocus();
            KeyboardUtils.showSoftInput((((MachineSearchPresenter) host)).searchInput);
            ((MachineSearchPresenter) host).resultView.setVisibility(View.GONE);
            ((MachineSearchPresenter) host).searchLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The placeholder is hidden on the first reply, whether it succeeds or not.
            hideFrameworkView();
            JSONObject response = JSON.parseObject(result);
            // A missing success field unboxes null and lands in the catch, like any other parse
            // failure.
            if (response.getBoolean("success")) {
                JSONArray rows = response.getJSONObject("dataObj").getJSONArray("rows");
                int size = rows.size();
                List pageGoods = new ArrayList();
                for (int i = 0; i < size; i++) {
                    // Each row is turned back into a JSON string and parsed into a
                    // SearchGoodsBean.
                    pageGoods.add(JSON.parseObject(rows.getString(i), SearchGoodsBean.class));
                }
                // An empty page 1 means no results at all, so the empty state shows; an empty
                // later page only stops load-more.
                if (CollectionUtils.isEmpty(pageGoods)) {
                    if (controller.page == 1) {
                        showLoading(false, true, false);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    return;
                }
                // A page with fewer than 20 rows is taken as the last: with 15 rows load-more is
                // disabled, with 20 another page may be asked for.
                if (pageGoods.size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                showLoading(false, false, false);
                if (controller.page == 1) {
                    // Page 1 replaces the list; later pages append, so page 3 adds to the rows
                    // from pages 1 and 2.
                    goodsList.clear();
                }
                goodsList.addAll(pageGoods);
                adapter.updateGoods(goodsList);
                if (controller.page == 1) {
                    // The scroll waits for the next pre-draw, when the new rows are laid out.
                    recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollToTopOnPreDraw(this));
                    return;
                }
                return;
            }
            // A reply with success false rolls a later page back so the next load-more asks for it
            // again; page 1 is left as is.
            if (controller.page > 1) {
                controller.page--;
            }
        } catch (Exception e) {
            LogUtils2.instance.log();
            e.printStackTrace();
            // On a parse failure page 1 shows the empty state, while a later page is rolled back,
            // for example 4 to 3.
            if (controller.page == 1) {
                showLoading(false, true, false);
            } else {
                controller.page--;
            }
        }
    }

    /**
     * Needs initViews first, as it uses the adapter and refresh layout. resetNoMoreData re-enables
     * load-more after a short or empty page disabled it.
     */
    public final void resetSearch() {
        controller.page = 1;
        goodsList.clear();
        adapter.updateGoods(goodsList);
        refreshLayout.resetNoMoreData();
    }

    public void onResultsUpdated(String s) {
    }

    /**
     * isShow true shows the blocking loading dialog and nothing else; otherwise the dialog is
     * dismissed and the error view wins over the empty view, so (false, true, true) shows the
     * error view. context must be a FragmentActivity.
     */
    public final void showLoading(boolean isShow, boolean isEmpty, boolean isError) {
        if (isShow) {
            NewLoadingDialog.showDialog((FragmentActivity) context, (FragmentActivity) context);
            return;
        }
        NewLoadingDialog.dismissDialog();
        if (isError) {
            emptyView.showView(false);
        } else if (isEmpty) {
            emptyView.showView(true);
        } else {
            emptyView.hideView();
        }
    }

    /**
     * Acts only while the placeholder is visible, so later replies skip it; its background is
     * cleared as it is hidden.
     */
    public final void hideFrameworkView() {
        if (frameworkView != null && frameworkView.getVisibility() == View.VISIBLE) {
            frameworkView.setBackground(null);
            frameworkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message, int errNo) {
        hideFrameworkView();
        // Only codes 1001 and 1002 show a toast and, on page 1, the error view; any other code
        // changes nothing on screen.
        if (errNo == 1001 || errNo == 1002) {
            ToastUtils2.show(context, context.getResources().getString(R.string.cpmainengin_search_eorr));
            if (controller.page == 1) {
                showLoading(false, false, true);
            }
        }
        // Every failure on a later page rolls the counter back, so a failed page 2 returns to 1.
        if (controller.page > 1) {
            controller.page--;
        }
    }
}
