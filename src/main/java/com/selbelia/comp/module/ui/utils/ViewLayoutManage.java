/*
 * Singleton helper whose isAtBottom judges a RecyclerView's fill state. It returns true as soon as
 * the list can scroll either way. Otherwise it inspects linear or staggered grid layouts, using
 * maxValue to pick the furthest last-visible position across spans.
 */
package com.selbelia.comp.module.ui.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ViewLayoutManage {
    public static volatile ViewLayoutManage instance = null;

    /**
     * Double-checked locking on the volatile field yields one shared instance across threads.
     */
    public static ViewLayoutManage getInstance() {
        if (instance == null) {
            // Double check locking pattern
            synchronized (ViewLayoutManage.class) {  //Check for the second time.
                if (instance == null) {
                    instance = new ViewLayoutManage();
                }
            }
        }
        return instance;
    }


    /**
     * @param recyclerView 列表
     * @Description 是否列表可以上下滑动了（可滑动或内容未能全部显示时返回 true）
     */
    public boolean isAtBottom(RecyclerView recyclerView) {
        //The RecyclerView don't show. 无法显示。
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getChildCount() == 0) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return false;
        //判断是否可以上下滑动了
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
            // Scrolling in either direction short-circuits, so the position checks below only run
            // when everything laid out fits without scrolling.
            return true;
        }
        // Stays true for a LinearLayoutManager unless both fully-visible checks pass; the
        // staggered branch overwrites it.
        boolean isEnd = true;
        // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // False only when both hold. Example: with 10 items, the last fully visible must be 9 and the first 0.
            isEnd = !((linearManager.findLastCompletelyVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount())
                    && (linearManager.findFirstCompletelyVisibleItemPosition() == 0));
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridManager = (StaggeredGridLayoutManager) layoutManager;
            // Array sized by the span count and filled with the last visible positions; maxValue returns -1 for an empty array.
            int[] positions = new int[staggeredGridManager.getSpanCount()];
            staggeredGridManager.findLastVisibleItemPositions(positions);
            int maxPosition = maxValue(positions);
            // Example: spans report last positions {7, 8} in a 9-item adapter, maxValue gives 8,
            // position 9 equals the count, and the pixel check runs.
            int position = maxPosition + 1;
            if (position == recyclerView.getAdapter().getItemCount()) {
                int lastBottom = 0;
                try {
                    final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof StaggeredGridLayoutManager) {
                        // Only the last spanCount children can hold the bottom-most items, one per
                        // span; e.g. 2 spans and 1 child loops once, over index 0.
                        int lastChildCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                        //防止超出数组越界
                        lastChildCount = recyclerView.getChildCount() < lastChildCount ? recyclerView.getChildCount() : lastChildCount;
                        for (int i = 1; i <= lastChildCount; ++i) {
                            View child = recyclerView.getChildAt(recyclerView.getChildCount() - i);
                            if (child == null) continue;
                            int margin = 0;
                            if (child.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                                margin = ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                            }
                            // The visual bottom adds translation and bottom margin, e.g. bottom
                            // 800, translationY 0 and margin 16 give 816; the largest across the
                            // checked children wins.
                            int bottom = child.getBottom() + Math.round(child.getTranslationY()) + margin;
                            lastBottom = Math.max(bottom, lastBottom);
                        }
                    }
                } catch (Throwable e) {
                    // On failure, lastBottom keeps the largest value reached before the error.
                    e.printStackTrace();
                }

                // True only on an exact pixel match with the list height minus bottom padding.
                isEnd = lastBottom == recyclerView.getHeight() - recyclerView.getPaddingBottom();
            } else {
                // The last item is not visible yet, so more content lies below.
                isEnd = true;
            }
        } else {
            return false;
        }
        return isEnd;
    }

    /**
     * Returns the largest entry but never less than -1, because the running max starts at -1; e.g.
     * {3, 7} gives 7, and {-1, -1} or null gives -1.
     */
    public static int maxValue(final int[] nums) {
        if (null == nums || 0 == nums.length) {
            return -1;
        }
        int res = -1;
        for (int i = 0; i < nums.length; ++i) {
            if (nums[i] > res) {
                res = nums[i];
            }
        }
        return res;
    }

}
