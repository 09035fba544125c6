/*
 * Smooth scroller for RecyclerView that lands the target item's start edge at the container's
 * start plus a fixed pixel offset.
 */
package e.o.a.c.o.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * <p>
 * 滚动时将 item 起始位置对齐到容器起始位置，并加上偏移量
 */
public class OffsetSmoothScroller extends LinearSmoothScroller {
    public final int offset;

    public OffsetSmoothScroller(final Context context, final int offset) {
        super(context);
        this.offset = offset;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }

    @Override
    public int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {

        // Returns the distance the view must move. For box start 0, view start 300 and offset 20
        // this gives -280, leaving the item 20 px below the container start.
        return (boxStart - viewStart + offset);
    }
}
