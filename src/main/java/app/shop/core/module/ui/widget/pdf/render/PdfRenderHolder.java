package app.shop.core.module.ui.widget.pdf.render;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * Pager adapter over one PDF file: it holds the file's open renderer (an item per page) and the
 * cache of page bitmaps. The owner closes the renderer and recycles the bitmaps when done.
 */
public abstract class PdfRenderHolder extends PagerAdapter {

    /** Null when the file could not be opened as a PDF; the pager then has no pages. */
    public PdfRenderer renderer;
    public PdfPageCache pageCache;

    public PdfRenderHolder(File file) {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            e.printStackTrace();
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }
}
