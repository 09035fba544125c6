/*
 * Marker interface with no methods, implemented by the collection request model.
 */
package com.selbelia.comp.modlule.itemdetail.model;

public interface ICollection {
}
