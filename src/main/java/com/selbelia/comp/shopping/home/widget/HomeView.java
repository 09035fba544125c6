/*
 * A frame layout that inflates the main activity layout into itself in init and remembers that
 * layout's resource id.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

public class HomeView  extends BaseFrameLayout {
    public int layoutId;

    public HomeView(@NonNull Context context) {
        super(context);
    }
    /**
     * Returns 0 until init has run, because that is where the id is assigned.
     */
    public int getlayout(){
        return layoutId;
    }
    @Override
    public void init(Context context, AttributeSet attrs)  {
        layoutId = R.layout.activity_main;
        inflate(context, layoutId, this);
    }

}
