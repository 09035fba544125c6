/*
 * A RecyclerView that decides during touch dispatch whether its parent may intercept the gesture.
 * On ACTION_DOWN it records the start point and blocks interception. On each move it compares the
 * travel with the action threshold of 50 and then blocks or releases the parent. Any other action
 * releases the parent. The event always continues into RecyclerView's own dispatch afterwards.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.analytics.UserTracker;

public class HomeMoreRecyclerview extends RecyclerView {
    public static final String className = HomeMoreRecyclerview.class.getName();
    /**
     * The threshold is in pixels because it is compared with raw MotionEvent coordinates. The down
     * and move fields keep the gesture's start point and latest point between calls.
     */
    public int action = 50;
    public float down_x = 0.0f;
    public float down_y = 0.0f;
    public float move_x = 0.0f;
    public float move_y = 0.0f;

    public HomeMoreRecyclerview(@NonNull Context context) {
        super(context);
    }

    public HomeMoreRecyclerview(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeMoreRecyclerview(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        String message = motionEvent.getAction() + " ";
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        int eventAction = motionEvent.getAction();
        // getAction is not masked, so secondary-pointer down and up events fall into the release
        // branch, as do ACTION_UP and ACTION_CANCEL.
        if (eventAction != MotionEvent.ACTION_DOWN) {
            if (eventAction != MotionEvent.ACTION_MOVE) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                this.move_x = motionEvent.getX();
                this.move_y = motionEvent.getY();
                // down_y 400 and move_y 330 give 70 > 50, so the touch stays here. Within 50 on
                // every axis, the previous request stands.
                // Swiping up keeps the touch here; swiping down or sideways lets the parent intercept.
                if (this.down_y - this.move_y > this.action) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (this.move_y - this.down_y > this.action) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (this.down_x - this.move_x > this.action || this.move_x - this.down_x > this.action) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            this.down_x = motionEvent.getX();
            this.down_y = motionEvent.getY();
            // Blocking at the start gives this view the first moves until the threshold settles on
            // a direction.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The parent request is only a hint for interception; the event is always handed to
        // RecyclerView's own dispatch here.
        return super.dispatchTouchEvent(motionEvent);
    }
}
