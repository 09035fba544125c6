/*
 * Inflates a titled filter section whose grid of items can be collapsed from a header. bindData
 * sets the title from a FilterClassBean and attaches a two-column FilterItemAdapter over its
 * childList. A header click reads the shared expanded flag to swap the label, rotate the arrow and
 * show or hide the grid, then flips the flag.
 */
package com.selbelia.comp.shopping.norlaro.search.filter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterClassBean;

import app.ui.decoration.SpaceItemDecoration;
import com.blankj.utilcode.util.SizeUtils;
import search.ui.filter.FilterItemAdapter;
import search.ui.filter.FilterSelectCallback;

/**
 * 可折叠列表视图
 */
public class CollapsibleListView extends ConstraintLayout {
    public final Context context;
    public TextView titleView;
    public TextView expandNameView;
    public ImageView arrowView;
    public RecyclerView recyclerView;
    /**
     * Starts true; each click uses the old value to pick the label, rotation and visibility, then
     * inverts it.
     */
    public boolean expanded = true;
    public boolean mIsProperty;

    public FilterItemAdapter adapter;

    public CollapsibleListView(Context context) {
        this(context, null);
    }

    public CollapsibleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        ViewGroup.inflate(context, R.layout.cpmainengin_collapsible_listview, this);

        titleView = findViewById(R.id.tvTitle);
        expandNameView = findViewById(R.id.tvExpandName);
        arrowView = findViewById(R.id.ivExpandArrow);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.expandLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from the initial true state, one tap sets the label to 收起, rotates the
                // arrow from 0 to 180 degrees and hides the grid; a second tap reverses all three.
                expandNameView.setText(expanded ? "收起" : "展开");

                ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation",
                        expanded ? 0 : 180f, expanded ? 180f : 0);
                // A 150 ms rotation with acceleration at the start and deceleration at the end.
                animator.setDuration(150);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();

                recyclerView.setVisibility(expanded ? GONE : VISIBLE);
                expanded = !expanded;
            }
        });

    }

    /**
     * classBean must not be null. Each call adds another SpaceItemDecoration, so calling it more
     * than once on the same view stacks spacing.
     */
    public void bindData(FilterClassBean classBean, FilterSelectCallback selectCallback) {
        titleView.setText(classBean.className);

        adapter = new FilterItemAdapter(getContext(), classBean.childList, selectCallback);
        // Two columns, passed 12 dp converted to pixels as the decoration spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(12.0f)));
        recyclerView.setAdapter(adapter);
    }

}
