package app.shop.core.module.ui.widget.pdf.render;

import android.graphics.Bitmap;

/**
 * A fixed number of page bitmaps, one slot per position modulo size, so a pager that keeps size
 * pages around reuses the bitmap of a page it has let go. The owner recycles them when done.
 */
public class BitmapPageCache implements PdfPageCache {

    public final int size;
    public final Bitmap[] bitmaps;

    public BitmapPageCache(int size) {
        this.size = size;
        this.bitmaps = new Bitmap[size];
    }

    @Override
    public Bitmap get(int position, int width, int height) {
        int index = position % size;
        Bitmap bitmap = bitmaps[index];
        // A slot of another size gets a new bitmap; the old one is left to the views that may
        // still show it.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmaps[index] = bitmap;
        }
        return bitmap;
    }
}
