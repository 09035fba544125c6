/*
 * Drives a RecyclerView of goods for one device code and order field. bindViews wires up the list,
 * the adapter, the footer loading view and a scroll listener. Then loadPage fetches the next page
 * through HomeRepository, and handleListResponse parses it with fastjson and updates the adapter,
 * the footer tip and the empty view. The scroll listener calls loadMoreIfIdle when scrolling stops
 * and updateLastPositions on each scroll, and the two share lastMaxPosition for the grid layout.
 * The flags canLoad and noMoreData gate the loads that scrolling starts.
 */
package app.exclusive;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import e.o.a.c.o.upgrade.ScrollEndChecker;
import app.exposure.ExposureListener;
import app.home.adapter.SwitchProductAdapter;
import app.home.request.HomeRepository;
import app.net.callback.StringCallback;
import app.util.ToastUtils;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;

import com.alibaba.fastjson.JSON;
import com.module.utils.RecyclerViewTrack;
import com.selbelia.comp.module.common.widget.WrapContentLinearLayoutManager;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.module.ui.widget.CustomLoadingView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.more.DataObjBean;
import com.selbelia.comp.shopping.home.bean.more.ExclusiveDeviceData;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a paged goods list for one device and order field. Layout 1 is a linear list and 2 a two-column
 * staggered grid. Pages load on idle scroll and item exposure is reported.
 */
public class ExclusiveListController {

    /**
     * Number of the last page requested. It starts at 0, so the first loadPage asks for page 1.
     */
    public int page;

    public HomeRepository repository;

    /**
     * All rows loaded so far, read only by the exposure callback to find the item at an exposed
     * position.
     */
    public List<GoodsDomainList> goodsList;

    /**
     * Scratch array that holds each span's last visible position. It is allocated once, sized by
     * the span count, on the first grid scroll.
     */
    public int[] spanLastPositions;
    /**
     * Largest last-visible adapter position across spans. updateLastPositions writes it and
     * loadMoreIfIdle reads it.
     */
    public int lastMaxPosition = 0;


    /**
     * Cleared when a request starts and set again after a response with rows, a parse failure or
     * an error. After an empty response it stays false and no further page loads.
     */
    public boolean canLoad = true;
    /**
     * Set by a page of fewer than 20 rows, an empty first page or an unsuccessful response, and
     * cleared by a page of 20 or more. While set, scrolling starts no load.
     */
    public boolean noMoreData;

    public SwitchProductAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * 1 selects a linear list and 2 a two-column staggered grid. Any other value makes
     * createLayoutManager return null.
     */
    public int layoutType = 1;

    /**
     * Cached, so returning to the grid reuses it and does not add a second item decoration.
     */
    public StaggeredGridLayoutManager staggeredLayout;
    public Context context;
    public TextView emptyView;
    public Fragment fragment;
    public String orderField;
    public String deviceCode;

    /**
     * Footer view added to the adapter in bindViews. It shows either a spinner or a no-more tip.
     */
    public CustomLoadingView loadingView;
    public RecyclerViewTrack exposureTracker;


