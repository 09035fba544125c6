package com.selbelia.comp.module.mainbox.network;

/**
 * Name: INetworkRequest
 */
public interface INetworkRequest {
}
