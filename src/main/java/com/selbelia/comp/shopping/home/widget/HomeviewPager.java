/*
 * A ViewPager whose height follows the page currently selected. onMeasure measures that child with
 * no height limit, then measures the pager at exactly the child's height. With no child at that
 * index, normal ViewPager measuring applies.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 首页容器ViewPager
 */
public class HomeviewPager extends ViewPager {


    public HomeviewPager(@NonNull Context context) {
        super(context);
    }

    public HomeviewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child is looked up by the current item's index among the pager's child views.
        View currentView = getChildAt(getCurrentItem());
        if (currentView != null) {
            // Example: if the current child needs 800 px when its height is unspecified, the pager
            // is measured at exactly 800 px.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
