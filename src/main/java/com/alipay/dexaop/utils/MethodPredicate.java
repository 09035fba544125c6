/*
 * Matches a stack frame only when both its method name and its class name equal the stored values
 * exactly.
 */
package com.alipay.dexaop.utils;

import androidx.annotation.NonNull;

/**
 * 指定类名+方法名
 */
public class MethodPredicate implements Predicate<StackTraceElement> {

    @NonNull
    public final String className;
    @NonNull
    public final String methodName;

    public MethodPredicate(@NonNull final String className, @NonNull final String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    @Override
    public boolean test(final StackTraceElement stackTraceElement) {
        // The method name is compared first; when it differs, the class name is never read.
        return this.methodName.equals(stackTraceElement.getMethodName()) &&
                this.className.equals(stackTraceElement.getClassName());
    }
}
