/*
 * A lazily created singleton that passes replace calls to an ArtMethodReplacer held in a public
 * field, and throws MethodReplaceException when that field is null.
 */
package com.alipay.euler.andfix.reflect;

import android.os.Build;

import com.alipay.euler.andfix.exception.MethodReplaceException;

public class ArtReplacerProvider {
    public ArtMethodReplacer artReplacer;

    /**
     * The JVM builds the instance when this holder class is first used, which happens in
     * getInstance.
     */
    public static class InstanceHolder {
        public static ArtReplacerProvider instance = new ArtReplacerProvider();
    }

    public static ArtReplacerProvider getInstance() {
        return InstanceHolder.instance;
    }

    private ArtReplacerProvider() {
        readSdkLevel();
    }

    private void readSdkLevel() {
        @SuppressWarnings("unused")
        int sdkLevel = Build.VERSION.SDK_INT;
    }

    public void replace(Object src, Object target) {
        // Reads the field once, so the null check and the call use the same reference.
        ArtMethodReplacer artReplacer = this.artReplacer;
        if (artReplacer == null) {
            throw new MethodReplaceException("JAndFix not supported!");
        }

        artReplacer.replace(src, target);
    }
}
