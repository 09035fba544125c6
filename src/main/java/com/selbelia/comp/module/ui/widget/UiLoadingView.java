/*
 * Shows a spinning loading icon over its area and swallows touches while it is shown. The rotation
 * is built once in initView; show makes the view visible and starts the rotation, and hide cancels
 * it and removes the view from layout.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.R;

/**
 * 加载中视图
 */

public class UiLoadingView extends FrameLayout {

    public Animation rotateAnimation;

    public UiLoadingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UiLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.dialog_new_loading, this);
        // Returning true consumes every touch on the root, so views underneath get none while this
        // is shown.
        findViewById(R.id.rootView).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // One full turn about the icon's centre every 2000 ms, at a steady speed, repeating until
        // hide cancels it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        findViewById(R.id.ivLoading).setAnimation(rotateAnimation);

    }

    public void show() {
        setVisibility(VISIBLE);
        rotateAnimation.start();
    }


    /**
     * The new duration stays for later calls to show(), which do not reset it to 2000 ms.
     */
    public void show(long duration) {
        rotateAnimation.setDuration(duration);
        show();
    }

    public void hide() {
        rotateAnimation.cancel();

        setVisibility(GONE);
    }

}
