/*
 * Holds only the ViewType annotation; the private constructor stops any instance being made.
 */
package com.selbelia.comp.module.mainbox.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Source retention drops this annotation at compile time, so it marks code only for tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }
}
