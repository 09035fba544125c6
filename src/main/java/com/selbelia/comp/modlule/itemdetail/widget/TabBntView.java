/*
 * Shows a bar of four detail-page tabs. Each tab has an indicator TextView, and exactly one
 * indicator is visible at a time. A tap on one of the four tab containers shows that tab's
 * indicator, hides the other three and reports a fixed key to the registered TabSelectListener.
 * selectTabAt changes only the indicators and never calls the listener. Callers can reach the
 * indicator views through the four getters.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.shop.analytics.UserTracker;

public class TabBntView extends BaseFrameLayout {

    public static final String TAG = TabBntView.class.getName();
    public TextView oneText;
    public TextView twoText;
    public TextView threeText;
    public TextView fourText;
    /**
     * Set through setCallback. While it is null, taps only change the indicators.
     */
    public TabSelectListener callback;

    public TextView getTvOne() {
        return oneText;
    }

    public TextView getTvTwo() {
        return twoText;
    }


    public TextView getTvThree() {
        return threeText;
    }

    public TextView getTvFour() {
        return fourText;
    }

    public TabBntView(@NonNull Context context) {
        super(context);
    }

    public TabBntView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBntView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The first indicator is made visible after inflation, so the first tab starts out
        // selected.
        inflate(this.mContext, R.layout.module_itemdetail_tabbntview, this);
        oneText = findViewById(R.id.tvone);
        twoText = findViewById(R.id.tvtwo);
        threeText = findViewById(R.id.tvthree);
        fourText = findViewById(R.id.tvfour);
        oneText.setVisibility(View.VISIBLE);

        // Initializing the OnClickListener for each of the tab buttons
        findViewById(R.id.commodity).setOnClickListener(v -> selectTab(oneText));
        // Each container maps to one indicator, so a tap on the evaluate area selects the second
        // tab.
        findViewById(R.id.evaluate).setOnClickListener(v -> selectTab(twoText));
        findViewById(R.id.details).setOnClickListener(v -> selectTab(threeText));
        findViewById(R.id.recommend).setOnClickListener(v -> selectTab(fourText));

    }

    /**
     * Accepts 1 to 4, for example when the page scrolls to a section. Any other number leaves all
     * four indicators as they are.
     */
    public void selectTabAt(int num) {
        switch (num) {
            case 1:
                oneText.setVisibility(View.VISIBLE);
                twoText.setVisibility(View.INVISIBLE);
                threeText.setVisibility(View.INVISIBLE);
                fourText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                oneText.setVisibility(View.INVISIBLE);
                twoText.setVisibility(View.VISIBLE);
                threeText.setVisibility(View.INVISIBLE);
                fourText.setVisibility(View.INVISIBLE);
                break;
            case 3:
                oneText.setVisibility(View.INVISIBLE);
                twoText.setVisibility(View.INVISIBLE);
                threeText.setVisibility(View.VISIBLE);
                fourText.setVisibility(View.INVISIBLE);
                break;
            case 4:
                oneText.setVisibility(View.INVISIBLE);
                twoText.setVisibility(View.INVISIBLE);
                threeText.setVisibility(View.INVISIBLE);
                fourText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The indicator to show must be one of the four fields. The callback is matched by reference,
     * so any other view becomes visible while the other three are hidden, and no key is sent.
     */
    private void selectTab(View view) {
        oneText.setVisibility(View.INVISIBLE);
        twoText.setVisibility(View.INVISIBLE);
        threeText.setVisibility(View.INVISIBLE);
        fourText.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Tell the listener, if any, which tab was selected.
        if (view == oneText && callback != null) {
            // The tabs map in order to the keys "image", "comment", "imagedesc" and "goods".
            callback.onTabSelected("image");
        }else if (view == twoText && callback != null) {
            callback.onTabSelected("comment");
        }else if (view == threeText && callback != null) {
            callback.onTabSelected("imagedesc");
        }else if (view == fourText && callback != null) {
            callback.onTabSelected("goods");
        }

    }

    public void setCallback(TabBntView.TabSelectListener callback) {
        this.callback = callback;
    }

    // Callback to the caller when a tab is selected

    public interface TabSelectListener {
        /**
         * Receives the key of the tab the user tapped, one of the four fixed strings sent by
         * selectTab.
         */
        void onTabSelected(String tabSelectItem);
    }

}
