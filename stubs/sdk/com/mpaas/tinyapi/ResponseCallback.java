// Stand-in for mPaaS com.mpaas.tinyapi.ResponseCallback: gets the answer to a mini-program API
// request.
package com.mpaas.tinyapi;

public interface ResponseCallback {
    void onResponse(ResponseModel response);
}
