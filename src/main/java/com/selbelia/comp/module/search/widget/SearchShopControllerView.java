/*
 * SearchShopControllerView is a view that inflates a shop list layout, creates a ShopListView
 * presenter bound to itself, and starts keyword searches on it. startSearch clears query state,
 * the channel filter, the collected channel shops and paging, and selects the default tab. It then
 * asks the data loader, if present, for shops, with the presenter as callback. The setters copy
 * values onto the presenter and do nothing before init has created it.
 */
package com.selbelia.comp.module.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.search.popup.model.PopupEvent;
import app.search.popup.model.PopupState;
import search.goods.list.ShopListView;

public class SearchShopControllerView extends BaseFrameLayout implements PopupEvent {

    /**
     * This field is null until init runs.
     */
    public ShopListView presenter;

    public SearchShopControllerView(@NonNull Context context) {
        super(context);
    }

    public SearchShopControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchShopControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view first, so initViews can look up its children.
        inflate(context, R.layout.screenactivitylist,this);
        presenter = new ShopListView(context);
        presenter.initViews(this);
    }

    public void startSearch(String keyword) {
        if (null != presenter) {
            presenter.searchKeyword = keyword;
            presenter.resetQueryState();
            // This is set after resetQueryState, so the request always goes out with no channel
            // filter, whatever that reset left behind.
            presenter.selectedChannelIds = null;
            presenter.channelShops.clear();
            presenter.selectTab(presenter.condensationLine);
            presenter.resetPaging();
            presenter.updateLoadingState(true, false, false);
            // Without a data loader, the presenter state is reset but nothing is fetched and the
            // query text is not updated.
            if (presenter.dataLoader != null) {
                presenter.selectQueryText.setText(presenter.searchKeyword);
                // The request uses the sort and channel filter that the resets above left.
                presenter.dataLoader.searchShops(presenter.searchKeyword, null, presenter.sortType, presenter.sortOrder, presenter.page, presenter.selectedChannelIds, presenter);
            }
        }
    }

    public void setSearchNav(PopupState pageState) {
        if (null != presenter) {
            // The presenter keeps the page state as its pageCallback, and it is ignored if init
            // has not run yet.
            presenter.pageCallback = pageState;
        }
    }

    /**
     * Keeps where the search was opened from.
     */
    public void setSearchFrom(String searchFrom) {
        if (null != presenter) {
            presenter.searchFrom = searchFrom;
        }
    }

}
