/*
 * Empty interface that SearchModel implements; it declares no methods.
 */
package com.selbelia.comp.module.search.networrequest;

public interface INetworkRequest {}
