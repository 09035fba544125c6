package com.alipay.instantrun.util;

import com.alipay.instantrun.log.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtil {
    public static final String              TAG      = "IR.ReflectUtil";

    public static final Map<String, Method> sMethods = new ConcurrentHashMap<String, Method>();
    public static final Map<String, Field>  sFields  = new ConcurrentHashMap<String, Field>();

    /**
     * Get a field which maybe in the superclass of a class.
     * 
     * @param tag description for the tag.
     * @param cls where to get a field.
     * @param name the name of the field to get.
     * 
     * @return the Field instance.
     * 
     * @throws NoSuchFieldException if no such field is found.
     */
    public static Field doGetField(String tag, Class<?> cls, String name) throws NoSuchFieldException {
        String key = cls.getName().concat(".").concat(name);
        Field f = null;
        try {
            if (sFields.containsKey(key)) {
                f = sFields.get(key);
            }
        } catch (Throwable ignore) {
            // Cache lookup failures are ignored
        }

        if (f == null) {
            try {
                f = cls.getDeclaredField(name);
            } catch (NoSuchFieldException nsfe) {
                // Try to get field in superclass of cls for compatibility.
                Class<?> superClass = cls.getSuperclass();
                if (superClass == null) {
                    throw new NoSuchFieldException(tag + "." + name);
                } else {
                    return doGetField(tag, superClass, name);
                }
            }
            f.setAccessible(true);
            sFields.put(key, f);
        }
        return f;
    }

    /**
     * Get a method which maybe in the superclass of a class.
     * 
     * @param tag description for the tag.
     * @param cls where to get a method.
     * @param name the name of the method to get.
     * @param parameterTypes the method parameter classes.
     * 
     * @return the Method instance.
     * 
     * @throws NoSuchMethodException if no such method is found.
     */
    public static Method doGetMethod(String tag, Class<?> cls, String name, Class[] parameterTypes) throws NoSuchMethodException {
        String key = cls.getName().concat(".").concat(name);

        if (parameterTypes != null && parameterTypes.length > 0) {
            key = key.concat("(");
            for (Class<?> parameterType : parameterTypes) {
                key = key.concat(parameterType.getName()).concat(",");
            }
            key = key.substring(0, key.length() - 1).concat(")");
        }

        Method m = null;
        try {
            if (sMethods.containsKey(key)) {
                m = sMethods.get(key);
            }
        } catch (Throwable ignore) {
            // Cache lookup failures are ignored
        }

        if (m == null) {
            try {
                if (parameterTypes == null) {
                    m = cls.getDeclaredMethod(name);
                } else {
                    m = cls.getDeclaredMethod(name, parameterTypes);
                }
            } catch (NoSuchMethodException nsme) {
                // Try to get method in superclass of cls for compatibility.
                Class<?> superClass = cls.getSuperclass();
                if (superClass == null) {
                    throw new NoSuchMethodException(tag + "." + name);
                } else {
                    return doGetMethod(tag, superClass, name, parameterTypes);
                }
            }
            m.setAccessible(true);
            sMethods.put(key, m);
        }
        return m;
    }

    /**
     * Invoke a method which maybe in the superclass of a receiver class with given caller instance.
     * 
     * @param tag description for the tag.
     * @param cls where to get a method.
     * @param caller callee.
     * @param name the name of the method to get.
     * @param parameterTypes the method parameter classes.
     * @param parameters the method parameter objects if the number of parameters is greater than zero.
     * 
     * @return the Object instance returned by the calling method.
     * 
     * @throws IllegalAccessException if an illegal access occur.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object doInvokeMethod(String tag, Class cls, Object caller, String name, Class[] parameterTypes, Object[] parameters)
                                                                                                                                 throws IllegalAccessException,
                                                                                                                                 NoSuchMethodException,
                                                                                                                                 InvocationTargetException {
        Method m = doGetMethod(tag, cls, name, parameterTypes);
        if (parameters == null) {
            return m.invoke(caller);
        } else {
            return m.invoke(caller, parameters);
        }
    }

    /**
     * Force to find a constructor can be in the superclass of a class by parameterTypes
     * 
     * @param clazz the instance to find the constructor.
     * @param parameterTypes List of parameters for the constructor, may be empty.
     * 
     * @return a new Constructor instance if found.
     * @throws NoSuchMethodException if no such constructor is found.
     */
    public static Constructor<?> findConstructor(Class<?> clazz, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> work = clazz;
        while (work != null) {
            try {
                Constructor<?> ctor = work.getDeclaredConstructor(parameterTypes);
                if (!ctor.isAccessible()) {
                    ctor.setAccessible(true);
                }
                return ctor;
            } catch (NoSuchMethodException ignore) {
                work = work.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Constructor with parameters " + Arrays.asList(parameterTypes) + " not found in " + clazz);
    }

    /**
     * Force to find a method can be in the superclass of a class by parameterTypes
     *
     * @param clazz the instance to find the method.
     * @param methodName the name to find.
     * @param parameterTypes List of parameters for the method, may be empty.
     *
     * @return a new Method instance if found.
     * @throws NoSuchMethodException if no such method is found.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> work = clazz;
        while (work != null) {
            try {
                Method method = work.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException ignore) {
                work = work.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + clazz);
    }

    /**
     * Force to find a method can be in the superclass of a target object, called only once
     *
     * @param target object which to find a method.
     * @param methodName to find.
     * @param parameterTypes List of parameters for the method, may be empty.
     *
     * @return a new Method instance if found.
     * @throws NoSuchMethodException if no such method is found.
     */
    public static Method findMethod(Object target, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> work = target.getClass();
        while (work != null) {
            try {
                Method method = work.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException ignore) {
                work = work.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + target.getClass());
    }

    /**
     * Force to find a field by class
     * 
     * @param clazz the class to find the field
     * @param fieldName name of the field
     * @return a new Field instance if found.
     * @throws NoSuchFieldException if no such field is found.
     */
    public static Field forceFindField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        Class<?> work = clazz;
        while (work != null) {
            try {
                Field field = work.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException ignore) {
                work = work.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + fieldName + " not found in " + clazz);
    }

    /**
     * Forece to find a field by target
     * @param target object which to find a field.
     * @param fieldName the field name to find
     *
     * @return a new Field instance if found.
     * @throws NoSuchFieldException if no such field is found.
     */
    public static Field forceFindField(Object target, String fieldName) throws NoSuchFieldException {
        Class<?> work = target.getClass();
        while (work != null) {
            try {
                Field field = work.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException ignore) {
                work = work.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + fieldName + " not found in " + target.getClass());
    }

    /**
     * Get a declared constructor for a class.
     * 
     * @param cls where to get contructor.
     * @param parameterTypes the parameter types of the constructor, an array of zero length for no parameter.
     *                       a null value is the same as as passing a zero-length Class array.
     * 
     * @return a Constructor instance, or null if not found.
     */
    public static Constructor<?> getConstructor(Class<?> cls, Class<?>[] parameterTypes) {
        try {
            Constructor<?> c = null;
            if (parameterTypes == null) { // A null value is the same as as passing a zero-length Class array.
                c = cls.getDeclaredConstructor();
            } else {
                c = cls.getDeclaredConstructor(parameterTypes);
            }
            c.setAccessible(true);
            return c;
        } catch (NoSuchMethodException e) {
        } 
        return null;
    }

    /**
     * Get a declared constructor for a class which can be private.
     * 
     * @param className the name of the class which the constructor belongs to.
     * @param parameterTypes the parameter types of the constructor, an array of zero length for no parameter.
     *                       a null value is the same as as passing a zero-length Class array.
     * 
     * @return a Constructor instance.
     */
    public static Constructor<?> getConstructor(String className, String[] parameterTypes) {
        try {
            Class<?> cls = ClassUtil.getClass(className);

            Class<?>[] parameterClasses = null;
            if (parameterTypes != null && parameterTypes.length > 0) {
                parameterClasses = new Class[parameterTypes.length];
            }
            if (parameterTypes != null) {
                for (int i = 0; i < parameterTypes.length; ++i) {
                    parameterClasses[i] = ClassUtil.getClass(parameterTypes[i]);
                }
            }
            return getConstructor(cls, parameterClasses);
        } catch (Throwable t) {
            Log.w(TAG, t);
            return null;
        }
    }

    /**
     * Get the value of the given field fom the object instance.
     *
     * @param cls instance of the class where to get the field.
     * @param caller callee.
     * @param name to find value.
     *
     *
     * @return field's value.
     */
    public static Object getFieldValue(Class<?> cls, Object caller, String name) throws IllegalAccessException, NoSuchFieldException {
        return doGetField(cls.getName(), cls, name).get(caller);
    }
    
    public static Object getFieldValue(Object caller, String filedName) throws IllegalAccessException, NoSuchFieldException {
        return getFieldValue(caller.getClass(), caller, filedName);
    }

    /**
     * Get a declared constructor or method for a class which can be private.
     *
     * @param className the name of the class where to get the member.
     * @param name the name of the constructor or method to get.
     *             "<init>" is the name of the constructor.
     * @param parameterTypes the constructor or method parameter types.
     *
     * @return a Member instance.
     */
    public static Member getMember(String className, String name, String[] parameterTypes) {
        if (isConstructor(name)) {
            return getConstructor(className, parameterTypes);
        } else {
            return getMethod(className, name, parameterTypes);
        }
    }

    /**
     * Get a declared method for a class.
     * 
     * @param cls class to get the method from.
     * @param name the name of the method to get.
     * @param parameterTypes the parameter types of the method, an array of zero length for no parameter.
     *                       a null value is the same as as passing a zero-length Class array.
     * 
     * @return a Method instance, or null if not found.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        try {
            Method m = null;
            if (parameterTypes == null) { // A null value is the same as as passing a zero-length Class array.
                m = cls.getDeclaredMethod(name);
            } else {
                m = cls.getDeclaredMethod(name, parameterTypes);
            }
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
        }
        return null;
    }

    /**
     * Get a declared method for a class which maybe private.
     * 
     * @param className The name of class which the method belongs to.
     * @param name The name of the method.
     * @param parameterTypes the parameter types of the constructor, an array of zero length for no parameter.
     *                       a null value is the same as as passing a zero-length Class array.
     * 
     * @return a Method instance.
     */
    public static Method getMethod(String className, String name, String[] parameterTypes) {
        try {
            Class<?> cls = ClassUtil.getClass(className);

            Class<?>[] parameterClasses = null;
            if (parameterTypes != null && parameterTypes.length > 0) {
                parameterClasses = new Class[parameterTypes.length];
            }
            if (parameterTypes != null) {
                for (int i = 0; i < parameterTypes.length; ++i) {
                    parameterClasses[i] = ClassUtil.getClass(parameterTypes[i]);
                }
            }
            return getMethod(cls, name, parameterClasses);
        } catch (Throwable t) {
            Log.w(TAG, t);
            return null;
        }
    }

    /**
     * Invoke a method which maybe in the superclass of a receiver class with given caller instance.
     *
     * @param cls where to get a method.
     * @param caller callee.
     * @param name the name of the method to get.
     * @param parameterTypes the method parameter classes.
     * @param parameters the method parameter objects if the number of parameters is greater than zero.
     *
     * @return the Object instance returned by the calling method.
     *
     * @throws IllegalAccessException if an illegal access occur.
     * @throws NoSuchMethodException if no such method is found.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object invokeMethod(Class cls, Object caller, String name, Class[] parameterTypes, Object[] parameters)
                                                                                                                                                 throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return ReflectUtil.doInvokeMethod(cls.getName(), cls, caller, name, parameterTypes, parameters);
    }

    /**
     * Invoke a static (with null as caller) method which maybe in the superclass of a receiver class with given caller instance.
     * This method is only for calling static method.
     *
     * @param cls where to get a method.
     * @param name the name of method to get.
     * @param parameterTypes the method parameter classes.
     * @param parameters the method parameter objects if the number of parameters is greater than zero.
     *
     * @return the Object instance returned by the calling method.
     *
     * @throws IllegalAccessException if an illegal access occur.
     * @throws NoSuchMethodException if no such method is found.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object invokeMethod(Class cls, String name, Class[] parameterTypes, Object[] parameters) throws IllegalAccessException,
                                                                                                          NoSuchMethodException,
                                                                                                          InvocationTargetException {
        return invokeMethod(cls, null, name, parameterTypes, parameters);
    }

    /**
     * Invoke a method with no argument, which maybe in the superclass of the caller's class, on the given caller instance.
     * 
     * @param caller callee.
     * @param name the name of the method to get.
     * @return the Object instance returned by the calling method.
     * 
     * @throws IllegalAccessException if an illegal access occur.
     * @throws NoSuchMethodException if no such method is found.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object invokeMethod(Object caller, String name) throws IllegalAccessException, NoSuchMethodException,
                                                                 InvocationTargetException {
        return invokeMethod(caller.getClass(), caller, name, null, null);
    }

    /**
     * Invoke a method which maybe in the superclass of the caller's class on the given caller instance.
     *
     * @param caller callee.
     * @param name the name of method to get.
     * @param parameterTypes the method parameter classes.
     * @param parameters the method parameter objects if the number of parameters is greater than zero.
     *
     * @return the Object instance returned by the calling method.
     *
     * @throws IllegalAccessException if an illegal access occur.
     * @throws NoSuchMethodException if no such method is found.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object invokeMethod(Object caller, String name, Class[] parameterTypes, Object[] parameters) throws IllegalAccessException,
                                                                                                              NoSuchMethodException,
                                                                                                              InvocationTargetException {
        return invokeMethod(caller.getClass(), caller, name, parameterTypes, parameters);
    }

    /**
     * Invoke a static (with null as caller) method which with no argument maybe in the superclass of a receiver class with given caller instance.
     * This method is only for calling static method.
     * 
     * @param className where to load the class.
     * @param name the name of method to get.
     * @return the Object instance returned by the calling method.
     * 
     * @throws ClassNotFoundException if no such class is found.
     * @throws IllegalAccessException if an illegal access occur.
     * @throws NoSuchMethodException if no such method is found.
     * @throws InvocationTargetException if the target is illegal.
     */
    public static Object invokeMethod(String className, String name) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                                                                    InvocationTargetException {
        return invokeMethod(Class.forName(className), null, name, null, null);
    }

    /**
     * Determine whether the name is for a constructor or not.
     *
     * @param name The name to be determined.
     * @return true if name is for a constructor, false otherwise.
     */
    public static boolean isConstructor(String name) {
        return "<init>".equals(name);
    }

    /**
     * Set value of any field (maybe in the superclass for compatibility) with given name to the given caller.
     * 
     * @param cls the class of the caller.
     * @param caller callee.
     * @param name name of the field to set.
     * @param value the value of the field.
     * 
     * @throws IllegalAccessException if an illegal access occurs.
     * @throws NoSuchFieldException if no such field is found.
     */
    public static void setFieldValue(Class<?> cls, Object caller, String name, Object value) throws IllegalAccessException, NoSuchFieldException {
        doGetField(cls.getName(), cls, name).set(caller, value);
    }
}
