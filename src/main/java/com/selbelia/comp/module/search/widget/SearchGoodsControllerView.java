/*
 * SearchGoodsControllerView is a view that inflates a goods search result layout, creates a
 * GoodsListView presenter bound to itself, and drives searches by writing the presenter's public
 * fields. startSearch clears sort, paging, price, promotion and category state and the collected
 * rows. It then applies the category and member codes passed to it, derives the effective class
 * tree code and, when a data loader is present, sends one goods request with the presenter as
 * callback. Every method skips its work while presenter is null, so nothing takes effect until
 * init has run.
 */
package com.selbelia.comp.module.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.text.TextHelper;
import app.search.popup.model.PopupItem;
import app.search.popup.model.PopupState;
import search.goods.list.GoodsListView;

public class SearchGoodsControllerView extends BaseFrameLayout implements PopupItem {

    /**
     * This field stays null until init runs, and the setters below silently drop their values
     * before that point.
     */
    public GoodsListView presenter;

    public SearchGoodsControllerView(@NonNull Context context) {
        super(context);
    }

    public SearchGoodsControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The layout is attached to this view before bindViews, so the presenter can find its
        // child views through this.
        inflate(context, R.layout.searchresultactivity,this);
        presenter = new GoodsListView(context);
        presenter.bindViews(this);
    }

    /**
     * Setters called before this method can be overridden. forcedClasstreeCode and shopId are
     * replaced by productClasstreeCode and memberCode here, so values from setSearchStoreCode or
     * setMemberCode do not survive a call.
     */
    public void startSearch(String keyword , String productClasstreeCode, String classtreeName, String memberCode) {
        if (null != presenter) {
            presenter.keyword = keyword;
            // Each search starts with the field named skuHdate, sorted descending, whatever sort
            // the user picked before.
            presenter.sortField = "skuHdate";
            presenter.sortDescending = true;
            presenter.selectTab(presenter.condensationRedLine);
            presenter.resetPaging();
            presenter.uniqueRows.clear();
            presenter.minPrice = null;
            presenter.maxPrice = null;
            presenter.promotionFlag = null;
            presenter.classtreeCode = "";
            presenter.forcedClasstreeCode = "";
            presenter.shopId = "";
            presenter.updateLoadingState(true, false, false);
            presenter.forcedClasstreeCode = productClasstreeCode;
            presenter.shopId = memberCode;
            // This runs after forcedClasstreeCode and shopId are set, so resolveClasstreeCode sees
            // this call's arguments and not the cleared values.
            presenter.classtreeCode = presenter.resolveClasstreeCode();
            // debug message that is built but never output
            TextHelper.newStringBuilderFrom("startSearch: ")
                    .append(String.format("productClasstreeCode:%s memberCode:%s classtreeName:%s", productClasstreeCode, memberCode, classtreeName))
                    .toString();
            // Without a data loader, the state above is still reset, but no request is sent and
            // the query text box is left unchanged.
            if (presenter.dataLoader != null) {
                presenter.searchQueryText.setText(presenter.keyword);
                // The paging value comes from resetPaging above, and the presenter itself receives
                // the loader's result.
                presenter.dataLoader.searchGoods(presenter.keyword, presenter.sortField, presenter.getSortOrder(), presenter.pageNo, presenter.minPrice, presenter.maxPrice, presenter.classtreeCode, presenter.shopId, presenter.promotionFlag, presenter);
            }
        }
    }

    public void setSearchFrom(String searchFrom) {
        if (null != presenter) {
            presenter.searchPage = searchFrom;
        }
    }

    public void setSearchStoreCode(String storeCode) {
        if (null != presenter) {
            // The store code goes into forcedClasstreeCode, not shopId, and the next startSearch
            // replaces it with its productClasstreeCode argument.
            presenter.forcedClasstreeCode = storeCode;
        }
    }

    public void setSearchType(String searchType) {
        if (null != presenter) {
            presenter.searchType = searchType;
        }
    }

    public void setSearchStoreName(String storeName) {
        if (null != presenter) {
            presenter.storeName = storeName;
        }
    }

    public void setSearchNav(PopupState pageState) {
        if (null != presenter) {
            presenter.host = pageState;
        }
    }

    /**
     * The member (shop) code the goods search is limited to.
     */
    public void setMemberCode(String memberCode) {
        if (null != presenter) {
            // The next startSearch overwrites this with its own memberCode argument.
            presenter.shopId = memberCode;
        }
    }
}
