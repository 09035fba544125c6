/*
 * Runs one category tab of the home screen: initView builds a two-column staggered grid with a
 * loading footer, and scroll callbacks from LoadMoreScrollListener feed updateLastPositions and
 * loadMoreIfAtEnd. When the list is idle at its end, requestPage asks the HomeModel for the next
 * page of this categoryId. handlePageData then parses the JSON into goods, appends them to the
 * adapter and notifies it through refreshAdapter. The page counter, canLoadMore and noData are
 * shared between these steps and gate further requests. initView must run before any loading call,
 * since those calls use the views it sets up.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.module.ui.utils.ViewLayoutManage;
import com.selbelia.comp.module.ui.widget.CustomLoadingView;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedChildRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.adapter.HomeTabItemAdapter;
import com.selbelia.comp.shopping.home.bean.more.DataObjBean;
import com.selbelia.comp.shopping.home.bean.more.MoreBean;
import com.selbelia.comp.shopping.home.model.HomeModel;

import app.home.widget.SpacingItemDecoration;
import app.shopping.home.controller.internal.support.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragmentDelegate {

    public Context context;
    public Fragment fragment;
    public HomeModel model;
    public StaggeredGridLayoutManager layoutManager;
    public NestedChildRecyclerView recyclerView;
    public TextView emptyText;
    public String categoryId;

    /**
     * One slot per grid span, allocated on the first scroll and reused on every later one.
     */
    public int[] lastPositions;
    /**
     * Largest adapter position among the last visible items of all spans, as of the latest scroll.
     */
    public int maxLastPosition = 0;

    public CustomLoadingView loadingView;
    /**
     * This flag blocks overlapping page requests. requestPage clears it, and handlePageData or a
     * failed request sets it back.
     */
    public boolean canLoadMore = true;
    /**
     * Set when a page comes back with no rows; while it is set, loadMoreIfAtEnd requests nothing
     * more.
     */
    public boolean noData;
    /**
     * Number of the last requested page; it starts at 0 and is raised before each request, so the
     * first request asks for page 1.
     */
    public int page;
    public MutilateTypeAdapter adapter;
    /**
     * Holds the rows of the latest page only, not the whole list shown by the adapter.
     */
    public List<GoodsDomainList> goodsList = new ArrayList<>();

    public HomeTabFragmentDelegate(Context context, Fragment fragment, String categoryId, String
            categoryName) {
        this.context = context;
        this.fragment = fragment;
        this.categoryId = categoryId;
        model = new HomeModel(context);
    }

    public void initView(View view) {
        emptyText = ((TextView) view.findViewById(R.id.tvtexterrorempty));
        recyclerView = ((NestedChildRecyclerView) view.findViewById(R.id.recyclerView));
        // Change animations are turned off so changed items are rebound without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }

        // The grid, its spacing decoration and the removal of the item animator happen only when
        // no layout manager exists yet, so repeated initView calls on the same delegate do not
        // stack decorations.
        if (layoutManager == null) {
            int spanCount = 2;
            layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(this);
            this.recyclerView.addItemDecoration(spacingItemDecoration);
            this.recyclerView.setItemAnimator(null);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Both horizontal sides use getPaddingEnd, 12dp each; getPaddingStart returns the same
        // value.
        this.recyclerView.setPadding(getPaddingEnd(), 0, getPaddingEnd(), 0);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        adapter = new HomeTabItemAdapter(context);
        adapter.holdFragment(fragment);
        this.recyclerView.setAdapter(adapter);

        // The footer starts hidden; updateLoadingState or showNoMoreData shows it later.
        loadingView = new CustomLoadingView(context);
        loadingView.setVisibility(View.GONE);
        adapter.addFooterView(loadingView);
    }

    /**
     * 获取PaddingStart
     *
     * @return PaddingStart
     */
    public int getPaddingStart() {
        return DisplayUtil.dp2px(12f);
    }

    /**
     * 获取PaddingEnd
     *
     * @return PaddingEnd
     */
    public int getPaddingEnd() {
        return DisplayUtil.dp2px(12f);
    }

    public final void updateLoadingState() {
        // Nothing changes while the RecyclerView is computing layout.
        if (recyclerView.isComputingLayout()) {
            return;
        }
        if (noData) {
            // With no data, the first page hides the footer, while a later page shows the no-more
            // text.
            if (page == 1) {
                loadingView.display(false);
            } else {
                showNoMoreData();
            }
        } else {
            // With data, the spinner footer appears only when the list is scrolled to its bottom.
            if (ViewLayoutManage.getInstance().isAtBottom(recyclerView)) {
                loadingView.setTipText("加载中...");
                loadingView.displayLoading(true);
                loadingView.display(true);
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.display(false);
            }
        }
    }

    public final void showNoMoreData() {
        loadingView.displayLoading(false);
        loadingView.setTipText("没有更多了");
        loadingView.display(true);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void updateLastPositions(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a StaggeredGridLayoutManager is handled; any other manager leaves maxLastPosition
        // unchanged.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // For two spans whose last visible positions are 17 and 18, the loop leaves
                // maxLastPosition at 18.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                if (lastPositions.length > 0) {
                    maxLastPosition = lastPositions[0];
                    for (int i = 0; i < lastPositions.length; i++) {
                        if (lastPositions[i] > maxLastPosition) {
                            maxLastPosition = lastPositions[i];
                        }
                    }
                }
            }
        }
    }

    public void loadMoreIfAtEnd(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // The end check runs only once scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemIndex = staggeredGridLayoutManager.getChildCount();
                    int lastVisibleItemIndex = staggeredGridLayoutManager.getItemCount();
                    // True when children are laid out and the furthest last visible position
                    // reaches the final adapter position; with 21 items, a maxLastPosition of 20
                    // qualifies.
                    boolean noBottom = firstVisibleItemIndex > 0 && maxLastPosition >= (lastVisibleItemIndex - 1);
                    int[] firstIndexes = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(firstIndexes);
                    int[] lastIndexes = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastIndexes);
                    // Adding one turns the largest fully visible position into a count that can be
                    // compared with the adapter size.
                    int maxLast = ViewLayoutManage.maxValue(lastIndexes);
                    maxLast += 1;
                    boolean hasZeroIndex = false;
                    // hasZeroIndex is true when position 0 is the first visible item of any span.
                    for (int index : firstIndexes) {
                        if (index == 0) {
                            hasZeroIndex = true;
                            break;
                        }
                    }

                    // 全部item可见或已滑到底部时加载下一页
                    boolean noMaxLastPosition = hasZeroIndex && maxLast == recyclerView.getAdapter().getItemCount();
                    // noMaxLastPosition covers a list that fits on screen: with 5 items, fully
                    // visible last positions 3 and 4 give 5. A request also needs canLoadMore, an
                    // adapter and noData unset, and it always uses loadType 1, the insert path.
                    if (!this.recyclerView.isComputingLayout()) {
                        if (canLoadMore && adapter != null && (noMaxLastPosition || noBottom) && !noData) {
                            requestPage(1, false);
                        }
                    }
                }
            }
        }
    }

    public void requestPage(final int loadType, boolean isInit) {
        // Without a category id nothing is requested and the flags stay as they are.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }

        canLoadMore = false;

        // The page is raised before the call; on a coded failure it is lowered again, so the same
        // page is asked for next time.
        page += 1;
        model.loadContentPage(categoryId, page, new INetworRequestListener() {
            @Override
            public void onFailure(String result) {
                // The reply body arrives through onFailure(String) and is handed to handlePageData
                // with the caller's loadType.
                handlePageData(result, loadType);
            }

            @Override
            public void onFailureWithCode(String msg, int httpStatus) {
                page -= 1;
                canLoadMore = true;
                showRequestError(httpStatus);
            }
        });
    }

    public final void handlePageData(String result, final int loadType) {
        try {
            MoreBean moreBean = JSON.parseObject(result, MoreBean.class);
            DataObjBean dataObjBean = moreBean.getDataObj();
            // A null dataObj, null rows or empty rows marks the end: noData is set, the footer
            // shows the no-more text, the whole range is refreshed, and the empty text appears if
            // the adapter holds no items. The page number is not lowered here.
            if (dataObjBean == null || dataObjBean.getRows() == null || dataObjBean.getRows().size() == 0) {
                noData = true;
                showNoMoreData();
                try {
                    canLoadMore = true;
                    refreshAdapter(loadType, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (adapter != null && adapter.getCount() <= 0) {
                    if (emptyText != null) {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            noData = false;
            goodsList = dataObjBean.getRows();
            // Page 1 replaces the adapter's list; later pages are appended after the existing
            // items.
            if (page == 1) {
                adapter.newAnList();
            }
            adapter.addItem(goodsList);
            updateLoadingState();

            final List<GoodsDomainList> goodsList = this.goodsList;
            try {
                canLoadMore = true;
                refreshAdapter(loadType, goodsList);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (emptyText != null) {
                emptyText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A parse failure, including a null MoreBean, re-enables loading so a later scroll can
            // retry.
            e.printStackTrace();
            canLoadMore = true;
        }
    }

    public final void refreshAdapter(final int loadType, final List<GoodsDomainList> goodsList) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        try {
            if (!recyclerView.isComputingLayout()) {
                // Insertion is notified only for loadType 1 with a non-empty page, and anything
                // else refreshes every item. With one header, 30 items after the append and a page
                // of 10, the insertion covers positions 21 to 30.
                if (loadType == 1 && goodsList != null && goodsList.size() > 0) {
                    // The insertion starts at the header count plus gainDataSource().size() less
                    // the size of the new page, and its length is the size of the new page.
                    adapter.notifyItemRangeInserted(adapter.getHeaderCount() + adapter.gainDataSource().size() - goodsList.size(), goodsList.size());
                } else {
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
            } else {
                // During layout the refresh is retried every 100 ms until the RecyclerView is
                // free.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapter(loadType, goodsList);
                    }
                }, 100L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showRequestError(int httpStatus) {
        // Only status 502 gives a toast; other codes are ignored here.
        if (httpStatus == 502) {
            PayService.showToast(context, context.getString(R.string.module_home_msgsage));
        }
    }

    /**
     * 获取item间间隔大小
     *
     * @return item间间隔大小
     */
    public int getItemSpacing() {
        return DisplayUtil.dp2px(6f);
    }
}
