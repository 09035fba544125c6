/*
 * Footer view that inflates its own layout into itself and offers calls to collapse or expand it,
 * toggle its progress bar and set its tip text; the child views these calls use are found in
 * initView, which both constructors run.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.R;

import app.util.AppUtils2;

/**
 * 描述：自定义loading no more 视图
 */
public class CustomLoadingView extends RelativeLayout {

    public CustomLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public CustomLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressBar mProgressBar;
    public TextView tv_loading;

    /**
     * 初始化布局
     *
     * @param context
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_loading_footer, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * 显示或隐藏
     *
     * @param flag
     */
    public void display(boolean flag) {
        // Without layout params a MATCH_PARENT by WRAP_CONTENT pair is made; the height then
        // becomes the AppUtils2.dp2px(50.0F) result when shown or 0 when hidden, and
        // setLayoutParams applies it with a new layout pass.
        ViewGroup.LayoutParams xf = getLayoutParams();
        if (xf == null) {
            xf = new ViewGroup.LayoutParams(-1, -2);
        }

        if (xf != null)
            xf.height = flag ? AppUtils2.dp2px(50.0F) : 0;

        setLayoutParams(xf);
    }

    public void displayLoading(boolean flag) {
        mProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setTipText(CharSequence text) {
        tv_loading.setText(text);
    }

    public void setTipText(boolean isLoading, CharSequence text) {
        displayLoading(isLoading);
        tv_loading.setText(text);
    }

}
