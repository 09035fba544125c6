/*
 * An empty marker interface: HomeModel implements it, but it declares no methods.
 */
package com.selbelia.comp.shopping.home.network;

public interface INetworkRequest {
}
