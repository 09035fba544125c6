// Stand-in for FlycoRoundView com.flyco.roundview.RoundLinearLayout (not served): a LinearLayout
// without the rounded-corner drawing; the app only inflates it and shows or hides it.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
