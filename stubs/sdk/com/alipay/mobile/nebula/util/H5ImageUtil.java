// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.util.H5ImageUtil: scales a bitmap to fit
// within a size, keeping its aspect ratio.
package com.alipay.mobile.nebula.util;

import android.graphics.Bitmap;

public class H5ImageUtil {
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
