package app.shop.core.module.ui.widget.pdf.render;

import android.graphics.Bitmap;

/**
 * Bitmaps the pages of a PDF are rendered into.
 */
public interface PdfPageCache {

    /**
     * A bitmap of the given size for the page at position; its old content is not cleared.
     */
    Bitmap get(int position, int width, int height);
}
