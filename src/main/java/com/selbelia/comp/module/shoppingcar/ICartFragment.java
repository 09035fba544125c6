/*
 * Empty interface; it declares no methods.
 */
package com.selbelia.comp.module.shoppingcar;

public interface ICartFragment {
}
