/*
 * Contract for sending a SanyNetworkRequest: failures go to an INetworRequestListener, and image
 * errors, with a code, go to an IINetworRequestImage.
 */
package com.selbelia.comp.module.network.callback;

import com.selbelia.comp.module.network.gateway.SanyNetworkRequest;

/**
 * Sends old-stack requests (SanyNetworkServiceImp).
 */
public interface SanyNetworkService {

    void sendRequest(SanyNetworkRequest request, INetworRequestListener listener);

    void loadImage(SanyNetworkRequest request, IINetworRequestImage image);
}
