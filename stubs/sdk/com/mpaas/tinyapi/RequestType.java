// Stand-in for mPaaS com.mpaas.tinyapi.RequestType: the kinds of mini-program API request.
package com.mpaas.tinyapi;

public enum RequestType {
    CHOOSE_LOCATION
}
