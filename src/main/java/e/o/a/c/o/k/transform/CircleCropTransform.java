/*
 * Glide transformation that crops a bitmap to a circle at the requested output size through
 * TransformationUtils.circleCrop. Every instance is equal to every other and shares one hash and
 * one disk-cache key, so Glide treats them all as the same transform when caching.
 */
package e.o.a.c.o.k.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 裁剪图片(剪切成圆形)
 */
public class CircleCropTransform extends BitmapTransformation {

    /**
     * Written into the disk-cache key; hashCode uses the same string, so the cache key and the
     * hash both identify this transform.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
