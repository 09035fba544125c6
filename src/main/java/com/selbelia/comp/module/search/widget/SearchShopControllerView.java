package com.selbelia.comp.module.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.search.popup.model.PopupEvent;
import app.search.popup.model.PopupState;
import search.goods.list.ShopListFragment;

/**
 * Same pattern as the goods view: the presenter exists only after init, so the methods below do
 * nothing before it.
 */
public class SearchShopControllerView extends BaseFrameLayout implements PopupEvent {

    public ShopListFragment presenter;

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
        inflate(context, R.layout.screenactivitylist,this);
        presenter = new ShopListFragment(context);
        presenter.initViews(this);
    }

    /**
     * Resets sort, filters and the shown list before asking for new results, so old shops never
     * mix with the new ones.
     */
    public void startSearch(String keyword) {
        if (null != presenter) {
            presenter.keyword = keyword;
            presenter.clearSort();
            presenter.clearFilter();
            presenter.selectSort(presenter.defaultSortView);
            presenter.resetList();
            presenter.shopList.clear();
            presenter.setLoadState(true, false, false);
            if (presenter.searchModel != null) {
                presenter.searchInput.setText(presenter.keyword);
                // filterKey, filterValue and sortType are read after clearFilter and clearSort, so
                // the request uses whatever those calls left.
                presenter.searchModel.searchShops(presenter.keyword, null, presenter.filterKey, presenter.filterValue, presenter.sortType, null, presenter);
            }
        }
    }

    public void setSearchNav(PopupState pageState) {
        if (null != presenter) {
            presenter.searchNav = pageState;
        }
    }

    /**
     * Goes through the presenter's setter rather than writing the field, unlike the goods view.
     */
    public void setSearchFrom(String searchFrom) {
        if (null != presenter) {
            presenter.setSearchFrom(searchFrom);
        }
    }

}
