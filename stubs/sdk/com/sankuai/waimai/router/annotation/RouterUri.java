// Stand-in for WMRouter's @RouterUri (com.sankuai.waimai.router, not served). Marks a page's URI;
// the routes themselves are added by the app's route tables (app.route.*Route).
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String scheme() default "";

    String host() default "";

    String[] path();

    boolean exported() default false;

    Class[] interceptors() default {};
}
