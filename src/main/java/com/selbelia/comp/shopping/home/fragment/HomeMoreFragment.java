/*
 * Shows one content list's goods in a two-column staggered grid, or an empty view when the list is
 * missing or has no goods. initData finds the views, sets up the grid and its item spacing, and
 * creates a ProductAdapter. initView then either shows the empty view or hands the goods to that
 * adapter, so it relies on initData having run first. The RecyclerView is exposed through
 * getRecyclerView for the ChildRecyclerProvider contract, and getContlistName gives the list's
 * name for labelling.
 */
package com.selbelia.comp.shopping.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selbelia.comp.module.ui.base.BaseFragment;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import app.util.CollectionUtils;
import app.util.AppUtils2;
import app.home.adapter.ProductAdapter;
import app.shop.scroll.ChildRecyclerProvider;

public class HomeMoreFragment extends BaseFragment implements ChildRecyclerProvider {

    public ProductAdapter adapter;
    public CmsContlistReDomainList cmsContlist;
    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * Leaves cmsContlist null, so a fragment built this way shows only the empty view.
     */
    public HomeMoreFragment() {
        super();
    }

    public HomeMoreFragment(CmsContlistReDomainList cmsContlist) {
        super();
        this.cmsContlist = cmsContlist;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void initView() {
        // emptyView and adapter are assigned only in initData, and both are used here without null
        // checks.
        if (cmsContlist == null || CollectionUtils.isEmpty(cmsContlist.getGoodsDomainList())) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.addItem(cmsContlist.getGoodsDomainList());
    }

    public String getContlistName() {
        // Returns an empty string rather than null when no list was given.
        return cmsContlist != null ? cmsContlist.getContlistName() : "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_home_more_fragment, container, false);
    }

    @Override
    public void initData() {
        View view = getView();
        // Without a view nothing is set up, so recyclerView stays null for getRecyclerView and the
        // fields that initView needs stay unset.
        if (view == null) { return; }
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // items of view type 20000 get no spacing
                if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) != MutilateTypeAdapter.FOOTER_TYPE) {
                    // Example: if 12dp is 36px, each non-footer item gets 36px above it and 18px
                    // on each side; if the pixel value is odd, the halving drops the remainder.
                    outRect.top = AppUtils2.dp2px(12f);
                    outRect.right = outRect.left = outRect.top / 2;
                }
            }
        });
        recyclerView.setItemAnimator(null);
        adapter = new ProductAdapter(hostActivity);
        adapter.holdFragment(this);
        recyclerView.setAdapter(adapter);
    }
}
