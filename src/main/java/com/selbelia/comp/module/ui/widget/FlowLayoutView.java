/*
 * Lays out children in wrapped rows starting at the top-left padding corner. onMeasure measures
 * every child with the parent's specs, walks them in order to compute each child's rectangle
 * inside its margins, and stores it as the child's tag. onLayout only reads those tags back, so it
 * needs a measure pass first, and each child's tag belongs to this layout. generateLayoutParams
 * supplies MarginLayoutParams, which the cast in onMeasure requires.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayoutView extends ViewGroup {

    public FlowLayoutView(Context context) {
        super(context);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //ViewGroup宽(由约束条件决定)
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;//ViewGroup实际宽度(由内部Item View决定)
        int height = 0;
        boolean flag = true;//标识变量 表明所有Item View都在同一行
        // A row wraps when a child's margin box would pass the width minus the right padding.
        // Example: width 300, padding 10, children 100 wide with margins 5 fill x 10 to 120 and
        // 120 to 230; the third would reach 340 > 290, so it restarts at x 10 one row lower.
        int mpWidth = selfWidth - getPaddingRight();  //容许最大宽度
        int childSumWidth = getPaddingLeft();
        int childSumHeight = getPaddingTop(); //所有Item View(去除margin)宽高之和
        int maxChildHeight = 0;//每行Item View中最大高度
        int _w, _h;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            _w = child.getMeasuredWidth();  //Item View本身宽度
            _h = child.getMeasuredHeight();  //Item View本身高度
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int itemWidth = _w + layoutParams.leftMargin + layoutParams.rightMargin;
            int itemHeight = _h + layoutParams.topMargin + layoutParams.bottomMargin;
            if ((childSumWidth + itemWidth) > mpWidth) {  //判断是否换行
                childSumWidth = getPaddingLeft();
                // On wrap the finished row's tallest height moves the row top down, and the new
                // row's height starts from this child.
                childSumHeight += maxChildHeight;
                flag = false;
                maxChildHeight = itemHeight;
            }
            maxChildHeight = Math.max(maxChildHeight, itemHeight);
            childSumWidth += itemWidth;
            //将xy坐标保存在Tag变量 这样方便在onLayout()方法中布局View
            Rect rect = new Rect(childSumWidth - itemWidth + layoutParams.leftMargin, childSumHeight + layoutParams.topMargin,
                    childSumWidth - layoutParams.rightMargin, childSumHeight + itemHeight - layoutParams.bottomMargin);
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        // Once any row has wrapped, the content width is reported as the full width minus the
        // right padding.
        map.put("allChildWidth", (flag) ? childSumWidth : mpWidth);
        // The last row's height and the bottom padding are only added here.
        map.put("allChildHeight", childSumHeight + maxChildHeight + getPaddingBottom());
        // UNSPECIFIED gives 0 for the width; AT_MOST and UNSPECIFIED use the content height.
        width = (modeWidth == MeasureSpec.EXACTLY) ? selfWidth : ((modeWidth == MeasureSpec.AT_MOST) ? map.get("allChildWidth") : 0);
        height = (modeHeight == MeasureSpec.EXACTLY) ? selfHeight : map.get("allChildHeight");
        setMeasuredDimension(width, height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect rect = (Rect) (getChildAt(i).getTag());
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
