/*
 * Empty interface with no methods; ItemAdapter casts its instance to CartFragmentUpdateListener to
 * reach the cart fragment.
 */
package com.selbelia.comp.module.shoppingcar.adapter;

public interface IProductUpdateListener {
}
