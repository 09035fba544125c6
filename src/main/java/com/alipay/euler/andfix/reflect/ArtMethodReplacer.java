/*
 * Makes one method run another's code by rewriting runtime objects through reflection. The static
 * block resolves private fields of AbstractMethod, ArtMethod and Class once. replace unwraps each
 * method object's artMethod and passes both to replaceReal. replaceReal aligns the target's
 * declaring class with the source's loader, init thread and status minus one, copies the target
 * ArtMethod's instance fields onto the source except methodIndex, then raises the source class's
 * status by one. Each failure is logged and rethrown as MethodReplaceException.
 */
package com.alipay.euler.andfix.reflect;

import com.alipay.euler.andfix.exception.MethodReplaceException;
import com.alipay.euler.andfix.log.LogTool;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ArtMethodReplacer {
    public static Field artMethodField      = null;
    public static Field declaringClassField = null;
    public static Field classLoaderField    = null;

    public static Field clinitThreadIdField = null;
    public static Field statusField         = null;

    static {
        // Lookups run in order, so if one fails every field after it stays null. A later replace
        // then fails inside its try block and surfaces as MethodReplaceException.
        try {
            artMethodField = Class.forName("java.lang.reflect.AbstractMethod").getDeclaredField(
                "artMethod");
            artMethodField.setAccessible(true);

            declaringClassField = Class.forName("java.lang.reflect.ArtMethod").getDeclaredField(
                "declaringClass");
            declaringClassField.setAccessible(true);

            classLoaderField = Class.class.getDeclaredField("classLoader");
            classLoaderField.setAccessible(true);

            clinitThreadIdField = Class.class.getDeclaredField("clinitThreadId");
            clinitThreadIdField.setAccessible(true);

            statusField = Class.class.getDeclaredField("status");
            statusField.setAccessible(true);
        } catch (Throwable e) {
            LogTool.logThrowable("MethodReplace5_0", e);
        }
    }

    /**
     * Both arguments must be ArtMethod instances, because their declaring class is read through
     * ArtMethod's declaringClass field.
     */
    public static void replaceReal(Object sourceMethod, Object targetMethod) {
        Class<?> srcClass = sourceMethod.getClass();

        // give the target's declaring class the source's loader, init thread and a lowered status
        try {
            classLoaderField.set(declaringClassField.get(targetMethod),
                classLoaderField.get(declaringClassField.get(sourceMethod)));
            clinitThreadIdField.set(declaringClassField.get(targetMethod),
                clinitThreadIdField.get(declaringClassField.get(sourceMethod)));
            // The target class's status is set to the source's status minus one; for example, a
            // source status of 10 gives the target 9.
            statusField.set(declaringClassField.get(targetMethod),
                ((Integer) statusField.get(declaringClassField.get(sourceMethod))) - 1);
        } catch (Throwable e) {
            LogTool.logThrowable("MethodReplace5_0", e);

            throw new MethodReplaceException("replaceReal failed", e);
        }

        // copy every instance field except methodIndex from the target onto the source
        try {
            // Walks from the source's runtime class up to, but not including, Object, so inherited
            // fields are copied too.
            while (srcClass != Object.class) {
                for (Field filed : srcClass.getDeclaredFields()) {
                    filed.setAccessible(true);
                    if ((filed.getModifiers() & Modifier.STATIC) != 0) {
                        continue;
                    }
                    // methodIndex is kept, so the source keeps its own slot while taking the
                    // target's other state.
                    if (filed.getName().equals("methodIndex")) {
                        continue;
                    }
                    filed.set(sourceMethod, filed.get(targetMethod));
                }
                srcClass = srcClass.getSuperclass();
            }
        } catch (Throwable e) {
            LogTool.logThrowable("MethodReplace5_0", e);

            throw new MethodReplaceException("replaceReal failed", e);
        }

        try {
            // This uses the source class's status as it stands after the copy and adds one, e.g.
            // 10 becomes 11.
            statusField.set(declaringClassField.get(sourceMethod),
                ((Integer) statusField.get(declaringClassField.get(sourceMethod))) + 1);
        } catch (Throwable e) {
            LogTool.logThrowable("MethodReplace5_0", e);

            throw new MethodReplaceException("replaceReal failed", e);
        }
    }

    /**
     * src and target must be method objects that carry the artMethod field. A
     * MethodReplaceException from replaceReal is caught here and wrapped a second time.
     */
    public void replace(Object src, Object target) {
        try {
            replaceReal(artMethodField.get(src), artMethodField.get(target));
        } catch (Throwable e) {
            LogTool.logThrowable("MethodReplace5_0", e);

            throw new MethodReplaceException("replace failed", e);
        }

    }
}
