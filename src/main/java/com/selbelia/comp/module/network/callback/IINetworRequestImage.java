package com.selbelia.comp.module.network.callback;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface IINetworRequestImage {
}
