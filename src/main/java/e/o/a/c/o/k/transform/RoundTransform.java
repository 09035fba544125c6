/*
 * Glide transformation that rounds bitmap corners using a radius given in dp and converted to
 * pixels with the system display density. Equality, hash and disk-cache key all include that pixel
 * radius, so transforms with different radii are cached apart and equal radii share entries.
 */
package e.o.a.c.o.k.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {
    private static final String ID = "com.motan.chat.glide.GlideRoundTransform";
    /**
     * 圆角半径（px，由传入的dp换算）
     * */
    public int radius = 0;

    public static final byte[] KEY_BYTES = ID.getBytes(Key.CHARSET);

    public RoundTransform(int dp) {
        super();
        // The cast truncates; e.g. 5 dp at density 1.5 gives 7.5, stored as 7 px.
        this.radius = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        // A radius of 0, from dp 0 or a dp that truncates to 0, returns the input bitmap
        // untouched.
        if (radius == 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);
        // Appends the radius as 4 big-endian bytes after the ID, so each radius gets its own cache
        // key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundTransform) {
            RoundTransform other = (RoundTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(radius) * 31 + ID.hashCode();
    }
}
