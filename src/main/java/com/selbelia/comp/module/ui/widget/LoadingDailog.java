/*
 * Plain Dialog subclass whose only addition is a constructor taking a theme resource id.
 */
package com.selbelia.comp.module.ui.widget;

import android.app.Dialog;
import android.content.Context;

public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
