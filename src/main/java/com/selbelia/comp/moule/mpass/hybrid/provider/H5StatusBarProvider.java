/*
 * Reports opaque white (Color.WHITE) as the colour of the container's translucent status bar on
 * every call.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import android.graphics.Color;

import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider;

public class H5StatusBarProvider implements H5TransStatusBarColorProvider {
    public H5StatusBarProvider() {

    }

    @Override
    public int getColor() {
        return Color.WHITE;
    }
}
