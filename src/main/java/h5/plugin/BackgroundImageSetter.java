/*
 * Applies a bitmap to the owning view's background ImageView on the main thread, using the
 * loader's original when given null.
 */
package h5.plugin;

import android.graphics.Bitmap;

final class BackgroundImageSetter implements Runnable {
    final BackgroundImageLoader loader;
    final Bitmap bitmap;

    BackgroundImageSetter(BackgroundImageLoader loader, Bitmap bitmap){
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.view.backgroundImage.setImageBitmap(bitmap != null ? bitmap : loader.bitmap);
    }
}
