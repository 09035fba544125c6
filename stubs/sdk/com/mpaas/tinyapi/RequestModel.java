// Stand-in for mPaaS com.mpaas.tinyapi.RequestModel: one mini-program API request.
package com.mpaas.tinyapi;

public class RequestModel {
    public final RequestType type;

    public RequestModel(RequestType type) {
        this.type = type;
    }
}
