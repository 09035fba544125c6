/*
 * Glide bitmap transformation that rounds corners by a radius given in dp and converted once to
 * pixels. equals, hashCode and updateDiskCacheKey depend only on that radius and a fixed id, so
 * equal instances share cached results.
 */
package com.selbelia.comp.module.ui.utils.glide;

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

public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.motan.chat.glide.GlideRoundTransform";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public int radius = 0;

    public GlideRoundTransform(int dp) {
        // Uses the system display density and truncates; e.g. dp 5 at density 2.75 gives 13.75,
        // stored as 13.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 0, e.g. from dp 0, returns the source bitmap untouched.
        if (radius == 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = ID.hashCode();
        // Combines the id hash with the radius, so instances that are equal by radius also hash
        // alike, as equals requires.
        hashCode = Util.hashCode(radius) * 31 + hashCode;
        return hashCode;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 bytes, big-endian by ByteBuffer default, after the id bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
