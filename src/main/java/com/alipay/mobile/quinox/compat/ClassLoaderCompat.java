/*
 * Moves plugin-core.jar to the end of the dex search order, and reports androidx.core classes, but
 * only on the three device models matched by isQikuModel. reorderDexElements reads the
 * BaseDexClassLoader's pathList and its dexElements array by reflection, and rotates the array
 * when plugin-core.jar is the first entry. isQikuModel is computed once from Build.MODEL when the
 * class loads and gates both methods.
 */
package com.alipay.mobile.quinox.compat;

import android.os.Build;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.utils.ReflectUtil;
import com.alipay.mobile.quinox.utils.TraceLogger;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public final class ClassLoaderCompat {
    public static boolean isQikuModel = "8681-M02".equals(Build.MODEL)
            || "8692-A00".equals(Build.MODEL)
            || "8681-A01".equals(Build.MODEL);

    /**
     * On any model outside isQikuModel this returns false whatever the class name is.
     */
    public static boolean isAndroidxCorePackage(String clazz) {
        if (isQikuModel)
            return clazz.startsWith("androidx.core.");
        else
            return false;
    }

    public static void reorderDexElements(ClassLoader loader) {
        if (isQikuModel) {
            try {
                // Reads the private pathList and dexElements through reflection; any failure along
                // the way, including a missing field, is caught below and only logged.
                Object dexPath = ReflectUtil.getFieldValue(BaseDexClassLoader.class, loader, "pathList");
                Class<?> dexPathClass = dexPath.getClass();
                Object[] dexElements = (Object[]) ReflectUtil.getFieldValue(dexPathClass, dexPath, "dexElements");
                int length = dexElements.length;
                // With zero or one element there is nothing to rotate.
                if (length > 1) {
                    Object element = dexElements[0];
                    File file = (File) ReflectUtil.getFieldValue(element.getClass(), element, "file");
                    if ("plugin-core.jar".equals(file.getName())) { // 把plugin-core.jar移动到末尾
                        // Shifts every other element left by one and puts the first one last, e.g.
                        // [plugin-core.jar, a, b] becomes [a, b, plugin-core.jar].
                        for (int i = 1; i < length; i++) { // 后面的元素前移
                            dexElements[i-1] = dexElements[i];
                        }
                        dexElements[length-1] = element;
                    }
                    Log.e("Qiku", "PathClassLoader: " + loader);
                }
            } catch (Throwable e) {
                TraceLogger.e("Qiku", e);
            }
        }
    }
}
