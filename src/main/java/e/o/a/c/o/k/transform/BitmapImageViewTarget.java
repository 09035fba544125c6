/*
 * Glide target that shows a loaded bitmap in an ImageView with FIT_CENTER. Portrait images are
 * first cropped to a vertically centred square whose side is the bitmap's width; square and
 * landscape images are shown unchanged.
 */
package e.o.a.c.o.k.transform;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 实现图片居中剪切显示
 *
 */
public final class BitmapImageViewTarget extends CustomTarget<Object> {

    public final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        // The cast assumes the request decodes to a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // How much taller than wide the bitmap is. For example, 300x500 gives 200, so the
        // square crop starts at y = 100.
        int extraHeight = bitmap.getHeight() - bitmap.getWidth();
        if (extraHeight <= 0) {
            view.setImageBitmap(bitmap);
        } else {
            // 高度大于宽度时，截取垂直居中的正方形区域
            try {
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, extraHeight / 2, bitmap.getWidth(), bitmap.getWidth());
                view.setImageBitmap(bm);
            } catch (Exception e) {
                view.setImageBitmap(bitmap);
                e.printStackTrace();
            }

        }
    }

    /**
     * Nothing is released when the load is cleared, so the view keeps the bitmap it last showed.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
