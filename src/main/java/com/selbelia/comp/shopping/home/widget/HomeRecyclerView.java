/*
 * A RecyclerView that returns whatever RecyclerView's own interception returns for each touch
 * event. Before and after delegating, it builds a string from the action code and calls the
 * tracker, but no action changes the result, so scrolling and child touches behave as in a plain
 * RecyclerView.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.analytics.UserTracker;
import app.text.TextHelper;

public class HomeRecyclerView extends RecyclerView {

    public static final String TAG = HomeRecyclerView.class.getName();

    public HomeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        TextHelper.newStringBuilderFrom("onInterceptTouchEvent=").append(e.getAction()).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                break;

            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                break;

            default:
                TextHelper.newStringBuilderFrom("onInterceptTouchEvent=").append(e.getAction()).toString();
                break;

        }
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // The value always comes from the superclass, whatever the action was.
        return super.onInterceptTouchEvent(e);
    }
}
