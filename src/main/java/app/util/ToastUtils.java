package app.util;

import android.widget.ImageView;

import app.route.ToastUtils2;

/**
 * The toast and image helper under its shorter name: everything is ToastUtils2's; this name adds
 * the sized image load under the name its callers use.
 */
public class ToastUtils extends ToastUtils2 {

    private ToastUtils() {
    }

    public static void loadImageSized(ImageView imageView, String url, int width, int height, int placeholder,
                                      int radius, boolean circle) {
        loadImage(imageView, url, width, height, placeholder, radius, circle);
    }
}
