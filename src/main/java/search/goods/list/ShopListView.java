/*
 * Runs the shop results list of the search screen. It binds the list, the sort tabs, the filter
 * button and the type popup, and sends each search through SearchRepository with the current
 * keyword, sort type, sort order, page and channel ids, passing itself as the callback. onSuccess
 * parses each reply and appends it to the shared shops list, which page 1 clears first. page goes
 * up on load-more and steps back when a later page fails. initViews must run first. The channel
 * dialog reports back through onFilterApplied, and shop taps arrive through onSelectShopClick.
 */
package search.goods.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.PageDataShop;
import com.selbelia.comp.module.search.bean.ShopdeInfo;
import com.selbelia.comp.module.search.widget.SearchShopControllerView;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.search.adapter.MschannelAdapter;
import app.search.adapter.ShopHolder;
import app.search.adapter.ShopdeAdapter;
import app.search.popup.TypePopup;
import app.search.popup.model.PopupState;
import app.shop.analytics.UserTracker;
import common.util.CommonUtils;
import search.shop.filter.FilterResultListener;
import search.shop.filter.ShopChannelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopListView implements View.OnClickListener, StringCallback, FilterResultListener, ShopHolder.ShopSelectListener {

    public static final String TAG = ShopListView.class.getName();
    public RecyclerView recyclerView;
    public LinearLayout searchBarLayout;
    public FrameLayout backLayout;
    /**
     * Current 1-based page; load-more raises it before requesting, and a failure on a later page
     * steps it back so the same page is asked for again.
     */
    public int page=1;
    public ShopdeAdapter adapter;
    public TextView selectQueryText;
    /**
     * Id of the underline view of the active sort tab, compared on click so that tapping the
     * active tab does nothing.
     */
    public int selectedTabId;
    public String sortType="default";//default、score
    public String sortOrder="asc";//排序方式
    /**
     * Rows loaded so far across all pages; the adapter is always handed this whole list, not just
     * the newest page.
     */
    public List<ShopdeInfo> shops=new ArrayList<>();
    /**
     * One row per distinct channel code, built from shops when the filter button is pressed while
     * this list is empty, and reused on later presses.
     */
    public List<ShopdeInfo> channelShops=new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public DataEmptyOrErrorView emptyOrErrorView;
    public View condensationLine, saleLine;
    public String searchKeyword;
    public SearchRepository dataLoader;
    /**
     * Comma-joined channel codes chosen in the channel dialog; it becomes null when the dialog is
     * confirmed with nothing selected, because no key is put then.
     */
    public String selectedChannelIds;
    public Context context;
    public TypePopup titlePopup;
    /**
     * Declared as PopupState, but onClick casts it to SearchPresenter wherever it is used.
     */
    public PopupState pageCallback;
    public String searchFrom;

    public ShopListView(Context context) {

        this.context = context;
    }

    /**
     * Must run before any click or refresh, because it binds the views and installs the listeners.
     * The data loader is created near the end, which is why the retry listener checks it for null.
     */
    public void initViews(SearchShopControllerView searchShopControllerView) {

        emptyOrErrorView = searchShopControllerView.findViewById(R.id.emptyOrErrorView);

        selectQueryText = searchShopControllerView.findViewById(R.id.selectquery );
        searchBarLayout = searchShopControllerView.findViewById(R.id.search_bar_lay );
        refreshLayout = searchShopControllerView.findViewById(R.id.refreshLayout);
        backLayout = searchShopControllerView.findViewById(R.id.back);

        recyclerView = searchShopControllerView.findViewById(R.id.recyclerview);
        condensationLine = searchShopControllerView.findViewById(R.id.tvcondensation_red_line);
        saleLine = searchShopControllerView.findViewById(R.id.tvsale_red_line);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given this view as its select listener, so taps on a shop come back
        // through onSelectShopClick.
        adapter=new ShopHolder(context,new ArrayList<>(),this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout finisher) {
                // If the layout reports a load already in progress, the gesture is closed without
                // sending a request.
                if(refreshLayout.isLoading()){
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    finisher.finishRefresh();
                    return;
                }
                // The refresh animation closes after 1000 ms whatever the reply is, and the search
                // restarts at page 1 with the old rows cleared.
                finisher.finishRefresh(1000);
                resetPaging();
                dataLoader.searchShops(searchKeyword,null, sortType, sortOrder,page,selectedChannelIds,ShopListView.this);

            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout finisher) {
                finisher.finishLoadMore(1000);
                // page is raised before the reply arrives; onError, or an exception in onSuccess,
                // lowers it again so the next load-more repeats the same page.
                page++;
                dataLoader.searchShops(searchKeyword,null, sortType, sortOrder,page,selectedChannelIds,ShopListView.this);
            }
        });

        // 添加顶部间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first position gets the 5 dp top gap; GridLayoutManager extends
                // LinearLayoutManager, so grid layouts pass this check as well.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (parent.getLayoutManager() instanceof LinearLayoutManager && position == 0) {
                    outRect.top = CommonUtils.dpToPx(5.0F); // 设置顶部间距
                }
            }
        });


        emptyOrErrorView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean isEmptyState) {
                // Only a retry with isEmptyState false reissues the search, using the current page, sort and
                // channel filter.
                if (!isEmptyState && dataLoader != null) {
                    dataLoader.searchShops(searchKeyword,null, sortType, sortOrder,page,selectedChannelIds,ShopListView.this);
                }
            }
        };
        dataLoader=new SearchRepository(context);

        backLayout.setOnClickListener(this);
        selectQueryText.setOnClickListener(this);
        searchShopControllerView.findViewById( R.id.cpsearch_search_iv ).setOnClickListener(this);
        searchShopControllerView.findViewById(R.id.tvcondensation).setOnClickListener(this);
        searchShopControllerView.findViewById(R.id.tvsale).setOnClickListener(this);
        searchShopControllerView.findViewById(R.id.tvscreen).setOnClickListener(this);
        searchShopControllerView.findViewById(R.id.titletype).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

        if(id == R.id.back ){
            ((SearchPresenter)pageCallback).activity.finish();
        }
        if(id == R.id.selectquery || id == R.id.cpsearch_search_iv){
            if (pageCallback != null) {
                ((SearchPresenter) pageCallback).enterSearchMode(1,searchKeyword);
            }
        }

        if(id==R.id.tvcondensation){
            if (selectedTabId==condensationLine.getId())
            {
                return;
            }
            // Switching tabs restarts from page 1 and resets the sort, so rows sorted the old way
            // are never mixed with the new ones.
            selectTab(condensationLine);
            resetPaging();
            resetQueryState();
            sortType="default";
            if(dataLoader!=null){
                dataLoader.searchShops(searchKeyword,null, sortType, sortOrder,page,selectedChannelIds,this);
            }
        }else if(id==R.id.tvsale){
            if (selectedTabId==saleLine.getId())
            {
                return;
            }
            resetPaging();
            resetQueryState();
            // sortType is set after resetQueryState, because resetQueryState would otherwise leave
            // it at default.
            sortType="score";
            selectTab(saleLine);
            if(dataLoader!=null){
                dataLoader.searchShops(searchKeyword,null, sortType, sortOrder,page,selectedChannelIds,this);
            }
        }else if(id==R.id.tvscreen){
            // 只在渠道列表为空时重新收集去重后的渠道
            if (channelShops.size() <= 0) {
                Set<String> titles = new HashSet<>();
                channelShops.clear();
                // Rebuilding the channel list also drops any previously chosen channel ids, so the
                // dialog opens with nothing ticked.
                selectedChannelIds="";
                for (ShopdeInfo item : shops) {
                    // HashSet.add returns false for a code already seen, so only the first row of
                    // each channel is kept; rows with a null code are skipped.
                    if (item.getMschannelCode() != null && titles.add(item.getMschannelCode())) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        channelShops.add(item);
                    }
                }
            }
            // The dialog is wired here instead of in its constructor: the shop section is shown,
            // channels appear in a three-column grid, taps go to toggleChannelSelection, and
            // confirm goes to onConfirm, which calls back onFilterApplied on this view.
            ShopChannelDialog dialog=new ShopChannelDialog(context,channelShops,selectedChannelIds);
            dialog.setCanceledOnTouchOutside(true);
            dialog.resultListener = this;
            dialog.setCancelable(true);
            dialog.goodsLayout.setVisibility(View.GONE);
            dialog.shopLayout.setVisibility(View.VISIBLE);
            dialog.shopClassRecycler.setLayoutManager(new GridLayoutManager(dialog.context,3));
            dialog.channelAdapter=new MschannelAdapter(dialog.getContext(),dialog.items,dialog.selectedIds,dialog::toggleChannelSelection);
            dialog.shopClassRecycler.setAdapter(dialog.channelAdapter);
            // The adapter already holds dialog.items, so the rows are copied into that list and
            // the adapter is then told to redraw.
            dialog.items.addAll(dialog.data);
            dialog.channelAdapter.notifyDataSetChanged();
            dialog.findViewById(R.id.confirm).setOnClickListener(dialog::onConfirm);
            dialog.show();

            // The sort order is reset to asc when the dialog opens, not when it is confirmed.
            sortOrder="asc";
        }else if(id==R.id.titletype){
            titlePopup=new TypePopup(context);
            titlePopup.showTypePopup(searchBarLayout, 1, new TypePopup.PopupCallback() {
                @Override
                public void onTypeSelected(int type) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // Type 0 switches the page to goods results and starts a goods search with the
                    // same keyword; other types do nothing here.
                    if(type==0){
                        SearchPresenter searchPresenter = (SearchPresenter) pageCallback;
                        searchPresenter.showGoodsResults();
                        searchPresenter.goodsResultView.startSearch(searchKeyword, null, null, null);
                    }

                }

                @Override
                public void onDismissed() {

                }
            });

        }


    }

    /**
     * Clears the loaded rows and the no-more-data flag so that load-more works again for a new
     * query; the sort settings stay as they are.
     */
    public final void resetPaging() {
        page=1;
        shops.clear();
        refreshLayout.resetNoMoreData();
    }

    /**
     * get返回数据
     * @param result
     */
    @Override
    public void onSuccess(String result) {
        try {
            PageDataShop pageData= JSON.parseObject(result, PageDataShop.class);
            // A page-1 reply replaces the list, so earlier rows are dropped even when the reply
            // then turns out null or empty.
            if (page==1){
                shops.clear();
            }
            // If the reply parses to null on a later page, nothing on screen changes.
            if (null==pageData){
                if (page==1)
                updateLoadingState(false, true, false);
                return;
            }
            // An empty first page clears the list and shows the empty state; an empty later page
            // only marks the end of the data.
            if (null==pageData.getDataObj()||null==pageData.getDataObj().getRows()||pageData.getDataObj().getRows().size()<=0){
                if (page==1){
                    adapter.updateShops(shops);
                    updateLoadingState(false, true, false);
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                return;
            }

            List<ShopdeInfo> rows = pageData.getDataObj().getRows();
            // A page with fewer than 20 rows is treated as the last one; for example, 12 rows on
            // page 3 turns load-more off.
            if (rows.size() < 20) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                refreshLayout.finishLoadMore(true);
            }
            updateLoadingState(false, false, false);
            shops.addAll(rows);

            adapter.updateShops(shops);
            // Only a new first page scrolls back to the top, and it waits until the next draw so
            // that the new rows are laid out first.
            if (page==1){
                // 滚动到顶部
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ScrollToTopOnPreDraw2(this));
            }
        } catch (Exception e) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            e.printStackTrace();
            // When parsing a later page fails, page is rolled back so the next load-more tries
            // that page again.
            if (page>1){
                page--;
            }
        }
    }

    @Override
    public void onError(String msg, int code) {
        // Only these two codes show the toast and, on page 1, the error view; whatever the code, a
        // later page is rolled back.
        if (code==1001||code==1002){
            ToastUtils2.show(context,context.getResources().getString(R.string.module_search_eorr));
            if (page==1){
                updateLoadingState(false, false, true);
            }
        }
        if (page>1){
            page--;
        }
    }

    public void onLoadingHint(String hint) {

    }

    /**
     * 更新搜索框下面内容显示
     * @param isLoading 是否显示加载中
     * @param isEmpty 是否显示空页面
     * @param isError 是否显示错误页面
     */
    public final void updateLoadingState(boolean isLoading, boolean isEmpty, boolean isError) {
        // While isLoading is true the other two flags are ignored, and the context must then be a
        // FragmentActivity; otherwise error takes priority over empty.
        if (isLoading){
            NewLoadingDialog.showDialog((FragmentActivity) context, (FragmentActivity) context);
        }else{
            NewLoadingDialog.dismissDialog();
            if (isError){
                emptyOrErrorView.showView(false);
            }else if (isEmpty){
                emptyOrErrorView.showView(true);
            }else{
                emptyOrErrorView.hideView();
            }
        }
    }

    /**
     * Unlike resetPaging, this keeps the loaded rows and the no-more-data flag, and it also resets
     * the sort type and order.
     */
    public final void resetQueryState(){
        page=1;
        sortType="default";
        sortOrder="asc";
    }
    /**
     * 选中Tab页
     */
    public final void selectTab(View view) {
        // Both underlines are hidden first, so only the one passed in stays visible.
        selectedTabId=view.getId();
        condensationLine.setVisibility(View.INVISIBLE);
        saleLine.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterApplied(HashMap<String, Object> params) {
        resetPaging();
        // The channel dialog only puts this key when something is selected, so an empty selection
        // sets the field to null; the current sort is kept and page 1 is loaded.
        selectedChannelIds= (String) params.get("selectedChannelIds");
        dataLoader.searchShops(searchKeyword,null, sortType,sortOrder,page,selectedChannelIds,this);
    }

    /**
     * Resets only the order; page and sort type are left alone.
     */
    public final void resetSortOrder() {
        sortOrder = "asc";
    }

    public void onSelectShopClick(String ShopCode) {
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", ShopCode);

        // The shop code is sent as the memberCode query parameter of the shop page path; the path
        // is then resolved to a full URL and opened through the router.
        String url1 = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main", params);
        String url = ApiUrls.resolveUrl(url1);
        RouterNavigator.openPageWithParams(context, url, null, 1);
    }


}
