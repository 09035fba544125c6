/*
 * Marker interface with no methods; the customer-service model implements it.
 */
package com.selbelia.comp.modlule.itemdetail.model;

public interface CustomerService {
}
