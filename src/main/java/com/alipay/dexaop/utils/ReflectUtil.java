/*
 * Reflective helpers that find fields and methods by name, including private and inherited ones,
 * make them accessible and cache them in two process-wide concurrent maps. Every public overload
 * funnels into findField or findMethod. These try the cache for the current class, then its
 * declared members, then recurse into the superclass until Object has been searched. invokeMethod
 * and the field get/set helpers then act on the result, and a null receiver targets static
 * members. Only the superclass chain is walked, so members declared only in interfaces are not
 * found.
 */
package com.alipay.dexaop.utils;

import app.text.TextHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtil
{
    /**
     * Keys are "ClassName.method" or "ClassName.method(p1,p2)" with parameter class names, so
     * overloads with different parameters are cached apart.
     */
    public final static Map<String, Method> methodCache;
    /**
     * Keys are "ClassName.field", where ClassName is the class that declares the field.
     */
    public final static Map<String, Field> fieldCache;
    
    public static Object invokeMethod(final Class cls, final Object obj, final String methodName, final Class[] clsArray, final Object[] objArray) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method method = findMethod(cls.getName(), cls, methodName, clsArray);
        // A null argument array calls the method with no arguments; otherwise the array is passed
        // as the full argument list.
        if (objArray == null) {
            return method.invoke(obj);
        }
        return method.invoke(obj, objArray);
    }
    
    /**
     * className is used only in the exception message. The lookup walks from cls up through Object.
     */
    public static Field findField(final String className, final Class<?> cls, final String fieldName) throws NoSuchFieldException {
        // The key uses the class at this level of recursion, not the starting class. For a field f
        // declared in Base and read through Sub, the first call caches "Base.f". Later calls for
        // Sub still miss, fail getDeclaredField on Sub, then hit the cache one level up.
        final String cacheKey = cls.getName().concat(".").concat(fieldName);
        Field field = null;
        // Any failure while reading the cache is treated as a miss.
        try {
            if (fieldCache.containsKey(cacheKey)) {
                field = fieldCache.get(cacheKey);
            }
        }
        catch (Throwable unused) {}
        if (field != null) {
            return field;
        }
        try {
            field = cls.getDeclaredField(fieldName);
            // setAccessible lets private and protected fields be read and written.
            field.setAccessible(true);
            fieldCache.put(cacheKey, field);
            return field;
        }
        catch (NoSuchFieldException unused) {
            final Class superclass = cls.getSuperclass();
            if (superclass == null) {
                // Reached only after Object has been searched. The message names className, not the last
                // class searched.
                throw new NoSuchFieldException(TextHelper.concatThreeStr(className, ".", fieldName));
            }
            return findField(className, superclass, fieldName);
        }
    }
    
    public static Method findMethod(final String className, final Class<?> cls, final String methodName, final Class[] clsArray) throws NoSuchMethodException {
        String cacheKey = cls.getName().concat(".").concat(methodName);
        if (clsArray != null && clsArray.length > 0) {
            final StringBuilder sb = new StringBuilder(cacheKey.concat("("));
            for (final Class paramType : clsArray) {
                sb.append(paramType.getName()).append(",");
            }
            // For parameters {String.class, int.class} on Foo the key becomes
            // "Foo.bar(java.lang.String,int)": each name is followed by a comma, and the last
            // comma is cut before ")". A null or empty array leaves "Foo.bar".
            cacheKey = sb.substring(0, sb.length() - 1).concat(")");
        }
        Method method = null;
        try {
            if (methodCache.containsKey(cacheKey)) {
                method = methodCache.get(cacheKey);
            }
        }
        catch (Throwable unused) {}
        if (method != null) {
            return method;
        }
        try {
            // A null parameter array looks up the no-argument method; an empty array does the same
            // through the varargs overload.
            if (clsArray == null) {
                method = cls.getDeclaredMethod(methodName);
            }
            else {
                method = cls.getDeclaredMethod(methodName, clsArray);
            }
            method.setAccessible(true);
            methodCache.put(cacheKey, method);
            return method;
        }
        catch (NoSuchMethodException ignored) {
            final Class superclass = cls.getSuperclass();
            if (superclass == null) {
                // The message names the starting class passed as className.
                throw new NoSuchMethodException(TextHelper.concatThreeStr(className, ".", methodName));
            }
            return findMethod(className, superclass, methodName, clsArray);
        }
    }
    
    public static Object getFieldValue(final Class<?> cls, final String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // Passes a null instance, so the field is read as a static one.
        return getFieldValue(cls, null, fieldName);
    }
    
    public static Field getFiled(final Class<?> cls, final String fieldName) throws NoSuchFieldException {
        return findField(cls.getName(), cls, fieldName);
    }
    
    public static Object getFieldValue(final Class<?> cls, final Object obj, final String fieldName) throws IllegalAccessException, NoSuchFieldException {
        return findField(cls.getName(), cls, fieldName).get(obj);
    }
    
    public static Object getFieldValue(final Object obj, final String fieldName) throws IllegalAccessException, NoSuchFieldException {
        // The search starts from the runtime class of obj, so fields declared in subclasses of the
        // static type are found too.
        return getFieldValue(obj.getClass(), obj, fieldName);
    }
    
    public static Field getFiled(final Object obj, final String fieldName) throws NoSuchFieldException {
        return getFiled(obj.getClass(), fieldName);
    }
    
    public static Method getMethod(final Class cls, final String methodName, final Class... clsArr) throws NoSuchMethodException {
        return findMethod(cls.getName(), cls, methodName, clsArr);
    }
    
    public static Method getMethod(final Class cls, final String methodName) throws NoSuchMethodException {
        return findMethod(cls.getName(), cls, methodName, null);
    }
    
    public static Object invokeMethod(final String className, final String methodName) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Class.forName loads and initializes the named class, then its no-argument static method
        // is called with a null receiver.
        return invokeMethod(Class.forName(className), null, methodName, null, null);
    }
    
    public static Object invokeMethod(final String className, final String methodName, final Class[] clsArray, final Object[] objArray) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(Class.forName(className), methodName, clsArray, objArray);
    }
    
    public static Object invokeMethod(final Class cls, final String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(cls, null, methodName, null, null);
    }
    
    public static Object invokeMethod(final Class cls, final String methodName, final Class[] clsArray, final Object[] objArray) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(cls, null, methodName, clsArray, objArray);
    }
    
    public static Object invokeMethod(final Object obj, final String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(obj.getClass(), obj, methodName, null, null);
    }
    
    public static Object invokeMethod(final Object obj, final String methodName, final Class[] clsArray, final Object[] objArray) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(obj.getClass(), obj, methodName, clsArray, objArray);
    }
    
    public static void setFieldValue(final Class<?> cls, final String fieldName, final Object o) throws IllegalAccessException, NoSuchFieldException {
        // Passes a null instance, so only a static field can be set this way.
        setFieldValue(cls, null, fieldName, o);
    }
    
    public static void setFieldValue(final Class<?> clazz, final Object o, final String name, final Object value) throws IllegalAccessException, NoSuchFieldException {
        findField(clazz.getName(), clazz, name).set(o, value);
    }
    
    public static void setFieldValue(final Object o, final String fieldName, final Object value) throws IllegalAccessException, NoSuchFieldException {
        setFieldValue(o.getClass(), o, fieldName, value);
    }
    
    static {
        methodCache = new ConcurrentHashMap<>();
        fieldCache = new ConcurrentHashMap<>();
    }
}
