// Stand-in for mPaaS com.mpaas.tinyapi.ResponseModel: the answer to a mini-program API request.
package com.mpaas.tinyapi;

public class ResponseModel {
    public boolean success;
}
