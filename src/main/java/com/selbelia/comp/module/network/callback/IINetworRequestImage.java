/*
 * Callback that receives an image request's error response text and its code.
 */
package com.selbelia.comp.module.network.callback;

public interface IINetworRequestImage {
    void onError(String responseStr, int code);
}
