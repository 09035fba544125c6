/*
 * Marker interface with no methods, implemented by the coupon-claiming model.
 */
package com.selbelia.comp.modlule.itemdetail.model;

public interface IItemCoupon {
}
