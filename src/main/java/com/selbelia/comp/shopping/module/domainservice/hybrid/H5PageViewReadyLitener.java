/*
 * Empty listener interface; it declares no callback methods.
 */
package com.selbelia.comp.shopping.module.domainservice.hybrid;

public interface H5PageViewReadyLitener {
}
