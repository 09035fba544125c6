// Stand-in for mPaaS com.mpaas.tinyapi.ApiExecutor: runs a mini-program API request. The
// choose-location request needs the mPaaS map picker screen, which is not here; it ends as the
// picker does when the user leaves it without choosing a place (success false).
package com.mpaas.tinyapi;

import android.app.Activity;

import com.mpaas.tinyapi.location.ChooseLocationResponseModel;

public class ApiExecutor {
    public static void execute(Activity activity, RequestModel request, ResponseCallback callback) {
        if (request.type == RequestType.CHOOSE_LOCATION) {
            ChooseLocationResponseModel response = new ChooseLocationResponseModel();
            response.success = false;
            callback.onResponse(response);
        }
    }
}
