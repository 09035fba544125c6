/*
 * Provides reflection helpers that turn every lookup or access failure into null, false or
 * Object.class instead of an exception, so callers must check results. Methods can be found
 * through the superclass chain, while fields are looked up only on the given class. getFieldValue,
 * invoke and setField then use what the lookups return.
 */
package com.alipay.mobilelbs.biz.core.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

    public static final String TAG = "ReflectUtils";
    public static Field sAttachField;
    public static Field sListenerField;

    public static Method findMethod(Class clazz, String methodName,
            Class<?>... paramTypes) {
        // getDeclaredMethod sees only methods declared on one class, including private ones, so a
        // miss retries on the superclass. The recursion ends with null once getSuperclass yields
        // null, past Object or for an interface.
        Method method = getMethod(clazz, methodName, paramTypes);
        if (method == null && clazz != null) {
            return findMethod(clazz.getSuperclass(), methodName, paramTypes);
        }
        return method;
    }

    public static Method findMethod(String className, String fieldName,
            Class<?>... paramTypes) {
        Class clazz = getClass(className);
        return findMethod(clazz, fieldName, paramTypes);
    }

    public static Class getClass(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (Exception e) {
            clazz = null;
        }
        return clazz;
    }

    public static <T> Class<T> getClassGenericType(Class clazz) {
        return getClassGenericType(clazz, 0);
    }

    /**
     * clazz must not be null. For class Foo extends Bar<String, List<Integer>>, index 0 gives
     * String.class, while index 1 gives Object.class because List<Integer> is a parameterized
     * type, not a Class. A non-generic superclass or an out-of-range index also gives
     * Object.class.
     */
    public static Class getClassGenericType(Class clazz, int index) {
        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    public static Field getField(Class clazz, String fieldName) {
        Field field = null;
        if (clazz != null)
            try {
                // Only fields declared directly on clazz are found; inherited ones give null.
                field = clazz.getDeclaredField(fieldName);
            } catch (Exception e) {
                field = null;
            }
        return field;
    }

    public static <T> T getFieldValue(Class clazz, String fieldName,
            Object object) {
        if (!TextUtils.isEmpty(fieldName)) {
            Field field = getField(clazz, fieldName);
            if (field != null) {
                try {
                    // setAccessible allows reading private fields, and object may be null for a
                    // static field. Any failure returns null, the same as a field holding null.
                    field.setAccessible(true);
                    return (T) field.get(object);
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    public static <T> T getFieldValue(Field field, Object object) {
        if (field != null) {
            try {
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static Method getMethod(Class clazz, String methodName,
            Class<?>... paramTypes) {
        Method method = null;
        if (clazz != null)
            try {
                method = clazz.getDeclaredMethod(methodName, paramTypes);
            } catch (Exception e) {
                method = null;
            }
        return method;
    }

    public static Method getMethod(String className, String methodName,
            Class<?>... paramTypes) {
        Method method = null;
        if (!TextUtils.isEmpty(className)) {
            Class clazz = getClass(className);
            if (clazz != null) {
                method = getMethod(clazz, methodName, paramTypes);
            }
        }
        return method;
    }

    public static <T> T invoke(Object o, Method m, Object... objects) {
        T result = null;
        if (m != null)
            try {
                // Exceptions thrown by the target are swallowed too, so null may mean a failed
                // call, a void method or a real null result.
                result = (T) m.invoke(o, objects);
            } catch (Exception e) {
                result = null;
            }
        return result;
    }

    public static boolean setField(Object object, Field field, Object value) {
        // A null object gives false, so static fields cannot be set through this method.
        if (object == null || field == null)
            return false;

        try {
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
