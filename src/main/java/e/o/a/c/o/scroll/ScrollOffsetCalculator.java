/*
 * Estimates either how far a scrolling view has moved from its top or how much content remains
 * below its visible area, for ScrollView, NestedScrollView, ListView and RecyclerView. The list
 * cases assume every row is as tall as the first or last visible child and multiply that height by
 * the number of rows off screen. Other view types, lists with no children and lists without an
 * adapter give 0.
 */
package e.o.a.c.o.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {
    public int getScrollOffset(View scrollView, boolean isTop) {
        if (null == scrollView) {
            return 0;
        }

        int offset = 0;
        if (scrollView instanceof ScrollView || scrollView instanceof NestedScrollView) {
            if (isTop) {
                //ScrollView 顶部总高度就是该值大小
                offset = scrollView.getScrollY();
            } else {
                //ScrollView底部总高度距View.getScrollY()的距离 等于 最后已全部隐藏View.getBottom() 减去 View.getScrollY() 距离
                ViewGroup sv = (ViewGroup) scrollView;
                View child = sv.getChildAt(0);
                // Content still below the viewport; e.g. child bottom 2000, height 800 and scrollY
                // 500 leave 700 px.
                offset = child.getBottom() - (sv.getHeight() + sv.getScrollY());
            }

        } else if (scrollView instanceof ListView) {
            //简单起见 仅仅实现每项等同高度的ListView滑动计算（大约）
            ListView lv = (ListView) scrollView;
            if (lv.getAdapter() == null) return 0;
            if (lv.getChildCount() > 0) {
                if (isTop) {
                    //ListView顶部总高度就该当前第一项顶部距ListView顶部距离+ListView中第一项前面已隐藏 View个数(lv.getFirstVisiblePosition())*第一项高度
                    View firstV = lv.getChildAt(0);
                    // e.g. rows of 100 px, first visible position 3 and its top at -40 give 300 +
                    // 40 = 340 px scrolled.
                    offset = firstV.getHeight() * lv.getFirstVisiblePosition() - firstV.getTop();

                } else {
                    //ListView底部总高度就是最后已隐藏View的所有高度 减去 距View顶部距离
                    View lastV = lv.getChildAt(lv.getChildCount() - 1);
                    // Rows after the last visible one, times its height; e.g. 20 items with last
                    // visible position 11 and 100 px rows give 8 × 100 = 800.
                    int invisibleSize = (lv.getAdapter().getCount() - lv.getLastVisiblePosition() - 1) * lastV.getHeight();
                    // Adds the visible overhang of the last row; e.g. 800 + 950 bottom − 900 list
                    // height = 850 px remaining.
                    offset = invisibleSize + lastV.getBottom() - lv.getHeight();
                }
            }

        } else if (scrollView instanceof RecyclerView) {
            RecyclerView rcv = (RecyclerView) scrollView;
            if (rcv.getChildCount() > 0) {
                RecyclerView.LayoutManager LayoutManager = rcv.getLayoutManager();
                if (rcv.getAdapter() == null) return 0;
                if (isTop) {
                    //计算方式类似于ListView，不过是换成使用LayoutManager 获取高度
                    View firstV = rcv.getChildAt(0);
                    int pos = rcv.getChildLayoutPosition(firstV);
                    // Decorated height and top include item decorations such as dividers; e.g.
                    // position 4, height 120 and top −30 give 480 + 30 = 510.
                    offset = pos * LayoutManager.getDecoratedMeasuredHeight(firstV) - LayoutManager.getDecoratedTop(firstV);
                } else {
                    //RecyclerView底部总高度就是最后已隐藏View的所有高度 减去 距View顶部距离
                    View lastV = rcv.getChildAt(rcv.getChildCount() - 1);
                    // Number of items after the last laid-out child; e.g. 30 items with last
                    // layout position 19 leaves 10.
                    int pos = rcv.getAdapter().getItemCount() - rcv.getChildLayoutPosition(lastV) - 1;
                    int invisibleSize = pos * LayoutManager.getDecoratedMeasuredHeight(lastV);
                    offset = invisibleSize + LayoutManager.getDecoratedBottom(lastV) - rcv.getHeight();
                }
            }


        }

        return offset;
    }
}
