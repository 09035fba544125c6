/*
 * Inflates the activity_nodata layout into this FrameLayout from each of its four constructors.
 * Taps on the layout's retry button go to a Listener registered through setOnLoadingListener.
 */
package com.selbelia.comp.module.network.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.network.R;

import app.net.listener.Listener;

public class NetworkErrorView extends FrameLayout {
    public NetworkErrorView(@NonNull Context context) {
        super(context);
        initView();
    }

    public NetworkErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NetworkErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NetworkErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        // Inflated with attachToRoot false so layout params are generated for this parent, then
        // attached by the addView call below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_nodata,this,false);

        view.findViewById(R.id.cpnetwork_retry_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at click time, so it can be registered after construction;
                // until then taps do nothing.
                if (retryListener != null){
                    retryListener.onDone();
                }

            }
        });
        addView(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnLoadingListener(Listener listener) {
        this.retryListener = listener;
    }

    /**
     * Null until setOnLoadingListener assigns it.
     */
    public Listener retryListener;


}
