/*
 * Extends the container's title bar so that, when translucent status bar support is opened with
 * mode -1, the window's status bar is switched to light mode after the default handling has run.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alipay.mobile.h5container.api.H5TitleBar;

public class CustomH5TitleBar extends H5TitleBar {

    /**
     * Used by the cast in openTranslucentStatusBarSupport, so it must be an Activity whenever mode
     * -1 is requested.
     */
    public Context context;
    public CustomH5TitleBar(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void openTranslucentStatusBarSupport(int statusBarMode) {
        super.openTranslucentStatusBarSupport(statusBarMode);
        // Only mode -1 changes anything; every other mode gets just the base behaviour.
        if(statusBarMode == -1){
            // switch the status bar icons to dark
            ((Activity)context).getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
