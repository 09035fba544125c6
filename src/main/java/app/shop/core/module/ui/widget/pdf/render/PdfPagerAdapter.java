package app.shop.core.module.ui.widget.pdf.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * The pages of a PDF in the cache folder, one picture a page. A page is rendered when the pager
 * asks for it, at twice its size in points so that text stays sharp.
 */
public class PdfPagerAdapter extends PdfRenderHolder {

    /** Pages the pager keeps: the shown one and its neighbours (ViewPager's default limit of 1). */
    private static final int KEPT_PAGES = 3;
    private static final int RENDER_SCALE = 2;

    private final Context context;

    public PdfPagerAdapter(Context context, String fileName) {
        super(new File(context.getCacheDir(), fileName));
        this.context = context;
        this.pageCache = new BitmapPageCache(KEPT_PAGES);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // The renderer opens one page at a time.
        PdfRenderer.Page page = renderer.openPage(position);
        try {
            Bitmap bitmap = pageCache.get(position, page.getWidth() * RENDER_SCALE, page.getHeight() * RENDER_SCALE);
            // The page is drawn over what the bitmap holds, so it starts from white paper.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            imageView.setImageBitmap(bitmap);
        } finally {
            page.close();
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
