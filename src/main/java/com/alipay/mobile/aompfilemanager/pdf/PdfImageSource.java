/*
 * Turns a PDF file on disk into a list of full-page bitmaps using the platform PdfRenderer and
 * serves them by page position. open renders every page and records the page count.
 * getBitmapHeightAndWidthOpenFile opens the file separately, only to read the count and the first
 * page's height-to-width ratio into the static PdfViewer.ratio that row sizing uses. close
 * recycles the bitmaps and empties the list. Each file read opens and closes its own descriptor
 * and renderer, so no file handle outlives a call.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfImageSource {

    /**
     * pdf的总共有多少页
     */
    public int totalPages = 0;

    /**
     * Index in this list equals page index, because open appends one entry per page in order.
     */
    public List<PdfBaseBean> mList = new ArrayList<>();

    /**
     * 关闭之前加入mList的bitmap
     */
    public synchronized void close() {
        // Only type-1 entries are cast to Bitmap. After the list is cleared totalPages keeps its
        // value, so getItem returns null for every position once closed.
        for (PdfBaseBean bean : mList) {
            if (bean.getItemViewType() == 1) {
                Bitmap bitmap = (Bitmap) bean.getT();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if(!mList.isEmpty()) {
            mList.clear();
        }
    }

    /**
     * 获得pdf图片的宽高比例
     */
    @TargetApi(21)
    public void getBitmapHeightAndWidthOpenFile(String filePath) {
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        ParcelFileDescriptor mFileDescriptor = null;
        try {
            mFileDescriptor = ParcelFileDescriptor.open(new File(filePath),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            if (mFileDescriptor != null) {
                renderer = new PdfRenderer(mFileDescriptor);
            }
            // Any failure in the try block is printed and swallowed, leaving totalPages and the
            // ratio at their earlier values.
            totalPages = renderer.getPageCount();
            // 只取第一个页面的高宽比
            if (totalPages > 0) {
                if (renderer.getPageCount() > 0) {
                    page = renderer.openPage(0);
                    int width = page.getWidth();
                    int height = page.getHeight();
                    // A 612 by 792 page gives a ratio of 792 / 612 ≈ 1.294.
                    PdfViewer.ratio = height / (float) width;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resources are closed in reverse order of opening: page, then renderer, then
            // descriptor.
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            if (mFileDescriptor != null) {
                try {
                    mFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Returns null for positions outside 0..totalPages-1 or for a page that was not rendered.
     */
    public PdfBaseBean getItem(int position) {
        if (position < 0) {
            return null;
        }
        if (position >= totalPages) {
            return null;
        }
        // A position can be below totalPages yet past the list if rendering stopped early. For
        // example, with 10 pages and a failure after 6, positions 6 to 9 return null.
        if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * Renders each page at its native size and appends it to whatever mList already holds. It runs
     * synchronously on the caller's thread for the whole document.
     */
    @TargetApi(21)
    public void open(String filePath) {
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        ParcelFileDescriptor mFileDescriptor = null;
        try {
            mFileDescriptor = ParcelFileDescriptor.open(new File(filePath),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            if (mFileDescriptor != null) {
                renderer = new PdfRenderer(mFileDescriptor);
            }
            // Setting the count before the empty check makes a zero-page document leave totalPages
            // at 0 with nothing rendered.
            totalPages = renderer.getPageCount();
            if (renderer.getPageCount() <= 0) {
                return;
            }
            totalPages = renderer.getPageCount();
            for (int index = 0; index < renderer.getPageCount(); index++) {
                // 确保仅有一页打开
                if (page != null) {
                    page.close();
                }
                page = renderer.openPage(index);
                // ARGB_8888 uses 4 bytes per pixel, so a 612 by 792 page takes about 1.9 MB, and
                // every page stays in memory until close.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                PdfBaseBean<Bitmap> imgBodyBean = new PdfBaseBean<>(bitmap, 1);
                mList.add(imgBodyBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            if (mFileDescriptor != null) {
                try {
                    mFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getTotalCount() {
        return totalPages;
    }

    public void setTotalCount(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<PdfBaseBean> getmList() {
        return mList;
    }

    public void setmList(List<PdfBaseBean> mList) {
        this.mList = mList;
    }

}