    /**
     * Asking for the current type does nothing. While the fragment is not visible, only layoutType
     * is stored and the RecyclerView keeps its old layout manager.
     */
    public void changeLayout(int layoutType) {

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (this.layoutType == layoutType) {
            return;
        }

        this.layoutType = layoutType;
        if (fragment.isVisible()) {
            this.recyclerView.setLayoutManager(createLayoutManager());
            // The adapter receives the same type value, and every item is rebound.
            this.adapter.type = layoutType;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 gets a new linear manager on each call. The staggered manager is built once, and on
     * that first build only the grid gets the spacing decoration and loses its item animator.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        if (layoutType == 1) {
            return new WrapContentLinearLayoutManager(context);
        } else if (layoutType == 2) {
            if (staggeredLayout != null) {
                return staggeredLayout;
            }
            staggeredLayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(new ExclusiveItemDecoration(this));
            recyclerView.setItemAnimator(null);
            return staggeredLayout;
        }
        return null;
    }

    public int getEdgePadding() {
        return AppUtils2.dp(12.0F);
    }

    /**
     * Applied to both sides of each grid item, so two neighbouring columns end up 12dp apart.
     */
    public int getItemSpacing() {
        return AppUtils2.dp(6.0F);
    }

    /**
     * Used as the top offset of each grid item, not as horizontal padding.
     */
    public int getSidePadding() {
        return AppUtils2.dp(12.0F);
    }

    /**
     * 判断屏幕是否静止后进行加载
     */
    public void loadMoreIfIdle(RecyclerView recyclerView, int newState) {
        // The linear branch and the staggered branch use different rules for when a list that fits
        // on screen may load.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                boolean isCanLoadMore;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager here = recyclerView.getLayoutManager();
                    if (here instanceof LinearLayoutManager && adapter != null) {
                        int endItem = ((LinearLayoutManager) here).findLastCompletelyVisibleItemPosition();
                        int startItem = ((LinearLayoutManager) here).findFirstCompletelyVisibleItemPosition();
                        int allItem = adapter.getItemCount();
                        // When the first and last items are both fully visible, the whole list
                        // fits and no page is requested. For example, startItem 0, endItem 4 and
                        // allItem 5 give 5 >= 5, so isCanLoadMore is false. In every other case
                        // only the flags below decide.
                        if (startItem == 0 && endItem + 1 >= allItem) {
                            isCanLoadMore = false;
                        } else {
                            isCanLoadMore = true;
                        }
                    } else {
                        isCanLoadMore = true;
                    }

                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // canLoad prevents a second request while one is pending, and noMoreData stops
                    // loading after the last page. No request starts while the RecyclerView is
                    // computing a layout.
                    if (!this.recyclerView.isComputingLayout() && canLoad && adapter != null && isCanLoadMore && !noMoreData) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        // loadType 1 makes the response announce the new rows as an inserted
                        // range.
                        loadPage(1, false);

                    }
                }
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                    // getChildCount is the number of attached child views, not spans. It only
                    // rules out an empty layout.
                    int spanCount = manager.getChildCount();
                    int itemCount = manager.getItemCount();
                    // The final adapter item includes the footer. For example, with 21 items and
                    // lastMaxPosition 20, bLastMax is true.
                    boolean bLastMax = spanCount > 0 && lastMaxPosition >= itemCount - 1;
                    int[] firstPositions = new int[manager.getSpanCount()];
                    manager.findFirstVisibleItemPositions(firstPositions);
                    int[] lastPositions = new int[manager.getSpanCount()];
                    manager.findLastVisibleItemPositions(lastPositions);
                    // One past the largest last-visible position, so it can be compared with the
                    // item count.
                    int endItem = ScrollEndChecker.maxOf(lastPositions) + 1;
                    boolean checkPositions = false;
                    for (int topPos : firstPositions) {
                        if (topPos == 0) {
                            checkPositions = true;
                            break;
                        }
                    }
                    // checkPositions ends false only when some span shows position 0 and the final
                    // item is visible, meaning a list shorter than the screen. That case loads the
                    // next page. For example, firsts {0, 1}, lasts {9, 10} and 11 items give
                    // endItem 11, so checkPositions is false. Otherwise a load needs bLastMax.
                    if(checkPositions && endItem == recyclerView.getAdapter().getItemCount()) {
                        checkPositions = false;
                    } else {
                        checkPositions = true;
                    }
                    if (!this.recyclerView.isComputingLayout() && canLoad && adapter != null && (!checkPositions || bLastMax) && !noMoreData) {
                        loadPage(1, false);
                    }
                }
            }
        }
    }

    /**
     * Only the staggered grid is tracked. With a linear layout, lastMaxPosition keeps its last
     * value.
     */
    public void updateLastPositions(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {

        } else if (lm instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager recyclerView1 = recyclerView.getLayoutManager();
            if (recyclerView1 instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView1;
                if (spanLastPositions == null) {
                    spanLastPositions = new int[layoutManager.getSpanCount()];
                }
                layoutManager.findLastVisibleItemPositions(spanLastPositions);
                // Takes the maximum across spans. For example, {14, 16} gives 16.
                if (spanLastPositions.length > 0) {
                    lastMaxPosition = spanLastPositions[0];
                    for (int i = 0; i < spanLastPositions.length; ++i) {
                        if (spanLastPositions[i] > lastMaxPosition) {
                            lastMaxPosition = spanLastPositions[i];
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the page after the current one. loadType is carried to handleListResponse, where 1
     * inserts new rows as a range and other values rebind every item.
     */
    public void loadPage(int loadType, boolean ForceRefresh) {

        // A blank order field or device code sends nothing and leaves page and canLoad unchanged.
        if (TextUtils.isEmpty(orderField) || TextUtils.isEmpty(deviceCode)) {
            return;
        }
        // canLoad stays false until a callback resets it, so idle-scroll events in the meantime
        // start no second request.
        this.canLoad = false;
        // Rolled back on error, so the next request asks for the same page again.
        this.page++;

        String strDeviceCode = deviceCode.trim();
        // The codes are trimmed here, but the blank check above tests the untrimmed values.
        repository.loadGoodsPage(strDeviceCode, orderField.trim(), page, new StringCallback() {
            @Override
            public void onError(String msg, int code) {
                page--;
                canLoad = true;
                // Only code 502 shows a toast. Other error codes only roll back page and canLoad.
                showError(code);
            }

            @Override
            public void onSuccess(String t) {
                handleListResponse(t, loadType);
            }
        });
    }

    /**
     * Parses one page response. Any exception from parsing or updating is caught below.
     */
    private void handleListResponse(String t, int loadType) {
        try {
            ExclusiveDeviceData data = JSON.parseObject(t, ExclusiveDeviceData.class);

            // A null or unsuccessful response ends paging and shows the empty view.
            if (data != null && data.isSuccess()) {
                DataObjBean dataObj = data.getDataObj();
                // An empty first page is handled like a failure: noMoreData is set, the empty view
                // shows and canLoad stays false. An empty later page takes this branch, because it
                // has fewer than 20 rows.
                if (dataObj != null && dataObj.getRows() != null && !(this.page == 1 && dataObj.getRows().size() == 0)) {
                    // 20 is the page size. Fewer rows mark the last page, and the footer switches
                    // to the no-more tip without the spinner. A full page keeps the spinner
                    // showing.
                    if (dataObj.getRows() != null && dataObj.getRows().size() < 20) {
                        this.noMoreData = true;
                        try {
                            this.canLoad = true;
                            // This notify has no rows, so it rebinds every item. A second notify
                            // follows once the rows are added.
                            notifyRangeChanged(loadType,null);
                        }catch (Throwable cause) {
                            cause.printStackTrace();
                        }
                        loadingView.displayLoading(false);
                        loadingView.setTipText("没有更多了");
                        loadingView.display(true);
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        this.noMoreData = false;
                        loadingView.setTipText("加载中...");
                        loadingView.displayLoading(true);
                        loadingView.display(true);
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    List<GoodsDomainList> inputList = dataObj.getRows();
                    if (inputList != null && inputList.size() > 0) {
                        // Page 1 starts a new list and later non-empty pages are appended. The
                        // exposure callback indexes it by position.
                        if (this.page == 1 || goodsList == null) {
                            goodsList = new ArrayList<GoodsDomainList>(inputList);
                        } else {
                            goodsList.addAll(inputList);
                        }
                    }
                    if (this.page == 1) {
                        this.adapter.newAnList();
                    }
                    // Tracking restarts on each handled page, with a fresh lifecycle and a fresh
                    // callback.
                    exposureTracker.startTrack(new ExclusiveLifecycle(this), new ExclusiveListController.ExposureCallback());
                    this.adapter.addItem(inputList);
                    try {
                        // canLoad is set before notifying, so an exception thrown while notifying
                        // still leaves scrolling able to load.
                        this.canLoad = true;
                        notifyRangeChanged(loadType,inputList);
                    }catch(Throwable cause) {
                        cause.printStackTrace();
                    }

                    // Any page that reaches this point hides the empty view, including an empty
                    // later page.
                    setEmptyVisible(true);
                    return;
                } else {
                    this.noMoreData = true;
                    setEmptyVisible(false);
                    return;
                }
            } else {
                this.noMoreData = true;
                setEmptyVisible(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only canLoad is restored. page keeps its increment and noMoreData is not changed.
            this.canLoad = true;
        }

    }

    /**
     * Does nothing without a RecyclerView or adapter. While a layout is being computed, it retries
     * every 100 ms until the layout is done.
     */
    private void notifyRangeChanged(int loadType, List<GoodsDomainList> inputList) {
        if(recyclerView != null && adapter != null){
            try {
                if(!recyclerView.isComputingLayout()){
                    if (loadType == 1 && inputList != null && inputList.size() > 0) {
                        // The insert starts at the header count plus the number of rows held
                        // before this page. For example, 1 header and 40 rows after adding 20 give
                        // start 21 and count 20.
                        adapter.notifyItemRangeInserted(adapter.getHeaderCount() + adapter.gainDataSource().size() - inputList.size(),
                                inputList.size());
                    } else if (loadType == 0) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    } else {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }else{
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyRangeChanged(loadType, inputList);
                        }
                    },100);
                }
            }catch (Throwable cause) {
                cause.printStackTrace();
            }
        }
    }

    /**
     * Must run after the constructor and before any load, because the response path uses the
     * recyclerView, adapter, loadingView and exposureTracker created here.
     */
    public void bindViews(View view) {
        this.emptyView = view.findViewById(R.id.tvtexterrorempty);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.exposureTracker = new RecyclerViewTrack(this.recyclerView);

        // Change animations are turned off, so items rebound in place do not crossfade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        // 设置LayoutManager
        this.recyclerView.setLayoutManager(this.createLayoutManager());
        // The list gets 12dp on each side, and grid items add their own 6dp offsets.
        this.recyclerView.setPadding(getEdgePadding(), 0, getEdgePadding(), 0);
        this.recyclerView.addOnScrollListener(new ExclusiveScrollListener(this));
        this.adapter = new SwitchProductAdapter(this.context, this.layoutType);

        this.adapter.holdFragment(fragment);

        this.recyclerView.setAdapter(this.adapter);
        this.loadingView = new CustomLoadingView(this.context);
        loadingView.setVisibility(View.GONE);
        // The loading view starts hidden and becomes the adapter footer, which is the one view
        // type the decoration leaves without offsets.
        this.adapter.addFooterView(this.loadingView);
    }

    /**
     * The flag is inverted relative to the view: true hides emptyView and false shows it.
     */
    private void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only stores its arguments and creates the repository. type sets the layoutType that
     * bindViews reads.
     */
    public ExclusiveListController(Context context, Fragment fragment, String orderField, String deviceCode, int type) {
        this.context = context;
        this.fragment = fragment;
        this.orderField = orderField;
        this.deviceCode = deviceCode;
        this.layoutType = type;
        this.repository = new HomeRepository(this.context);
    }

    private void showError(int code) {
        switch (code) {
            case 502:
                ToastUtils.showToast(context, context.getString(R.string.module_home_msgsage));
                break;
        }
    }

    /**
     * Reports an impression event, with the user's phone when present and the goods name and code
     * when the position is within goodsList.
     */
    public class ExposureCallback implements ExposureListener {

        @Override
        public void onExposed(int position, long l) {
            UserInfo userinfo = ToastUtils.getUserInfo(AppUtils2.getAppContext().
                    getApplicationContext());
            String userPhone = "";
            Map<String, String> map = new HashMap<String, String>();
            // The phone is added only when it is a non-empty string, so the key is missing for
            // guests.
            if (userinfo != null && userinfo.getUserPhone() != null && userinfo.getUserPhone().length() > 0) {
                userPhone = userinfo.getUserPhone();
                map.put("user_phone", userPhone);
            }

            // position indexes goodsList directly, which holds all loaded pages.
            GoodsDomainList bean = goodsList != null && position >= 0 && position < goodsList.size()
                    ? goodsList.get(position) : null;
            if (bean != null) {
                map.put("goods_name", bean.getGoodsName());
                map.put("goods_code", bean.getGoodsCode());
            }
            // The second callback argument is sent as decimal text.
            map.put("expose_time", "" + l);
            BeaconEventReporter.reportEvent(context, "ExcluSuginsImpression", map);
        }

        @Override
        public void onHidden(int position) {
        }
    }
}
