/*
 * Runs a ViewPager2 banner: the adapter supplies the pages, a row of plain coloured bars marks the
 * current page, and an AutoScrollHandler scrolls the pages while the loop is on. Page changes come
 * back through pageChangeCallback, which recolours the bars, tells the select callback and, while
 * loopEnabled is true, sends the handler message 3 when the pager is idle and message 2 while it
 * is dragged or settling. The callback is registered on attach and removed on detach. resumeLoop
 * and pauseLoop also run on lifecycle resume and pause when the view observes a Lifecycle.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import e.o.a.c.o.banner.AutoScrollHandler;
import e.o.a.c.o.banner.ImageBannerAdapter;
import app.base.lib.kit.log.core.Logger;
import common.util.CommonUtils;
import com.blankj.utilcode.util.ColorUtils;

/**
 * 本类实现了viewPager的导航和自动轮播，以及indicateLayout的生成
 * viewPager 通过外部注入的Adapter生成导航，每个item的类型，外部可自定义
 */
public class UiBannerView extends BaseFrameLayout implements LifecycleObserver {
    public static final String TAG = UiBannerView.class.getSimpleName();
    public ViewPager2 mViewPager;
    public ImageBannerAdapter<?> mAdapter;
    /**
     * Built in init around the pager; resumeLoop and dispatchScrollState send it messages, and
     * pauseLoop clears them.
     */
    public AutoScrollHandler loopHandler;

    public int unselectedColor = ColorUtils.getColor(R.color.color_c7ccdc);
    public int selectedColor = ColorUtils.getColor(R.color.cart_C6000B);
    public LinearLayout indicatorLayout;
    /**
     * False until enableLoop(true); refreshIndicatorView also sets it to false when there is a
     * single page.
     */
    public boolean loopEnabled;
    public OnItemSelectListener selectCallback;


    public UiBannerView(@NonNull Context context) {
        super(context);
    }

