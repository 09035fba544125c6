/*
 * Matches a stack frame whose method name equals methodName exactly, whatever the class;
 * constructor frames carry the name <init>.
 */
package com.alipay.dexaop.utils;

import androidx.annotation.NonNull;

/**
 * 指定方法名
 */
public class MethodNamePredicate implements Predicate<StackTraceElement> {

    @NonNull
    public final String methodName;

    public MethodNamePredicate(@NonNull final String methodName) {
        this.methodName = methodName;
    }

    @Override
    public boolean test(final StackTraceElement stackTraceElement) {
        return this.methodName.equals(stackTraceElement.getMethodName());
    }
}
