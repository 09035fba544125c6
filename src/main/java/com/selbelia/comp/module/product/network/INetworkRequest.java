/*
 * Declares no methods; CategoryModel implements it as a type marker.
 */
package com.selbelia.comp.module.product.network;

public interface INetworkRequest {
}
