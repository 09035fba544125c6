/*
 * Supplies a fixed white as the translucent status bar color.
 */
package h5.providers;

import android.graphics.Color;

import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider;

public class StatusBarColorProvider implements H5TransStatusBarColorProvider {

    public StatusBarColorProvider() {
    }

    /**
     * get the translucent status bar color
     */
    public int getColor() {
        return Color.WHITE;
    }
}
