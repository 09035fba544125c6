/*
 * Downloads and shows the PDF named by the pdfUrl intent extra, routed at /pdfPreview. initView
 * creates a RemotePDFViewPager with this activity as its load listener. When onSuccess reports the
 * file, a PdfPagerAdapter is built from the last path segment of the url, and the pager replaces
 * whatever the root layout held. onDestroy recycles the cached page bitmaps and closes the
 * adapter's PdfRenderer.
 */
package com.selbelia.comp.module.mainbox.ui;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.widget.pdfview.RemotePDFViewPager;

import app.ui.floating.FloatViewManager;
import app.shop.core.module.ui.widget.pdf.render.BitmapPageCache;
import app.shop.core.module.ui.widget.pdf.render.PdfPageCache;
import app.shop.core.module.ui.widget.pdf.render.PdfPagerAdapter;
import app.shop.core.module.ui.widget.pdf.download.callback.PdfLoadListener;

/**
 * 远程PDF文件查看
 */
@RouterUri(exported = true, host = "service", path = "/pdfPreview", scheme = "cpshopping")
public class RemotePDFActivity extends BaseActivity implements PdfLoadListener {
    public LinearLayout pdfRootLayout;
    public RemotePDFViewPager pdfViewPager;
    /**
     * Null until a download succeeds; onDestroy checks it before releasing anything.
     */
    public PdfPagerAdapter pdfAdapter;
    public String pdfUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_pdf;
    }

    @Override
    public void initView() {
        pdfRootLayout = (LinearLayout) findViewById(R.id.remote_pdf_root);
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfViewPager = new RemotePDFViewPager(this, pdfUrl, this);
    }

    @Override
    public void initData() {
        // Records this activity with the shared floating view manager singleton.
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    @Override
    public void onSuccess(String url, String filename) {

        // Takes the text after the last slash, so docs/a.pdf gives a.pdf; a url with no slash is
        // kept whole, because lastIndexOf returns -1 and substring then starts at 0.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        pdfAdapter = new PdfPagerAdapter(this, fileName);
        pdfViewPager.setAdapter(pdfAdapter);
        addPdfView();
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }

    public void addPdfView() {
        // Clears old children without requesting a layout pass; the addView that follows requests
        // one.
        pdfRootLayout.removeAllViewsInLayout();
        pdfRootLayout.addView(pdfViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the adapter's resources are released here; if no download succeeded there is
        // nothing to free.
        if (pdfAdapter != null) {
            PdfPageCache pageCache = pdfAdapter.pageCache;
            if (pageCache != null) {
                // Cast to BitmapPageCache to reach its bitmap array and size.
                BitmapPageCache bitmapCache = (BitmapPageCache) pageCache;
                // release every cached page bitmap
                for (int index = 0; index < bitmapCache.size; index++) {
                    Bitmap[] bitmaps = bitmapCache.bitmaps;
                    if (bitmaps[index] != null) {
                        bitmaps[index].recycle();
                        // The slot is cleared after recycle so the cache never hands out or
                        // recycles the same bitmap again.
                        bitmapCache.bitmaps[index] = null;
                    }
                }
            }
            PdfRenderer renderer = pdfAdapter.renderer;
            if (renderer != null) {
                // Closing releases the renderer's open document; this happens after the bitmaps it
                // produced have been freed.
                renderer.close();
            }
        }
    }
}
