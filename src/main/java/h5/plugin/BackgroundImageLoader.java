/*
 * Scales a background bitmap to the width of WebContentView's background ImageView. It falls back
 * to the screen width when that view has not been measured yet. The result goes back to the main
 * thread through BackgroundImageSetter. If scaling throws, the exception is logged and the
 * unscaled bitmap is posted instead, so an image is still shown.
 */
package h5.plugin;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.alipay.mobile.nebula.util.H5ImageUtil;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class BackgroundImageLoader implements Runnable {
    final WebContentView view;
    final Bitmap bitmap;

    BackgroundImageLoader(WebContentView view, Bitmap bitmap){
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try{
            int width = view.backgroundImage.getWidth();
            if(width <= 0){
                width = Resources.getSystem().getDisplayMetrics().widthPixels;
            }
            // The height limit of Integer.MAX_VALUE leaves height unbounded, so only the width
            // constrains the scaling.
            Bitmap newBitmap = H5ImageUtil.scaleBitmap(bitmap, width, Integer.MAX_VALUE);
            H5Utils.runOnMain(new BackgroundImageSetter(this, newBitmap));
        }catch (Exception e){
            H5Log.e("H5WebContentImpl", e);
            H5Utils.runOnMain(new BackgroundImageSetter(this, bitmap));
        }
    }
}
