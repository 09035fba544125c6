/*
 * Serves images to the H5 container through Glide. contains decides which URLs it handles;
 * getResource downloads a matching URL as a bitmap, re-encodes it in a format picked from the
 * extension and returns the bytes as a stream. Both methods test the same pattern, so a URL is
 * fetched only if contains would accept it. Null is returned for other URLs and on failure.
 */
package com.selbelia.comp.moule.mpass.hybrid.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.nebula.provider.H5ResProvider;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class SanyH5ImageLoaderProvider implements H5ResProvider {

    /**
     * Used as the Glide request scope for every load.
     */
    public final Context context;

    public SanyH5ImageLoaderProvider(Context context){
        this.context = context;
    }
    // images only, except those served from the offline h5app hosts
    @Override
    public boolean contains(String s) {
        // Null or empty input is tested as "" and never matches. The pattern is case-sensitive:
        // "img/a.webp" matches but "img/A.PNG" does not. Any URL containing eight digits followed
        // by the offline host suffix is rejected by the lookahead.
        return RegexUtils.isMatch("^(?!.*\\d{8}\\.h5app\\.offline\\.example).*\\.(png|jpe?g|gif|webp)$",
                TextUtils.isEmpty(s) ? "" : s);
    }

    @Override
    public InputStream getResource(String url) {
        if (RegexUtils.isMatch("^(?!.*\\d{8}\\.h5app\\.offline\\.example).*\\.(png|jpe?g|gif|webp)$",
                TextUtils.isEmpty(url) ? "" : url)) {
            try {
                // Blocks the calling thread until Glide delivers the bitmap or fails. Caching both
                // source and decoded data on disk lets repeat requests skip the download.
                Bitmap bitmap = Glide.with(context)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .submit()
                        .get();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Quality 100 applies to JPEG and WEBP; PNG is lossless and ignores it.
                bitmap.compress(getCompressFormat(url), 100, outputStream);
                return new ByteArrayInputStream(outputStream.toByteArray());
            }catch (ExecutionException e){
                String message = "getResource ExecutionException: " + e.getMessage();
                Log.e("SanyH5ImageLoaderProvider", message, e);
            }catch (InterruptedException e){
                String message = "getResource InterruptedException: " + e.getMessage();
                Log.e("SanyH5ImageLoaderProvider", message, e);
                // Restores the interrupt flag that get() cleared, so callers further up can still
                // see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    /**
     * Lower-cases with Locale.ROOT so the test does not depend on the device locale. Example:
     * "a.jpeg" and "a.gif" both fall through to JPEG, so a GIF is returned JPEG-encoded.
     */
    public final Bitmap.CompressFormat getCompressFormat(String url) {
        if (url.toLowerCase(Locale.ROOT).endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        } else if (url.toLowerCase(Locale.ROOT).endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }
}
