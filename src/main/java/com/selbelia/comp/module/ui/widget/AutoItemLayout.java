/*
 * Arranges visible children in wrapped rows: each child goes to the right of the previous one, and
 * a child starts a new row at the left when its start margin, width and end margin would pass the
 * measured width. onMeasure walks the children to total the row heights, and onLayout repeats the
 * same walk to place them, so the two loops must stay in step. Both size each child through
 * measureWidth and measureHeight, which ignore the parent's limits. The width itself comes from
 * LinearLayout's own measuring.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AutoItemLayout extends LinearLayout {

    public AutoItemLayout(Context context) {
        this(context, null);
    }

    public AutoItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the child with UNSPECIFIED specs in both directions, so the result is the child's
     * own desired height whatever room the parent has; the call replaces the child's previous
     * measurement.
     */
    public final int measureHeight(View view) {
        int makeMeasureSpecW = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(makeMeasureSpecW, makeMeasureSpecW);
        return view.getMeasuredHeight();
    }

    /**
     * Same as measureHeight but returns the width; onMeasure and onLayout call it several times
     * per child, measuring it again each time.
     */
    public final int measureWidth(View view) {
        int makeMeasureSpecW = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(makeMeasureSpecW, makeMeasureSpecW);
        return view.getMeasuredWidth();
    }

    /**
     * Places children row by row, and tempHeight holds the tallest child of the current row,
     * vertical margins included; it is added to topOffset only when a later child wraps. Example
     * with measured width 300 and no margins: widths 120, 120, 120 and heights 40, 50, 30 put the
     * first two at x 0 and 120 in a row of height 50, and the third would end at 360, so it wraps
     * to x 0, y 50.
     */
    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        int leftOffset = 0;
        int topOffset = 0;
        int tempHeight = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast needs LinearLayout.LayoutParams on every visible child; GONE children are
            // skipped above and take no space.
            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            final int childLeftOne = leftOffset + layoutParams.getMarginStart();
            int childLeftTwo = childLeftOne + measureWidth(child);
            final int childLeftThree = childLeftTwo + layoutParams.getMarginEnd();
            final int left;
            final int top;
            final int right;
            final int bottom;
            // A first child wider than the whole row also lands here, but tempHeight is still 0,
            // so it stays on the top row and sticks out to the right.
            if (childLeftThree > getMeasuredWidth()) {
                topOffset = topOffset + tempHeight;
                left = layoutParams.getMarginStart();
                top = topOffset + layoutParams.topMargin;
                right = measureWidth(child) + layoutParams.getMarginStart();
                bottom = measureHeight(child) + topOffset + layoutParams.topMargin;
                // The new row continues after this child, and its height restarts from this child
                // alone.
                leftOffset = measureWidth(child)  + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
                tempHeight = Math.max(layoutParams.topMargin + measureHeight(child) + layoutParams.bottomMargin, 0);
            } else {
                left = leftOffset + layoutParams.getMarginStart();
                top = topOffset + layoutParams.topMargin;
                right = leftOffset + layoutParams.getMarginStart() + measureWidth(child);
                bottom = topOffset + layoutParams.topMargin + measureHeight(child);
                leftOffset = leftOffset + layoutParams.getMarginStart() + measureWidth(child) + layoutParams.getMarginEnd();
                tempHeight = Math.max(layoutParams.topMargin + measureHeight(child) + layoutParams.bottomMargin, tempHeight);
            }
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int leftOffset = 0;
        int topOffset = 0;
        int tempHeight = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            final int childLeftOne = leftOffset + layoutParams.getMarginStart();
            int childLeftTwo = childLeftOne + measureWidth(child);
            final int childLeftThree = childLeftTwo + layoutParams.getMarginEnd();
            if (childLeftThree > getMeasuredWidth()) {
                /* Current Line Layout End */
                topOffset = topOffset + tempHeight;
                leftOffset = measureWidth(child)  + layoutParams.getMarginStart() + layoutParams.getMarginEnd();
                tempHeight = Math.max(layoutParams.topMargin + measureHeight(child) + layoutParams.bottomMargin, 0);
            } else {
                /* Keep Same Line Run... */
                tempHeight = Math.max(layoutParams.topMargin + measureHeight(child) + layoutParams.bottomMargin, tempHeight);
                int childLeftFour = leftOffset + layoutParams.getMarginStart();
                int childLeftFive = childLeftFour + measureWidth(child);
                leftOffset = childLeftFive + layoutParams.getMarginEnd();
            }
        }
        // The last row is never closed inside the loop, so its height is added here, giving 50 +
        // 30 = 80 in the example above; with no visible children the height is 0.
        final int sectionHeightTotal;
        if (tempHeight != 0) {
            sectionHeightTotal = topOffset + tempHeight;
        } else {
            sectionHeightTotal = topOffset;
        }
        // Keeps the width LinearLayout measured and replaces only the height.
        setMeasuredDimension(getMeasuredWidth(), sectionHeightTotal);
    }
}
