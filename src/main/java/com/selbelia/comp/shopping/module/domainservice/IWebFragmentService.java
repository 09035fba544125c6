/*
 * Empty service interface with no declared methods.
 */
package com.selbelia.comp.shopping.module.domainservice;

public interface IWebFragmentService {

}
