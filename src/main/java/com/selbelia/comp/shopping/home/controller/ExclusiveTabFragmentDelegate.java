/*
 * Drives one paged goods list inside a tab. The RecyclerView uses either a single-column linear
 * layout (type 1) or a two-column staggered grid (type 2), and the scroll listener decides when
 * the end of the list is reached and then requests the next page from HomeModel. Response text is
 * parsed as JSON into ExclusiveDeviceData, its rows are appended to the adapter, and the footer
 * and the empty text are updated to match. canLoadMore stays false while a request is pending,
 * pageIndex counts the pages requested, and noMoreData stops requests once a short page or an
 * empty result arrives. initView must run before any loading or layout change, because those paths
 * use recyclerView, adapter and loadingView.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import common.util.DisplayUtil;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.module.ui.utils.ViewLayoutManage;
import com.selbelia.comp.module.ui.widget.CustomLoadingView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.adapter.ExclusiveTabItemAdapter;
import com.selbelia.comp.shopping.home.bean.more.DataObjBean;
import com.selbelia.comp.shopping.home.bean.more.ExclusiveDeviceData;
import com.selbelia.comp.shopping.home.model.HomeModel;
import com.selbelia.comp.shopping.home.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class ExclusiveTabFragmentDelegate {
    public Context context;
    public String param1;
    public String param2;
    public HomeModel model;
    public RecyclerView recyclerView;
    public ExclusiveTabItemAdapter adapter;
    public TextView emptyView;
    /**
     * Number of the last page requested. It starts at 0, so the first request asks for page 1.
     */
    public int pageIndex;
    public boolean noMoreData;
    public CustomLoadingView loadingView;
    /**
     * Highest last-visible item position across all grid columns. It is updated only under the
     * staggered layout and read by checkLoadMore.
     */
    public int maxPosition = 0;
    public boolean canLoadMore = true;
    public Fragment fragment;
    /**
     * 1 selects the linear list, and 2 selects the two-column staggered grid.
     */
    public int layoutType = 1;
    /**
     * Created once and reused, so switching back to the grid does not add a second item
     * decoration.
     */
    public StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Reusable buffer with one slot per grid column.
     */
    public int lastPositions[];

    public ExclusiveTabFragmentDelegate(Context context, Fragment fragment, String param1, String param2, int layoutType) {
        this.context = context;
        this.fragment = fragment;
        this.param1 = param1;
        this.param2 = param2;
        this.layoutType = layoutType;
        model = new HomeModel(context);
    }

    public void initView(View view) {
        emptyView = view.findViewById(R.id.tvtexterrorempty);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Item-change animations are turned off, so a range-changed refresh redraws the items
        // without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }

        recyclerView.setLayoutManager(createLayoutManager());
        int pad = getSidePadding();
        // Sets a 12dp horizontal padding on each side of the list.
        recyclerView.setPadding(pad, 0, pad, 0);

        // 滚动监听触发加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracks the furthest position seen during scrolling. checkLoadMore reads it when
                // scrolling stops.
                updateMaxPosition(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                checkLoadMore(recyclerView, newState);
            }
        });

        // The adapter needs the layout type to pick its item views. The footer starts hidden and
        // is shown once a page has been parsed.
        adapter = new ExclusiveTabItemAdapter(context, layoutType);
        adapter.holdFragment(fragment);
        recyclerView.setAdapter(adapter);
        loadingView = new CustomLoadingView(context);
        loadingView.setVisibility(View.GONE);
        adapter.addFooterView(loadingView);
    }

    public final void showErrorToast(int code) {
        // Only code 502 shows a toast. Other failure codes only roll back the page counter.
        if (code == 502) {
            PayService.showToast(context, context.getString(R.string.module_home_msgsage));
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Type 1 builds a new linear manager on every call. Type 2 returns the cached staggered
        // manager. Any other type returns null.
        if (layoutType == 1) {
            return new WrapContentLinearLayoutManager(context);
        } else if (layoutType == 2) {
            if (staggeredLayoutManager == null) {
                staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                RecyclerView.ItemDecoration ShopGridItemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        // Offsets apply only when the parent's manager is a GridLayoutManager.
                        if (parent.getLayoutManager() instanceof GridLayoutManager) {
                            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                            final int spanCount = layoutManager.getSpanCount();
                            // The span lookup is set again on every offset pass, and it gives each
                            // item one span.
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    return 1;
                                }
                            });

                            final int itemCount = layoutManager.getItemCount();
                            // Example with spanCount 2 and 5 items: position 0 is in the first
                            // row, so it gets the side padding at its top and left, itemSpace at
                            // its right, and itemSpace at its bottom. Position 1 is in the last
                            // column, so it gets itemSpace/2 at its left and the side padding at
                            // its right.
                            if (position == 0) {
                                outRect.top = getSidePadding();
                            }
                            int itemSpace = getItemSpacing();
                            if (position / spanCount == 0) {
                                if (position % spanCount == 0) {
                                    outRect.left = getSidePadding();
                                    outRect.right = itemSpace;
                                } else if (position % spanCount == spanCount - 1) {
                                    outRect.right = getSidePadding();
                                    outRect.left = itemSpace / 2;
                                } else {
                                    outRect.left = itemSpace / 2;
                                    outRect.right = itemSpace / 2;
                                }
                                outRect.bottom = itemSpace;
                            } else if (position / spanCount == (itemCount - 1) / spanCount) { // 最后一行
                                if (position % spanCount == 0) {
                                    outRect.left = getSidePadding();
                                    outRect.right = itemSpace;
                                } else if (position % spanCount == spanCount - 1) {
                                    // 最后一行的最后一个，需要加边距
                                    outRect.bottom = getSidePadding();
                                    outRect.right = getSidePadding();
                                    outRect.left = itemSpace / 2;
                                } else {
                                    outRect.bottom = getSidePadding();
                                    outRect.left = itemSpace / 2;
                                    outRect.right = itemSpace / 2;
                                }
                            } else {
                                if (position % spanCount == 0) {
                                    outRect.left = getSidePadding();
                                    outRect.right = itemSpace;
                                } else if (position % spanCount == spanCount - 1) {
                                    outRect.right = getSidePadding();
                                    outRect.left = itemSpace / 2;
                                } else {
                                    outRect.left = itemSpace / 2;
                                    outRect.right = itemSpace / 2;
                                }
                                outRect.bottom = itemSpace;
                            }
                        }
                    }
                };
                recyclerView.addItemDecoration(ShopGridItemDecoration);
                // From the first grid setup on, the list has no item animations at all.
                recyclerView.setItemAnimator(null); //去除默认动画
            }
            return staggeredLayoutManager;
        }
        return null;
    }

    public int getSidePadding() {
        // Side padding and item spacing are both 12dp.
        return DisplayUtil.dp2px(12.0F);
    }

    public int getItemSpacing() {
        return DisplayUtil.dp2px(12.0F);
    }

    /**
     * 切换列表布局
     */
    public void changeLayout(int layoutType) {
        PayService.logDebug("ExclusiveTabFragmentDelegate", "changeLayout: " + layoutType);
        // A repeated click on the same layout type does nothing.
        if (this.layoutType == layoutType) { // 重复点击处理，不需要切换布局
            return;
        }
        this.layoutType = layoutType;

        // 判断当前Fragment是否是可见的
        if (!fragment.isVisible()) {
            return;
        }
        recyclerView.setLayoutManager(createLayoutManager());
        // The full refresh makes every item rebind with the view for the new type.
        adapter.type = layoutType;
        adapter.notifyDataSetChanged();
    }

    public int getSmallPadding() {
        return DisplayUtil.dp2px(6.0F);
    }

    // 获取最大索引，用于滚动到底部时判断是否还有更多数据可加载
    public void updateMaxPosition(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The linear layout records nothing here. checkLoadMore reads the visible positions
        // directly instead.
        if (layoutManager instanceof LinearLayoutManager) {
            // LinearLayoutManager 不需要记录最大索引
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof StaggeredGridLayoutManager) {
                if (lastPositions == null) {
                    lastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];
                }
                ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(lastPositions);
                // Example: if the columns' last visible positions are [7, 9], maxPosition becomes
                // 9.
                if (lastPositions.length > 0) {
                    maxPosition = lastPositions[0];
                    for (int i = 0; i < lastPositions.length; i++) {
                        if (lastPositions[i] > maxPosition) {
                            maxPosition = lastPositions[i];
                        }
                    }
                }
            }
        }
    }

    public void checkLoadMore(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // 当不滚动时
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && newState == RecyclerView.SCROLL_STATE_IDLE) {
                boolean loadMore = true;
                //判断是否滚动到底部
                final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager && adapter != null) {
                    int lastVisibleItem = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                    int firstVisibleItem = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
                    // 当前页面所有的Item总数

                    int totalItemCount = adapter.getItemCount();

                    // If the first completely visible item is not position 0, a request is
                    // allowed. If it is position 0 and the last completely visible item is the
                    // final one, the whole list fits on screen and no request is made. Example:
                    // with 21 items and the first and last visible positions 0 and 20, 20 + 1 >=
                    // 21 gives no request.
                    if (firstVisibleItem != 0) {
                        loadMore = true;
                    } else {
                        if (lastVisibleItem + 1 >= totalItemCount) {
                            loadMore = false;
                        }
                    }
                }

                PayService.logDebug("ExclusiveTabFragmentDelegate", "load more " + loadMore + " " + canLoadMore + " " + adapter);
                // canLoadMore prevents overlapping requests, and noMoreData stops requests after
                // the last page. Load type 1 appends the new rows.
                if (!this.recyclerView.isComputingLayout() && canLoadMore && adapter != null && loadMore && !noMoreData) {
                    PayService.logDebug("ExclusiveTabFragmentDelegate", "load more");
                    loadData(1, false);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof StaggeredGridLayoutManager && newState == RecyclerView.SCROLL_STATE_IDLE) {
                final StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) lm;
                // getChildCount is the number of attached child views, not a position, so
                // canScrollDown only means that some items are laid out. Example: with 21 items
                // and maxPosition 20, isScrollToLast is true.
                int firstItem = layoutManager1.getChildCount();
                int allItemCount = layoutManager1.getItemCount();

                boolean canScrollDown = firstItem > 0;
                boolean isScrollToLast = maxPosition >= allItemCount - 1;
                boolean isManualUpDrag = canScrollDown && isScrollToLast;

                int[] lastVisibleItem = new int[layoutManager1.getSpanCount()];
                // If any column starts at position 0, the list is at the top. In that case a
                // request also needs the highest completely visible position to equal the
                // adapter's last index.
                layoutManager1.findFirstVisibleItemPositions(lastVisibleItem);
                int[] findLastCompletelyVisibleItemPositions = new int[layoutManager1.getSpanCount()];
                layoutManager1.findLastCompletelyVisibleItemPositions(findLastCompletelyVisibleItemPositions);
                int lastSpanIdx = ViewLayoutManage.maxValue(findLastCompletelyVisibleItemPositions);

                // 任意一列位置为 0 且最大位置是最后一项时，可以加载更多
                boolean scrollToLastMaybe = false;
                for (int i = 0; i < lastVisibleItem.length; i++) {
                    if (lastVisibleItem[i] == 0) {
                        scrollToLastMaybe = true;
                        break;
                    }
                }
                if (scrollToLastMaybe) {
                    boolean getLastSpan = lastSpanIdx == recyclerView.getAdapter().getItemCount() - 1;
                    boolean getTheLastCompleteVisibleItem = getLastSpan;
                    scrollToLastMaybe = getTheLastCompleteVisibleItem;
                }

                boolean loadMore = scrollToLastMaybe;

                // A request is made when either the at-top check or the manual-drag check passes.
                if (!this.recyclerView.isComputingLayout() && canLoadMore && adapter != null && (loadMore || isManualUpDrag) && !noMoreData) {
                    loadData(1, false);
                }
            }
        }
    }

    public void loadData(int loadType, boolean isClear) {
        // Both parameters are required. If either is empty, no state changes and no request is
        // sent.
        if (TextUtils.isEmpty(param1) || TextUtils.isEmpty(param2)) {
            return;
        }
        // This is set back to true in parseResponse, when the response has a rows list or parsing
        // fails, and when the request fails.
        canLoadMore = false;
        // The counter is advanced before the request, so the first call asks for page 1.
        pageIndex += 1;
        // param2 is passed first and param1 second. A failed request takes pageIndex back.
        model.loadDeviceOrders(param2.trim(), param1.trim(), pageIndex, new INetworRequestListener() {
            @Override
            public void onFailure(String obj) {
                // The text from this callback is handed to parseResponse as the response body.
                parseResponse(obj, loadType);
            }

            @Override
            public void onFailureWithCode(String obj, int code) {
                // Rolls the page counter back, so the next attempt asks for the same page, and
                // allows loading again.
                pageIndex -= 1;
                canLoadMore = true;
                showErrorToast(code);
            }
        });
    }

    public final void parseResponse(String obj, final int loadType) {
        try {
            ExclusiveDeviceData exclusiveDeviceData = JSON.parseObject(obj, ExclusiveDeviceData.class);
            if (exclusiveDeviceData != null && exclusiveDeviceData.isSuccess()) {
                DataObjBean dataObjBean = exclusiveDeviceData.getDataObj();
                // Rows are accepted unless the first page is empty. Example: page 1 with 0 rows
                // goes below to noMoreData and shows the empty text. Page 3 with 0 rows is
                // accepted and treated as the last page.
                if (dataObjBean != null && dataObjBean.getRows() != null && !(pageIndex == 1 && dataObjBean.getRows().size() == 0)) {
                    // A page of fewer than 20 rows is the last page. Example: 15 rows set
                    // noMoreData and show the end tip, while 20 rows show the loading tip and
                    // allow further requests.
                    if (dataObjBean.getRows() != null && dataObjBean.getRows().size() < 20) {
                        noMoreData = true;
                        try {
                            canLoadMore = true;
                            // With a null list, notifyDataChanged refreshes all current items
                            // before the new rows are added.
                            notifyDataChanged(loadType, null);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        loadingView.displayLoading(false);
                        loadingView.setTipText("没有更多了");
                        loadingView.display(true);
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        noMoreData = false;
                        loadingView.setTipText("加载中...");
                        loadingView.displayLoading(true);
                        loadingView.display(true);
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    final List<GoodsDomainList> goodsDomainLists = dataObjBean.getRows();
                    // Page 1 starts a fresh list in the adapter before its rows are added.
                    if (pageIndex == 1) {
                        adapter.newAnList();
                    }
                    adapter.addItem(goodsDomainLists);
                    try {
                        canLoadMore = true;
                        notifyDataChanged(loadType, goodsDomainLists);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Passing true hides the empty text.
                    setEmptyVisible(true);
                    return;
                }
                // A successful response with no rows list, or with an empty first page, ends
                // paging and shows the empty text.
                noMoreData = true;
                setEmptyVisible(false);
                return;
            }
            // A null or unsuccessful response is handled the same way.
            noMoreData = true;
            setEmptyVisible(false);
        } catch (Exception e) {
            // A parse error is printed; canLoadMore is set back to true and noMoreData keeps its
            // value.
            e.printStackTrace();
            canLoadMore = true;
        }
    }

    public final void notifyDataChanged(final int loadType, final List<GoodsDomainList> goodsDomainLists) {
        if (recyclerView != null && adapter != null) {
            try {
                // RecyclerView rejects notifications during a layout pass, so the call is retried
                // every 100 ms until the pass has finished.
                if (!recyclerView.isComputingLayout()) {
                    if (loadType == 1 && goodsDomainLists != null && goodsDomainLists.size() > 0) {
                        // Start = header count + data size after the append - new rows. Example: 0
                        // headers, 35 items after the append and 15 new rows give an insert of 15
                        // items at position 20.
                        adapter.notifyItemRangeInserted(adapter.getHeaderCount() + adapter.gainDataSource().size() - goodsDomainLists.size(), goodsDomainLists.size());
                    } else {
                        // Any load type other than 1, and a null or empty list, refreshes every
                        // item instead.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                } else {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataChanged(loadType, goodsDomainLists);
                        }
                    }, 100);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void setEmptyVisible(boolean visble) {
        // The parameter is inverted: true hides the empty text, and false shows it.
        if (emptyView != null) {
            emptyView.setVisibility(visble ? View.GONE : View.VISIBLE);
        }
    }
}
