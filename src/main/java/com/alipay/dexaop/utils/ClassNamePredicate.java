/*
 * Matches a stack frame whose class name equals className exactly and case-sensitively; nested
 * classes appear under their binary name, such as Outer$Inner.
 */
package com.alipay.dexaop.utils;

import androidx.annotation.NonNull;

/**
 * 指定类名
 */
public class ClassNamePredicate implements Predicate<StackTraceElement> {

    @NonNull
    public final String className;

    public ClassNamePredicate(@NonNull final String className) {
        this.className = className;
    }

    @Override
    public boolean test(final StackTraceElement stackTraceElement) {
        return this.className.equals(stackTraceElement.getClassName());
    }
}
