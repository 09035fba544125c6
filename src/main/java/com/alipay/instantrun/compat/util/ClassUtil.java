/*
 * Turns type names as written in source, such as "int", "java.lang.Integer" or "int[][]", into
 * Class objects. getClass strips one trailing "[]" at a time and passes the element name to
 * getArrayClass, which resolves it back through getClass and builds an empty array of it to get
 * the array class, so the two methods recurse until a name without the suffix remains. Primitive
 * and boxed names are matched by hand because Class.forName cannot resolve primitive keywords; any
 * other name goes to Class.forName, and a failure there yields null after a warning.
 */
package com.alipay.instantrun.compat.util;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.lang.reflect.Array;

public class ClassUtil {
    public static final String                          TAG          = "IR.ClassUtil";
    public static final String                          ARRAY_SUFFIX = "[]";

    /**
     * Builds a zero-length array only to read its runtime class; a null element class comes back
     * as null. Example: "java.lang.String" resolves to String.class, and this method returns
     * String[].class.
     */
    public static Class getArrayClass(String arrayName) {
        Class clazz = getClass(arrayName);
        if (clazz == null) {
            return null;
        }
        Object arrayObj = Array.newInstance(clazz, 0);
        return arrayObj.getClass();
    }

    /**
     * 根据常用类型名得到class对象（常用类型如 Integer,int,Short）
     */
    public static Class getClass(String className){
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        // Example: "int[][]" is cut to "int[]", which is cut again to "int"; int.class then
        // becomes int[].class, and that becomes int[][].class on the way back out.
        if (isArray(className)) {
            return getArrayClass(className.substring(0, className.length() - ARRAY_SUFFIX.length()));
        }

        Class clazz = null;
        switch (className) {
            case "byte":
                clazz = byte.class;
                break;
            case "java.lang.Byte":
                clazz = Byte.class;
                break;
            case "short":
                clazz = short.class;
                break;
            case "java.lang.Short":
                clazz = Short.class;
                break;
            case "int":
                clazz = int.class;
                break;
            case "java.lang.Integer":
                clazz = Integer.class;
                break;
            case "long":
                clazz = long.class;
                break;
            case "java.lang.Long":
                clazz = Long.class;
                break;
            case "float":
                clazz = float.class;
                break;
            case "java.lang.Float":
                clazz = Float.class;
                break;
            case "double":
                clazz = double.class;
                break;
            case "java.lang.Double":
                clazz = Double.class;
                break;
            case "char":
                clazz = char.class;
                break;
            case "java.lang.Character":
                clazz = Character.class;
                break;
            case "boolean":
                clazz = boolean.class;
                break;
            case "java.lang.Boolean":
                clazz = Boolean.class;
                break;
            case "java.lang.String":
                clazz = String.class;
                break;
            case "void":
                clazz = void.class;
                break;
            case "java.lang.Void":
                clazz = Void.class;
                break;
            default:
                try {
                    // Fully qualified names such as "java.util.List" resolve here; short forms
                    // like "Integer" and names that cannot be loaded end in the catch and leave
                    // clazz null.
                    clazz = Class.forName(className);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn(TAG, e);
                }
                break;
        }

        return clazz;
    }

    /**
     * Only the textual "[]" suffix counts, so descriptor forms such as "[I" are not treated as
     * arrays here and go to Class.forName instead.
     */
    public static boolean isArray(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        return className.endsWith(ARRAY_SUFFIX);
    }
}
