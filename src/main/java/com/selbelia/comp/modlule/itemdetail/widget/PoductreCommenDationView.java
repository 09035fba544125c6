/*
 * Shows recommended products in a two-column grid. init inflates the layout, creates a
 * GoodsAdapter and attaches it to the RecyclerView. The DataObj constructor then either hides the
 * recommendation block or hands the content list to the adapter's goodsList and refreshes it.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.itemdetail.adapter.GoodsAdapter;
import app.shop.analytics.UserTracker;

import java.util.List;

/**
 * 商品推荐
 */
public class PoductreCommenDationView extends BaseFrameLayout {


    public static final String className = PoductreCommenDationView.class.getName();
    public LinearLayout recommendLayout;
    public GoodsAdapter adapter;

    public RecyclerView recyclerView;
  public List<CmsContlistReDomainList> cms;


    public PoductreCommenDationView(Context context, DataObj dataObj) {
        super(context);
        // The whole block is hidden when the data, its content list or the inherited mDateList is
        // missing, or when the content list is empty.
        if (dataObj == null || mDateList == null
                || dataObj.getContentList() == null || dataObj.getContentList().size() == 0) {
            recommendLayout.setVisibility(View.GONE);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        cms = dataObj.getContentList();
        // The adapter was created in init with cms, which is only assigned just above, so the list
        // is set on goodsList here and notifyDataSetChanged redraws the grid.
        adapter.goodsList = cms;
        adapter.notifyDataSetChanged();
    }

    public PoductreCommenDationView(@NonNull Context context) {
        super(context);

    }

    public PoductreCommenDationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PoductreCommenDationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.poductrecommendation, this);
        adapter = new GoodsAdapter(context, cms, null);
        TextView textView = findViewById(R.id.tv_store);
        recommendLayout=findViewById(R.id.ll_recommend);
        recyclerView = findViewById(R.id.sellrecyler);
        // A span count of 2 puts two products in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }
}
