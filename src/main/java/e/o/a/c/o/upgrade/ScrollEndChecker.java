/*
 * Decides through a lazily created singleton whether a RecyclerView's content overflows its
 * viewport. A list that can scroll either way counts as scrollable. Otherwise a linear layout is
 * checked for every item being completely visible. A staggered grid compares the highest
 * last-visible position across spans with the item count and measures how far the bottom-most
 * child reaches.
 */
package e.o.a.c.o.upgrade;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollEndChecker {

    /**
     * Volatile for the unlocked first check in getInstance.
     */
    public static volatile ScrollEndChecker instance;

    public static ScrollEndChecker getInstance() {
        if (instance == null) {
            // 同步锁
            synchronized (ScrollEndChecker.class) {
                if (instance == null) {
                    instance = new ScrollEndChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 列表可上下滚动时返回 true；不可滚动时按布局管理器判断条目是否已全部显示
     *
     * @param v RecyclerView
     * @return boolean
     */
    public boolean isScrollable(RecyclerView v) {
        // A missing view, missing adapter or no attached children counts as not scrollable, as
        // does a missing layout manager.
        if (v != null && v.getAdapter() != null && v.getChildCount() != 0) {
            RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
            if (layoutManager == null) {
                return false;
            } else {
                // Direction 1 checks downward and -1 upward; either one means content extends past
                // the viewport.
                if (v.canScrollVertically(1)) {
                    return true;
                } else if (v.canScrollVertically(-1)) {
                    return true;
                } else {
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                        int count = v.getAdapter().getItemCount(); //总的item数量
                        int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        int firstCompletePosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // False only when item 0 is the first and count - 1 the last completely
                        // visible item; for example, count 5 with positions 0 and 3 gives true.
                        return !((lastVisibleItemPosition + 1) == count && firstCompletePosition == 0);
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int staggeredCount = v.getAdapter().getItemCount(); //总的item数量
                        // One slot per span; the largest last-visible position, plus one, is
                        // compared with the item count.
                        int[] out = new int[mStaggeredGridLayoutManager.getSpanCount()];
                        mStaggeredGridLayoutManager.findLastVisibleItemPositions(out);
                        int lastVisibleItemPosition = maxOf(out);
                        lastVisibleItemPosition = lastVisibleItemPosition + 1;
                        int maxBottom = 0;
                        try {
                            RecyclerView.LayoutManager currentManager = v.getLayoutManager();
                            if (currentManager instanceof StaggeredGridLayoutManager) {
                                StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) currentManager;
                                int spanCount = staggeredManager.getSpanCount();
                                // Scans the last spanCount children, or fewer if fewer are
                                // attached, and keeps the lowest bottom edge including translation
                                // and bottom margin.
                                if (v.getChildCount() < spanCount) {
                                    spanCount = v.getChildCount();
                                }
                                for (int i = 1; i <= spanCount; i++) {
                                    View view = v.getChildAt(v.getChildCount() - i);
                                    if (view != null) {
                                        int bottomMargin = view.getLayoutParams() instanceof RecyclerView.LayoutParams ? ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin : 0;
                                        int viewBottom = view.getBottom() + Math.round(view.getTranslationY()) + bottomMargin;
                                        if (viewBottom > maxBottom) {
                                            maxBottom = viewBottom;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // True when the last visible position is not the final item, or when the
                        // lowest child bottom equals the height minus bottom padding. For example,
                        // with 10 items and a largest last-visible position of 9, the result is
                        // true only if that bottom meets the padded edge.
                        return !(lastVisibleItemPosition == staggeredCount) || maxBottom == v.getHeight() - v.getPaddingBottom();
                    }
                }
            }
        }
        // Layout managers other than linear and staggered also reach this line and report false.
        return false;
    }

    /**
     * Returns the largest value in the array, floored at -1; null, empty or all-negative input,
     * such as RecyclerView.NO_POSITION entries, gives -1.
     */
    public static int maxOf(int a[]) {
        int maxValue = -1;
        if (a == null || a.length == 0) {
            return maxValue;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] > maxValue) {
                maxValue = a[i];
            }
        }
        return maxValue;
    }

}
