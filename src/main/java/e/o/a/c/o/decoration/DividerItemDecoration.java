/*
 * Reserves space below each list row and paints the divider drawable into it, skipping the last
 * adapter item so no line trails the list. getItemOffsets makes the gap and onDraw fills it, and
 * both use the drawable's intrinsic height, so the two stay the same size.
 */
package e.o.a.c.o.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.R;

/**
 * 在每个列表项下方绘制divider，最后一项除外。
 *
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //列表项分割线
    public Drawable divider;

    public DividerItemDecoration(Context context) {
        // The divider's intrinsic height sets both the reserved gap and the painted height.
        divider = context.getDrawable(R.drawable.ui_divider_item);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getLayoutManager().getItemCount();
        // Compares against the layout manager's item count; e.g. with 10 items, position 9 gets no
        // bottom offset.
        if (position != itemCount - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the parent's width minus its horizontal padding.
        int start = parent.getPaddingLeft();
        int end = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // When only one child is on screen, no divider is drawn.
        if (childCount == 1) return;
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int itemCount = parent.getLayoutManager().getItemCount();
            if (position == itemCount - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts below the child's bottom margin, so the divider lands in the offset area that
            // getItemOffsets added.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(start, top, end, bottom);
            divider.draw(c);
        }
    }
}
