/*
 * Classifies the current process by comparing its name, fetched through reflection on
 * android.app.ActivityThread, with the package name and the fixed suffixes push, tools, sss and
 * lite. The constructor computes every flag and the alias; the getters only return fields. The
 * alias is chosen in the order main, push, tools, sss, lite, else the part after the package
 * prefix.
 */
package com.mpaas.core.process;

import android.content.Context;
import android.text.TextUtils;

import app.text.TextHelper;

import java.lang.reflect.Method;

/**
 * @brief 当前进程信息
 *
 */
public class ProcessInfo {

    public String processName = "";
    public String processAlias = "";
    public boolean mainProcess = false;
    public boolean pushProcess = false;
    public boolean toolsProcess = false;
    public boolean sssProcess = false;
    public boolean liteProcess = false;

    public ProcessInfo(Context context) {
        String packageName = context.getPackageName();
        processName = currentProcessName();

        // If the name lookup failed, processName is null and every equality check here yields
        // false.
        mainProcess = packageName.equalsIgnoreCase(processName);
        pushProcess = TextHelper.concatWithChar(packageName, ':', "push").equalsIgnoreCase(processName);
        toolsProcess = TextHelper.concatWithChar(packageName, ':', "tools").equalsIgnoreCase(processName);
        // Unlike the main, push and tools checks, this comparison is case-sensitive.
        sssProcess = TextHelper.concatWithChar(packageName, ':', "sss").equals(processName);
        // Prefix match, so for package com.x both "com.x:lite" and "com.x:lite2" count; the empty
        // check prevents startsWith on a null name.
        liteProcess = !TextUtils.isEmpty(processName) && processName.startsWith(packageName + ":lite");

        if (mainProcess) {
            processAlias = "main";
        } else if (pushProcess) {
            processAlias = "push";
        } else if (toolsProcess) {
            processAlias = "tools";
        } else if (sssProcess) {
            processAlias = "sss";
        } else if (liteProcess) {
            processAlias = "lite";
        } else {
            // Example with package com.x: "com.x:web" gives "web", a null or empty name gives
            // "unknown"; replace removes every occurrence of the prefix.
            processAlias = TextUtils.isEmpty(processName) ? "unknown" : processName.replace(packageName + ":", "");
        }
    }

    private String currentProcessName() {
        // The field starts as "" before the constructor body runs, so the first call always takes
        // the reflection path.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // 使用 ActivityThread 的静态方法获取 processName
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // Passing null parameter types selects the no-argument lookup; invoke(null) works
            // because currentActivityThread is static.
            Method currentActivityThreadMethod = findDeclaredMethod(activityThread, "currentActivityThread", null);
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);

            Method getProcessNameMethod = findDeclaredMethod(activityThread, "getProcessName", null);
            // Stores the name in the field as well as returning it.
            return processName = (String) getProcessNameMethod.invoke(currentActivityThread);
        } catch (Throwable e) {
            // Any failure, including a missing method, yields null, which the constructor then
            // stores into processName.
            return null;
        }
    }

    /**
     * 反射帮助方法：沿父类查找声明的 method 并 setAccessible
     *
     * @param clazz          class
     * @param name           name
     * @param parameterTypes parameterTypes
     * @return Method
     * @throws NoSuchMethodException NoSuchMethodException
     */
    public static Method findDeclaredMethod(Class<?> clazz, String name, Class[] parameterTypes) throws NoSuchMethodException {
        try {
            // A null parameterTypes means a no-argument method.
            Method result = parameterTypes == null ? clazz.getDeclaredMethod(name) : clazz.getDeclaredMethod(name, parameterTypes);
            result.setAccessible(true);
            return result;
        } catch (NoSuchMethodException e) {
            // Walks up the superclass chain; the NoSuchMethodException carrying only the name is
            // thrown once a class without a superclass is reached.
            final Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                return findDeclaredMethod(superClass, name, parameterTypes);
            }
            throw new NoSuchMethodException(name);
        }
    }

    public String getProcessAlias() {
        return processAlias;
    }

    public boolean isLiteProcess() {
        return liteProcess;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public boolean isPushProcess() {
        return pushProcess;
    }

    public boolean isSSSProcess() {
        return sssProcess;
    }

    public boolean isToolsProcess() {
        return toolsProcess;
    }
}