    public UiBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UiBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ui_banner, this);
        mViewPager = findViewById(R.id.viewpager);
        indicatorLayout = findViewById(R.id.indicator_layout);
        loopHandler = new AutoScrollHandler(mViewPager);
    }


    /**
     * Does nothing if the indicator layout has no layout params; otherwise it sets the bottom
     * margin in pixels from dp but requests no layout, so the change shows on the next layout
     * pass.
     */
    public void changeIndicatorBottomMargin(int margin_dp) {
        if (indicatorLayout.getLayoutParams() == null) {
            return;
        }
        ((LayoutParams) indicatorLayout.getLayoutParams()).bottomMargin = CommonUtils.dp2px(margin_dp);
    }


    /**
     * Takes colour resource ids; bars already drawn keep their colours until the next page
     * selection or refreshIndicatorView.
     */
    public void setIndicatorColor(int unselectColor, int selectColor) {
        this.unselectedColor = ColorUtils.getColor(unselectColor);
        this.selectedColor = ColorUtils.getColor(selectColor);
    }


    public void registerOnPageChangeCallBack(ViewPager2.OnPageChangeCallback pageChangeCallback) {
        if (mViewPager != null) {
            mViewPager.registerOnPageChangeCallback(pageChangeCallback);
        }
    }

    public void unRegisterOnPageChangeCallBack(ViewPager2.OnPageChangeCallback pageChangeCallback) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    public void setAdapter(ImageBannerAdapter<?> adapter) {
        this.mAdapter = adapter;
        // The loop is not resumed here; it resumes on attach, on lifecycle resume or when the
        // pager returns to idle.
        mViewPager.setAdapter(adapter);
        refreshIndicatorView();
    }


    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            dispatchPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            dispatchScrollState(state);

        }
    };

    public final void dispatchScrollState(int state) {
        String message = "onItemScrollStateChanged state=" + state +
                ", pos=" + mViewPager.getCurrentItem();
        Logger.Holder.INSTANCE.log();
        // With the loop off, scroll state changes do not touch the handler, so a user swipe
        // neither stops nor restarts scrolling.
        if (loopEnabled) {
            switch (state) {
                case ViewPager2.SCROLL_STATE_IDLE:
                    loopHandler.sendEmptyMessage(3);
                    break;
                case ViewPager2.SCROLL_STATE_DRAGGING:
                case ViewPager2.SCROLL_STATE_SETTLING:
                    loopHandler.sendEmptyMessage(2);
                    break;
            }
        }

    }

    public final void dispatchPageSelected(int position) {
        Logger.Holder.INSTANCE.log();
        if (selectCallback != null) {
            // The first child of ViewPager2 is its internal RecyclerView. The view is looked up by
            // adapter position through its layout manager, and can be null if the page is not
            // laid out yet.
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) (mViewPager.getChildAt(0))).getLayoutManager();
            selectCallback.onItemSelected(layoutManager == null ? null : layoutManager.findViewByPosition(position), position);
        }
        if (indicatorLayout == null || indicatorLayout.getChildCount() < 1) {
            return;
        }
        // Bar i gets the selected colour only when i equals position; for example, position 1 of
        // three bars colours bar 1 as selected and bars 0 and 2 as unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundColor(i == position ? selectedColor : unselectedColor);
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        String message = "onAttachedToWindow loop=" + loopEnabled + ",hash=" + this.hashCode();
        Logger.Holder.INSTANCE.log();
        // Registered on every attach and removed on every detach, so the callback is added once
        // for each stay in the window.
        registerOnPageChangeCallBack(pageChangeCallback);
        resumeLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        String message = "onDetachedFromWindow,hash=" + this.hashCode();
        Logger.Holder.INSTANCE.log();
        unRegisterOnPageChangeCallBack(pageChangeCallback);
        pauseLoop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pauseLoop() {
        Logger.Holder.INSTANCE.log();
        if (loopHandler != null && mAdapter != null) {
            // Clears every pending message and runnable of the handler, whatever its code.
            loopHandler.removeCallbacksAndMessages(null);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumeLoop() {
        String message = "resumeLoop loop=" + loopEnabled;
        Logger.Holder.INSTANCE.log();
        // Needs the loop on and more than one page; removing message 3 first keeps repeated calls
        // from stacking copies of it.
        if (loopHandler != null && loopEnabled && mAdapter != null && mAdapter.getItemCount() > 1) {
            loopHandler.removeMessages(3);
            loopHandler.sendEmptyMessage(3);
        }

    }


    public void refreshIndicatorView() {
        ImageBannerAdapter<?> adapter = mAdapter;
        if (adapter == null) {
            return;
        }
        int num = adapter.getItemCount();
        // No pages hides the bars; one page hides them and also turns the loop off, since there is
        // nothing to scroll to.
        if (num <= 0) {
            indicatorLayout.setVisibility(GONE);
            return;
        }
        if (num == 1) {
            indicatorLayout.setVisibility(GONE);
            loopEnabled = false;
            return;
        }
        indicatorLayout.setVisibility(VISIBLE);
        // Old bars are removed first so a new adapter or count does not add to them.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            View view = new View(getContext());
            // Each bar is 50 by 5 pixels with a 5dp left gap, and bar 0 starts in the selected
            // colour.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 5);
            params.leftMargin = CommonUtils.dp2px(5);
            view.setLayoutParams(params);
            view.setBackgroundColor(i == 0 ? selectedColor : unselectedColor);
            indicatorLayout.addView(view);
        }
    }

    /**
     * Returns 0 when no adapter is set.
     */
    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public void setSelectCallBack(OnItemSelectListener callback) {
        this.selectCallback = callback;
    }

    public void enableLoop(boolean enable) {
        this.loopEnabled = enable;
    }


    public interface OnItemSelectListener {

        void onItemSelected(View v, int position);

    }

}
