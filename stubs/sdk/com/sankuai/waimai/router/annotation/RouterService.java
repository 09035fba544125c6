// Stand-in for WMRouter's @RouterService (com.sankuai.waimai.router, not served). Marks a service
// implementation; the registrations themselves are made by the hand-kept ServiceLoaderInit.
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterService {
    Class[] interfaces();

    String[] key() default {};

    boolean singleton() default false;
}
