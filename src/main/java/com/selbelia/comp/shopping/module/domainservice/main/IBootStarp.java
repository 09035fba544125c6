/*
 * Empty interface; it declares no methods.
 */
package com.selbelia.comp.shopping.module.domainservice.main;

public interface IBootStarp {
}
