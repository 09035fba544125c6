package com.selbelia.comp.shopping.norlaro.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.norlaro.R;

import app.search.controller.SearchResultView;
import app.shop.spi.SearchNav;

/**
 * The machine search result panel. Same pattern as the shop and goods result views: the presenter
 * exists only after init, so the methods below do nothing before it.
 */
public class SearchMachineControllerView extends BaseFrameLayout {

    public SearchResultView presenter;
    public String searchFrom;

    public SearchMachineControllerView(@NonNull Context context) {
        super(context);
    }

    public SearchMachineControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMachineControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.cpmainengin_search_result, this);
        presenter = new SearchResultView(context);
        presenter.initViews(this);
    }

    /**
     * Shows the keyword and asks for the first page with the current filters.
     */
    public void startSearch(String keyword) {
        if (null != presenter) {
            presenter.controller.keyword = keyword;
            presenter.queryView.setText(keyword);
            presenter.resetSearch();
            presenter.controller.requestGoods(presenter);
        }
    }

    public void setSearchNav(SearchNav searchNav) {
        if (null != presenter) {
            presenter.host = searchNav;
        }
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }
}
