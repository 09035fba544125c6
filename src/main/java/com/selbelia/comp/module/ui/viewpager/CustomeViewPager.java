/*
 * Lets a ViewPager take the height of one page: resetHeight stores the page position in current,
 * switches the pager to wrap-content height and requests layout. onMeasure then measures that
 * registered page with unlimited height and passes its height on as exact. Positions with no
 * registered view fall back to normal ViewPager measuring.
 */
package com.selbelia.comp.module.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as its current page. Pages are registered with setObjectForPosition;
 * resetHeight(position) makes the pager take that page's height.
 */
public class CustomeViewPager extends ViewPager {

    public final Map<Integer, View> objects = new HashMap<>();
    public int current;

    public CustomeViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        // This compares the count of registered pages with the position rather than looking up the
        // key, so with pages 0, 1 and 2 registered resetHeight(2) passes (3 > 2) while
        // resetHeight(3) only requests layout.
        if (objects.size() > position) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setLayoutParams(params);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = objects.get(current);
        // An EXACTLY height from the parent is kept as it is; only wrap-style specs are replaced
        // with the page's own measured height.
        if (page != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
