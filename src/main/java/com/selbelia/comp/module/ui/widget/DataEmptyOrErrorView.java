/*
 * Shows one of two placeholder states over inflated content: an empty state whose image, text and
 * button text can come from XML attributes, and a network-error state with fixed image, text and a
 * visible retry button. showView records which state is on screen, and the retry button's click
 * hands that flag to the listener, so one callback serves both states. hideView removes the view
 * from layout with GONE.
 */
package com.selbelia.comp.module.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.module.ui.R;

public class DataEmptyOrErrorView extends ConstraintLayout {

    public ImageView ivImage;
    public TextView retryView, contentView;
    public boolean emptyState;
    /**
     * May stay null; retry clicks are then ignored.
     */
    public OnRetryListener clickListener;
    public String emptyText, emptyButtonText;
    public Drawable emptyImage;

    public DataEmptyOrErrorView(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public DataEmptyOrErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DataEmptyOrErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(@Nullable AttributeSet attrs) {
        ViewGroup.inflate(getContext(), R.layout.view_data_empty_and_error, this);
        ivImage = findViewById(R.id.ivImage);
        retryView = findViewById(R.id.tvRetry);
        contentView = findViewById(R.id.tvContent);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRetry(emptyState);
                }
            }
        });
        // Views built without attributes stop here, so they keep the default empty text and image
        // and get no touch listener.
        if (attrs == null) return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DataEmptyOrErrorView);
        emptyText = ta.getString(R.styleable.DataEmptyOrErrorView_emptyText);
        emptyButtonText = ta.getString(R.styleable.DataEmptyOrErrorView_emptyBtnText);
        emptyImage = ta.getDrawable(R.styleable.DataEmptyOrErrorView_emptyImgRes);
        ta.recycle();
        // Touches that no child takes are consumed here and don't reach views behind this one; the
        // retry button still gets its clicks.
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void hideView() {
        setVisibility(GONE);
    }

    public void showView(boolean isEmptyState) {
        this.emptyState = isEmptyState;
        setVisibility(VISIBLE);
        if (isEmptyState) {
            // Falls back to the built-in image and text when no attribute gave them; in the empty
            // state the button shows only with non-empty button text.
            if (emptyImage != null) {
                ivImage.setImageDrawable(emptyImage);
            } else {
                ivImage.setImageResource(R.drawable.ic_data_empty);
            }
            contentView.setText(TextUtils.isEmpty(emptyText) ? "暂无数据" : emptyText);
            if (!TextUtils.isEmpty(emptyButtonText)) {
                retryView.setVisibility(VISIBLE);
                retryView.setText(emptyButtonText);
            } else {
                retryView.setVisibility(GONE);
            }
        } else {
            // The error state ignores the attributes and always offers the retry button.
            ivImage.setImageResource(R.drawable.ic_no_net);
            contentView.setText("网络不给力");
            retryView.setText("刷新");
            retryView.setVisibility(VISIBLE);
        }
    }

    public interface OnRetryListener {

        /**
         * 点击重試
         *
         * @param isEmptyState 当前是否是空态
         */
        void onRetry(boolean isEmptyState);
    }


}
