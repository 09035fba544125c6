/*
 * Wraps its content in a clickable frame and turns any tap on the frame into one no-argument
 * onClick on whatever listener floatViewListener holds at that moment, whether set through
 * setFloatViewListener or by writing the field directly.
 */
package com.selbelia.comp.module.ui.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.ui.floating.FloatViewClickListener;

/**
 * Floating container laid over an activity's content; a tap on it goes to the float view listener.
 */
public class FloatView extends FrameLayout {

    public FloatViewClickListener floatViewListener;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set, or after it is set back to null, is dropped.
                if (floatViewListener != null) {
                    floatViewListener.onClick();
                }
            }
        });
    }

    public void setFloatViewListener(FloatViewClickListener listener) {
        this.floatViewListener = listener;
    }
}
