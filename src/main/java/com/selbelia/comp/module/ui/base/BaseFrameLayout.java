/*
 * Abstract FrameLayout whose constructors all chain into the four-argument one. That constructor
 * stores the context and calls the abstract init, so subclasses build their content during
 * construction. The layout-params and TextView factories serve subclasses that place children in a
 * LinearLayout.
 */
package com.selbelia.comp.module.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFrameLayout extends FrameLayout {

    public List<Object> mDateList = new ArrayList<>();

    public List<Object> mRecommendList = new ArrayList<>();

    public Context mContext;

    public BaseFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        // init runs inside this constructor, before the subclass's own field initializers. Fields
        // a subclass sets in init can be overwritten by its initializers. This class's lists and
        // mContext are already set by now.
        init(context, attrs);
    }


    public abstract void init(Context context, AttributeSet attrs);

    public LinearLayout.LayoutParams getBaseGetParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 only takes effect inside a LinearLayout, where siblings that also use weight 1
        // split the free space equally.
        layoutParams.weight = 1;
        return layoutParams;
    }

    public LinearLayout.LayoutParams getImagesParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so their visual size changes with screen density.
        layoutParams.setMargins(10, 0, 10, 0);
        layoutParams.weight = 1;
        return layoutParams;
    }

    public TextView getAddText() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These sizes replace the WRAP_CONTENT passed above, giving a fixed 50 by 5 pixel bar.
        layoutParams.width = 50;
        layoutParams.height = 5;
        layoutParams.setMargins(10, 0, 10, 0);

        TextView textView = new TextView(mContext);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setPadding(4, 4, 4, 4);
        // Alpha 0.5 over the white background gives a half-transparent white bar.
        textView.setAlpha(0.5f);

        return textView;
    }
}
