/*
 * Matches a stack frame when its class name starts with classNamePrefix or its method name starts
 * with methodNamePrefix, skipping whichever prefix is null.
 */
package com.alipay.dexaop.utils;

import androidx.annotation.Nullable;

/**
 * 指定类名前缀或方法名前缀
 */
public class PrefixPredicate implements Predicate<StackTraceElement> {

    @Nullable
    public final String classNamePrefix;
    @Nullable
    public final String methodNamePrefix;

    public PrefixPredicate(@Nullable final String classNamePrefix,
                           @Nullable final String methodNamePrefix) {
        // Requiring one prefix prevents a predicate that could never match.
        if (classNamePrefix == null && methodNamePrefix == null) {
            throw new IllegalArgumentException("at least one of class name prefix and method name prefix must be set");
        }
        this.classNamePrefix = classNamePrefix;
        this.methodNamePrefix = methodNamePrefix;
    }

    @Override
    public boolean test(final StackTraceElement stackTraceElement) {
        // For classNamePrefix "com.example." and a frame in com.other.A, the class check fails and
        // the method prefix decides, or false when it is null.
        if (this.classNamePrefix != null && stackTraceElement.getClassName().startsWith(this.classNamePrefix)) {
            return true;
        }
        if (this.methodNamePrefix != null) {
            return stackTraceElement.getMethodName().startsWith(this.methodNamePrefix);
        }
        return false;
    }
}
