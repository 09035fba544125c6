/*
 * Serves image requests from the web view through Glide. contains decides which URLs are taken,
 * and getResource loads the image with disk caching, re-encodes the bitmap and returns its bytes
 * as a stream. The result is null when the URL does not match or the load fails or is interrupted.
 */
package h5.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.text.TextHelper;

import com.alipay.mobile.nebula.provider.H5ResProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ImageResProvider  implements H5ResProvider {

    public final Context context;

    public ImageResProvider(Context context) {
        this.context = context;
    }

    @Override
    public InputStream getResource(String url) {
        InputStream result = null;
        if (contains(url)) {
            try {
                Future<Bitmap> submit = Glide.with(context)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .submit();

                // get blocks the calling thread until Glide finishes, so the load runs
                // synchronously inside getResource.
                final Bitmap bitmap = submit.get();// wait
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Quality 100 is ignored for PNG and gives the highest setting for JPEG and WEBP.
                // A GIF is decoded as a single bitmap and sent back as JPEG.
                bitmap.compress(getCompressFormat(url), 100, outputStream);
                result = new ByteArrayInputStream(outputStream.toByteArray());
            } catch (ExecutionException e) {
                Log.w("ImageResProvider", TextHelper.newStringBuilderFrom("getResource ExecutionException: ").append(e.getMessage()).toString(), e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so code further up the call chain can still see the
                // interruption.
                Thread.currentThread().interrupt();
                Log.w("ImageResProvider", TextHelper.newStringBuilderFrom("getResource InterruptedException: ").append(e.getMessage()).toString(), e);
            }
        }
        return result;
    }

    @Override
    public boolean contains(String url) {
        if(TextUtils.isEmpty(url)) return false;

        // 只匹配不在离线包虚拟域名下的图片地址
        boolean result = RegexUtils.isMatch("^(?!.*\\d{8}\\.h5app\\.comp\\.com).*\\.(png|jpe?g|gif|webp)$", url);
        return result;
    }

    public final Bitmap.CompressFormat getCompressFormat(String url) {
        // JPEG is the fallback, so .jpg, .jpeg and .gif URLs are re-encoded as JPEG.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (url.toLowerCase(Locale.ROOT).endsWith(".png"))  compressFormat = Bitmap.CompressFormat.PNG;
        else if (url.toLowerCase(Locale.ROOT).endsWith(".webp"))  compressFormat = Bitmap.CompressFormat.WEBP;
        return compressFormat;
    }
}
