/*
 * Starts the download from the constructor on a new background thread and streams the response
 * body into a file in the cache folder. Every listener call is posted to the main looper's
 * handler, so the listener always runs on the UI thread. Progress is reported once per chunk
 * written, followed by onSuccess with the file path. A failed status, a missing body or any
 * exception ends in one onFailure call instead.
 */
package com.selbelia.comp.module.ui.widget.pdfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import app.shop.core.module.ui.widget.pdf.download.callback.PdfLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Pager for the pages of a PDF at a URL: it downloads the file into the cache folder under the
 * URL's last path segment, reporting progress, then tells the listener, which sets the adapter.
 */
public class RemotePDFViewPager extends ViewPager {

    public final String url;
    public final PdfLoadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, String url, PdfLoadListener listener) {
        super(context);
        this.url = url;
        this.listener = listener;
        download(context);
    }

    private void download(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is everything after the last '/', so .../docs/a.pdf gives a.pdf, and an
                // earlier file of that name in the cache folder is overwritten.
                final String fileName = url.substring(url.lastIndexOf('/') + 1);
                final File file = new File(context.getCacheDir(), fileName);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IllegalStateException("download failed: " + response.code());
                    }
                    // OkHttp reports -1 here when the server sends no length, and that value is
                    // passed on as the total.
                    final long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // progress is copied into a final local so that each posted runnable
                            // reports the byte count at the moment it was posted, for example 8192
                            // and then 16384 for two full reads.
                            final int progress = (int) done;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(progress, (int) total);
                                }
                            });
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(url, file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
